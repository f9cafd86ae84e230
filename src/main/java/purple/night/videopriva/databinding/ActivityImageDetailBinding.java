/*
 * Binds the views of the activity_image_detail layout to typed fields so an activity can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads or hands an already inflated root to bind. Both paths end in bind, which finds
 * the eight child views by ID and passes them, with the root cast to ConstraintLayout, to the
 * private constructor. The binding only holds these references and never reassigns them.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import purple.night.videopriva.R;

public final class ActivityImageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a view that bind has already
   * checked for null, so it stays non-null for the life of the binding.
   */
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView copyrightImageView;

  @NonNull
  public final FrameLayout saveButton;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final LinearLayout scrollHintCover;

  @NonNull
  public final TextView setTv;

  @NonNull
  public final FrameLayout setWallpaperButton;

  @NonNull
  public final ViewPager2 vp2ImageDetail;

  /**
   * Private so that instances come only from bind, which ensures every argument was found in the
   * same inflated tree.
   */
  private ActivityImageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull ImageView copyrightImageView,
      @NonNull FrameLayout saveButton, @NonNull TextView saveTv,
      @NonNull LinearLayout scrollHintCover, @NonNull TextView setTv,
      @NonNull FrameLayout setWallpaperButton, @NonNull ViewPager2 vp2ImageDetail) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.copyrightImageView = copyrightImageView;
    this.saveButton = saveButton;
    this.saveTv = saveTv;
    this.scrollHintCover = scrollHintCover;
    this.setTv = setTv;
    this.setWallpaperButton = setWallpaperButton;
    this.vp2ImageDetail = vp2ImageDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not applied and the root is
    // not attached anywhere; the caller must set it as content or add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so inflate returns the
    // layout root that bind expects; the parent only supplies layout params and the addView below
    // does the attaching, which throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.activity_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one not found is reported by its ID.
    int id;
    missingId: {
      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.copyrightImageView;
      ImageView copyrightImageView = ViewBindings.findChildViewById(rootView, id);
      if (copyrightImageView == null) {
        break missingId;
      }

      id = R.id.save_button;
      FrameLayout saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.scrollHintCover;
      LinearLayout scrollHintCover = ViewBindings.findChildViewById(rootView, id);
      if (scrollHintCover == null) {
        break missingId;
      }

      id = R.id.set_tv;
      TextView setTv = ViewBindings.findChildViewById(rootView, id);
      if (setTv == null) {
        break missingId;
      }

      id = R.id.set_wallpaper_button;
      FrameLayout setWallpaperButton = ViewBindings.findChildViewById(rootView, id);
      if (setWallpaperButton == null) {
        break missingId;
      }

      id = R.id.vp2_image_detail;
      ViewPager2 vp2ImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (vp2ImageDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout,
      // for example a view inflated from another layout.
      return new ActivityImageDetailBinding((ConstraintLayout) rootView, backImageView,
          copyrightImageView, saveButton, saveTv, scrollHintCover, setTv, setWallpaperButton,
          vp2ImageDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
