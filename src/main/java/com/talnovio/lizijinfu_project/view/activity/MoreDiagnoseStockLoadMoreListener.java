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
        // Skip while a page is still loading so the same page is not requested twice.
        if (state == LoadingFooter.State.Loading) {
            return;
        }

        // 10 of 25 loaded requests the next page; once all 25 are held, the footer shows TheEnd.
        if (activity.dataList.size() < activity.totalCount) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.itemCount, LoadingFooter.State.Loading, null);
            activity.pageNo++;
            activity.presenter.getMoreDiagnoseStock(activity.pageNo);
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.itemCount, LoadingFooter.State.TheEnd, null);
        }
    }

}
