/*
 * Delays the analyst search until typing pauses. Each edit stores the keyword on the activity and
 * reschedules the activity's refreshRunnable on mHandler, so the search runs once no key has been
 * typed for DELAY ms.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索分析师: keeps the keyword and restarts the search half a second after the last key.
 */
class FindInterestTextWatcher implements TextWatcher {
    static final long DELAY = 500;

    final FindInterestActivity activity;

    FindInterestTextWatcher(FindInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.keyword = s.toString();
        // The pending run is removed first, so only the last edit within 500 ms starts a search;
        // without this, every keystroke would queue its own search.
        activity.mHandler.removeCallbacks(activity.refreshRunnable);
        activity.mHandler.postDelayed(activity.refreshRunnable, DELAY);
    }
}
