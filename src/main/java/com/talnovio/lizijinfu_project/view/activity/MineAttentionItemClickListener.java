/*
 * Opens the analyst screen for a tapped row and passes that row's concern ID as a one-element
 * string array.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.bean.MineAttention_Bean;

//我的关注 列表点击事件
class MineAttentionItemClickListener implements OnItemClickListener {
    private final MineAttentionActivity activity;

    MineAttentionItemClickListener(final MineAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, int position) {
        // The concern ID is read from dataList at the clicked position.
        String[] strings = {((MineAttention_Bean.ListBean) activity.dataList.get(position)).getConcernID()};
        activity.startActivity(AnalystsActivity.newIntent(activity, strings));
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
