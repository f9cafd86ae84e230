/*
 * Resolves the item_main_hot_video layout into typed fields: two AppCompatImageViews and an
 * AppCompatTextView under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * resolves the three children in a fixed order and either wraps them with the root or throws with
 * the first missing id's resource name.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class ItemMainHotVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHotPreview;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvHotTitle;

  private ItemMainHotVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHotPreview, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvHotTitle) {
    this.rootView = rootView;
    this.ivHotPreview = ivHotPreview;
    this.ivIcon = ivIcon;
    this.tvHotTitle = tvHotTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHotVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's own XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHotVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_hot_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHotVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order is iv_hot_preview, iv_icon, tv_hot_title. For example, with iv_hot_preview present and
    // iv_icon absent, id is R.id.iv_icon at the break and tv_hot_title is not looked up.
    missingId: {
      id = R.id.iv_hot_preview;
      AppCompatImageView ivHotPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivHotPreview == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_hot_title;
      AppCompatTextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      // ivHotPreview and ivIcon share a type, so swapping them would still compile; the argument
      // order here must match the constructor's parameters.
      return new ItemMainHotVideoBinding((ConstraintLayout) rootView, ivHotPreview, ivIcon,
          tvHotTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
