/*
 * Handles subscription requests for two screens through SubscribeRepository. The subscribe-list
 * activity and the introduction activity each use their own constructor, which leaves the other
 * activity null. Each request method pairs with one listener callback: the list goes to
 * SubscribeActivity and the column detail goes to the introduction screen. The cancelSubscription
 * answer arrives in onStateChanged and updates the TextView saved by the two-argument subscribe.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.api.SubscribeRepository;
import com.talnovio.lizijinfu_project.bean.ReferenceColumn_Bean;
import com.talnovio.lizijinfu_project.bean.State_Bean;
import com.talnovio.lizijinfu_project.bean.SubscribeList_Bean;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.view.activity.SubscribeActivity;
import com.talnovio.lizijinfu_project.view.activity.SubscriptionIntroductionActivity;

public class SubscribePresenter implements SubscribeRepository.SubscribeListener {
    private Context mContext;
    private SubscribeActivity subscribeActivity;
    private SubscriptionIntroductionActivity introActivity;
    private SubscribeRepository request;
    /**
     * Only subscribe(code, textView) sets this field. onStateChanged and the already-subscribed
     * branch of onFailed write to it, so that call must come first.
     */
    private TextView textView;

    public SubscribePresenter(SubscribeActivity subscribeActivity, Context mContext) {
        this.subscribeActivity = subscribeActivity;
        this.mContext = mContext;
        request = new SubscribeRepository();
    }

    public SubscribePresenter(SubscriptionIntroductionActivity introActivity, Context mContext) {
        this.introActivity = introActivity;
        this.mContext = mContext;
        request = new SubscribeRepository();
    }

    /**
     * Sends loadSubscribeList with the id. checkSubscribe below sends loadReferenceColumn.
     */
    public void subscribe(String id) {
        request.loadSubscribeList(id, this);
    }

    public void checkSubscribe(String id) {
        request.loadReferenceColumn(id, this);
    }

    /**
     * Keeps the TextView so the answer can relabel it, then sends cancelSubscription with the
     * code.
     */
    public void subscribe(String code, TextView textView) {
        this.textView = textView;
        request.cancelSubscription(code, this);
    }

    @Override
    public void onSubscribeList(SubscribeList_Bean listBean) {
        subscribeActivity.onSubscribeListLoaded(listBean);
    }

    @Override
    public void onReferenceColumn(ReferenceColumn_Bean detailBean) {
        introActivity.onDetailLoaded(detailBean);
    }

    /**
     * The branch depends on the constructor. With SubscribeActivity, only the already-subscribed
     * text relabels the view and shows the server message; any other message shows a generic
     * error. On the introduction screen, every failure shows the empty-price state.
     */
    @Override
    public void onFailed(String msg) {
        if (subscribeActivity != null) {
            if ("你已订阅该内参！".equals(msg)) {
                textView.setText("已订阅");
                subscribeActivity.showError(msg);
            } else {
                subscribeActivity.showError("请求出错了");
            }
        } else {
            introActivity.showPriceEmpty();
        }
    }

    /**
     * A true state relabels the saved TextView and shows a success toast. A false state shows only
     * a toast.
     */
    @Override
    public void onStateChanged(State_Bean stateBean) {
        if (stateBean.getState()) {
            textView.setText("已订阅");
            ToastUtil.showLong(mContext, "订阅成功！");
        } else {
            ToastUtil.showLong(mContext, "订阅失败！");
        }
    }
}
