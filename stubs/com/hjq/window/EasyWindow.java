// Stand-in for the EasyWindow floating-window library: a self-typed window over the host's
// android.app.Dialog, with the calls this app makes (content layout, texts, click listeners that
// receive the window and the view, dim amount, outside touch, show/cancel/isShowing).
package com.hjq.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public class EasyWindow<X extends EasyWindow<?>> {

    /** Receives a click on a view of the window, with the window it sits in. */
    public interface OnClickListener<V extends View> {
        void onClick(EasyWindow<?> window, V view);
    }

    private final Activity activity;
    private final Dialog dialog;
    private View contentView;

    public EasyWindow(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Like a floating window, it stays until the app's own buttons close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }

    public static EasyWindow<?> with(Activity activity) {
        return new EasyWindow<>(activity);
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    public X setContentView(int layoutId) {
        // Inflated against a parent so the layout's own width and height are kept.
        FrameLayout parent = new FrameLayout(activity);
        View view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        contentView = view;
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null && params != null) {
            window.setLayout(params.width, params.height);
        }
        return self();
    }

    public X setText(int viewId, CharSequence text) {
        TextView textView = findViewById(viewId);
        textView.setText(text);
        return self();
    }

    public X setText(int viewId, int stringId) {
        return setText(viewId, activity.getString(stringId));
    }

    /** With true, touches outside the window reach what lies beneath it. */
    public X setOutsideTouchable(boolean touchable) {
        Window window = dialog.getWindow();
        if (window != null) {
            if (touchable) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }
        }
        return self();
    }

    public X setBackgroundDimAmount(float amount) {
        Window window = dialog.getWindow();
        if (window != null) {
            if (amount > 0f) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setDimAmount(amount);
        }
        return self();
    }

    public X setOnClickListener(int viewId, OnClickListener<View> listener) {
        View view = findViewById(viewId);
        view.setOnClickListener(v -> listener.onClick(EasyWindow.this, view));
        return self();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int viewId) {
        if (contentView == null) {
            throw new IllegalStateException("setContentView must be called first");
        }
        return (V) contentView.findViewById(viewId);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void cancel() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Context getContext() {
        return activity;
    }
}
