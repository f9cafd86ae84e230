/*
 * Holds typed references to thirty-one views of the activity_sub_pay layout, whose root must be a
 * ScrollView, so callers reach them as fields instead of repeated lookups. A caller either calls
 * inflate, which builds the tree from R.layout.activity_sub_pay and passes it to bind, or calls
 * bind directly on a tree that already exists. bind searches for each id in a fixed order and
 * constructs the object only once every view is found; otherwise it throws, naming the first id
 * that is absent. Every field is final and set once in the private constructor, so an instance
 * never changes after bind returns it.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.hjq.shape.view.ShapeTextView;

import purple.night.videopriva.R;

public final class ActivitySubPayBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the view it is given to ScrollView, so this field is set only when
   * that cast succeeds, and it is exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is final, assigned once by the constructor and non-null once bind
   * returns, because bind throws rather than pass on a missing view.
   */
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final ShapeTextView firstItemPromoteTv;

  @NonNull
  public final ImageView handImageView;

  @NonNull
  public final AppCompatImageView imageMostSelect;

  @NonNull
  public final ImageView imageVip1;

  @NonNull
  public final ConstraintLayout itemLay1;

  @NonNull
  public final FrameLayout itemLay2;

  @NonNull
  public final FrameLayout marginView;

  @NonNull
  public final ImageView maskPicIv;

  @NonNull
  public final TextView memberName1Tv;

  @NonNull
  public final TextView memberName2Tv;

  @NonNull
  public final View memberPrice1BellowDecoration;

  @NonNull
  public final TextView memberPrice1BellowTv;

  @NonNull
  public final TextView memberPrice1Tv;

  @NonNull
  public final TextView memberPrice2Tv;

  @NonNull
  public final TextView memberPriceDay1Tv;

  @NonNull
  public final TextView memberProtocolTv;

  @NonNull
  public final TextView memberTv;

  @NonNull
  public final TextView openTv;

  @NonNull
  public final FrameLayout openTvLayout;

  @NonNull
  public final ImageView pagePicIv;

  @NonNull
  public final ImageView picBeautyIv;

  @NonNull
  public final VideoView playView;

  @NonNull
  public final ShimmerFrameLayout shimmer1;

  @NonNull
  public final ShimmerFrameLayout shimmer2;

  @NonNull
  public final ImageView styleImage1;

  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final TextView styleText1;

  @NonNull
  public final TextView tvYearOriginalPrice;

  /**
   * Private, so bind is the only way to obtain an instance. Many parameters share the TextView or
   * ImageView type, so two swapped arguments in bind's call would still compile yet attach the
   * wrong views to the fields; keep that call in this parameter order.
   */
  private ActivitySubPayBinding(@NonNull ScrollView rootView, @NonNull ImageView closeIv,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView dayTv,
      @NonNull ShapeTextView firstItemPromoteTv, @NonNull ImageView handImageView,
      @NonNull AppCompatImageView imageMostSelect, @NonNull ImageView imageVip1,
      @NonNull ConstraintLayout itemLay1, @NonNull FrameLayout itemLay2,
      @NonNull FrameLayout marginView, @NonNull ImageView maskPicIv,
      @NonNull TextView memberName1Tv, @NonNull TextView memberName2Tv,
      @NonNull View memberPrice1BellowDecoration, @NonNull TextView memberPrice1BellowTv,
      @NonNull TextView memberPrice1Tv, @NonNull TextView memberPrice2Tv,
      @NonNull TextView memberPriceDay1Tv, @NonNull TextView memberProtocolTv,
      @NonNull TextView memberTv, @NonNull TextView openTv, @NonNull FrameLayout openTvLayout,
      @NonNull ImageView pagePicIv, @NonNull ImageView picBeautyIv, @NonNull VideoView playView,
      @NonNull ShimmerFrameLayout shimmer1, @NonNull ShimmerFrameLayout shimmer2,
      @NonNull ImageView styleImage1, @NonNull RecyclerView styleRecyclerView,
      @NonNull TextView styleText1, @NonNull TextView tvYearOriginalPrice) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.dayTv = dayTv;
    this.firstItemPromoteTv = firstItemPromoteTv;
    this.handImageView = handImageView;
    this.imageMostSelect = imageMostSelect;
    this.imageVip1 = imageVip1;
    this.itemLay1 = itemLay1;
    this.itemLay2 = itemLay2;
    this.marginView = marginView;
    this.maskPicIv = maskPicIv;
    this.memberName1Tv = memberName1Tv;
    this.memberName2Tv = memberName2Tv;
    this.memberPrice1BellowDecoration = memberPrice1BellowDecoration;
    this.memberPrice1BellowTv = memberPrice1BellowTv;
    this.memberPrice1Tv = memberPrice1Tv;
    this.memberPrice2Tv = memberPrice2Tv;
    this.memberPriceDay1Tv = memberPriceDay1Tv;
    this.memberProtocolTv = memberProtocolTv;
    this.memberTv = memberTv;
    this.openTv = openTv;
    this.openTvLayout = openTvLayout;
    this.pagePicIv = pagePicIv;
    this.picBeautyIv = picBeautyIv;
    this.playView = playView;
    this.shimmer1 = shimmer1;
    this.shimmer2 = shimmer2;
    this.styleImage1 = styleImage1;
    this.styleRecyclerView = styleRecyclerView;
    this.styleText1 = styleText1;
    this.tvYearOriginalPrice = tvYearOriginalPrice;
  }

  /**
   * Required by ViewBinding; returns the ScrollView that a caller attaches to a window or parent,
   * since the fields only point into this tree.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With no parent the inflater has no container to build LayoutParams for
   * the root, so the root's layout_ attributes from the layout are not applied.
   */
  @NonNull
  public static ActivitySubPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching is requested, so the parent only supplies
    // LayoutParams; the addView below does the attaching. With attachToParent true the parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_sub_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the ids below, such as one inflated elsewhere from the same
   * layout. The cast to ScrollView happens only in the return statement, after every lookup, so a
   * root of another class throws ClassCastException only when all ids were found.
   */
  @NonNull
  public static ActivitySubPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the latest lookup, so when a lookup returns null the break leaves
    // it naming that view for the message after the block. A view found under an id but of a
    // different class fails on its typed assignment with ClassCastException instead.
    missingId: {
      id = R.id.closeIv;
      // Lookups run in this order and stop at the first miss, so if closeIv and dayTv were both
      // absent only closeIv would be reported.
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.firstItemPromoteTv;
      ShapeTextView firstItemPromoteTv = ViewBindings.findChildViewById(rootView, id);
      if (firstItemPromoteTv == null) {
        break missingId;
      }

      id = R.id.handImageView;
      ImageView handImageView = ViewBindings.findChildViewById(rootView, id);
      if (handImageView == null) {
        break missingId;
      }

      id = R.id.image_most_select;
      AppCompatImageView imageMostSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageMostSelect == null) {
        break missingId;
      }

      id = R.id.image_vip_1;
      ImageView imageVip1 = ViewBindings.findChildViewById(rootView, id);
      if (imageVip1 == null) {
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

      id = R.id.marginView;
      FrameLayout marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.maskPicIv;
      ImageView maskPicIv = ViewBindings.findChildViewById(rootView, id);
      if (maskPicIv == null) {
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

      id = R.id.memberPrice1BellowDecoration;
      View memberPrice1BellowDecoration = ViewBindings.findChildViewById(rootView, id);
      if (memberPrice1BellowDecoration == null) {
        break missingId;
      }

      id = R.id.memberPrice1BellowTv;
      TextView memberPrice1BellowTv = ViewBindings.findChildViewById(rootView, id);
      if (memberPrice1BellowTv == null) {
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

      id = R.id.memberProtocolTv;
      TextView memberProtocolTv = ViewBindings.findChildViewById(rootView, id);
      if (memberProtocolTv == null) {
        break missingId;
      }

      id = R.id.memberTv;
      TextView memberTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTv == null) {
        break missingId;
      }

      id = R.id.openTv;
      TextView openTv = ViewBindings.findChildViewById(rootView, id);
      if (openTv == null) {
        break missingId;
      }

      id = R.id.openTvLayout;
      FrameLayout openTvLayout = ViewBindings.findChildViewById(rootView, id);
      if (openTvLayout == null) {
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

      id = R.id.shimmer1;
      ShimmerFrameLayout shimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer1 == null) {
        break missingId;
      }

      id = R.id.shimmer2;
      ShimmerFrameLayout shimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer2 == null) {
        break missingId;
      }

      id = R.id.styleImage1;
      ImageView styleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (styleImage1 == null) {
        break missingId;
      }

      id = R.id.styleRecyclerView;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      id = R.id.styleText1;
      TextView styleText1 = ViewBindings.findChildViewById(rootView, id);
      if (styleText1 == null) {
        break missingId;
      }

      id = R.id.tvYearOriginalPrice;
      TextView tvYearOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearOriginalPrice == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded, so every argument here is non-null.
      return new ActivitySubPayBinding((ScrollView) rootView, closeIv, contentLayout, dayTv,
          firstItemPromoteTv, handImageView, imageMostSelect, imageVip1, itemLay1, itemLay2,
          marginView, maskPicIv, memberName1Tv, memberName2Tv, memberPrice1BellowDecoration,
          memberPrice1BellowTv, memberPrice1Tv, memberPrice2Tv, memberPriceDay1Tv,
          memberProtocolTv, memberTv, openTv, openTvLayout, pagePicIv, picBeautyIv, playView,
          shimmer1, shimmer2, styleImage1, styleRecyclerView, styleText1, tvYearOriginalPrice);
    }
    // Worked example: if contentLayout is absent, id is R.id.contentLayout at the break,
    // getResourceName returns that id's full name in package:type/entry form, ending in
    // id/contentLayout, and the message reads "Missing required view with ID: " followed by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this unchecked exception, so it reaches whoever called
    // inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
