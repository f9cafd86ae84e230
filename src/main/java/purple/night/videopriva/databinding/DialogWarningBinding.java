/*
 * Binds a dialog_warning view tree, whose root is a ShapeConstraintLayout, to four child-view
 * fields. inflate creates the tree and hands it to bind. bind resolves btn_go_to, file_desTv,
 * image_warning and view_line in that order and builds the instance only if all four are found.
 * The first missing id ends the search and is reported by name in a NullPointerException.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;

import purple.night.videopriva.R;

public final class DialogWarningBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete ShapeConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnGoTo;

  @NonNull
  public final TextView fileDesTv;

  @NonNull
  public final AppCompatImageView imageWarning;

  /**
   * Typed as plain View, so any view class carrying the view_line id satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private DialogWarningBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatTextView btnGoTo, @NonNull TextView fileDesTv,
      @NonNull AppCompatImageView imageWarning, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnGoTo = btnGoTo;
    this.fileDesTv = fileDesTv;
    this.imageWarning = imageWarning;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so it returns the inflated root, which bind needs; the
    // optional attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Leaving this block by break skips the return, so the code after it runs only when a lookup
    // came back null. id still holds that lookup's id.
    missingId: {
      id = R.id.btn_go_to;
      AppCompatTextView btnGoTo = ViewBindings.findChildViewById(rootView, id);
      if (btnGoTo == null) {
        break missingId;
      }

      id = R.id.file_desTv;
      TextView fileDesTv = ViewBindings.findChildViewById(rootView, id);
      if (fileDesTv == null) {
        break missingId;
      }

      id = R.id.image_warning;
      AppCompatImageView imageWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageWarning == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to ShapeConstraintLayout happens last; a root of another class throws
      // ClassCastException here.
      return new DialogWarningBinding((ShapeConstraintLayout) rootView, btnGoTo, fileDesTv,
          imageWarning, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
