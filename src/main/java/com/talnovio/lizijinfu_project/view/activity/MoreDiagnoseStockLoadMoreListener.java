/*
 * Loads further diagnosis pages through the presenter's setVolume call. It tracks progress in the
 * activity's currentPage and loadedCount and stops at totalPages.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

//更多免费诊股 加载更多事件
class MoreDiagnoseStockLoadMoreListener implements OnLoadMoreListener {
    private final MoreDiagnoseStockActivity activity;

    MoreDiagnoseStockLoadMoreListener(final MoreDiagnoseStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(activity.recyclerView);
        // No request is repeated while the footer shows Loading.
        if (state == LoadingFooter.State.Loading) {
            return;
        }

        // The row count of dataList is compared with totalPages. With 20 rows and totalPages 30,
        // currentPage advances and the next page is requested; at 30 rows the footer shows TheEnd.
        if (activity.dataList.size() < activity.totalPages) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.loadedCount, LoadingFooter.State.Loading, null);
            activity.currentPage++;
            activity.presenter.setVolume(activity.currentPage);
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.loadedCount, LoadingFooter.State.TheEnd, null);
        }
    }

}
