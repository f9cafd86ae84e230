/*
 * Maps the item_message_text_other layout to typed fields for the left-side avatar and its content
 * TextView. Both inflate overloads funnel into bind, which finds each child under the given root
 * and constructs the binding. If a child is absent, bind throws a NullPointerException naming the
 * first missing ID. The root LinearLayout is kept private and returned by getRoot.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class ItemMessageTextOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatarLeft;

  @NonNull
  public final TextView tvContentLeft;

  private ItemMessageTextOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatarLeft, @NonNull TextView tvContentLeft) {
    this.rootView = rootView;
    this.ivAvatarLeft = ivAvatarLeft;
    this.tvContentLeft = tvContentLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageTextOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params derived from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTextOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_text_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTextOtherBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, so reaching the lines after it means a lookup
    // failed. id is set before each search, so it names the failed one.
    missingId: {
      id = R.id.iv_avatar_left;
      ImageView ivAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLeft == null) {
        break missingId;
      }

      id = R.id.tv_content_left;
      TextView tvContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLeft == null) {
        break missingId;
      }

      return new ItemMessageTextOtherBinding((LinearLayout) rootView, ivAvatarLeft, tvContentLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
