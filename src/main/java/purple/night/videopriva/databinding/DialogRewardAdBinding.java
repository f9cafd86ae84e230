/*
 * Binds the reward-ad dialog layout, rooted at a ConstraintLayout, to seven views: a
 * RoundImageView, a ShapeConstraintLayout, two ImageViews and three TextViews. Inflation goes
 * through either inflate method into bind, and bind can also wrap an existing root. It resolves
 * the seven views in one ordered pass and constructs the binding only if all are found; otherwise
 * it throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;

import purple.night.videopriva.R;
import purple.night.videopriva.widget.RoundImageView;

public final class DialogRewardAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView blurImage;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ShapeConstraintLayout contentLayout;

  @NonNull
  public final TextView description;

  /**
   * Note the type: the view with id title is an ImageView, not a TextView.
   */
  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView tvCountdown;

  private DialogRewardAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView blurImage, @NonNull ImageView cancel,
      @NonNull TextView confirmButton, @NonNull ShapeConstraintLayout contentLayout,
      @NonNull TextView description, @NonNull ImageView title, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.blurImage = blurImage;
    this.cancel = cancel;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.description = description;
    this.title = title;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so bind always receives the inflated root. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardAdBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failure path can read which lookup broke out.
    int id;
    missingId: {
      // Lookups run in the order blurImage, cancel, confirm_button, contentLayout, description,
      // title, tv_countdown. For example, if confirm_button is missing, lookup stops there and the
      // message names it even if later views are also gone.
      id = R.id.blurImage;
      RoundImageView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ShapeConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // A ClassCastException here means the root passed to bind is not a ConstraintLayout.
      return new DialogRewardAdBinding((ConstraintLayout) rootView, blurImage, cancel,
          confirmButton, contentLayout, description, title, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
