/*
 * Binds the retention dialog layout, rooted at a ConstraintLayout, to fourteen child views: layout
 * containers, images and text views. A caller gets an instance either from an inflate method,
 * which inflates and then calls bind, or by calling bind on a root it already has. bind resolves
 * all fourteen views in one pass and builds the object only when every lookup succeeded. The
 * public fields are therefore never null afterwards and can be read without null checks.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class DialogRetentionBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. It is kept private so only the typed getter
   * exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All fourteen view fields are final and assigned once in the constructor, so a binding keeps
   * pointing at the views of the root it was built from.
   */
  @NonNull
  public final LinearLayoutCompat LLQuickUpload;

  @NonNull
  public final AppCompatTextView btnUseForLife;

  @NonNull
  public final ConstraintLayout clCentext;

  @NonNull
  public final AppCompatImageView imageDiscounts;

  @NonNull
  public final AppCompatImageView imageSweepUp;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final LinearLayoutCompat llHighPlay;

  @NonNull
  public final LinearLayoutCompat llNoAd;

  @NonNull
  public final LinearLayoutCompat llPrivacySpace;

  @NonNull
  public final LinearLayoutCompat llVipListTitle;

  @NonNull
  public final AppCompatTextView tvDayMoneyName;

  @NonNull
  public final AppCompatTextView tvEveryDayThePrice;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  /**
   * Private, so instances come only from bind, which passes non-null views in the same order as
   * the fields.
   */
  private DialogRetentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat LLQuickUpload, @NonNull AppCompatTextView btnUseForLife,
      @NonNull ConstraintLayout clCentext, @NonNull AppCompatImageView imageDiscounts,
      @NonNull AppCompatImageView imageSweepUp, @NonNull AppCompatImageView imgClose,
      @NonNull LinearLayoutCompat llHighPlay, @NonNull LinearLayoutCompat llNoAd,
      @NonNull LinearLayoutCompat llPrivacySpace, @NonNull LinearLayoutCompat llVipListTitle,
      @NonNull AppCompatTextView tvDayMoneyName, @NonNull AppCompatTextView tvEveryDayThePrice,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTotalPrice) {
    this.rootView = rootView;
    this.LLQuickUpload = LLQuickUpload;
    this.btnUseForLife = btnUseForLife;
    this.clCentext = clCentext;
    this.imageDiscounts = imageDiscounts;
    this.imageSweepUp = imageSweepUp;
    this.imgClose = imgClose;
    this.llHighPlay = llHighPlay;
    this.llNoAd = llNoAd;
    this.llPrivacySpace = llPrivacySpace;
    this.llVipListTitle = llVipListTitle;
    this.tvDayMoneyName = tvDayMoneyName;
    this.tvEveryDayThePrice = tvEveryDayThePrice;
    this.tvName = tvName;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. If attachToParent is true, addView attaches the root
    // instead, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetentionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it lives outside the block, a break leaves
    // it naming the first view that could not be found.
    int id;
    missingId: {
      // The fourteen lookups run in field order, and a layout missing several views reports only
      // the earliest one. For example, if both img_close and tv_name are gone, the message names
      // img_close; once img_close is restored, the next run names tv_name.
      id = R.id.LL_quick_upload;
      LinearLayoutCompat LLQuickUpload = ViewBindings.findChildViewById(rootView, id);
      if (LLQuickUpload == null) {
        break missingId;
      }

      id = R.id.btn_use_for_life;
      AppCompatTextView btnUseForLife = ViewBindings.findChildViewById(rootView, id);
      if (btnUseForLife == null) {
        break missingId;
      }

      id = R.id.cl_centext;
      ConstraintLayout clCentext = ViewBindings.findChildViewById(rootView, id);
      if (clCentext == null) {
        break missingId;
      }

      id = R.id.image_discounts;
      AppCompatImageView imageDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (imageDiscounts == null) {
        break missingId;
      }

      id = R.id.image_sweep_up;
      AppCompatImageView imageSweepUp = ViewBindings.findChildViewById(rootView, id);
      if (imageSweepUp == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_high_play;
      LinearLayoutCompat llHighPlay = ViewBindings.findChildViewById(rootView, id);
      if (llHighPlay == null) {
        break missingId;
      }

      id = R.id.ll_no_ad;
      LinearLayoutCompat llNoAd = ViewBindings.findChildViewById(rootView, id);
      if (llNoAd == null) {
        break missingId;
      }

      id = R.id.ll_privacy_space;
      LinearLayoutCompat llPrivacySpace = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacySpace == null) {
        break missingId;
      }

      id = R.id.ll_vip_list_title;
      LinearLayoutCompat llVipListTitle = ViewBindings.findChildViewById(rootView, id);
      if (llVipListTitle == null) {
        break missingId;
      }

      id = R.id.tv_day_money_name;
      AppCompatTextView tvDayMoneyName = ViewBindings.findChildViewById(rootView, id);
      if (tvDayMoneyName == null) {
        break missingId;
      }

      id = R.id.tv_every_day_the_price;
      AppCompatTextView tvEveryDayThePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEveryDayThePrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      AppCompatTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned views. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogRetentionBinding((ConstraintLayout) rootView, LLQuickUpload, btnUseForLife,
          clCentext, imageDiscounts, imageSweepUp, imgClose, llHighPlay, llNoAd, llPrivacySpace,
          llVipListTitle, tvDayMoneyName, tvEveryDayThePrice, tvName, tvTotalPrice);
    }
    // getResourceName maps the numeric id back to its resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
