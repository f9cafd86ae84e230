/*
 * Binds the permissions-denied dialog layout, whose root is a LinearLayout, to its two
 * ShapeTextView children. Either inflate method creates the views and hands the root to bind. bind
 * resolves both children once and fails fast if either is absent.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import purple.night.videopriva.R;

public final class DialogPermissionsDeniedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView cancelTv;

  @NonNull
  public final ShapeTextView settingsTv;

  private DialogPermissionsDeniedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView cancelTv, @NonNull ShapeTextView settingsTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.settingsTv = settingsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionsDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionsDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permissions_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionsDeniedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, cancelTv first. A break leaves id naming whichever view was missing,
    // and only that first one is reported.
    missingId: {
      id = R.id.cancelTv;
      ShapeTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.settingsTv;
      ShapeTextView settingsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingsTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout.
      return new DialogPermissionsDeniedBinding((LinearLayout) rootView, cancelTv, settingsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
