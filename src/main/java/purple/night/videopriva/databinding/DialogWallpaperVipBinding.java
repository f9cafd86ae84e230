/*
 * Wraps one inflated dialog_wallpaper_vip view tree and keeps direct references to its seven named
 * child views, so callers read fields instead of looking views up again. Both inflate overloads
 * build the tree and pass its root to bind. bind finds every child by id and calls the private
 * constructor only when all seven exist. Otherwise it throws, so a half-filled instance is never
 * returned.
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

public final class DialogWallpaperVipBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It is typed ConstraintLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adButton;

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

  @NonNull
  public final TextView title;

  /**
   * Private, so each instance comes from bind after all seven children were found non-null.
   */
  private DialogWallpaperVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adButton,
      @NonNull RoundImageView blurImage, @NonNull ImageView cancel,
      @NonNull TextView confirmButton, @NonNull ShapeConstraintLayout contentLayout,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.blurImage = blurImage;
    this.cancel = cancel;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWallpaperVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWallpaperVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, while a
    // non-null parent still supplies layout params. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wallpaper_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWallpaperVipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in alphabetical order of id name and stop at the first gap. For example, if both
    // cancel and title are absent, only cancel is reported.
    missingId: {
      id = R.id.ad_button;
      TextView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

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
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root of another class fails with
      // ClassCastException instead of the missing-view message.
      return new DialogWallpaperVipBinding((ConstraintLayout) rootView, adButton, blurImage, cancel,
          confirmButton, contentLayout, description, title);
    }
    // getResourceName returns the package:type/entry form, so a missing title view yields a
    // message ending in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
