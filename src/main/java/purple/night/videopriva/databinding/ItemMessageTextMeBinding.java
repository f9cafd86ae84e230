/*
 * Links the item_message_text_me layout to a typed right-side avatar ImageView and content
 * TextView. A binding comes either from inflate, which inflates the layout and hands it to bind,
 * or from bind on an already inflated root. bind needs both children present and throws otherwise.
 * Callers fill the row through the public fields and place it through getRoot.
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

public final class ItemMessageTextMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatarRight;

  @NonNull
  public final TextView tvContentRight;

  private ItemMessageTextMeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatarRight, @NonNull TextView tvContentRight) {
    this.rootView = rootView;
    this.ivAvatarRight = ivAvatarRight;
    this.tvContentRight = tvContentRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageTextMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTextMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The optional addView below does that, and it touches parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_text_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTextMeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, avatar first and then text, and stop at the first miss.
    // getResourceName turns that id into its full resource name for the exception message.
    missingId: {
      id = R.id.iv_avatar_right;
      ImageView ivAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRight == null) {
        break missingId;
      }

      id = R.id.tv_content_right;
      TextView tvContentRight = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRight == null) {
        break missingId;
      }

      return new ItemMessageTextMeBinding((LinearLayout) rootView, ivAvatarRight, tvContentRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
