/*
 * Handles a click on the analyst's live entry using state read from the fragment: the label text
 * decides whether anything is live, and liveType picks the video or the text live screen.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.view.activity.LiveCharacterActivity;
import com.talnovio.lizijinfu_project.view.activity.LiveVideoActivity;

class AnalystsTheLiveClickListener implements View.OnClickListener {
    final AnalystsTheLiveFragment fragment;

    AnalystsTheLiveClickListener(AnalystsTheLiveFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        // A no-live label only shows a long toast; liveType 0 opens video with liveId alone, 1
        // opens the text room with liveId and id, and any other value does nothing.
        if ("暂无直播".equals(fragment.theLiveView.getText().toString())){
            ToastUtil.showLong(fragment.getActivity(),"暂无直播");
        }else if (fragment.liveType == 0){
            String idList[] = {fragment.liveId};
            fragment.startActivity(LiveVideoActivity.createIntent(fragment.getBaseActivity(), idList));
        }else if (fragment.liveType == 1){
            String idList[] = {fragment.liveId,fragment.id};
            fragment.startActivity(LiveCharacterActivity.newIntent(fragment.getBaseActivity(),idList));
        }
    }
}
