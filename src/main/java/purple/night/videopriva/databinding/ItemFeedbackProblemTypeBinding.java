/*
 * Binds the item_feedback_problem_type layout, a MaterialCardView and a TextView under a
 * ConstraintLayout root. inflate builds the tree without letting the inflater attach it, so bind
 * always receives the layout's own root. bind then checks both children and returns the binding or
 * throws naming the missing id.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import purple.night.videopriva.R;

public final class ItemFeedbackProblemTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView problemDescTextView;

  private ItemFeedbackProblemTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull TextView problemDescTextView) {
    this.rootView = rootView;
    this.card = card;
    this.problemDescTextView = problemDescTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackProblemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackProblemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so this call returns the new root rather than parent.
    View root = inflater.inflate(R.layout.item_feedback_problem_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackProblemTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If card is absent, the block exits with id set to R.id.card and problem_desc_text_view is
    // not searched. The second id is reported only when card was found.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.problem_desc_text_view;
      TextView problemDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (problemDescTextView == null) {
        break missingId;
      }

      // Reached only when both views are non-null.
      return new ItemFeedbackProblemTypeBinding((ConstraintLayout) rootView, card,
          problemDescTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
