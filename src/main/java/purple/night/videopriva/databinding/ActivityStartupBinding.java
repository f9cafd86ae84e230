/*
 * Binds the startup layout's four required children, a progress bar and three text views, to typed
 * fields under a ConstraintLayout root. inflate creates the view tree and forwards it to bind,
 * which checks each id in a fixed order. bind then either builds the binding through the private
 * constructor or throws, naming the first missing view.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class ActivityStartupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Declared as AppCompatTextView rather than TextView, so its AppCompat methods need no cast.
   */
  @NonNull
  public final AppCompatTextView tvStartLoad;

  private ActivityStartupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull AppCompatTextView tvStartLoad) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.text1 = text1;
    this.text2 = text2;
    this.tvStartLoad = tvStartLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root comes back detached with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. It must be non-null if
    // attachToParent is true, since addView is called on it next.
    View root = inflater.inflate(R.layout.activity_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search and survives the break. If progressBar and text1 exist but
    // text2 does not, the exception names text2 and tv_start_load is never looked up.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_start_load;
      AppCompatTextView tvStartLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLoad == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded. The cast needs the root to be a
      // ConstraintLayout.
      return new ActivityStartupBinding((ConstraintLayout) rootView, progressBar, text1, text2,
          tvStartLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
