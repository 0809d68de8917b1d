/*
 * On pull-to-refresh, resets the footer to Normal and requests page 1 again through
 * presenter.setGiftPrice, the same call used to load more pages.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class MyReferenceRefreshListener implements OnRefreshListener {
    final MyReferenceActivity activity;

    MyReferenceRefreshListener(MyReferenceActivity myReferenceActivity) {
        this.activity = myReferenceActivity;
    }

    //刷新列表
    @Override
    public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(this.activity.recyclerView, LoadingFooter.State.Normal);
        // Resetting pageNumber makes the next load-more request ask for page 2.
        this.activity.pageNumber = 1;
        activity.presenter.setGiftPrice(activity.pageNumber);
    }
}
