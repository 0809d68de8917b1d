/*
 * Opens the web screen on the answer details of a tapped diagnosis.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.bean.MoreDiagnoseStock_Bean;

//更多免费诊股 列表点击事件
class MoreDiagnoseStockItemClickListener implements OnItemClickListener {
    private final MoreDiagnoseStockActivity activity;

    MoreDiagnoseStockItemClickListener(final MoreDiagnoseStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, int position) {
        // The array holds the answer-details type constant and then the entry's ask ID, and it
        // goes through the getStartIntent overload that takes the array directly.
        final String[] strings = {WebActivity.TYPE_ANSWER_PARTICULARS, ((MoreDiagnoseStock_Bean.ListBean) activity.dataList.get(position)).getAskID()};
        activity.startActivity(WebActivity.getStartIntent(activity, strings));
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
