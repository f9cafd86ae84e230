/*
 * Gives typed access to the three child views of the activity_logo_success layout, whose root is a
 * ConstraintLayout. Both inflate overloads funnel into bind, which resolves the children by ID and
 * either builds the binding or throws, naming the first missing view.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class ActivityLogoSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView tvOk;

  private ActivityLogoSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSuccess, @NonNull FrameLayout titleLayout, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.titleLayout = titleLayout;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and its XML layout
    // params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes the root's layout params; attaching happens below, and a
    // true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_logo_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one not found is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the root cast fails with ClassCastException
      // for a root of another type.
      return new ActivityLogoSuccessBinding((ConstraintLayout) rootView, ivSuccess, titleLayout,
          tvOk);
    }
    // If ivSuccess and tvOk are both missing, only ivSuccess is reported, because the block exits
    // at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
