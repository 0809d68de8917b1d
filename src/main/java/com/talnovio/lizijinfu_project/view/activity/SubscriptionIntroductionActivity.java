/*
 * Shows the details of one subscription column: photo, signing and original price, start and end
 * time, state icon, subscribe state and introduction. initView reads the column id from the
 * intent's "id" extra and shows a loading dialog, and initData passes that id to the presenter's
 * checkSubscribe. onDetailLoaded or showPriceEmpty then fills the views and closes the dialog.
 * Back and subscribe taps go to separate listener classes.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.ReferenceColumn_Bean;
import com.talnovio.lizijinfu_project.presenter.SubscribePresenter;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_subscription_introduction)
public class SubscriptionIntroductionActivity extends BaseActivity {
    private LoadingDialog loadingDialog;
    @ViewInject(R.id.ll_back)
    private LinearLayout backLayout;//返回按钮

    @ViewInject(R.id.iv_internal_headimg)
    private ImageView headImageView;//头像
    @ViewInject(R.id.tv_internal_name)
    private TextView internalNameText;//名字
    @ViewInject(R.id.tv_signing_price)
    private TextView signingPriceText;//签约价
    @ViewInject(R.id.tv_original_price)
    private TextView originalPriceText;//原价
    @ViewInject(R.id.tv_internal_start_time)
    private TextView startTimeText;//开始时间
    @ViewInject(R.id.tv_internal_end_time)
    private TextView endTimeText;//结束时间
    @ViewInject(R.id.tv_content)
    private TextView contentText;//内容
    @ViewInject(R.id.btn_subscribe)
    TextView subscribeButton;

    @ViewInject(R.id.iv_time)
    private ImageView timeIcon;
    SubscribePresenter presenter;

    String id;

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(SubscriptionIntroductionActivity.this);
        loadingDialog.show();

        // The name view is hidden here, and nothing in this class shows it again.
        internalNameText.setVisibility(View.GONE);
        // Null if the starting intent carries no "id" extra.
        id = getIntent().getStringExtra("id");
        presenter = new SubscribePresenter(SubscriptionIntroductionActivity.this, this);
    }

    @Override
    protected void onNetworkConnected(int state) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {
        presenter.checkSubscribe(id);
    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(new SubscriptionIntroBackListener(this));
        subscribeButton.setOnClickListener(new SubscriptionSubscribeClickListener(this));
    }

    public void onDetailLoaded(ReferenceColumn_Bean bean) {
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + bean.getModel().getPhoto(), headImageView);
        // Both prices get a ¥ prefix, and the values are printed as the model returns them.
        signingPriceText.setText("¥" + bean.getModel().getSignPrice());
        originalPriceText.setText("¥" + bean.getModel().getPrice());
        startTimeText.setText(bean.getModel().getStartime());
        endTimeText.setText(bean.getModel().getEndtime());
        // States 1, 0 and 2 each pick an icon and make it visible; any other state leaves the icon
        // as the layout set it.
        if (bean.getModel().getState() == 1) {//1已结束
            timeIcon.setVisibility(View.VISIBLE);
            timeIcon.setImageResource(R.drawable.icon_has_ended);
        } else if (bean.getModel().getState() == 0) {//进行中
            timeIcon.setVisibility(View.VISIBLE);
            timeIcon.setImageResource(R.drawable.icon_analysts_update);
        } else if (bean.getModel().getState() == 2) {//已终止
            timeIcon.setVisibility(View.VISIBLE);
            timeIcon.setImageResource(R.drawable.icon_discontinued);
        }

        if(bean.getModel().isIsSunscribe()){
            subscribeButton.setText("已订阅");
        }
        // Two leading spaces indent the first line of the introduction.
        contentText.setText("  " + bean.getModel().getIntroduce());
        loadingDialog.close();
    }

    /**
     * 暂无价格
     */
    public void showPriceEmpty(){
        // Both price fields show --- in place of a price, and on this path the loading dialog
        // closes here instead of in onDetailLoaded.
        signingPriceText.setText("---");
        originalPriceText.setText("---");
        loadingDialog.close();
    }
}
