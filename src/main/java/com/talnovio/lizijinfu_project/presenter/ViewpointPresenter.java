/*
 * Handles a question-submission screen for a QueryView through a ViewpointApi it creates.
 * dismissDialog requests a count, which onDynamicMore passes to view.setTabIndex. updateLabel
 * sends the question text, with an optional industry. The loading dialog that updateLabel opens is
 * closed by onViewpoint on either state, or by onFailure.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;

import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.api.ViewpointApi;
import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;
import com.talnovio.lizijinfu_project.bean.Viewpoint_Bean;
import com.talnovio.lizijinfu_project.contract.QueryView;
import com.talnovio.lizijinfu_project.callback.network.LikeCallback;
import com.talnovio.lizijinfu_project.callback.ui.DialogView;

public class ViewpointPresenter implements DialogView
        , ViewpointApi.ViewpointListener {

    private LikeCallback model;
    private QueryView view;
    private Context context;

    public ViewpointPresenter(Context context, QueryView view) {

        this.context = context;
        this.view = view;
        model = new ViewpointApi();
    }

    @Override
    public void dismissDialog() {

        model.favoriteItem(this);
    }

    @Override
    public void updateLabel(String code, String industry) {

        // An empty code gets a warning toast and no dialog. Otherwise the loading dialog opens
        // before the request, using the two-argument favoriteItem when industry is empty and the
        // three-argument one otherwise.
        if (!StringUtils.isEmpty(code)) {

            view.getLoadingDialog().show();

            if (StringUtils.isEmpty(industry)) {
                model.favoriteItem(code, this);
            } else {
                model.favoriteItem(code, industry, this);
            }
        } else {
            ToastUtils.showLongToast(context, "问题内容不能为空");
        }
    }

    @Override
    public void onDynamicMore(DynamicMore_Bean bean) {

        if (bean.isState()) {
            view.setTabIndex(bean.getCount());
        } else {
            ToastUtils.showLongToast(context, "获取提交次数失败");
        }
    }

    @Override
    public void onViewpoint(Viewpoint_Bean bean) {

        // The loading dialog closes on both outcomes; finishWithAnimation runs only on success.
        if (bean.isState()) {

            view.getLoadingDialog().close();
            ToastUtils.showLongToast(context, "提交成功");
            view.finishWithAnimation();
        } else {
            view.getLoadingDialog().close();
            ToastUtils.showLongToast(context, "提交失败，请重试");
        }
    }

    @Override
    public void onFailure(String message) {

        // The failure message is dropped; a string resource is toasted and the loading dialog is
        // closed.
        ToastUtils.showLongToast(context, R.string.ErrorMsg5);
        if (view != null) {
            view.getLoadingDialog().close();
        }
    }
}
