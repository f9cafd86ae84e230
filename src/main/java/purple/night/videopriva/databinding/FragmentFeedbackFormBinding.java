/*
 * Binds a fragment_feedback_form view tree to eighteen child-view fields under a ConstraintLayout
 * root. These are four EditText inputs, two LinearLayouts, two ImageViews, a RecyclerView, an
 * AppCompatButton and eight TextViews. Both inflate overloads inflate the layout and pass its root
 * to bind. bind resolves all eighteen ids one by one in alphabetical order and builds the instance
 * only when every one is present. The first missing id ends the search and is thrown, by resource
 * name, in a NullPointerException. The binding holds view references only, so form values are read
 * from the views themselves when needed.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class FragmentFeedbackFormBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It is a ConstraintLayout because bind casts it before
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  /**
   * contactEmailEt, contactNameEt, orderIdEt and problemDescEt are the four EditText fields. Their
   * current text is read from these views, not copied into the binding.
   */
  @NonNull
  public final EditText contactEmailEt;

  @NonNull
  public final EditText contactNameEt;

  /**
   * evidenceForceFlag, problemDescForceFlag and problemTypeForceFlag are plain TextViews; bind
   * treats them like every other child, required to exist.
   */
  @NonNull
  public final TextView evidenceForceFlag;

  /**
   * Only the RecyclerView reference is held here; its adapter and layout manager are not set by
   * this class.
   */
  @NonNull
  public final RecyclerView evidenceRecyclerView;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final EditText orderIdEt;

  @NonNull
  public final EditText problemDescEt;

  @NonNull
  public final TextView problemDescForceFlag;

  @NonNull
  public final ImageView problemTypeArrow;

  @NonNull
  public final TextView problemTypeForceFlag;

  /**
   * selectedProblemTypeLayout and selectedProblemTypeTextView are separate lookups, so a layout
   * that keeps one id but drops the other still fails bind.
   */
  @NonNull
  public final LinearLayout selectedProblemTypeLayout;

  @NonNull
  public final TextView selectedProblemTypeTextView;

  /**
   * Declared as AppCompatButton, so the view under submit_button must be that class or a subclass.
   */
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextView tvEmailName;

  @NonNull
  public final TextView tvEmailRedIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameRedIcon;

  /**
   * Nineteen parameters in the same order as the fields. Only bind calls this, passing the root
   * and each child found non-null.
   */
  private FragmentFeedbackFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull EditText contactEmailEt,
      @NonNull EditText contactNameEt, @NonNull TextView evidenceForceFlag,
      @NonNull RecyclerView evidenceRecyclerView, @NonNull LinearLayout feedbackLayout,
      @NonNull EditText orderIdEt, @NonNull EditText problemDescEt,
      @NonNull TextView problemDescForceFlag, @NonNull ImageView problemTypeArrow,
      @NonNull TextView problemTypeForceFlag, @NonNull LinearLayout selectedProblemTypeLayout,
      @NonNull TextView selectedProblemTypeTextView, @NonNull AppCompatButton submitButton,
      @NonNull TextView tvEmailName, @NonNull TextView tvEmailRedIcon, @NonNull TextView tvName,
      @NonNull TextView tvNameRedIcon) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.contactEmailEt = contactEmailEt;
    this.contactNameEt = contactNameEt;
    this.evidenceForceFlag = evidenceForceFlag;
    this.evidenceRecyclerView = evidenceRecyclerView;
    this.feedbackLayout = feedbackLayout;
    this.orderIdEt = orderIdEt;
    this.problemDescEt = problemDescEt;
    this.problemDescForceFlag = problemDescForceFlag;
    this.problemTypeArrow = problemTypeArrow;
    this.problemTypeForceFlag = problemTypeForceFlag;
    this.selectedProblemTypeLayout = selectedProblemTypeLayout;
    this.selectedProblemTypeTextView = selectedProblemTypeTextView;
    this.submitButton = submitButton;
    this.tvEmailName = tvEmailName;
    this.tvEmailRedIcon = tvEmailRedIcon;
    this.tvName = tvName;
    this.tvNameRedIcon = tvNameRedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the form's own root, which bind needs, while a
    // non-null parent still shapes its layout params. Attaching happens only when asked and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feedback_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each of the eighteen lookups searches rootView's tree again and stores its id first, so a
    // break leaves the failing id for the message below. For example, if order_id_et is absent,
    // the six ids before it were found and the eleven after it are never checked.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.contact_email_et;
      EditText contactEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailEt == null) {
        break missingId;
      }

      id = R.id.contact_name_et;
      EditText contactNameEt = ViewBindings.findChildViewById(rootView, id);
      if (contactNameEt == null) {
        break missingId;
      }

      id = R.id.evidence_force_flag;
      TextView evidenceForceFlag = ViewBindings.findChildViewById(rootView, id);
      if (evidenceForceFlag == null) {
        break missingId;
      }

      id = R.id.evidence_recycler_view;
      RecyclerView evidenceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (evidenceRecyclerView == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.order_id_et;
      EditText orderIdEt = ViewBindings.findChildViewById(rootView, id);
      if (orderIdEt == null) {
        break missingId;
      }

      id = R.id.problem_desc_et;
      EditText problemDescEt = ViewBindings.findChildViewById(rootView, id);
      if (problemDescEt == null) {
        break missingId;
      }

      id = R.id.problem_desc_force_flag;
      TextView problemDescForceFlag = ViewBindings.findChildViewById(rootView, id);
      if (problemDescForceFlag == null) {
        break missingId;
      }

      id = R.id.problem_type_arrow;
      ImageView problemTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (problemTypeArrow == null) {
        break missingId;
      }

      id = R.id.problem_type_force_flag;
      TextView problemTypeForceFlag = ViewBindings.findChildViewById(rootView, id);
      if (problemTypeForceFlag == null) {
        break missingId;
      }

      // From here the lookups reach ids starting with s and t, so they run only when every earlier
      // id in the alphabet was found.
      id = R.id.selected_problem_type_layout;
      LinearLayout selectedProblemTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedProblemTypeLayout == null) {
        break missingId;
      }

      id = R.id.selected_problem_type_text_view;
      TextView selectedProblemTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedProblemTypeTextView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_email_name;
      TextView tvEmailName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailName == null) {
        break missingId;
      }

      id = R.id.tv_email_red_icon;
      TextView tvEmailRedIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailRedIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tv_name_red_icon is looked up last, so it is reported only when the other seventeen exist.
      id = R.id.tv_name_red_icon;
      TextView tvNameRedIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRedIcon == null) {
        break missingId;
      }

      // Runs only once all eighteen lookups succeeded. The root cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentFeedbackFormBinding((ConstraintLayout) rootView, backArrow, contactEmailEt,
          contactNameEt, evidenceForceFlag, evidenceRecyclerView, feedbackLayout, orderIdEt,
          problemDescEt, problemDescForceFlag, problemTypeArrow, problemTypeForceFlag,
          selectedProblemTypeLayout, selectedProblemTypeTextView, submitButton, tvEmailName,
          tvEmailRedIcon, tvName, tvNameRedIcon);
    }
    // The resource name lets the message name the absent view, ending in ":id/<name>".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
