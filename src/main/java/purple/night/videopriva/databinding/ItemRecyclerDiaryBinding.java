/*
 * Gives typed access to six views inside the item_recycler_diary row. These are a delete
 * container, the content ConstraintLayout, and four AppCompatTextViews for day, hours, month and
 * text. inflate builds the layout and passes it to bind. bind resolves the six children in a fixed
 * order, then either constructs the binding with all of them or throws for the first one missing.
 * The root is a LinearLayoutCompat returned by getRoot, and btnDelete is also a LinearLayoutCompat
 * rather than a button widget.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class ItemRecyclerDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat btnDelete;

  @NonNull
  public final ConstraintLayout clItemDiaryContent;

  @NonNull
  public final AppCompatTextView tvItemDiaryDay;

  @NonNull
  public final AppCompatTextView tvItemDiaryHours;

  @NonNull
  public final AppCompatTextView tvItemDiaryMonth;

  @NonNull
  public final AppCompatTextView tvItemDiaryText;

  private ItemRecyclerDiaryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat btnDelete, @NonNull ConstraintLayout clItemDiaryContent,
      @NonNull AppCompatTextView tvItemDiaryDay, @NonNull AppCompatTextView tvItemDiaryHours,
      @NonNull AppCompatTextView tvItemDiaryMonth, @NonNull AppCompatTextView tvItemDiaryText) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.clItemDiaryContent = clItemDiaryContent;
    this.tvItemDiaryDay = tvItemDiaryDay;
    this.tvItemDiaryHours = tvItemDiaryHours;
    this.tvItemDiaryMonth = tvItemDiaryMonth;
    this.tvItemDiaryText = tvItemDiaryText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. If attachToParent is
    // true, the following addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerDiaryBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in declaration order, and each one overwrites id first. For example, if
    // btn_delete and cl_item_diary_content are found but tv_item_diary_day is not, the break
    // leaves id on tv_item_diary_day and the remaining three are never searched.
    missingId: {
      id = R.id.btn_delete;
      LinearLayoutCompat btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_item_diary_content;
      ConstraintLayout clItemDiaryContent = ViewBindings.findChildViewById(rootView, id);
      if (clItemDiaryContent == null) {
        break missingId;
      }

      id = R.id.tv_item_diary_day;
      AppCompatTextView tvItemDiaryDay = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDiaryDay == null) {
        break missingId;
      }

      id = R.id.tv_item_diary_hours;
      AppCompatTextView tvItemDiaryHours = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDiaryHours == null) {
        break missingId;
      }

      id = R.id.tv_item_diary_month;
      AppCompatTextView tvItemDiaryMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDiaryMonth == null) {
        break missingId;
      }

      id = R.id.tv_item_diary_text;
      AppCompatTextView tvItemDiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDiaryText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat. Any other root type throws
      // ClassCastException here, even when all six children were found.
      return new ItemRecyclerDiaryBinding((LinearLayoutCompat) rootView, btnDelete,
          clItemDiaryContent, tvItemDiaryDay, tvItemDiaryHours, tvItemDiaryMonth, tvItemDiaryText);
    }
    // This is reached only through a break, so id is the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
