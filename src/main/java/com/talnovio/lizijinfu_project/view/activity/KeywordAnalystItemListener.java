/*
 * Opens the analyst page for a tapped analyst search result; long clicks are not consumed.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class KeywordAnalystItemListener implements MultiItemTypeAdapter.OnItemClickListener {
    final HomeSearchKeywordActivity activity;

    KeywordAnalystItemListener(HomeSearchKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        String[] analystsInfo = new String[1];
        // position indexes the activity's analystList directly, so that list must be the one the
        // adapter shows; only the ID is sent, as a one-element array.
        analystsInfo[0] = activity.analystList.get(position).getID();
        activity.startActivity(AnalystsActivity.newIntent(activity, analystsInfo));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
