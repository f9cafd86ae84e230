/*
 * Maps the item_hot_video_preview layout, whose ConstraintLayout root holds a single
 * RoundImageView. inflate builds the tree and passes its own root to bind, which returns the
 * binding or throws naming the missing id.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;
import purple.night.videopriva.widget.RoundImageView;

public final class ItemHotVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child the binding exposes; it is set once in the constructor and is non-null in any
   * constructed instance.
   */
  @NonNull
  public final RoundImageView ivHotVideoCover;

  private ItemHotVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivHotVideoCover) {
    this.rootView = rootView;
    this.ivHotVideoCover = ivHotVideoCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_video_preview, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotVideoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With one lookup the outcome is binary. Either iv_hot_video_cover is found and the binding is
    // built, or the break leaves id at R.id.iv_hot_video_cover and that name goes into the
    // exception.
    missingId: {
      id = R.id.iv_hot_video_cover;
      RoundImageView ivHotVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHotVideoCover == null) {
        break missingId;
      }

      return new ItemHotVideoPreviewBinding((ConstraintLayout) rootView, ivHotVideoCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
