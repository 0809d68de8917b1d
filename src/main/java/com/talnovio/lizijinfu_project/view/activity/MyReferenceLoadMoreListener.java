/*
 * Fetches the next page of references at the list's end, and a footer reading Loading blocks
 * repeat calls. While referenceList holds fewer entries than totalCount, it sets the footer to
 * Loading, raises pageNumber and passes it to presenter.setGiftPrice.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

//加载更多
class MyReferenceLoadMoreListener implements OnLoadMoreListener {
    final MyReferenceActivity activity;

    MyReferenceLoadMoreListener(MyReferenceActivity myReferenceActivity) {
        this.activity = myReferenceActivity;
    }

    @Override
    public void onLoadMore() {
        if (RecyclerViewStateUtils.getFooterViewState(this.activity.recyclerView) == LoadingFooter.State.Loading)
            return;

        if (this.activity.referenceList.size() < this.activity.totalCount) {
            RecyclerViewStateUtils.setFooterViewState(this.activity, this.activity.recyclerView, this.activity.itemCount, LoadingFooter.State.Loading, null);
            this.activity.pageNumber++;
            this.activity.presenter.setGiftPrice(activity.pageNumber);
        } else {
            // Once every entry is present, for example 20 of a totalCount of 20, the footer
            // switches to TheEnd instead.
            RecyclerViewStateUtils.setFooterViewState(this.activity, this.activity.recyclerView, this.activity.itemCount, LoadingFooter.State.TheEnd, null);
        }
    }
}
