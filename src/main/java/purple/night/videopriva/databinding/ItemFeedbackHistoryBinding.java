/*
 * Exposes the item_feedback_history layout as typed fields: a ConstraintLayout root with a nested
 * ConstraintLayout, three TextViews and a ShapeTextView. The static inflate overloads build the
 * tree and pass its root to bind. bind resolves the five children in a fixed order and, if one is
 * absent, stops at it and throws with its resource name. Fields are final and set once in the
 * private constructor, so a binding cannot point at a partial layout.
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

import com.hjq.shape.view.ShapeTextView;

import purple.night.videopriva.R;

public final class ItemFeedbackHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root and distinct from rootView, even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout feedbackInfoLayout;

  @NonNull
  public final TextView feedbackStateTextView;

  @NonNull
  public final TextView feedbackTimeTextView;

  @NonNull
  public final ShapeTextView newMsgToolTips;

  @NonNull
  public final TextView problemTypeTextView;

  private ItemFeedbackHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedbackInfoLayout, @NonNull TextView feedbackStateTextView,
      @NonNull TextView feedbackTimeTextView, @NonNull ShapeTextView newMsgToolTips,
      @NonNull TextView problemTypeTextView) {
    this.rootView = rootView;
    this.feedbackInfoLayout = feedbackInfoLayout;
    this.feedbackStateTextView = feedbackStateTextView;
    this.feedbackTimeTextView = feedbackTimeTextView;
    this.newMsgToolTips = newMsgToolTips;
    this.problemTypeTextView = problemTypeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_history, parent, false);
    // Added by hand because the inflate call above never attaches; parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Five lookups run in turn. With the first three found and new_msg_tool_tips missing, the
    // break leaves id at R.id.new_msg_tool_tips and problem_type_text_view is never searched. Only
    // that one id is reported, even if both are absent.
    missingId: {
      id = R.id.feedback_info_layout;
      ConstraintLayout feedbackInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInfoLayout == null) {
        break missingId;
      }

      id = R.id.feedback_state_text_view;
      TextView feedbackStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStateTextView == null) {
        break missingId;
      }

      id = R.id.feedback_time_text_view;
      TextView feedbackTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTimeTextView == null) {
        break missingId;
      }

      id = R.id.new_msg_tool_tips;
      ShapeTextView newMsgToolTips = ViewBindings.findChildViewById(rootView, id);
      if (newMsgToolTips == null) {
        break missingId;
      }

      id = R.id.problem_type_text_view;
      TextView problemTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (problemTypeTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other view passed to
      // bind throws ClassCastException.
      return new ItemFeedbackHistoryBinding((ConstraintLayout) rootView, feedbackInfoLayout,
          feedbackStateTextView, feedbackTimeTextView, newMsgToolTips, problemTypeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
