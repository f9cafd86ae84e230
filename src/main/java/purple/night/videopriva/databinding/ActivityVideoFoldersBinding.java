/*
 * Binds the activity_video_folders layout to typed references. inflate turns the layout resource
 * into a view tree and hands its root to bind, which looks up nine required child views by ID and
 * passes them, with the root, to the private constructor. Every field is final and set once there,
 * so an instance keeps the same views for its whole life. A missing child ends bind with a
 * NullPointerException naming that view's resource.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;

import purple.night.videopriva.R;

public final class ActivityVideoFoldersBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addFileIv;

  @NonNull
  public final ImageView addFoldersIv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final RecyclerView fileRv;

  @NonNull
  public final ShapeLinearLayout menuLay;

  @NonNull
  public final TextView outputTv;

  @NonNull
  public final TextView renameTv;

  @NonNull
  public final TextView titleTv;

  private ActivityVideoFoldersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addFileIv, @NonNull ImageView addFoldersIv, @NonNull ImageView backIv,
      @NonNull TextView deleteTv, @NonNull RecyclerView fileRv,
      @NonNull ShapeLinearLayout menuLay, @NonNull TextView outputTv, @NonNull TextView renameTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addFileIv = addFileIv;
    this.addFoldersIv = addFoldersIv;
    this.backIv = backIv;
    this.deleteTv = deleteTv;
    this.fileRv = fileRv;
    this.menuLay = menuLay;
    this.outputTv = outputTv;
    this.renameTv = renameTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a standalone tree: with no parent, the root is not attached and gets no layout
   * params from a container.
   */
  @NonNull
  public static ActivityVideoFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it never attaches the view itself, while a given parent
    // still lets the root's layout attributes become LayoutParams for that container type.
    View root = inflater.inflate(R.layout.activity_video_folders, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFoldersBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    // Lookups run in field order and stop at the first absent view; for example, if fileRv is
    // missing, the first four succeed, id is left at R.id.fileRv and the exception names that
    // resource.
    missingId: {
      id = R.id.addFileIv;
      ImageView addFileIv = ViewBindings.findChildViewById(rootView, id);
      if (addFileIv == null) {
        break missingId;
      }

      id = R.id.addFoldersIv;
      ImageView addFoldersIv = ViewBindings.findChildViewById(rootView, id);
      if (addFoldersIv == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.fileRv;
      RecyclerView fileRv = ViewBindings.findChildViewById(rootView, id);
      if (fileRv == null) {
        break missingId;
      }

      id = R.id.menuLay;
      ShapeLinearLayout menuLay = ViewBindings.findChildViewById(rootView, id);
      if (menuLay == null) {
        break missingId;
      }

      id = R.id.outputTv;
      TextView outputTv = ViewBindings.findChildViewById(rootView, id);
      if (outputTv == null) {
        break missingId;
      }

      id = R.id.renameTv;
      TextView renameTv = ViewBindings.findChildViewById(rootView, id);
      if (renameTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVideoFoldersBinding((ConstraintLayout) rootView, addFileIv, addFoldersIv,
          backIv, deleteTv, fileRv, menuLay, outputTv, renameTv, titleTv);
    }
    // getResourceName turns the int ID into its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
