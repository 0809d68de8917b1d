/*
 * Opens the live character screen for a tapped live room row, passing an array of that room's ID
 * followed by its analysis ID; long presses are ignored.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.view.activity.LiveCharacterActivity;

/**
 * 直播间点击监听事件
 */
class LiveCharacterItemClickListener implements OnItemClickListener {
    final TheLiveFragment liveFragment;

    LiveCharacterItemClickListener(TheLiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Both IDs come from liveRoomData at the tapped position, so position must index that
        // list.
        String ids[] = {liveFragment.liveRoomData.get(position).getID(), liveFragment.liveRoomData.get(position).getAnalysisID()};
        liveFragment.startActivity(LiveCharacterActivity.newIntent(liveFragment.getBaseActivity(), ids));
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
