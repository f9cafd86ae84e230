/*
 * Turns the item_media_folder layout into typed fields: a ConstraintLayout root holding a
 * ShapeView, three ImageViews, a RoundImageView and two TextViews. inflate builds the tree without
 * letting the inflater attach it, so bind always gets the layout's own root. bind resolves the
 * seven children in order and stops at the first one missing, throwing with its resource name.
 * Otherwise it hands all seven and the root to the private constructor, which stores them in final
 * fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;

import purple.night.videopriva.R;
import purple.night.videopriva.widget.RoundImageView;

public final class ItemMediaFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView bgView;

  @NonNull
  public final ImageView folderIc;

  @NonNull
  public final TextView nameTv;

  /**
   * folderIc, playIv and selectIv are all ImageView, so only their ids keep them apart; a swapped
   * id in bind would still compile.
   */
  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final RoundImageView thumbnailIv;

  @NonNull
  public final TextView timeTv;

  private ItemMediaFolderBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView bgView,
      @NonNull ImageView folderIc, @NonNull TextView nameTv, @NonNull ImageView playIv,
      @NonNull ImageView selectIv, @NonNull RoundImageView thumbnailIv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.folderIc = folderIc;
    this.nameTv = nameTv;
    this.playIv = playIv;
    this.selectIv = selectIv;
    this.thumbnailIv = thumbnailIv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_folder, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: with the first four views present and selectIv missing, the break leaves id at
    // R.id.selectIv and thumbnailIv and timeTv are skipped. The message names selectIv even if
    // those later two are also missing.
    missingId: {
      id = R.id.bgView;
      ShapeView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.folderIc;
      ImageView folderIc = ViewBindings.findChildViewById(rootView, id);
      if (folderIc == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.playIv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.selectIv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.thumbnailIv;
      RoundImageView thumbnailIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailIv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; the cast throws ClassCastException
      // for a root of another type.
      return new ItemMediaFolderBinding((ConstraintLayout) rootView, bgView, folderIc, nameTv,
          playIv, selectIv, thumbnailIv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
