/*
 * Binds the dialog_file_in layout: a ShapeConstraintLayout root holding cancel and submit
 * ShapeTextViews, a close ImageView, and description and title text views. inflate produces the
 * view tree without attaching it, then bind looks up all five children and constructs the binding
 * only when every lookup succeeds. The fields are final, so one instance always refers to the same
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import purple.night.videopriva.R;

public final class DialogFileInBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView cancelTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView fileDesTv;

  @NonNull
  public final ShapeTextView submitTv;

  @NonNull
  public final TextView titleTv;

  private DialogFileInBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView cancelTv, @NonNull ImageView closeIv, @NonNull TextView fileDesTv,
      @NonNull ShapeTextView submitTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.closeIv = closeIv;
    this.fileDesTv = fileDesTv;
    this.submitTv = submitTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding manually sends both values of attachToParent
    // through the same bind call.
    View root = inflater.inflate(R.layout.dialog_file_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileInBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    // Lookups run cancelTv, closeIv, fileDesTv, submitTv, titleTv; if closeIv is absent, id holds
    // R.id.closeIv on exit and the message names that resource, while the later views are never
    // searched.
    missingId: {
      id = R.id.cancelTv;
      ShapeTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.fileDesTv;
      TextView fileDesTv = ViewBindings.findChildViewById(rootView, id);
      if (fileDesTv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      // Typed lookup: a view with this ID that is not a ShapeTextView throws ClassCastException
      // instead of the missing-view exception.
      ShapeTextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogFileInBinding((ShapeConstraintLayout) rootView, cancelTv, closeIv,
          fileDesTv, submitTv, titleTv);
    }
    // getResourceName maps the ID to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
