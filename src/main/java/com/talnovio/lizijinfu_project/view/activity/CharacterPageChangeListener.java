/*
 * Keeps LiveCharacterActivity's three tab radio buttons in step with its ViewPager when the page
 * changes, whether by a swipe or because CharacterClickListener set the page. For the selected
 * page it checks one button and clears the other two. It gives the selected button the
 * livecharacter_tabe colour and the others home_more, and then shows or hides the chat bar.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.talnovio.lizijinfu_project.R;

class CharacterPageChangeListener implements ViewPager.OnPageChangeListener {
    private final LiveCharacterActivity activity;

    CharacterPageChangeListener(LiveCharacterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        // Each branch sets the checked state and colour of all three buttons, so nothing from the
        // previous page is left behind. An index other than 0, 1 or 2 changes nothing.
        if (i == 0) {
            activity.tabRadio1.setChecked(true);
            activity.tabRadio2.setChecked(false);
            activity.tabRadio3.setChecked(false);
            activity.tabRadio1.setTextColor(activity.getResources().getColor(R.color.livecharacter_tabe));
            activity.tabRadio2.setTextColor(activity.getResources().getColor(R.color.home_more));
            activity.tabRadio3.setTextColor(activity.getResources().getColor(R.color.home_more));
            activity.chatLayout.setVisibility(View.VISIBLE);
        }
        if (i == 1) {
            activity.tabRadio1.setChecked(false);
            activity.tabRadio2.setChecked(true);
            activity.tabRadio3.setChecked(false);
            activity.tabRadio1.setTextColor(activity.getResources().getColor(R.color.home_more));
            activity.tabRadio2.setTextColor(activity.getResources().getColor(R.color.livecharacter_tabe));
            activity.tabRadio3.setTextColor(activity.getResources().getColor(R.color.home_more));
            activity.chatLayout.setVisibility(View.VISIBLE);
        }
        // Page 2 hides the chat bar, matching a click on the third tab; pages 0 and 1 show it.
        if (i == 2) {
            activity.tabRadio1.setChecked(false);
            activity.tabRadio2.setChecked(false);
            activity.tabRadio3.setChecked(true);
            activity.tabRadio1.setTextColor(activity.getResources().getColor(R.color.home_more));
            activity.tabRadio2.setTextColor(activity.getResources().getColor(R.color.home_more));
            activity.tabRadio3.setTextColor(activity.getResources().getColor(R.color.livecharacter_tabe));
            activity.chatLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
