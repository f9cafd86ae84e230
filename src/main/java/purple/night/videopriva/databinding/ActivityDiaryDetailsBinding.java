/*
 * Binds the diary details screen. inflate loads the activity_diary_details layout, and bind looks
 * up six required child views by id and returns a binding holding them together with the root
 * ConstraintLayout. Lookup stops at the first missing view and throws a NullPointerException
 * naming that view's resource. A layout change that drops or renames one of these ids therefore
 * fails at binding time, not later when the field is used.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

/**
 * Every public field is final and set once in the private constructor, so instances come only from
 * inflate or bind.
 */
public final class ActivityDiaryDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnSave;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvDiaryDetailsTitle;

  @NonNull
  public final AppCompatTextView tvItemDiaryHours;

  private ActivityDiaryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView btnSave,
      @NonNull AppCompatEditText inputText, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvDiaryDetailsTitle, @NonNull AppCompatTextView tvItemDiaryHours) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.inputText = inputText;
    this.scrollView = scrollView;
    this.tvDiaryDetailsTitle = tvDiaryDetailsTitle;
    this.tvItemDiaryHours = tvItemDiaryHours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiaryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand afterwards. Inflating with
    // attach true would return the parent instead of the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_diary_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaryDetailsBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.input_text;
      AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_diary_details_title;
      AppCompatTextView tvDiaryDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_diary_hours;
      AppCompatTextView tvItemDiaryHours = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDiaryHours == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDiaryDetailsBinding((ConstraintLayout) rootView, btnBack, btnSave,
          inputText, scrollView, tvDiaryDetailsTitle, tvItemDiaryHours);
    }
    // Turns the numeric id into its resource name, such as one ending in btn_save, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
