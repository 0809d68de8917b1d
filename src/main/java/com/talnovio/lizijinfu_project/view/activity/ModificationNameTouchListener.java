/*
 * Clears the nickname field when a touch is released over its right-hand compound drawable.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

//修改昵称 EditText触摸事件
class ModificationNameTouchListener implements View.OnTouchListener {
    private final ModificationNameActivity activity;

    ModificationNameTouchListener(final ModificationNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable; without one, the touch is passed
        // on.
        final Drawable drawable = activity.nameEditText.getCompoundDrawables()[2];
        if (drawable == null)
            return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // For example, with width 600, right padding 20 and a 40-wide icon, a release at x
            // above 540 clears the text.
            if (event.getX() > activity.nameEditText.getWidth() - activity.nameEditText.getPaddingRight() - drawable.getIntrinsicWidth())
                activity.nameEditText.setText("");
        }
        // Returning false lets the EditText still handle the touch.
        return false;
    }
}
