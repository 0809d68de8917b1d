/*
 * Opens the live video screen for the tapped row, passing a one-element array that holds that
 * entry's ID from liveVideoData; long presses do nothing.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.view.activity.LiveVideoActivity;

class LiveVideoItemClickListener implements OnItemClickListener {
    final TheLiveFragment liveFragment;

    LiveVideoItemClickListener(TheLiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position is used as an index into liveVideoData, not into liveRoomData.
        String ids[] = {liveFragment.liveVideoData.get(position).getID()};
        liveFragment.startActivity(LiveVideoActivity.createIntent(liveFragment.getBaseActivity(), ids));
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
