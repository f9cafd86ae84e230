/*
 * Gives typed access to the right-side avatar and image ImageViews of the item_message_image_me
 * layout. Both inflate overloads end in bind. bind resolves each child by ID, then either builds
 * the binding or throws an error naming the first absent view. getRoot returns the LinearLayout
 * that holds them.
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

public final class ItemMessageImageMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatarRight;

  @NonNull
  public final ImageView ivImageRight;

  private ItemMessageImageMeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatarRight, @NonNull ImageView ivImageRight) {
    this.rootView = rootView;
    this.ivAvatarRight = ivAvatarRight;
    this.ivImageRight = ivImageRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageImageMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageImageMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but with attach set to false.
    // Attaching happens just below, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_image_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageImageMeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so after a break id still holds the view that was
    // not found. For example, with iv_avatar_right present and iv_image_right absent, the message
    // names iv_image_right.
    missingId: {
      id = R.id.iv_avatar_right;
      ImageView ivAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRight == null) {
        break missingId;
      }

      id = R.id.iv_image_right;
      ImageView ivImageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivImageRight == null) {
        break missingId;
      }

      return new ItemMessageImageMeBinding((LinearLayout) rootView, ivAvatarRight, ivImageRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
