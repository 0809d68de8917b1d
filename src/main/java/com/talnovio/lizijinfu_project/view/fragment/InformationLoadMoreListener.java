/*
 * Requests the next information page at the end of the list unless one is already loading, or
 * marks the footer as the end once every item is held.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class InformationLoadMoreListener implements OnLoadMoreListener {
    final InformationFragment fragment;

    InformationLoadMoreListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (RecyclerViewStateUtils.getFooterViewState(fragment.listView) == LoadingFooter.State.Loading) {
            return;
        }
        // E.g. 10 of 25 held with pageIndex 1 asks for page 2, while 25 of 25 shows TheEnd.
        if (fragment.dataList.size() < fragment.totalCount) {
            RecyclerViewStateUtils.setFooterViewState(fragment.getBaseActivity(), fragment.listView, fragment.loadedCount, LoadingFooter.State.Loading, null);
            fragment.pageIndex++;
            // The last argument is false here and true in the refresh listener, which sets a page
            // append apart from a reload.
            fragment.infoPresenter.setVisible(InformationFragment.CACHE_KEY, fragment.pageIndex, false);

        } else {
            RecyclerViewStateUtils.setFooterViewState(fragment.getBaseActivity(), fragment.listView, fragment.loadedCount, LoadingFooter.State.TheEnd, null);
        }
    }
}
