/*
 * Holds typed, final references to twenty-two views of the activity_sub_pay_v2_a layout, whose
 * root must be a ScrollView. The flow matches ActivitySubPayBinding: inflate builds the tree and
 * passes it to bind, or a caller binds an existing tree directly. bind searches for each id in
 * turn and throws on the first that is absent. Several fields share names with that class but
 * differ in type, so code that drives both screens cannot hold them in one variable type.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;

import purple.night.videopriva.R;

public final class ActivitySubPayV2ABinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LottieAnimationView btnSub;

  @NonNull
  public final ImageView closeIv;

  /**
   * ShapeConstraintLayout here, whereas ActivitySubPayBinding types its contentLayout as a plain
   * ConstraintLayout.
   */
  @NonNull
  public final ShapeConstraintLayout contentLayout;

  @NonNull
  public final TextView dayTv;

  /**
   * A plain TextView here, while ActivitySubPayBinding declares the field of this name as
   * ShapeTextView.
   */
  @NonNull
  public final TextView firstItemPromoteTv;

  @NonNull
  public final TextView item1DescriptionTextView;

  @NonNull
  public final ConstraintLayout itemLay1;

  @NonNull
  public final FrameLayout itemLay2;

  @NonNull
  public final LottieAnimationView lottieHand;

  @NonNull
  public final LinearLayout memberDescriptionLayout;

  @NonNull
  public final TextView memberName1Tv;

  @NonNull
  public final TextView memberName2Tv;

  @NonNull
  public final TextView memberPrice1Tv;

  @NonNull
  public final TextView memberPrice2Tv;

  @NonNull
  public final TextView memberPriceDay1Tv;

  @NonNull
  public final TextView memberPriceDay2Tv;

  @NonNull
  public final TextView memberTv;

  @NonNull
  public final ImageView pagePicIv;

  @NonNull
  public final ImageView picBeautyIv;

  @NonNull
  public final VideoView playView;

  /**
   * Typed as TextView although ActivitySubPayBinding declares a field of the same name as
   * ImageView, so only TextView calls apply to it here.
   */
  @NonNull
  public final TextView styleImage1;

  @NonNull
  public final TextView styleText1;

  /**
   * Only bind calls this. Its call must follow this parameter order, since swapping two of the
   * many TextView parameters would still compile but fill the wrong fields.
   */
  private ActivitySubPayV2ABinding(@NonNull ScrollView rootView,
      @NonNull LottieAnimationView btnSub, @NonNull ImageView closeIv,
      @NonNull ShapeConstraintLayout contentLayout, @NonNull TextView dayTv,
      @NonNull TextView firstItemPromoteTv, @NonNull TextView item1DescriptionTextView,
      @NonNull ConstraintLayout itemLay1, @NonNull FrameLayout itemLay2,
      @NonNull LottieAnimationView lottieHand, @NonNull LinearLayout memberDescriptionLayout,
      @NonNull TextView memberName1Tv, @NonNull TextView memberName2Tv,
      @NonNull TextView memberPrice1Tv, @NonNull TextView memberPrice2Tv,
      @NonNull TextView memberPriceDay1Tv, @NonNull TextView memberPriceDay2Tv,
      @NonNull TextView memberTv, @NonNull ImageView pagePicIv, @NonNull ImageView picBeautyIv,
      @NonNull VideoView playView, @NonNull TextView styleImage1, @NonNull TextView styleText1) {
    this.rootView = rootView;
    this.btnSub = btnSub;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.dayTv = dayTv;
    this.firstItemPromoteTv = firstItemPromoteTv;
    this.item1DescriptionTextView = item1DescriptionTextView;
    this.itemLay1 = itemLay1;
    this.itemLay2 = itemLay2;
    this.lottieHand = lottieHand;
    this.memberDescriptionLayout = memberDescriptionLayout;
    this.memberName1Tv = memberName1Tv;
    this.memberName2Tv = memberName2Tv;
    this.memberPrice1Tv = memberPrice1Tv;
    this.memberPrice2Tv = memberPrice2Tv;
    this.memberPriceDay1Tv = memberPriceDay1Tv;
    this.memberPriceDay2Tv = memberPriceDay2Tv;
    this.memberTv = memberTv;
    this.pagePicIv = pagePicIv;
    this.picBeautyIv = picBeautyIv;
    this.playView = playView;
    this.styleImage1 = styleImage1;
    this.styleText1 = styleText1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubPayV2ABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubPayV2ABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true, and bind runs only after that.
    View root = inflater.inflate(R.layout.activity_sub_pay_v2_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, but the cast is checked only in the return statement after all
   * lookups, so a wrong root class fails with ClassCastException after every id was found.
   */
  @NonNull
  public static ActivitySubPayV2ABinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup the break skips the constructor call with id still set to the id just
    // searched for, and the lines after the block turn that id into the message.
    missingId: {
      // btn_sub is searched first, so it is the one reported whenever it is among several absent
      // ids. A view of another class under any of these ids fails on its typed assignment with
      // ClassCastException.
      id = R.id.btn_sub;
      LottieAnimationView btnSub = ViewBindings.findChildViewById(rootView, id);
      if (btnSub == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ShapeConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.firstItemPromoteTv;
      TextView firstItemPromoteTv = ViewBindings.findChildViewById(rootView, id);
      if (firstItemPromoteTv == null) {
        break missingId;
      }

      id = R.id.item1DescriptionTextView;
      TextView item1DescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (item1DescriptionTextView == null) {
        break missingId;
      }

      id = R.id.itemLay1;
      ConstraintLayout itemLay1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLay1 == null) {
        break missingId;
      }

      id = R.id.itemLay2;
      FrameLayout itemLay2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLay2 == null) {
        break missingId;
      }

      id = R.id.lottie_hand;
      LottieAnimationView lottieHand = ViewBindings.findChildViewById(rootView, id);
      if (lottieHand == null) {
        break missingId;
      }

      id = R.id.memberDescriptionLayout;
      LinearLayout memberDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.memberName1Tv;
      TextView memberName1Tv = ViewBindings.findChildViewById(rootView, id);
      if (memberName1Tv == null) {
        break missingId;
      }

      id = R.id.memberName2Tv;
      TextView memberName2Tv = ViewBindings.findChildViewById(rootView, id);
      if (memberName2Tv == null) {
        break missingId;
      }

      id = R.id.memberPrice1Tv;
      TextView memberPrice1Tv = ViewBindings.findChildViewById(rootView, id);
      if (memberPrice1Tv == null) {
        break missingId;
      }

      id = R.id.memberPrice2Tv;
      TextView memberPrice2Tv = ViewBindings.findChildViewById(rootView, id);
      if (memberPrice2Tv == null) {
        break missingId;
      }

      id = R.id.memberPriceDay1Tv;
      TextView memberPriceDay1Tv = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceDay1Tv == null) {
        break missingId;
      }

      id = R.id.memberPriceDay2Tv;
      TextView memberPriceDay2Tv = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceDay2Tv == null) {
        break missingId;
      }

      id = R.id.memberTv;
      TextView memberTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTv == null) {
        break missingId;
      }

      id = R.id.pagePicIv;
      ImageView pagePicIv = ViewBindings.findChildViewById(rootView, id);
      if (pagePicIv == null) {
        break missingId;
      }

      id = R.id.picBeautyIv;
      ImageView picBeautyIv = ViewBindings.findChildViewById(rootView, id);
      if (picBeautyIv == null) {
        break missingId;
      }

      id = R.id.playView;
      VideoView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.styleImage1;
      TextView styleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (styleImage1 == null) {
        break missingId;
      }

      id = R.id.styleText1;
      TextView styleText1 = ViewBindings.findChildViewById(rootView, id);
      if (styleText1 == null) {
        break missingId;
      }

      // Every local here is non-null, since each earlier null lookup left the block before this
      // point.
      return new ActivitySubPayV2ABinding((ScrollView) rootView, btnSub, closeIv, contentLayout,
          dayTv, firstItemPromoteTv, item1DescriptionTextView, itemLay1, itemLay2, lottieHand,
          memberDescriptionLayout, memberName1Tv, memberName2Tv, memberPrice1Tv, memberPrice2Tv,
          memberPriceDay1Tv, memberPriceDay2Tv, memberTv, pagePicIv, picBeautyIv, playView,
          styleImage1, styleText1);
    }
    // For example, a tree that lacks memberPriceDay2Tv leaves id at R.id.memberPriceDay2Tv, and
    // the message ends with that id's full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
