/*
 * Binds the payment-failed dialog layout to typed fields: its ConstraintLayout root and three
 * views. Both inflate methods end in bind, which also accepts a view inflated elsewhere. Each view
 * is looked up once there, so callers read the final fields rather than searching the hierarchy
 * again.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class DialogPaymentFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnGoSub;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final ConstraintLayout clCentent;

  private DialogPaymentFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnGoSub, @NonNull AppCompatTextView btnOk,
      @NonNull ConstraintLayout clCentent) {
    this.rootView = rootView;
    this.btnGoSub = btnGoSub;
    this.btnOk = btnOk;
    this.clCentent = clCentent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does that, so bind always
    // receives the layout's own root. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_payment_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentFailedBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the id that
    // failed to resolve.
    int id;
    missingId: {
      id = R.id.btn_go_sub;
      AppCompatTextView btnGoSub = ViewBindings.findChildViewById(rootView, id);
      if (btnGoSub == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_centent;
      ConstraintLayout clCentent = ViewBindings.findChildViewById(rootView, id);
      if (clCentent == null) {
        break missingId;
      }

      return new DialogPaymentFailedBinding((ConstraintLayout) rootView, btnGoSub, btnOk,
          clCentent);
    }
    // For example, if btn_ok is absent, id is left at R.id.btn_ok and the exception message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
