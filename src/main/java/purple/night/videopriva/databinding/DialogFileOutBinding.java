/*
 * Binds the dialog_file_out layout, a ShapeConstraintLayout root with cancel and submit
 * ShapeTextViews plus description and title text views. inflate turns the resource into views and
 * passes the root to bind, which resolves the four children in order and builds the instance only
 * if none is missing.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import purple.night.videopriva.R;

public final class DialogFileOutBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView cancelTv;

  @NonNull
  public final TextView fileDesTv;

  @NonNull
  public final ShapeTextView submitTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, after every child has been checked to be non-null.
   */
  private DialogFileOutBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView cancelTv, @NonNull TextView fileDesTv,
      @NonNull ShapeTextView submitTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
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
  public static DialogFileOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_file_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileOutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    // For example, a layout lacking titleTv passes the first three lookups, leaves id at
    // R.id.titleTv and breaks out to the throw below.
    missingId: {
      id = R.id.cancelTv;
      ShapeTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.fileDesTv;
      TextView fileDesTv = ViewBindings.findChildViewById(rootView, id);
      if (fileDesTv == null) {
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

      // The cast requires the inflated root to be a ShapeConstraintLayout.
      return new DialogFileOutBinding((ShapeConstraintLayout) rootView, cancelTv, fileDesTv,
          submitTv, titleTv);
    }
    // The resource name gives a readable package:type/name instead of the raw int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
