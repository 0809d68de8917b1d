/*
 * Requests the next page of warehouse records when the list reaches its end. It uses the footer
 * state and the activity's count, currentPage and isRefresh fields, which it shares with the
 * refresh listener.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class WarehouseRecordLoadMoreListener implements OnLoadMoreListener {
    final WarehouseRecordActivity activity;

    WarehouseRecordLoadMoreListener(WarehouseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Cleared here and set by the refresh listener, so the flag records which of the two
        // started the latest request.
        activity.isRefresh = false;
        // 1 判断是否在加载更多，
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(activity.recyclerView);
        if (state == LoadingFooter.State.Loading) {
            return;
        }
        // 2 判断是否加载完毕，未加载完毕就显示正在加载更多
        if (activity.warehouseList.size() < activity.count) {
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.itemCount, LoadingFooter.State.Loading, null);

            // The page is raised before the request, so after page 1 the call asks for "2".
            activity.currentPage++;
            activity.presenter.updateSetting(activity.id, String.valueOf(activity.currentPage));
        } else {
            // 3 否则显示内容已经加载完毕
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.itemCount, LoadingFooter.State.TheEnd, null);
        }
    }
}
