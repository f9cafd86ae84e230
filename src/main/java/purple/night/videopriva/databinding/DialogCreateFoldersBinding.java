/*
 * Binds the dialog_create_folders layout, a ShapeConstraintLayout root holding cancel and submit
 * ShapeTextViews, a clear ImageView, a ShapeEditText input and a title text. inflate produces the
 * tree, and bind resolves all five children by ID before building an instance whose final fields
 * keep those references. Any missing child aborts bind with a NullPointerException carrying the
 * first absent view's resource name.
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
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

import purple.night.videopriva.R;

public final class DialogCreateFoldersBinding implements ViewBinding {
  /**
   * Typed as ShapeConstraintLayout so getRoot returns that subtype, which matches the cast in
   * bind.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView cancelTv;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final ShapeEditText inputEt;

  @NonNull
  public final ShapeTextView submitTv;

  @NonNull
  public final TextView titleTv;

  private DialogCreateFoldersBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView cancelTv, @NonNull ImageView clearIv, @NonNull ShapeEditText inputEt,
      @NonNull ShapeTextView submitTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.clearIv = clearIv;
    this.inputEt = inputEt;
    this.submitTv = submitTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateFoldersBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    // Each step stores the ID before its lookup so that a break leaves id pointing at the view
    // that was not found; with inputEt absent, for example, cancelTv and clearIv resolve, id
    // equals R.id.inputEt and the message names it.
    missingId: {
      id = R.id.cancelTv;
      ShapeTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.inputEt;
      ShapeEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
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

      return new DialogCreateFoldersBinding((ShapeConstraintLayout) rootView, cancelTv, clearIv,
          inputEt, submitTv, titleTv);
    }
    // Converted to the resource's package:type/name string so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
