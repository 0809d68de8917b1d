/*
 * Loads the next page of the user's free questions when the list reaches its end. Once every
 * question counted by totalCount is loaded, it shows the end footer instead.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

//我的免费提问加载更多事件
class MineAskSharesLoadMoreListener implements OnLoadMoreListener {
    private final MineAskSharesActivity activity;

    MineAskSharesLoadMoreListener(final MineAskSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(activity.recyclerView);
        // Skipping while the footer shows Loading keeps pageNo from advancing twice for one
        // pending request.
        if (state == LoadingFooter.State.Loading) {
            return;
        }

        if (activity.dataList.size() < activity.totalCount) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.itemCount, LoadingFooter.State.Loading, null);
            activity.pageNo++;
            // The page number goes to the presenter as an int, unlike the string page used by the
            // combination list.
            activity.presenter.setGiftCount(activity.pageNo);
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.itemCount, LoadingFooter.State.TheEnd, null);
        }
    }
}
