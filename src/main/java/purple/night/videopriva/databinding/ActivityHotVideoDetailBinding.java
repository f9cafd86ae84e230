/*
 * Binds the hot video detail screen. bind looks up nine required views inside the root
 * ConstraintLayout: three image views, two linear layouts, two text views, a MaterialToolbar and a
 * ViewPager2. Any missing id stops the lookup and throws a NullPointerException carrying that id's
 * resource name. inflate is the entry point from an activity and feeds the inflated root straight
 * into bind, optionally adding it to a parent first.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import purple.night.videopriva.R;

/**
 * Holds references only, and the fields are final, so inflating the layout again requires a new
 * binding.
 */
public final class ActivityHotVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final MaterialToolbar videoDetailToolBar;

  @NonNull
  public final ViewPager2 vp2VideoDetail;

  /**
   * Private, so every instance has passed the null checks in bind first.
   */
  private ActivityHotVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivInfo,
      @NonNull AppCompatImageView ivSave, @NonNull LinearLayout llDesc,
      @NonNull LinearLayout llSave, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvName, @NonNull MaterialToolbar videoDetailToolBar,
      @NonNull ViewPager2 vp2VideoDetail) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.ivSave = ivSave;
    this.llDesc = llDesc;
    this.llSave = llSave;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.videoDetailToolBar = videoDetailToolBar;
    this.vp2VideoDetail = vp2VideoDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout's own root view. When attachToParent
    // is true, it is then added to parent.
    View root = inflater.inflate(R.layout.activity_hot_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotVideoDetailBinding bind(@NonNull View rootView) {
    // id tracks the id being looked up, so on a break it is the first missing one. If ll_save is
    // absent, the error names ll_save even when later views are missing too.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_info;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_save;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.video_detail_tool_bar;
      MaterialToolbar videoDetailToolBar = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailToolBar == null) {
        break missingId;
      }

      id = R.id.vp2_video_detail;
      ViewPager2 vp2VideoDetail = ViewBindings.findChildViewById(rootView, id);
      if (vp2VideoDetail == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityHotVideoDetailBinding((ConstraintLayout) rootView, ivBack, ivInfo, ivSave,
          llDesc, llSave, tvDesc, tvName, videoDetailToolBar, vp2VideoDetail);
    }
    // getResourceName returns the package:type/name form of the id, which becomes the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
