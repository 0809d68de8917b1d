/*
 * Loads the next page of the academy list when the list reaches its end, or switches the footer to
 * its end state once dataList holds totalCount items. Page and count state live on the fragment
 * and are shared with it.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class AcademyLoadMoreListener implements OnLoadMoreListener {
    final AcademyFragment academyFragment;

    AcademyLoadMoreListener(AcademyFragment academyFragment) {
        this.academyFragment = academyFragment;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State status = RecyclerViewStateUtils.getFooterViewState(academyFragment.recyclerView);
        // While the footer still shows Loading a page request is pending, so returning here stops
        // a second one from being sent.
        if (status == LoadingFooter.State.Loading) {

            return;
        }

        if (academyFragment.dataList.size() < academyFragment.totalCount) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(academyFragment.getBaseActivity(), academyFragment.recyclerView, academyFragment.loadedCount, LoadingFooter.State.Loading, null);
            // The page is raised before the call, so the request asks for the next page: for
            // example, 20 of 35 items loaded moves page from 1 to 2.
            academyFragment.page++;
            academyFragment.presenter.setVisible(AcademyFragment.STUDY_TYPE, academyFragment.page, false);
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(academyFragment.getBaseActivity(), academyFragment.recyclerView, academyFragment.loadedCount, LoadingFooter.State.TheEnd, null);
        }
    }
}
