/*
 * Binds the item_wallpaper layout, a ConstraintLayout root with one RoundImageView child. inflate
 * inflates the layout and passes the root to bind. bind finds the image view by
 * wallpaper_image_view and builds the binding, or throws naming that ID if it is absent.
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

public final class ItemWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView wallpaperImageView;

  private ItemWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView wallpaperImageView) {
    this.rootView = rootView;
    this.wallpaperImageView = wallpaperImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent supplying layout params. addView below runs only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always leaves id on wallpaper_image_view, so the error always
    // names it. The cast on success requires a ConstraintLayout root.
    missingId: {
      id = R.id.wallpaper_image_view;
      RoundImageView wallpaperImageView = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImageView == null) {
        break missingId;
      }

      return new ItemWallpaperBinding((ConstraintLayout) rootView, wallpaperImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
