/*
 * Shows one combination's details. initView reads an id from the string array stored by newIntent,
 * sets up the current-position list and opens a loading dialog. Each network-connected callback
 * asks CombinationDetailsPresenter to load that id. bindDetails takes the response and fills the
 * header figures, progress bar, analyst block, up to two latest position changes and the position
 * list, then closes the dialog. Clicks go to CombinationDetailsClickListener and
 * CombinationDetailsItemClickListener, which both receive this activity. updateSubscribeCount
 * raises the shown subscriber count in place.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.CombinationDetails_Bean;
import com.talnovio.lizijinfu_project.presenter.CombinationDetailsPresenter;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.talnovio.lizijinfu_project.widgets.RoundImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_combination_details)
public class CombinationDetailsActivity extends BaseActivity {

    /**
     * Bundle key shared by newIntent, which writes the array, and initView, which reads it back;
     * both sides must use this same key.
     */
    private static String EXTRA_DETAILS_KEY = "CombinationDetails";


    @ViewInject(R.id.lrv_combination_details)
    private LRecyclerView recyclerView;

    private LoadingDialog loadingDialog;


    @ViewInject(R.id.rl_back)
    private RelativeLayout backLayout;

    @ViewInject(R.id.rl_subscribe)
    private RelativeLayout subscribeLayout;

    @ViewInject(R.id.tv_combination_name)
    private TextView combinationName;
    @ViewInject(R.id.tv_revenue)
    private TextView revenue;
    @ViewInject(R.id.tv_target_profit)
    private TextView targetProfit;
    @ViewInject(R.id.tv_stop_line)
    private TextView stopLine;
    @ViewInject(R.id.tv_subscribe_number)
    private TextView subscribeNumber;
    @ViewInject(R.id.tv_run_days)
    private TextView runDays;
    @ViewInject(R.id.tv_term)
    private TextView term;
    @ViewInject(R.id.tv_start_and_end_time)
    private TextView startAndEndTime;
    @ViewInject(R.id.pb_progress)
    private ProgressBar progressBar;

    @ViewInject(R.id.iv_head_img)
    private RoundImageView headImage;
    @ViewInject(R.id.tv_analysts_name)
    private TextView analystsName;
    @ViewInject(R.id.tv_monthly_income)
    private TextView monthlyIncome;


    @ViewInject(R.id.tv_change_more)
    private TextView changeMore;
    @ViewInject(R.id.tv_stock_one)
    private TextView stockOne;
    @ViewInject(R.id.tv_price_one)
    private TextView priceOne;
    @ViewInject(R.id.tv_time_one)
    private TextView timeOne;
    @ViewInject(R.id.tv_position_one)
    private TextView positionOne;
    @ViewInject(R.id.tv_stock_two)
    private TextView stockTwo;
    @ViewInject(R.id.tv_price_two)
    private TextView priceTwo;
    @ViewInject(R.id.tv_time_two)
    private TextView timeTwo;
    @ViewInject(R.id.tv_position_two)
    private TextView positionTwo;


    @ViewInject(R.id.tv_present_more)
    private TextView presentMore;

    /**
     * Adapter over dataList. The LRecyclerView gets it wrapped in recyclerAdapter, so change
     * notifications go through the wrapper.
     */
    private CommonAdapter<CombinationDetails_Bean.ModelBean.PresentPositionlistBean> presentAdapter;
    private LRecyclerViewAdapter recyclerAdapter = null;

    /**
     * Backing list of presentAdapter. bindDetails refills this same object instead of replacing
     * it, so the adapter always points at current data.
     */
    List<CombinationDetails_Bean.ModelBean.PresentPositionlistBean> dataList;

    @ViewInject(R.id.tv_state_one)
    private TextView stateOne;
    @ViewInject(R.id.tv_state_two)
    private TextView stateTwo;

    @ViewInject(R.id.tv_change_position_two)
    private TextView changePositionTwo;

    /**
     * Copy of the model's position-change list. Only entries 0 and 1 are ever shown.
     */
    List<CombinationDetails_Bean.ModelBean.ChangePositionlistBean> changePositionList;

    @ViewInject(R.id.tv_change_position_one)
    private TextView changePositionOne;

    /**
     * Array passed to newIntent; element 0 is taken as the combination id.
     */
    private String[] extras = null;
    CombinationDetailsPresenter detailsPresenter;

    /**
     * Stays empty when no array was passed, and is still sent to loadDetails in that case.
     */
    String id = "";

    @ViewInject(R.id.tv_subscribe)
    TextView subscribeText;

    @ViewInject(R.id.ll_new_position_one)
    private LinearLayout newPositionOneLayout;
    @ViewInject(R.id.ll_new_position_two)
    private LinearLayout newPositionTwoLayout;


    /**
     * One listener instance, registered in initListener on the back, both "more", subscribe and
     * both new-position views.
     */
    private View.OnClickListener clickListener = new CombinationDetailsClickListener(this);

    @Override
    public void initView() {
        // With no array under the key, extras is null. A toast reports the missing id, but setup
        // still continues with an empty id.
        extras = getIntent().getExtras().getStringArray(EXTRA_DETAILS_KEY);
        if (extras != null) {
            id = extras[0];
        }else {
            ToastUtils.showLongToast(this,"获取分析师ID错误");
        }

        // Shown before any request. It is closed by bindDetails on either branch or by
        // onNetworkDisconnected.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        dataList = new ArrayList<>();
        changePositionList = new ArrayList<>();

        detailsPresenter = new CombinationDetailsPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice, once as context and once as a second argument the adapter
        // keeps.
        presentAdapter = new CombinationDetailsAdapter(this, this, R.layout.item_master_details, dataList);
        recyclerAdapter = new LRecyclerViewAdapter(presentAdapter);
        recyclerView.setAdapter(recyclerAdapter);

    }

    @Override
    protected void onNetworkConnected(int type) {
        detailsPresenter.loadDetails(id);
    }

    @Override
    protected void onNetworkDisconnected() {
        loadingDialog.close();
        ToastUtils.showLongToast(this, "网络异常，请检查网络");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Uses recyclerAdapter, which is built in initView, so this must run after initView.
        recyclerAdapter.setOnItemClickListener(new CombinationDetailsItemClickListener(this));
        backLayout.setOnClickListener(clickListener);
        changeMore.setOnClickListener(clickListener);
        presentMore.setOnClickListener(clickListener);
        subscribeLayout.setOnClickListener(clickListener);

        newPositionOneLayout.setOnClickListener(clickListener);
        newPositionTwoLayout.setOnClickListener(clickListener);
    }


    /**
     * The varargs become the stored string array. For example, newIntent(ctx, "42") makes initView
     * set id to "42".
     */
    public static Intent newIntent(Context context, String... details) {

        Intent intent = new Intent(context, CombinationDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray(EXTRA_DETAILS_KEY, details);
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * Fills the screen only when the response state is true. Otherwise it shows a failure toast,
     * closes the dialog and leaves every view as it was.
     */
    public void bindDetails(CombinationDetails_Bean details_bean) {
        if (details_bean.isState()) {
            combinationName.setText(details_bean.getModel().getCombinationName());
            // Income, target and loss-line values are shown as raw numbers with "%" appended.
            revenue.setText(details_bean.getModel().getPresentIncome() + "%");
            targetProfit.setText(details_bean.getModel().getTargetIncome() + "%");
            stopLine.setText(details_bean.getModel().getLossline() + "%");
            subscribeNumber.setText(details_bean.getModel().getSubscribeNum() + "");
            runDays.setText("已运行" + details_bean.getModel().getRunDays() + "天");
            term.setText("最长期限" + details_bean.getModel().getDeadline() + "天");
            startAndEndTime.setText(details_bean.getModel().getStartime() + "-" + details_bean.getModel().getEndtime());
            // Integer percent of elapsed days over the deadline. For example, 15 run days of 60
            // gives 1500 / 60 = 25. Integer division drops fractions, so 10 of 60 shows 16.
            progressBar.setProgress(details_bean.getModel().getRunDays() * 100 / details_bean.getModel().getDeadline());

            analystsName.setText(details_bean.getModel().getName());
            monthlyIncome.setText(details_bean.getModel().getMonthIncome());

            // The label reflects the server's subscribe flag; updateSubscribeCount does not change
            // this text.
            if (details_bean.getModel().getIsSubscribe()) {
                subscribeText.setText("已订阅");
            } else {
                subscribeText.setText("订阅");
            }


            // Cleared before adding so that a repeated bind does not pile up entries.
            changePositionList.clear();
            changePositionList.addAll(details_bean.getModel().getChangePositionlist());
            // Two or more entries fill both rows from entries 0 and 1. One entry fills only row
            // one. An empty list leaves both rows showing whatever they held before.
            if (changePositionList.size() >= 2) {
                // Status 1 is shown as a buy in red; any other status is shown as a sell in the
                // sell-out colour.
                if (changePositionList.get(0).getStatu() == 1) {
                    stateOne.setTextColor(getResources().getColor(R.color.bg_red));
                    stateOne.setText("买入:  ");
                } else {
                    stateOne.setTextColor(getResources().getColor(R.color.font_sell_out));
                    stateOne.setText("卖出:  ");
                }

                // Stock shown as "name(code)". Position and changed-position values get a "%"
                // suffix.
                stockOne.setText(changePositionList.get(0).getStockName() + "(" + changePositionList.get(0).getStockCode() + ")");
                priceOne.setText(changePositionList.get(0).getPrice() + "");
                timeOne.setText(changePositionList.get(0).getTime());
                positionOne.setText(changePositionList.get(0).getPositions() + "%");
                changePositionOne.setText(changePositionList.get(0).getChangedPositions() + "%");


                if (changePositionList.get(1).getStatu() == 1) {
                    stateTwo.setTextColor(getResources().getColor(R.color.bg_red));
                    stateTwo.setText("买入:  ");
                } else {
                    stateTwo.setTextColor(getResources().getColor(R.color.font_sell_out));
                    stateTwo.setText("卖出:  ");
                }

                stockTwo.setText(changePositionList.get(1).getStockName() + "(" + changePositionList.get(1).getStockCode() + ")");
                priceTwo.setText(changePositionList.get(1).getPrice() + "");
                timeTwo.setText(changePositionList.get(1).getTime());
                positionTwo.setText(changePositionList.get(1).getPositions() + "%");
                changePositionTwo.setText(changePositionList.get(1).getChangedPositions() + "%");
            }else if (changePositionList.size()==1){

                // With a single entry, row two keeps its previous text and colour.
                if (changePositionList.get(0).getStatu() == 1) {
                    stateOne.setTextColor(getResources().getColor(R.color.bg_red));
                    stateOne.setText("买入:  ");
                } else {
                    stateOne.setTextColor(getResources().getColor(R.color.font_sell_out));
                    stateOne.setText("卖出:  ");
                }

                stockOne.setText(changePositionList.get(0).getStockName() + "(" + changePositionList.get(0).getStockCode() + ")");
                priceOne.setText(changePositionList.get(0).getPrice() + "");
                timeOne.setText(changePositionList.get(0).getTime());
                positionOne.setText(changePositionList.get(0).getPositions() + "%");
                changePositionOne.setText(changePositionList.get(0).getChangedPositions() + "%");

            }

            // Replaces the position list in place, then notifies the wrapper so the list redraws.
            dataList.clear();
            dataList.addAll(details_bean.getModel().getPresentPositionlist());
            recyclerAdapter.notifyDataSetChanged();

            // The head photo path from the model is appended to the API base URL to form the image
            // address.
            ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + details_bean.getModel().getHeadPhoto(), headImage);

            loadingDialog.close();
        } else {
            ToastUtil.showLong(this,"数据更新失败！");
            loadingDialog.close();
        }
    }


    /**
     * Acts only when subscribe is true. It parses the number bindDetails wrote and adds one, so
     * "12" becomes "13". A false value leaves the count unchanged.
     */
    public void updateSubscribeCount(boolean subscribe) {
        if (subscribe == true) {

            int subs = Integer.parseInt(subscribeNumber.getText().toString()) + 1;
            subscribeNumber.setText(String.valueOf(subs));
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }
}
