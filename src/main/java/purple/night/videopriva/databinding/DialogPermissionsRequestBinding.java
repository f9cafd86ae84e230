/*
 * Binds the permission-request dialog layout, rooted at a ShapeFrameLayout, to its close image,
 * hint text and submit button. Callers either inflate it through one of the inflate methods or
 * hand an existing root to bind. Both routes end in the same private constructor, which bind calls
 * only after every lookup returned a view, so each instance holds non-null references to all three
 * views.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;

import purple.night.videopriva.R;

public final class DialogPermissionsRequestBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView requestPermissionHintTv;

  @NonNull
  public final ShapeTextView submitTv;

  private DialogPermissionsRequestBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView requestPermissionHintTv,
      @NonNull ShapeTextView submitTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.requestPermissionHintTv = requestPermissionHintTv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionsRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionsRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than the inflater, so the returned binding
    // always wraps the inflated root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_permissions_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionsRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the error path below can name the view that was not
      // found.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.requestPermissionHintTv;
      TextView requestPermissionHintTv = ViewBindings.findChildViewById(rootView, id);
      if (requestPermissionHintTv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      ShapeTextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      return new DialogPermissionsRequestBinding((ShapeFrameLayout) rootView, closeIv,
          requestPermissionHintTv, submitTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message; for example, a missing submitTv is reported by the name of
    // R.id.submitTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
