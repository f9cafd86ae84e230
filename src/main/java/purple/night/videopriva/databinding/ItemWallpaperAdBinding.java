/*
 * Wraps the item_wallpaper_ad layout, whose ShapeFrameLayout root is also the adContainer. bind
 * does no child lookup. It casts the root once for the private field and once for adContainer, so
 * getRoot and adContainer are the same view.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeFrameLayout;

import purple.night.videopriva.R;

public final class ItemWallpaperAdBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final ShapeFrameLayout adContainer;

  private ItemWallpaperAdBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull ShapeFrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_wallpaper_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperAdBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView. Otherwise, the cast below throws
    // ClassCastException if the root is not a ShapeFrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShapeFrameLayout adContainer = (ShapeFrameLayout) rootView;

    return new ItemWallpaperAdBinding((ShapeFrameLayout) rootView, adContainer);
  }
}
