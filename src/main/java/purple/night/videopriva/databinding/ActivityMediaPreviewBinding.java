/*
 * Maps the activity_media_preview layout to typed fields: two RecyclerViews, a ViewPager2, a
 * ShapeTextView and several image and text views under a ConstraintLayout root. Callers get an
 * instance from inflate, which creates the tree and calls bind, or from bind on a root they
 * already hold. bind checks the eight children in the same order the fields are declared, and the
 * constructor stores them unchanged.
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
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.view.ShapeTextView;

import purple.night.videopriva.R;

public final class ActivityMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * bottomBg is typed as plain View, so bind accepts a view of any class carrying this ID.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final RecyclerView bucketRv;

  @NonNull
  public final ShapeTextView importBtn;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView videoRv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; the only caller is bind, after each argument has passed its null check.
   */
  private ActivityMediaPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull View bottomBg, @NonNull RecyclerView bucketRv,
      @NonNull ShapeTextView importBtn, @NonNull ImageView selectIv, @NonNull TextView titleTv,
      @NonNull RecyclerView videoRv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomBg = bottomBg;
    this.bucketRv = bucketRv;
    this.importBtn = importBtn;
    this.selectIv = selectIv;
    this.titleTv = titleTv;
    this.videoRv = videoRv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself rather than
    // the parent, which bind requires.
    View root = inflater.inflate(R.layout.activity_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one not found is reported by its ID.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottomBg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.bucketRv;
      RecyclerView bucketRv = ViewBindings.findChildViewById(rootView, id);
      if (bucketRv == null) {
        break missingId;
      }

      id = R.id.importBtn;
      // findChildViewById is generic, so its result is cast to ShapeTextView at this assignment; a
      // view of another class with this ID fails with ClassCastException here rather than being
      // reported as missing.
      ShapeTextView importBtn = ViewBindings.findChildViewById(rootView, id);
      if (importBtn == null) {
        break missingId;
      }

      id = R.id.selectIv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.videoRv;
      RecyclerView videoRv = ViewBindings.findChildViewById(rootView, id);
      if (videoRv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root cast requires the layout's top view to be a
      // ConstraintLayout.
      return new ActivityMediaPreviewBinding((ConstraintLayout) rootView, backIv, bottomBg,
          bucketRv, importBtn, selectIv, titleTv, videoRv, viewPager);
    }
    // Because lookups run from backIv to viewPager, a layout missing both bucketRv and videoRv
    // reports bucketRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
