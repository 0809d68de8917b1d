/*
 * Requests the next page of followed analysts through the presenter while fewer rows are loaded
 * than totalCount. Otherwise it shows the end footer.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

//我的关注加载更多
class MineAttentionLoadMoreListener implements OnLoadMoreListener {
    private final MineAttentionActivity activity;

    MineAttentionLoadMoreListener(final MineAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(activity.recyclerView);
        // A request already in flight is left alone, so pageNo is not advanced twice.
        if (state == LoadingFooter.State.Loading) {
            return;
        }
        // For example, 10 of 10 loaded shows TheEnd, while 10 of 25 advances pageNo and requests
        // that page.
        if (activity.dataList.size() < activity.totalCount) {
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.itemCount, LoadingFooter.State.Loading, null);
            activity.pageNo++;
            activity.presenter.scrollGifts(activity.pageNo);
        } else {
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.itemCount, LoadingFooter.State.TheEnd, null);
        }
    }
}
