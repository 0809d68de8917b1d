/*
 * Requests the next page of position records when the list scrolls to its end, using the
 * activity's shared recordList, count, pageNumber and isRefresh fields. The footer state works as
 * an in-flight guard: while it shows Loading, more triggers are ignored. Once count records are
 * present, the footer shows TheEnd instead.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class PositionRecordLoadMoreListener implements OnLoadMoreListener {
    final PositionRecordActivity positionRecordActivity;

    PositionRecordLoadMoreListener(PositionRecordActivity activity) {
        this.positionRecordActivity = activity;
    }


    @Override
    public void onLoadMore() {
        // Marks the coming result as a load-more rather than a refresh; it is set before the
        // guard, so even an ignored trigger clears it.
        positionRecordActivity.isRefresh = false;
        if (RecyclerViewStateUtils.getFooterViewState(positionRecordActivity.recyclerView) == LoadingFooter.State.Loading) {
            return;
        }
        // Example: with count 25 and 20 records loaded, pageNumber goes from 1 to 2 and page 2 is
        // requested.
        if (positionRecordActivity.recordList.size() < positionRecordActivity.count) {

            RecyclerViewStateUtils.setFooterViewState(positionRecordActivity, positionRecordActivity.recyclerView, positionRecordActivity.itemCount, LoadingFooter.State.Loading, null);
            positionRecordActivity.pageNumber++;
            positionRecordActivity.presenter.resetSetting(positionRecordActivity.id, String.valueOf(positionRecordActivity.pageNumber));
        } else {
            RecyclerViewStateUtils.setFooterViewState(positionRecordActivity, positionRecordActivity.recyclerView, positionRecordActivity.itemCount, LoadingFooter.State.TheEnd, null);
        }
    }

}
