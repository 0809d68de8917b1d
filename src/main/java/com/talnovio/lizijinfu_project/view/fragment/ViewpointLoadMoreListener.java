/*
 * Requests the next viewpoint page on reaching the end of the list, tracking pageIndex and
 * lastLoadSize on the fragment. It shows the end footer once dataList holds totalCount items.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class ViewpointLoadMoreListener implements OnLoadMoreListener {
    final ViewpointFragment viewpointFragment;

    ViewpointLoadMoreListener(ViewpointFragment viewpointFragment) {
        this.viewpointFragment = viewpointFragment;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State status = RecyclerViewStateUtils.getFooterViewState(viewpointFragment.recyclerView);
        // A footer still in Loading means a page request is pending, so a second one is not sent.
        if (status == LoadingFooter.State.Loading) {

            return;
        }

        if (viewpointFragment.dataList.size() < viewpointFragment.totalCount) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(viewpointFragment.getBaseActivity(), viewpointFragment.recyclerView, viewpointFragment.lastLoadSize, LoadingFooter.State.Loading, null);
            // pageIndex is raised first, so after pages 1 and 2 the call asks for page 3; false is
            // passed here where a refresh passes true.
            viewpointFragment.pageIndex++;
            viewpointFragment.presenter.setEnabled(ViewpointFragment.cacheKey, viewpointFragment.pageIndex, false);
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(viewpointFragment.getBaseActivity(), viewpointFragment.recyclerView, viewpointFragment.lastLoadSize, LoadingFooter.State.TheEnd, null);
        }
    }
}
