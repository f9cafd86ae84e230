/*
 * Binds the activity_resource_load layout: a ConstraintLayout root with a LinearLayoutCompat, a
 * framework VideoView, a ProgressBar, a TextView and an AppCompatImageView. inflate builds the
 * tree and calls bind, which finds the five children by ID and either builds the binding or
 * throws, naming the first child it could not find.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class ActivityResourceLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llBottomLogo;

  @NonNull
  public final VideoView playView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvStartLoad;

  /**
   * tvText1 holds an AppCompatImageView, matching the type that bind casts the tv_text1 view to,
   * so callers must treat it as an image view.
   */
  @NonNull
  public final AppCompatImageView tvText1;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityResourceLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llBottomLogo, @NonNull VideoView playView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvStartLoad,
      @NonNull AppCompatImageView tvText1) {
    this.rootView = rootView;
    this.llBottomLogo = llBottomLogo;
    this.playView = playView;
    this.progressBar = progressBar;
    this.tvStartLoad = tvStartLoad;
    this.tvText1 = tvText1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResourceLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResourceLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent; if
    // attachToParent is true the root is added below, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_resource_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResourceLoadBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one not found is reported by its ID.
    int id;
    missingId: {
      // Some layout IDs use underscores (ll_bottom_logo, tv_start_load, tv_text1) while the fields
      // use camel case; the error message shows the resource name, not the field name.
      id = R.id.ll_bottom_logo;
      LinearLayoutCompat llBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLogo == null) {
        break missingId;
      }

      id = R.id.playView;
      VideoView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_start_load;
      TextView tvStartLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLoad == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      AppCompatImageView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      return new ActivityResourceLoadBinding((ConstraintLayout) rootView, llBottomLogo, playView,
          progressBar, tvStartLoad, tvText1);
    }
    // For a missing progressBar the message is "Missing required view with ID:
    // <package>:id/progressBar", following getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
