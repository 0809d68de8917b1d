/*
 * Fetches the next page of references when the list reaches its end, using the activity's
 * referenceList, totalCount, currentPage and pageSize. While the footer shows Loading, more
 * triggers return at once. Once all totalCount entries are loaded, the footer shows TheEnd and no
 * request is made.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class ReferenceListLoadMoreListener implements OnLoadMoreListener {
    final ReferenceListActivity referenceListActivity;

    ReferenceListLoadMoreListener(ReferenceListActivity activity) {
        this.referenceListActivity = activity;
    }

    @Override
    public void onLoadMore() {
        if (RecyclerViewStateUtils.getFooterViewState(referenceListActivity.recyclerView) == LoadingFooter.State
                .Loading) {
            return;
        }
        if (referenceListActivity.referenceList.size() < referenceListActivity.totalCount) {
            //loading more
            RecyclerViewStateUtils.setFooterViewState(referenceListActivity, referenceListActivity.recyclerView,
                    referenceListActivity.pageSize, LoadingFooter.State.Loading, null);
            // Incremented before the request so the presenter receives the new page; with 10 of 30
            // loaded on page 1, page 2 is requested.
            referenceListActivity.currentPage++;
            referenceListActivity.presenter.setSpeed(referenceListActivity.id, referenceListActivity
                    .currentPage);
        } else {
            RecyclerViewStateUtils.setFooterViewState(referenceListActivity, referenceListActivity.recyclerView,
                    referenceListActivity.pageSize, LoadingFooter.State.TheEnd, null);
        }
    }
}
