// Stand-in for ViewPagerIndicator / SViewPager (com.shizhefei): only the members this project calls.
package com.shizhefei.view.indicator;

import android.view.View;

/**
 * A tab strip that IndicatorViewPager fills with tab views. FixedIndicatorView is the one
 * implementation here.
 */
public interface Indicator {

    /** Styles a tab view when it becomes selected or unselected. */
    interface OnTransitionListener {
        void onTransition(View tabView, int position, boolean selected);
    }
}
