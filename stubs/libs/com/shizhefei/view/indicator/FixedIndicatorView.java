// Stand-in for ViewPagerIndicator / SViewPager (com.shizhefei): only the members this project calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of equally wide tabs. IndicatorViewPager adds the tab views, marks the current one
 * selected (View.setSelected) and passes each tab to the transition listener.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    OnTransitionListener transitionListener;

    public FixedIndicatorView(Context context) {
        super(context);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        this.transitionListener = listener;
    }
}
