/*
 * Binds the item_message_image_other layout to typed references for its left-side avatar and image
 * views. Inflating always goes through bind, which looks up both children under the root. It
 * returns a binding holding them, or throws if one is absent. getRoot exposes the root as a
 * LinearLayout.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class ItemMessageImageOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatarLeft;

  @NonNull
  public final ImageView ivImageLeft;

  private ItemMessageImageOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatarLeft, @NonNull ImageView ivImageLeft) {
    this.rootView = rootView;
    this.ivAvatarLeft = ivAvatarLeft;
    this.ivImageLeft = ivImageLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageImageOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageImageOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent.
    // When attachToParent is true the root is then added, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_message_image_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageImageOtherBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id left on the
    // missing view, so only the first absent child is reported. The cast to LinearLayout assumes
    // the layout's root is one.
    missingId: {
      id = R.id.iv_avatar_left;
      ImageView ivAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLeft == null) {
        break missingId;
      }

      id = R.id.iv_image_left;
      ImageView ivImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLeft == null) {
        break missingId;
      }

      return new ItemMessageImageOtherBinding((LinearLayout) rootView, ivAvatarLeft, ivImageLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
