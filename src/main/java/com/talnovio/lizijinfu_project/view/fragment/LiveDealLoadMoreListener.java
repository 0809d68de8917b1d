/*
 * Drives paging for the live-deal list: each load-more event either asks the presenter for the
 * next page or marks the footer as finished, by comparing the fragment's dataList size with
 * totalCount.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class LiveDealLoadMoreListener implements OnLoadMoreListener {
    final LiveCharacterDealFragment fragment;

    LiveDealLoadMoreListener(LiveCharacterDealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
        public void onLoadMore() {
        // A footer already in Loading means a request is under way, so a repeated scroll event is
        // dropped instead of requesting the same page twice.
        if(RecyclerViewStateUtils.getFooterViewState(fragment.recyclerView) == LoadingFooter.State.Loading){
            return;
        }
        if (fragment.dataList.size() < fragment.totalCount) {
            //数据未加载完，继续加载
            RecyclerViewStateUtils.setFooterViewState(fragment.getBaseActivity(), fragment.recyclerView, fragment.loadedCount, LoadingFooter.State.Loading,null);
            // The page is advanced before the call; for example, page 1 with 10 of 25 items loaded
            // becomes page 2, and setPosition(userId, 2) is sent.
            fragment.page++;
            fragment.presenter.setPosition(fragment.userId, fragment.page);

        } else {
            //数据加载完了
            RecyclerViewStateUtils.setFooterViewState(fragment.getBaseActivity(), fragment.recyclerView, fragment.loadedCount, LoadingFooter.State.TheEnd, null);
        }

    }
}
