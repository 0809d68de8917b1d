/*
 * Opens the web screen on the answer details of a tapped question.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.bean.MineAskShares_Bean;

//我的免费提问列表点击事件
class MineAskSharesItemClickListener implements OnItemClickListener {
    private final MineAskSharesActivity activity;

    MineAskSharesItemClickListener(final MineAskSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, final int position) {
        Bundle bundle = new Bundle();
        // The extras carry a two-element array under EXTRA_TYPE: the answer-details type constant
        // first, then the question's ID taken from dataList at the clicked position.
        String[] strings = {WebActivity.TYPE_ANSWER_PARTICULARS, ((MineAskShares_Bean.ListBean) activity.dataList.get(position)).getID()};
        bundle.putStringArray(WebActivity.EXTRA_TYPE, strings);
        activity.startActivity(WebActivity.getStartIntent(activity).putExtras(bundle));
    }

    /**
     * Long presses do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
