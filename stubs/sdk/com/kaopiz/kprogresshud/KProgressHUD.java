/*
 * A small replacement for the KProgressHUD library, which no registry serves: a dialog with a
 * spinner and a label that dims what lies behind it.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builder-style setters configure one title-less, dimming Dialog holding a spinner above a label;
 * show starts an endless linear spin taking 1000 / animationSpeed milliseconds per turn, so speed
 * 2 gives 500 ms, and dismiss closes the dialog only while it is showing.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final ProgressBar spinner;
    private final TextView label;
    private int animationSpeed = 1;

    private KProgressHUD(Context context) {
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        label = new TextView(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(spinner);
        layout.addView(label);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The spinner is the one style there is. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** How many turns a second the spinner makes. */
    public KProgressHUD setAnimationSpeed(int speed) {
        animationSpeed = speed;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD show() {
        RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1000 / animationSpeed);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        spinner.startAnimation(turn);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
