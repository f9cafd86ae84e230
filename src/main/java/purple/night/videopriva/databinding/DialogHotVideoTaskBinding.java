/*
 * Binds the dialog_hot_video_task layout: a ConstraintLayout root containing a
 * ShapeConstraintLayout content area, a cancel ImageView, a confirm text view, title and
 * description texts, and a ProgressBar with a progress text. inflate builds the tree and hands its
 * root to bind, which resolves all seven children by ID and passes them to the private
 * constructor. A missing child ends bind with a NullPointerException naming that child's resource.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;

import purple.night.videopriva.R;

public final class DialogHotVideoTaskBinding implements ViewBinding {
  /**
   * The root is a plain ConstraintLayout, while contentLayout is a separate ShapeConstraintLayout
   * found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ShapeConstraintLayout contentLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView title;

  private DialogHotVideoTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull TextView confirmButton, @NonNull ShapeConstraintLayout contentLayout,
      @NonNull TextView description, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.description = description;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHotVideoTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHotVideoTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false; the explicit addView below is the only attach, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hot_video_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHotVideoTaskBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    // Order follows the field list; with progressBar absent, the first four lookups succeed, id
    // stays at R.id.progressBar and the throw below names it.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // ID styles are mixed, with confirm_button in snake_case and the rest in camelCase, so a
      // missing-view message uses the resource's own spelling.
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

      id = R.id.progressBar;
      // A view with this ID that is not a ProgressBar fails the typed assignment with
      // ClassCastException.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogHotVideoTaskBinding((ConstraintLayout) rootView, cancel, confirmButton,
          contentLayout, description, progressBar, progressText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
