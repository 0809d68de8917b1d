/*
 * Loads the next page of favorites at the list's end, but only outside edit mode, so the list does
 * not grow while rows are being selected. The footer state guards against overlapping requests.
 * The incremented currentPage goes to presenter.selectGift.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

//加载更多
class MyFavoriteLoadMoreListener implements OnLoadMoreListener {
    final MyFavoriteActivity activity;

    MyFavoriteLoadMoreListener(MyFavoriteActivity myFavoriteActivity) {
        this.activity = myFavoriteActivity;
    }

    @Override
    public void onLoadMore() {
        if (!this.activity.editing) {
            if (RecyclerViewStateUtils.getFooterViewState(this.activity.recyclerView) == LoadingFooter.State.Loading)
                return;

            // When dataList is not smaller than totalPages, the footer shows TheEnd and no request
            // is made.
            if (this.activity.dataList.size() < this.activity.totalPages) {
                RecyclerViewStateUtils.setFooterViewState(this.activity, this.activity.recyclerView, this.activity.loadedCount, LoadingFooter.State.Loading, null);
                this.activity.currentPage++;
                this.activity.presenter.selectGift(this.activity.currentPage);
            } else {
                RecyclerViewStateUtils.setFooterViewState(this.activity, this.activity.recyclerView, this.activity.loadedCount, LoadingFooter.State.TheEnd, null);
            }
        }
    }
}
