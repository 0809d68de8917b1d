/*
 * On pull-to-refresh, resets the footer to Normal and then calls activity.reload().
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class MyFavoriteRefreshListener implements OnRefreshListener {
    final MyFavoriteActivity activity;

    MyFavoriteRefreshListener(MyFavoriteActivity myFavoriteActivity) {
        this.activity = myFavoriteActivity;
    }

    //刷新列表
    @Override
    public void onRefresh() {
        // The footer is reset first because the load-more listener skips every call while the
        // footer reads Loading.
        RecyclerViewStateUtils.setFooterViewState(this.activity.recyclerView, LoadingFooter.State.Normal);
        activity.reload();
    }
}
