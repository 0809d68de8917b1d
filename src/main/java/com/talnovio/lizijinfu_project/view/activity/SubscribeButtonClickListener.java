/*
 * Handles a tap on one subscription row's subscribe button. An existing subscription only shows a
 * toast, and a user who is not registered is sent to login. Otherwise the presenter receives the
 * item id and the row's button view.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.SubscribeList_Bean;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class SubscribeButtonClickListener implements View.OnClickListener {
    final SubscribeAdapter adapter;
    final SubscribeList_Bean.ListBean listBean;
    final ViewHolder holder;

    SubscribeButtonClickListener(SubscribeAdapter adapter, SubscribeList_Bean.ListBean listBean, ViewHolder holder) {
        this.adapter = adapter;
        this.listBean = listBean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The bean's flag decides the outcome, not the button's text.
        if (listBean.isIsSubscribe()) {
            ToastUtil.showLong(adapter.activity, "已订阅");
        } else {
            if (UserPrefs.getRegisterState(adapter.activity)) {
                // The button is read from the holder captured at bind time, so it belongs to the
                // row that was tapped.
                adapter.activity.presenter.subscribe(listBean.getID(), (TextView) holder.getView(R.id.btn_subscribe));
            } else {
                adapter.activity.startActivity(LoginActivity.createIntent(adapter.activity));
            }
        }
    }
}
