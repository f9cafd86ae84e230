/*
 * Inflates the fragment_home layout, or wraps a view tree that already exists, and exposes its
 * ConstraintLayout root and fifteen child views as final fields. The inflate methods build the
 * view tree and pass it to bind. bind walks a fixed list of ids, each with the view class it
 * expects, and constructs the binding only if every id resolves. A missing view stops the walk at
 * once and becomes a NullPointerException naming that id. Because the fields are final and set
 * only in the private constructor, a binding is a fixed snapshot of one inflated tree.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The same view that was passed to bind. getRoot returns it unchanged, so callers place this
   * object, not a copy, in their hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flHotVideoTab;

  @NonNull
  public final FrameLayout flMainVipApply;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final ScrollView nsvContainer;

  @NonNull
  public final FrameLayout playerEncryptLayout;

  @NonNull
  public final FrameLayout privacyFilmLayout;

  @NonNull
  public final FrameLayout privacyGalleryLayout;

  @NonNull
  public final FrameLayout replaceAppIconLayout;

  @NonNull
  public final RecyclerView rvHotVideoTab;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final TextView tvEncryption;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final AppCompatTextView tvMainVipTip;

  /**
   * Argument order must match the call at the end of bind. Several parameters share the type
   * FrameLayout, so swapping two of them would still compile but would wire the wrong views to the
   * fields.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout clContent,
      @NonNull FrameLayout flHotVideoTab, @NonNull FrameLayout flMainVipApply,
      @NonNull LinearLayout llHot, @NonNull ScrollView nsvContainer,
      @NonNull FrameLayout playerEncryptLayout, @NonNull FrameLayout privacyFilmLayout,
      @NonNull FrameLayout privacyGalleryLayout, @NonNull FrameLayout replaceAppIconLayout,
      @NonNull RecyclerView rvHotVideoTab, @NonNull AppCompatTextView titleTv,
      @NonNull TextView tvEncryption, @NonNull TextView tvHot,
      @NonNull AppCompatTextView tvMainVipTip) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.clContent = clContent;
    this.flHotVideoTab = flHotVideoTab;
    this.flMainVipApply = flMainVipApply;
    this.llHot = llHot;
    this.nsvContainer = nsvContainer;
    this.playerEncryptLayout = playerEncryptLayout;
    this.privacyFilmLayout = privacyFilmLayout;
    this.privacyGalleryLayout = privacyGalleryLayout;
    this.replaceAppIconLayout = replaceAppIconLayout;
    this.rvHotVideoTab = rvHotVideoTab;
    this.titleTv = titleTv;
    this.tvEncryption = tvEncryption;
    this.tvHot = tvHot;
    this.tvMainVipTip = tvMainVipTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching. The root then carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted. The explicit addView below does the attach,
    // so the root is added exactly once.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A NullPointerException follows if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block turns every failed lookup into a jump to the single error path after it,
    // so each check needs only a break instead of its own throw.
    missingId: {
      id = R.id.adContainer;
      // Each id is written to id before its lookup. That ordering is what lets the error path
      // report the view that failed rather than the last one that succeeded.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // clContent is a ConstraintLayout nested under the root, separate from rootView itself, and
      // is looked up like any other child.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_hot_video_tab;
      FrameLayout flHotVideoTab = ViewBindings.findChildViewById(rootView, id);
      if (flHotVideoTab == null) {
        break missingId;
      }

      id = R.id.fl_main_vip_apply;
      FrameLayout flMainVipApply = ViewBindings.findChildViewById(rootView, id);
      if (flMainVipApply == null) {
        break missingId;
      }

      id = R.id.llHot;
      LinearLayout llHot = ViewBindings.findChildViewById(rootView, id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      // The view under nsv_container must be a ScrollView or a subclass of it. A view of an
      // unrelated class makes this assignment throw ClassCastException.
      ScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.playerEncryptLayout;
      FrameLayout playerEncryptLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerEncryptLayout == null) {
        break missingId;
      }

      id = R.id.privacyFilmLayout;
      FrameLayout privacyFilmLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyFilmLayout == null) {
        break missingId;
      }

      id = R.id.privacyGalleryLayout;
      FrameLayout privacyGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyGalleryLayout == null) {
        break missingId;
      }

      id = R.id.replaceAppIconLayout;
      FrameLayout replaceAppIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (replaceAppIconLayout == null) {
        break missingId;
      }

      id = R.id.rv_hot_video_tab;
      RecyclerView rvHotVideoTab = ViewBindings.findChildViewById(rootView, id);
      if (rvHotVideoTab == null) {
        break missingId;
      }

      id = R.id.titleTv;
      // titleTv and tvMainVipTip are typed AppCompatTextView while tvEncryption and tvHot are
      // plain TextView. Each field's type follows the class the layout declares for that id, and a
      // mismatch fails at the assignment.
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_encryption;
      TextView tvEncryption = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryption == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_main_vip_tip;
      AppCompatTextView tvMainVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMainVipTip == null) {
        break missingId;
      }

      // Every local passed here has been null-checked above. The root cast assumes the layout's
      // outermost view is a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adContainer, clContent,
          flHotVideoTab, flMainVipApply, llHot, nsvContainer, playerEncryptLayout,
          privacyFilmLayout, privacyGalleryLayout, replaceAppIconLayout, rvHotVideoTab, titleTv,
          tvEncryption, tvHot, tvMainVipTip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing tvHot yields a message ending in id/tvHot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
