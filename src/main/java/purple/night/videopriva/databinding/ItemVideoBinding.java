/*
 * Gives typed access to the item_video layout, which has a duration ShapeTextView, a select
 * ImageView and a RoundImageView thumbnail under a FrameLayout root. Construction goes through
 * bind, reached either from inflate or directly with an existing root. bind checks the three
 * children in the order durationTv, selectIv, thumbnailIv and throws for the first absent one. The
 * returned binding therefore always has all three fields set.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import purple.night.videopriva.R;
import purple.night.videopriva.widget.RoundImageView;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView durationTv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final RoundImageView thumbnailIv;

  private ItemVideoBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView durationTv,
      @NonNull ImageView selectIv, @NonNull RoundImageView thumbnailIv) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.selectIv = selectIv;
    this.thumbnailIv = thumbnailIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root comes back unattached. With true, addView is called on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // For example, if durationTv is found but selectIv is not, id stays on selectIv, thumbnailIv
    // is never searched, and the message names selectIv.
    missingId: {
      id = R.id.durationTv;
      // The found view is assigned to the declared type, so a view of another class under this ID
      // throws ClassCastException here rather than returning null.
      ShapeTextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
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

      return new ItemVideoBinding((FrameLayout) rootView, durationTv, selectIv, thumbnailIv);
    }
    // This runs only after a break, turning the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
