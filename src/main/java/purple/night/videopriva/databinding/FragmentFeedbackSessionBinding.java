/*
 * Inflates the fragment_feedback_session layout, or wraps a view tree that already exists, and
 * exposes its root and six named child views as final fields. Both inflate overloads funnel into
 * bind, which resolves the ids one after another and returns a binding only when every lookup
 * succeeds. The fields are assigned once and never change, so a binding stays tied to the single
 * view tree it was built from.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeEditText;

import purple.night.videopriva.R;

public final class FragmentFeedbackSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addMediaButton;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ShapeEditText inputEditText;

  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final LinearLayout msgEtLayout;

  @NonNull
  public final ImageView sendButton;

  private FragmentFeedbackSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addMediaButton, @NonNull ImageView backArrow,
      @NonNull ShapeEditText inputEditText, @NonNull RecyclerView messageRecyclerView,
      @NonNull LinearLayout msgEtLayout, @NonNull ImageView sendButton) {
    this.rootView = rootView;
    this.addMediaButton = addMediaButton;
    this.backArrow = backArrow;
    this.inputEditText = inputEditText;
    this.messageRecyclerView = messageRecyclerView;
    this.msgEtLayout = msgEtLayout;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for its layout params. Attaching is done
    // separately below, and only when attachToParent is true, which also requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_feedback_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackSessionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.add_media_button;
      // The lookup's result type is inferred from the local variable. If the view with this id is
      // of another class, the assignment throws ClassCastException rather than returning null.
      ImageView addMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (addMediaButton == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      // inputEditText must be a ShapeEditText in the layout, not a plain EditText, or the typed
      // assignment fails.
      ShapeEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.message_recycler_view;
      RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = R.id.msg_et_layout;
      LinearLayout msgEtLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgEtLayout == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, and the root must be a ConstraintLayout for
      // the cast to hold.
      return new FragmentFeedbackSessionBinding((ConstraintLayout) rootView, addMediaButton,
          backArrow, inputEditText, messageRecyclerView, msgEtLayout, sendButton);
    }
    // id is the last id assigned before the break. If send_button alone is missing, the message
    // names send_button, and the five views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
