/*
 * Links CombinationDetailsActivity to CombinationApi. loadDetails fetches details that come back
 * to bindDetails. subscribe fetches a state and keeps the given TextView so the state callback can
 * relabel it. Every failure shows one fixed error toast.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.api.CombinationApi;
import com.talnovio.lizijinfu_project.bean.CombinationDetails_Bean;
import com.talnovio.lizijinfu_project.bean.State_Bean;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.view.activity.CombinationDetailsActivity;

public class CombinationDetailsPresenter implements CombinationApi.CombinationListener {

    private CombinationDetailsActivity detailsView;
    private CombinationApi detailsModel;
    /**
     * Assigned only in subscribe and dereferenced in the success branch of onCombinationState, so
     * subscribe must run before that callback.
     */
    private TextView textView;

    public CombinationDetailsPresenter(CombinationDetailsActivity detailsView) {
        this.detailsView = detailsView;
        detailsModel = new CombinationApi();
    }

    public void loadDetails(String id) {

        detailsModel.fetchCombinationDetails(id, this);
    }

    public void subscribe(String id, TextView textView) {
        detailsModel.fetchCombinationState(id, this);
        this.textView = textView;
    }

    @Override
    public void onCombinationDetails(CombinationDetails_Bean bean) {
        detailsView.bindDetails(bean);
    }

    @Override
    public void onCombinationState(State_Bean bean) {
        // On success: toast, relabel, and updateSubscribeCount(true). On failure: toast and
        // updateSubscribeCount(false), with the label left unchanged.
        if (bean.getState()) {
            ToastUtil.showLong(detailsView, "订阅成功！");
            textView.setText("已订阅");
            detailsView.updateSubscribeCount(true);
        } else {
            ToastUtil.showLong(detailsView, "订阅失败！");
            detailsView.updateSubscribeCount(false);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // errorMsg is ignored, and the same resource string is always shown.
        ToastUtils.showLongToast(detailsView, R.string.ErrorMsg3);
    }
}
