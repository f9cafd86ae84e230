/*
 * Binds a ScrollView-rooted layout holding 28 required child views to typed public fields. The
 * children include text and image views, two ShimmerFrameLayouts, a VideoView, a RecyclerView and
 * a ShapeTextView. inflate builds the tree from R.layout.activity_sub_pay_3 and passes it to bind.
 * bind resolves every id in one fixed order and calls the private constructor only when none is
 * missing. No binding object can exist with a null field, so callers may use any field without
 * checks. A failed lookup ends in a NullPointerException naming the first absent id in that order.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.hjq.shape.view.ShapeTextView;

import purple.night.videopriva.R;

public final class ActivitySubPay3Binding implements ViewBinding {
  /**
   * The outermost view is a ScrollView, so the 28 children below scroll together as one page.
   * getRoot returns this field typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dayTv;

  /**
   * Typed as the shape library's ShapeTextView, so its own methods are available on the field
   * without a cast.
   */
  @NonNull
  public final ShapeTextView firstItemPromoteTv;

  @NonNull
  public final ImageView handImageView;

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

  /**
   * Held only as a plain View, so just the base View methods are usable on it without a cast.
   */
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

  /**
   * A VideoView field, so playback calls can be made on it directly. Nothing in this class starts
   * or stops it.
   */
  @NonNull
  public final VideoView playView;

  /**
   * Both shimmer fields are ShimmerFrameLayout, so the shimmer library's methods are callable on
   * them without casting.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer1;

  @NonNull
  public final ShimmerFrameLayout shimmer2;

  @NonNull
  public final ImageView styleImage1;

  /**
   * A RecyclerView held without an adapter or layout manager. Anything it shows must be set on it
   * after binding.
   */
  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final TextView styleText1;

  /**
   * Private, so the only way to build one is bind, which never passes null. The argument order
   * must match the field order used at the call in bind.
   */
  private ActivitySubPay3Binding(@NonNull ScrollView rootView, @NonNull ImageView closeIv,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView dayTv,
      @NonNull ShapeTextView firstItemPromoteTv, @NonNull ImageView handImageView,
      @NonNull ConstraintLayout itemLay1, @NonNull FrameLayout itemLay2,
      @NonNull FrameLayout marginView, @NonNull ImageView maskPicIv, @NonNull TextView memberName1Tv,
      @NonNull TextView memberName2Tv, @NonNull View memberPrice1BellowDecoration,
      @NonNull TextView memberPrice1BellowTv, @NonNull TextView memberPrice1Tv,
      @NonNull TextView memberPrice2Tv, @NonNull TextView memberPriceDay1Tv,
      @NonNull TextView memberProtocolTv, @NonNull TextView memberTv, @NonNull TextView openTv,
      @NonNull FrameLayout openTvLayout, @NonNull ImageView pagePicIv,
      @NonNull ImageView picBeautyIv, @NonNull VideoView playView,
      @NonNull ShimmerFrameLayout shimmer1, @NonNull ShimmerFrameLayout shimmer2,
      @NonNull ImageView styleImage1, @NonNull RecyclerView styleRecyclerView,
      @NonNull TextView styleText1) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.dayTv = dayTv;
    this.firstItemPromoteTv = firstItemPromoteTv;
    this.handImageView = handImageView;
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
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubPay3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the ScrollView root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubPay3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the attach happens separately below. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_sub_pay_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root built elsewhere, such as one inflated directly from the layout. The root must
   * be a ScrollView containing all 28 ids.
   */
  @NonNull
  public static ActivitySubPay3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom, and each stores its id first, so a break leaves id set to the
    // first missing view. If closeIv and contentLayout exist but dayTv does not, the exception
    // names dayTv and the remaining 25 ids are never searched.
    missingId: {
      id = R.id.closeIv;
      // findChildViewById is generic, and the local variable's declared type sets the cast at each
      // call. A view of another class under this id fails with ClassCastException here rather than
      // returning null.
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
      // Requested as plain View, so any view class at this id is accepted; only absence stops
      // binding.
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
      // The view found here must really be a VideoView, or the assignment's cast fails before the
      // null check runs.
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

      // Reached only when all 28 lookups returned non-null. The ScrollView cast requires the
      // passed root to be that class.
      return new ActivitySubPay3Binding((ScrollView) rootView, closeIv, contentLayout, dayTv,
          firstItemPromoteTv, handImageView, itemLay1, itemLay2, marginView, maskPicIv,
          memberName1Tv, memberName2Tv, memberPrice1BellowDecoration, memberPrice1BellowTv,
          memberPrice1Tv, memberPrice2Tv, memberPriceDay1Tv, memberProtocolTv, memberTv, openTv,
          openTvLayout, pagePicIv, picBeautyIv, playView, shimmer1, shimmer2, styleImage1,
          styleRecyclerView, styleText1);
    }
    // Converts the stored numeric id into its resource name, so the message identifies the view
    // the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
