/*
 * Holds typed references to the eleven child views of the activity_player_encrypt layout,
 * including a PinCodeView, a NestedScrollView, two ShapeTextViews and an AppCompatTextView, under
 * a ConstraintLayout root. A binding is made either by inflate, which builds the view tree and
 * delegates, or directly by bind on an existing root. bind checks every child in turn, and the
 * private constructor only stores what bind found, so a successful binding has no null field.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import purple.night.videopriva.R;
import purple.night.videopriva.widget.PinCodeView;

public final class ActivityPlayerEncryptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView closeTipsIv;

  /**
   * PinCodeView comes from the app's widget package; bind needs the view with the pwInputView ID
   * to be a PinCodeView or a subclass.
   */
  @NonNull
  public final PinCodeView pwInputView;

  @NonNull
  public final TextView pwTipsTv;

  @NonNull
  public final NestedScrollView setPwLay;

  @NonNull
  public final TextView setPwResultTv;

  /**
   * Declared as AppCompatTextView, narrower than the TextView fields, so the view with this ID
   * must be an AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView setPwSuccessTv;

  @NonNull
  public final ShapeTextView setPwTv;

  @NonNull
  public final ShapeTextView startPwTv;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView titleTv;

  /**
   * Takes the root plus eleven views, in the same order that bind looks them up.
   */
  private ActivityPlayerEncryptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull ImageView closeTipsIv,
      @NonNull PinCodeView pwInputView, @NonNull TextView pwTipsTv,
      @NonNull NestedScrollView setPwLay, @NonNull TextView setPwResultTv,
      @NonNull AppCompatTextView setPwSuccessTv, @NonNull ShapeTextView setPwTv,
      @NonNull ShapeTextView startPwTv, @NonNull TextView text1, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.closeTipsIv = closeTipsIv;
    this.pwInputView = pwInputView;
    this.pwTipsTv = pwTipsTv;
    this.setPwLay = setPwLay;
    this.setPwResultTv = setPwResultTv;
    this.setPwSuccessTv = setPwSuccessTv;
    this.setPwTv = setPwTv;
    this.startPwTv = startPwTv;
    this.text1 = text1;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerEncryptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent: the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerEncryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs; a given
    // parent only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_player_encrypt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerEncryptBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one not found is reported by its ID.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.closeTipsIv;
      ImageView closeTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (closeTipsIv == null) {
        break missingId;
      }

      id = R.id.pwInputView;
      // The generic result is cast to PinCodeView at this assignment, so a view with this ID but
      // of another class throws ClassCastException here instead of being reported as missing.
      PinCodeView pwInputView = ViewBindings.findChildViewById(rootView, id);
      if (pwInputView == null) {
        break missingId;
      }

      id = R.id.pwTipsTv;
      TextView pwTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (pwTipsTv == null) {
        break missingId;
      }

      id = R.id.setPwLay;
      NestedScrollView setPwLay = ViewBindings.findChildViewById(rootView, id);
      if (setPwLay == null) {
        break missingId;
      }

      id = R.id.setPwResultTv;
      TextView setPwResultTv = ViewBindings.findChildViewById(rootView, id);
      if (setPwResultTv == null) {
        break missingId;
      }

      id = R.id.setPwSuccessTv;
      AppCompatTextView setPwSuccessTv = ViewBindings.findChildViewById(rootView, id);
      if (setPwSuccessTv == null) {
        break missingId;
      }

      id = R.id.setPwTv;
      ShapeTextView setPwTv = ViewBindings.findChildViewById(rootView, id);
      if (setPwTv == null) {
        break missingId;
      }

      id = R.id.startPwTv;
      ShapeTextView startPwTv = ViewBindings.findChildViewById(rootView, id);
      if (startPwTv == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null; the cast needs the layout's top
      // view to be a ConstraintLayout.
      return new ActivityPlayerEncryptBinding((ConstraintLayout) rootView, backIv, closeTipsIv,
          pwInputView, pwTipsTv, setPwLay, setPwResultTv, setPwSuccessTv, setPwTv, startPwTv,
          text1, titleTv);
    }
    // id is whatever the block last set, so with setPwLay missing the message names id/setPwLay
    // even if later views such as titleTv are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
