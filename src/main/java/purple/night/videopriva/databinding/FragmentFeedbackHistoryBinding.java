/*
 * Binds a fragment_feedback_history view tree, rooted in a ConstraintLayout, to three children: an
 * ImageView, an AppCompatButton and a RecyclerView. inflate builds the tree and passes its root to
 * bind. bind finds back_arrow, feedback_button and feedback_history_recycler_view in that order
 * and returns a binding only when all three exist. Otherwise it throws a NullPointerException
 * naming the first one missing.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class FragmentFeedbackHistoryBinding implements ViewBinding {
  /**
   * Private root reached through getRoot; its type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final AppCompatButton feedbackButton;

  @NonNull
  public final RecyclerView feedbackHistoryRecyclerView;

  /**
   * Called only from bind with the root and three children found non-null.
   */
  private FragmentFeedbackHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull AppCompatButton feedbackButton,
      @NonNull RecyclerView feedbackHistoryRecyclerView) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.feedbackButton = feedbackButton;
    this.feedbackHistoryRecyclerView = feedbackHistoryRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; attaching then happens by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feedback_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from any lookup jumps past the return with id set to that lookup's id. For example,
    // if feedback_button is absent, back_arrow was found and the RecyclerView is never searched
    // for.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      AppCompatButton feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.feedback_history_recycler_view;
      RecyclerView feedbackHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryRecyclerView == null) {
        break missingId;
      }

      // Cast last; a root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentFeedbackHistoryBinding((ConstraintLayout) rootView, backArrow,
          feedbackButton, feedbackHistoryRecyclerView);
    }
    // The error shows the id's resource name, ending in ":id/<name>", instead of its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
