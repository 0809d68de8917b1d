/*
 * Gives SpringView callback implementations a zero header, footer and max offset, so subclasses
 * override only the offsets they need.
 */
package com.talnovio.lizijinfu_project.base;

import android.view.View;

import com.talnovio.lizijinfu_project.widgets.SpringView;

public abstract class SpringViewOffsetAdapter implements SpringView.SpringViewCallback {

    @Override
    public int getHeaderOffset(View springViewContent) {
        // Returning 0 applies no extra offset unless a subclass overrides this.
        return 0;
    }

    @Override
    public int getFooterOffset(View springViewContent) {
        return 0;
    }

    @Override
    public int getMaxOffset(View springViewContent) {
        return 0;
    }
}
