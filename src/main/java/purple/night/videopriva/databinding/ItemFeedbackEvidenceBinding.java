/*
 * Wraps the item_feedback_evidence layout, a ConstraintLayout root holding an ImageView, a
 * ShapeImageView and a RoundImageView. inflate creates the tree, detached or added to a parent,
 * and always hands the layout's own root to bind. bind resolves the three children in order and
 * either builds the binding or throws naming the first missing id.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;

import purple.night.videopriva.R;
import purple.night.videopriva.widget.RoundImageView;

public final class ItemFeedbackEvidenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ShapeImageView firstItem;

  @NonNull
  public final RoundImageView thumbnailIv;

  private ItemFeedbackEvidenceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull ShapeImageView firstItem, @NonNull RoundImageView thumbnailIv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.firstItem = firstItem;
    this.thumbnailIv = thumbnailIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no container to be built for, and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackEvidenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is cancel, firstItem, thumbnailIv. If cancel is missing, the break happens with
    // id still R.id.cancel and the other two are skipped.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.firstItem;
      ShapeImageView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.thumbnailIv;
      RoundImageView thumbnailIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailIv == null) {
        break missingId;
      }

      return new ItemFeedbackEvidenceBinding((ConstraintLayout) rootView, cancel, firstItem,
          thumbnailIv);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
