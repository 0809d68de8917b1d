// Stand-in for ViewPagerIndicator / SViewPager (com.shizhefei): only the members this project calls.
package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/**
 * Gives a TextView tab the selected or unselected text colour and, once setSize was called, text
 * size (in sp). Tabs that are not TextViews are left as they are.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private boolean hasColor;
    private int selectColor;
    private int unselectColor;
    private boolean hasSize;
    private float selectSize;
    private float unselectSize;

    public OnTransitionTextListener() {
    }

    /** The arguments are colour resource ids. */
    public OnTransitionTextListener setColorId(Context context, int selectColorRes, int unselectColorRes) {
        selectColor = ContextCompat.getColor(context, selectColorRes);
        unselectColor = ContextCompat.getColor(context, unselectColorRes);
        hasColor = true;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unselectSize) {
        this.selectSize = selectSize;
        this.unselectSize = unselectSize;
        hasSize = true;
        return this;
    }

    @Override
    public void onTransition(View tabView, int position, boolean selected) {
        if (!(tabView instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) tabView;
        if (hasColor) {
            textView.setTextColor(selected ? selectColor : unselectColor);
        }
        if (hasSize) {
            textView.setTextSize(selected ? selectSize : unselectSize);
        }
    }
}
