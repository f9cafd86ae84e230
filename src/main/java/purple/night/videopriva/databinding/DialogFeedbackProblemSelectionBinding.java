/*
 * Binds the dialog_feedback_problem_selection layout: a ShapeConstraintLayout root with cancel and
 * confirm text views and a RecyclerView for the problem options. inflate creates the tree and
 * delegates to bind, which resolves the three children by their snake_case IDs and exposes them as
 * camelCase final fields.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;

import purple.night.videopriva.R;

public final class DialogFeedbackProblemSelectionBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final RecyclerView problemOptionRecyclerView;

  private DialogFeedbackProblemSelectionBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView cancelTextView, @NonNull TextView confirmTextView,
      @NonNull RecyclerView problemOptionRecyclerView) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.confirmTextView = confirmTextView;
    this.problemOptionRecyclerView = problemOptionRecyclerView;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackProblemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackProblemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_feedback_problem_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackProblemSelectionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    // Resolution order is cancel, confirm, then the RecyclerView, and only the first absent one is
    // reported because the block is left at that point.
    missingId: {
      id = R.id.cancel_text_view;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.confirm_text_view;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      // The ID resource uses snake_case, so a missing-view message shows
      // problem_option_recycler_view rather than the field name.
      id = R.id.problem_option_recycler_view;
      RecyclerView problemOptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (problemOptionRecyclerView == null) {
        break missingId;
      }

      // rootView must be a ShapeConstraintLayout; otherwise this cast throws ClassCastException
      // after all children were already found.
      return new DialogFeedbackProblemSelectionBinding((ShapeConstraintLayout) rootView,
          cancelTextView, confirmTextView, problemOptionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
