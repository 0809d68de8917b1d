/*
 * Loads a paged list. setProgress stores the page number and requests it through DynamicMoreApi.
 * onDynamicMore chooses showList or showMore from that stored page, and onFailure closes the
 * view's loading dialog and shows a toast.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.api.DynamicMoreApi;
import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;
import com.talnovio.lizijinfu_project.contract.DynamicMoreView;
import com.talnovio.lizijinfu_project.callback.network.DetailCallback;
import com.talnovio.lizijinfu_project.callback.ui.BrightnessView;

public class DynamicMorePresenter implements BrightnessView, DynamicMoreApi.DynamicMoreListener {

    private Context context;
    private DynamicMoreView listView;
    private DetailCallback listModel;
    /** The page last asked for: page 1 replaces the list, later pages are appended. */
    private int page;

    public DynamicMorePresenter(Context context, DynamicMoreView listView) {
        this.context = context;
        this.listView = listView;
        listModel = new DynamicMoreApi();
    }

    @Override
    public void setProgress(int progressValue) {
        // The page is stored before the request, so the callback compares against the most
        // recently requested page. It is sent as a string, so setProgress(3) requests "3".
        page = progressValue;
        listModel.loadDetail(String.valueOf(progressValue), this);
    }

    @Override
    public void onDynamicMore(DynamicMore_Bean bean) {
        // If state is true and page is 3, showList(list) runs. If state is true and page is 1, 0
        // or negative, showMore(list, count) runs. If state is false, only a toast is shown,
        // whatever the page.
        if (bean.isState() && page > 1)
            listView.showList(bean.getList());
        else if (bean.isState())
            listView.showMore(bean.getList(), bean.getCount());
        else ToastUtils.showLongToast(context, "获取数据失败");
    }

    @Override
    public void onFailure(String errorMsg) {
        // The null check covers only the dialog, so the toast appears even without a view.
        if (listView != null)
            listView.getLoadingDialog().close();
        ToastUtils.showLongToast(context, R.string.ErrorMsg1);
    }
}
