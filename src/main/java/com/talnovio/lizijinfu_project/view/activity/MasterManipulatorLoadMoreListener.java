/*
 * Pages the combination list when the user scrolls to its end, using state shared with the
 * activity: dataList, totalCount, pageNo and the footer.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

//领航操盘手 加载更多事件
class MasterManipulatorLoadMoreListener implements OnLoadMoreListener {
    private final MasterManipulatorActivity activity;

    MasterManipulatorLoadMoreListener(final MasterManipulatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(activity.recyclerView);
        // A footer that already shows Loading means a request is in flight, so returning here
        // avoids a second request and a skipped page.
        if (state == LoadingFooter.State.Loading) {
            return;
        }

        // For example, with 20 of 35 rows loaded, pageNo moves from 2 to 3 and that page is
        // requested. Once all 35 are loaded, the footer shows TheEnd.
        if (activity.dataList.size() < activity.totalCount) {
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.itemCount, LoadingFooter.State.Loading, null);
            activity.pageNo++;
            activity.presenter.loadMasterManipulators(String.valueOf(activity.pageNo));
            activity.isRefresh = false;
        } else {
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.itemCount, LoadingFooter.State.TheEnd, null);
        }

    }
}
