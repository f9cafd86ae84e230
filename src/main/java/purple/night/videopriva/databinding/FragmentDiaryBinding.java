/*
 * Binds a fragment_diary view tree with a ConstraintLayout root to five child views. These are an
 * image button, a NestedScrollView, a SlideRecyclerView and two AppCompatTextViews. inflate builds
 * the tree and delegates to bind. bind looks up each child by id in alphabetical order and returns
 * a binding only when all are found. A missing child stops the search and is reported by resource
 * name in a NullPointerException.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;
import purple.night.videopriva.widget.SlideRecyclerView;

public final class FragmentDiaryBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout because bind casts it to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnEdtDiary;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Declared as the widget's own SlideRecyclerView class, so bind's lookup needs a view of that
   * class, or a subclass, under the recyclerview_diary id.
   */
  @NonNull
  public final SlideRecyclerView recyclerviewDiary;

  @NonNull
  public final AppCompatTextView tvDiaryTitle;

  @NonNull
  public final AppCompatTextView tvNoDiary;

  /**
   * Only bind calls this, after each child has been found non-null.
   */
  private FragmentDiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnEdtDiary, @NonNull NestedScrollView nestedScrollView,
      @NonNull SlideRecyclerView recyclerviewDiary, @NonNull AppCompatTextView tvDiaryTitle,
      @NonNull AppCompatTextView tvNoDiary) {
    this.rootView = rootView;
    this.btnEdtDiary = btnEdtDiary;
    this.nestedScrollView = nestedScrollView;
    this.recyclerviewDiary = recyclerviewDiary;
    this.tvDiaryTitle = tvDiaryTitle;
    this.tvNoDiary = tvNoDiary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false so inflate returns the layout root rather than the parent. That
    // root is what bind needs; attaching is done separately and only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiaryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If a lookup returns null, break skips the return and control falls to the error code below,
    // with id still naming that lookup. For example, a missing recyclerview_diary is reported even
    // when tv_diary_title is also missing.
    missingId: {
      id = R.id.btn_edt_diary;
      AppCompatImageView btnEdtDiary = ViewBindings.findChildViewById(rootView, id);
      if (btnEdtDiary == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerview_diary;
      SlideRecyclerView recyclerviewDiary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewDiary == null) {
        break missingId;
      }

      id = R.id.tv_diary_title;
      AppCompatTextView tvDiaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_diary;
      AppCompatTextView tvNoDiary = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDiary == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new FragmentDiaryBinding((ConstraintLayout) rootView, btnEdtDiary, nestedScrollView,
          recyclerviewDiary, tvDiaryTitle, tvNoDiary);
    }
    // getResourceName turns the int id into "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
