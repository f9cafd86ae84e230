/*
 * Binds the select-logo screen's layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up each required child by id and passes them all to the private
 * constructor. A binding therefore exists only when all eight child views were found; otherwise
 * bind throws before any object is made. Callers reach the views through the final fields and
 * getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class ActivitySelectLogoLayoutBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNowLogo;

  @NonNull
  public final FrameLayout nowLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvNowTitle;

  @NonNull
  public final TextView tvSelectTitle;

  private ActivitySelectLogoLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNowLogo, @NonNull FrameLayout nowLayout, @NonNull RecyclerView rvContent,
      @NonNull FrameLayout titleLayout, @NonNull TextView tvChange, @NonNull TextView tvNowTitle,
      @NonNull TextView tvSelectTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNowLogo = ivNowLogo;
    this.nowLayout = nowLayout;
    this.rvContent = rvContent;
    this.titleLayout = titleLayout;
    this.tvChange = tvChange;
    this.tvNowTitle = tvNowTitle;
    this.tvSelectTitle = tvSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLogoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate even when attaching, so the parent only supplies layout params here
    // and the add is a separate step below. A non-null parent is required whenever attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_select_logo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLogoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in the outer variable before searching, so after a break id still
    // holds the first missing id in this order. For example, if ivBack is found but ivNowLogo is
    // not, the exception names ivNowLogo and no later id is checked.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNowLogo;
      ImageView ivNowLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNowLogo == null) {
        break missingId;
      }

      id = R.id.nowLayout;
      FrameLayout nowLayout = ViewBindings.findChildViewById(rootView, id);
      if (nowLayout == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvNowTitle;
      TextView tvNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectTitle;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast requires rootView itself
      // to be a LinearLayout.
      return new ActivitySelectLogoLayoutBinding((LinearLayout) rootView, ivBack, ivNowLogo,
          nowLayout, rvContent, titleLayout, tvChange, tvNowTitle, tvSelectTitle);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
