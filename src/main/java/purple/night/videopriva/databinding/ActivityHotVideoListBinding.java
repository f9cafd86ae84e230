/*
 * Binds the hot video list screen. bind finds the back icon, the RecyclerView for the list and the
 * MaterialToolbar under the root ConstraintLayout and returns them as one binding. The first
 * missing id makes bind throw a NullPointerException that names it.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import purple.night.videopriva.R;

public final class ActivityHotVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvHotList;

  @NonNull
  public final MaterialToolbar toolbarHotVideo;

  private ActivityHotVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvHotList,
      @NonNull MaterialToolbar toolbarHotVideo) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvHotList = rvHotList;
    this.toolbarHotVideo = toolbarHotVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityHotVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so root is the layout itself; attaching happens afterwards,
    // only when requested.
    View root = inflater.inflate(R.layout.activity_hot_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotVideoListBinding bind(@NonNull View rootView) {
    // Views are checked in the order iv_back, rv_hot_list, toolbar_hot_video, and id keeps the one
    // being checked so the error message points at it.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_hot_list;
      RecyclerView rvHotList = ViewBindings.findChildViewById(rootView, id);
      if (rvHotList == null) {
        break missingId;
      }

      id = R.id.toolbar_hot_video;
      MaterialToolbar toolbarHotVideo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHotVideo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type fails with ClassCastException.
      return new ActivityHotVideoListBinding((ConstraintLayout) rootView, ivBack, rvHotList,
          toolbarHotVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
