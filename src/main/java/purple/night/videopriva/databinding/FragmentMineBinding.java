/*
 * Inflates the fragment_mine layout, or wraps a view tree that already exists, and exposes its
 * root and seventeen child views as final fields. Unlike the other bindings here, the root is a
 * FrameLayout, so both getRoot and the cast in bind use that type. bind resolves the ids in a
 * fixed sequence, stops at the first one missing and reports it. Only a complete set of views
 * produces an instance, whose fields are then set for good by the private constructor.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so the layout's outermost view must be a FrameLayout or a subclass. A
   * ConstraintLayout root would fail the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView agreementEntryArrow;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final ImageView feedbackEntryArrow;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final ImageView privacyEntryArrow;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView userIdTextView;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final AppCompatButton vipEntryButton;

  @NonNull
  public final AppCompatImageView vipEntryImage;

  @NonNull
  public final ConstraintLayout vipEntryLayout;

  @NonNull
  public final ImageView vipIc;

  /**
   * Private and called only from bind, with arguments in the same order as the lookups there. Many
   * parameters share the types ImageView, LinearLayout and TextView, so a reordering would compile
   * but mix up fields.
   */
  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageView agreementEntryArrow, @NonNull LinearLayout agreementLayout,
      @NonNull ImageView avatarImageView, @NonNull TextView copyButton,
      @NonNull ImageView feedbackEntryArrow, @NonNull LinearLayout feedbackLayout,
      @NonNull ImageView privacyEntryArrow, @NonNull LinearLayout privacyLayout,
      @NonNull AppCompatTextView titleTextView, @NonNull TextView tvName,
      @NonNull TextView userIdTextView, @NonNull ConstraintLayout userInfoLayout,
      @NonNull AppCompatButton vipEntryButton, @NonNull AppCompatImageView vipEntryImage,
      @NonNull ConstraintLayout vipEntryLayout, @NonNull ImageView vipIc) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.agreementEntryArrow = agreementEntryArrow;
    this.agreementLayout = agreementLayout;
    this.avatarImageView = avatarImageView;
    this.copyButton = copyButton;
    this.feedbackEntryArrow = feedbackEntryArrow;
    this.feedbackLayout = feedbackLayout;
    this.privacyEntryArrow = privacyEntryArrow;
    this.privacyLayout = privacyLayout;
    this.titleTextView = titleTextView;
    this.tvName = tvName;
    this.userIdTextView = userIdTextView;
    this.userInfoLayout = userInfoLayout;
    this.vipEntryButton = vipEntryButton;
    this.vipEntryImage = vipEntryImage;
    this.vipEntryLayout = vipEntryLayout;
    this.vipIc = vipIc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout handed to bind, which is the same object the inflater produced.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The attach is left to the addView below,
    // which runs only for attachToParent true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The id name adContainer also appears in fragment_home, but each lookup runs only inside
      // the tree passed to this bind, so the two layouts do not interfere.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.agreement_entry_arrow;
      ImageView agreementEntryArrow = ViewBindings.findChildViewById(rootView, id);
      if (agreementEntryArrow == null) {
        break missingId;
      }

      id = R.id.agreement_layout;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image_view;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.copy_button;
      // The field is typed TextView despite its name, matching the class the layout gives this id.
      // The typed assignment throws ClassCastException if that class differs.
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.feedback_entry_arrow;
      ImageView feedbackEntryArrow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEntryArrow == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.privacy_entry_arrow;
      ImageView privacyEntryArrow = ViewBindings.findChildViewById(rootView, id);
      if (privacyEntryArrow == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.user_id_text_view;
      TextView userIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (userIdTextView == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      // userInfoLayout and vipEntryLayout are ConstraintLayouts nested inside the FrameLayout
      // root, and each needs its own lookup.
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.vip_entry_button;
      // The view under vip_entry_button must be an AppCompatButton or a subclass, and the view
      // under vip_entry_image an AppCompatImageView.
      AppCompatButton vipEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (vipEntryButton == null) {
        break missingId;
      }

      id = R.id.vip_entry_image;
      AppCompatImageView vipEntryImage = ViewBindings.findChildViewById(rootView, id);
      if (vipEntryImage == null) {
        break missingId;
      }

      id = R.id.vip_entry_layout;
      ConstraintLayout vipEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipEntryLayout == null) {
        break missingId;
      }

      id = R.id.vip_ic;
      ImageView vipIc = ViewBindings.findChildViewById(rootView, id);
      if (vipIc == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. A single missing view means no binding
      // is built, and none of the views found so far are returned.
      return new FragmentMineBinding((FrameLayout) rootView, adContainer, agreementEntryArrow,
          agreementLayout, avatarImageView, copyButton, feedbackEntryArrow, feedbackLayout,
          privacyEntryArrow, privacyLayout, titleTextView, tvName, userIdTextView, userInfoLayout,
          vipEntryButton, vipEntryImage, vipEntryLayout, vipIc);
    }
    // id still holds the failed lookup's id. If tv_name is absent while the ten ids before it
    // resolved, the message names tv_name, and the six lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
