/*
 * When the watched view gains focus, empties the activity's result list and redraws the adapter so
 * earlier results vanish; losing focus changes nothing.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class FindInterestFocusListener implements View.OnFocusChangeListener {
    final FindInterestActivity activity;

    FindInterestFocusListener(FindInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.dataList.clear();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
