/*
 * Binds the user-privacy dialog layout, rooted at a ShapeConstraintLayout, to its title,
 * description, scroll container and two action views. Both inflate methods end in bind. bind
 * resolves the five views in order and either returns a binding holding all of them or throws,
 * naming the first that is absent.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import purple.night.videopriva.R;

public final class DialogUserPrivacyBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final NestedScrollView contentLay;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ShapeTextView submitTv;

  @NonNull
  public final TextView titleTv;

  private DialogUserPrivacyBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull NestedScrollView contentLay, @NonNull TextView desTv,
      @NonNull ShapeTextView submitTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentLay = contentLay;
    this.desTv = desTv;
    this.submitTv = submitTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView does it when asked, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_user_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPrivacyBinding bind(@NonNull View rootView) {
    // Outlives the labelled block so that, after a break, it still identifies the failed lookup.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // Each lookup searches the hierarchy below rootView by id, so a view is found however deeply
      // it is nested.
      id = R.id.contentLay;
      NestedScrollView contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      ShapeTextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded. The cast throws ClassCastException if the root
      // is not a ShapeConstraintLayout.
      return new DialogUserPrivacyBinding((ShapeConstraintLayout) rootView, cancelTv, contentLay,
          desTv, submitTv, titleTv);
    }
    // For example, a layout without submitTv breaks out with id at R.id.submitTv, and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
