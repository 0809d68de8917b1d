/*
 * Fetches the next page of analysts when the list scrolls to its end. The footer state in the
 * activity's recyclerView acts as a lock: while it reads Loading, further calls return at once and
 * currentPage is not bumped twice.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

/**
 * 加载更多
 **/
class MoreSpecialistLoadMoreListener implements OnLoadMoreListener {
    final MoreSpecialistActivity activity;

    MoreSpecialistLoadMoreListener(MoreSpecialistActivity moreSpecialistActivity) {
        this.activity = moreSpecialistActivity;
    }

    @Override
    public void onLoadMore() {
        if (RecyclerViewStateUtils.getFooterViewState(this.activity.recyclerView) == LoadingFooter.State.Loading)
            return;

        // More is requested only while dataList holds fewer entries than totalPages; otherwise the
        // footer switches to TheEnd. Each request raises the page by one, for example from 2 to 3,
        // and passes it to presenter.setBrightness.
        if (this.activity.dataList.size() < this.activity.totalPages) {
            RecyclerViewStateUtils.setFooterViewState(this.activity, this.activity.recyclerView, this.activity.loadedCount, LoadingFooter.State.Loading, null);
            activity.currentPage++;
            this.activity.presenter.setBrightness(activity.currentPage);
        } else {
            RecyclerViewStateUtils.setFooterViewState(this.activity, this.activity.recyclerView, this.activity.loadedCount, LoadingFooter.State.TheEnd, null);
        }
    }
}
