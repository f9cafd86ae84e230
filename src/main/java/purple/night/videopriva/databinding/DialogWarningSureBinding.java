/*
 * Binds a dialog_warning_sure view tree to seven child-view fields under a ShapeConstraintLayout
 * root. Either inflate overload inflates the layout and passes the root to bind. bind searches the
 * tree for btn_close, btn_sure, sll_content, tv_content, tv_real_name, tv_real_phone and
 * view_line, in that alphabetical order. It constructs the binding only if every one is present.
 * The first absent id is turned into its resource name and thrown in a NullPointerException; ids
 * after it are not checked.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

import purple.night.videopriva.R;

public final class DialogWarningSureBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only accessor, and its value comes from the cast in bind.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnSure;

  @NonNull
  public final ShapeLinearLayout sllContent;

  /**
   * The three AppCompatTextView fields tv_content, tv_real_name and tv_real_phone are held as
   * references, so reading or setting their text acts on the live views.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvRealName;

  @NonNull
  public final AppCompatTextView tvRealPhone;

  @NonNull
  public final View viewLine;

  /**
   * Reached only from bind, which passes each child it found non-null.
   */
  private DialogWarningSureBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView btnSure,
      @NonNull ShapeLinearLayout sllContent, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvRealName, @NonNull AppCompatTextView tvRealPhone,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSure = btnSure;
    this.sllContent = sllContent;
    this.tvContent = tvContent;
    this.tvRealName = tvRealName;
    this.tvRealPhone = tvRealPhone;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningSureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; attaching
    // afterwards by hand needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_warning_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningSureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup assigns id first, so a break carries the failing id out of the block. For
    // example, if sll_content is missing, btn_close and btn_sure were found and the lookups after
    // it never run.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      AppCompatTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.sll_content;
      ShapeLinearLayout sllContent = ViewBindings.findChildViewById(rootView, id);
      if (sllContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      AppCompatTextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_real_phone;
      AppCompatTextView tvRealPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPhone == null) {
        break missingId;
      }

      // view_line is looked up last, so it is reported only when the other six were all found.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Cast after all lookups pass; a root that is not a ShapeConstraintLayout throws
      // ClassCastException.
      return new DialogWarningSureBinding((ShapeConstraintLayout) rootView, btnClose, btnSure,
          sllContent, tvContent, tvRealName, tvRealPhone, viewLine);
    }
    // The resource name replaces the raw integer id in the message, so the error names the view,
    // ending in ":id/<name>".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
