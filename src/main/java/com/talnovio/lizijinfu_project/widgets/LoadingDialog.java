/*
 * A modal progress dialog whose content is built entirely in code: a vertical, rounded, dark panel
 * with a ProgressBar and, when a message is given, a white caption below it. The window background
 * is made transparent so only the rounded panel shows. Cancelling by the back key or by touching
 * outside is turned off, so close() is how the dialog is hidden.
 */
package com.talnovio.lizijinfu_project.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.R;

/**
 * 加载框: a spinner, with a message under it when one is given. The user cannot close it;
 * the screen calls close() when its data is in.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.loading_dialog);
        // The sizes below are dp values multiplied by density and truncated, not rounded: 16 dp at
        // density 1.5 is 24 px.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0xCC, which is 204 out of 255, or 80% opaque.
        background.setColor(Color.argb(0xCC, 0, 0, 0));
        background.setCornerRadius(8 * density);
        layout.setBackgroundDrawable(background);

        layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A null message and an empty message both leave only the spinner.
        if (message != null && !message.isEmpty()) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(14);
            messageView.setPadding(0, (int) (8 * density), 0, 0);
            layout.addView(messageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(layout);
        if (getWindow() != null) {
            // Clears the window background so only the panel's rounded shape is drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** 关闭加载框 (nothing happens when it is not showing). */
    public void close() {
        // Because of the isShowing check, any close() call after the dialog is hidden does
        // nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
