/*
 * Pages the live viewpoint list: each load-more shows a Loading footer and asks activity3 for the
 * chat list at the fragment's page, or shows TheEnd once dataList holds totalCount items.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

/**
 * 加载更多
 */

class LiveViewpointLoadMoreListener implements OnLoadMoreListener {
    final LiveCharacterViewpointFragment fragment;

    LiveViewpointLoadMoreListener(LiveCharacterViewpointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The call is skipped while a load is already showing, so repeated scroll events do not
        // send duplicate requests.
        if (RecyclerViewStateUtils.getFooterViewState(fragment.recyclerView) == LoadingFooter.State.Loading) {
            return;
        }
        if (fragment.dataList.size() < fragment.totalCount) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(fragment.getBaseActivity(), fragment.recyclerView, fragment.loadedCount, LoadingFooter.State.Loading, null);
            // The current page is passed unchanged; this listener does not advance page itself.
            fragment.activity3.requestChatList(fragment.page);
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(fragment.getBaseActivity(), fragment.recyclerView, fragment.loadedCount, LoadingFooter.State.TheEnd, null);
        }
    }
}
