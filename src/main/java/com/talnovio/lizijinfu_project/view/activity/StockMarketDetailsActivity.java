/*
 * Shows one market index with a live header, a five-page chart pager and a ranked list of the
 * index's component stocks. onCreate maps the intent's market code to a display code and to
 * indexType, which picks an entry of indexCodes, and initView builds the presenter, pager and
 * list. Each showBroaderMarket finds the matching index in the response, fills the header, asks
 * again for the ranking in the current sortMode and, while autoRefresh holds, re-posts pollTask
 * after three seconds. showStockList replaces the rows in place. The lifecycle methods start and
 * stop polling on mHandler, and onDestroy nulls marketCode so that late quotes are ignored.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.app.ActivityManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.adapter.ListPagerAdapter;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.bean.StockList_Bean;
import com.talnovio.lizijinfu_project.common.FragmentFactory;
import com.talnovio.lizijinfu_project.callback.ui.ClipView;
import com.talnovio.lizijinfu_project.contract.BroaderMarketPageView;
import com.talnovio.lizijinfu_project.presenter.BroaderMarketPresenter;
import com.talnovio.lizijinfu_project.util.ActivityStack;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 股票大盘页面
 */
@ContentView(R.layout.activity_stock_details)
public class StockMarketDetailsActivity extends BaseActivity implements BroaderMarketPageView
{
    /**
     * Extra name for a String array whose first entry is the market code. onCreate recognises
     * three values; for example "sh000001" maps to code "000001" and indexType 0.
     */
    public static final String MARKET_DETAILS_KEY = "StockMarketDetails";  //传递数据的key

    @ViewInject(R.id.tv_time)
    private TextView timeText;
    @ViewInject(R.id.tv_stock_name)
    private TextView stockNameText; //股票名
    private LoadingDialog loadingDialog;
    @ViewInject(R.id.tv_now_open)
    private TextView openPriceText; //今开
    @ViewInject(R.id.tv_now_max)
    private TextView maxPriceText;  //最高
    @ViewInject(R.id.tv_now_vol)
    private TextView volumeText;    //总手
    @ViewInject(R.id.tv_yesterday_close)
    private TextView closePriceText; //昨收
    @ViewInject(R.id.tv_now_min)
    private TextView minPriceText;  //最低
    @ViewInject(R.id.tv_now_turnover)
    private TextView turnoverText;  //成交额

    @ViewInject(R.id.lrv_ranking_list)
    private LRecyclerView rankingList;  //指数成分股排行榜列表

    @ViewInject(R.id.rb_time_share)
    private RadioButton timeShareButton;    //分时按钮
    @ViewInject(R.id.rb_fiveK)
    private RadioButton fiveKButton;
    @ViewInject(R.id.rb_dayK)
    private RadioButton dayKButton;     //日k按钮
    @ViewInject(R.id.rb_weekK)
    private RadioButton weekKButton;    //周k按钮
    @ViewInject(R.id.rb_monthK)
    private RadioButton monthKButton;   //月k按钮

    private ClipView presenter; //请求指数成分股接口
    private CommonAdapter<StockList_Bean> stockAdapter;

    /**
     * Only 0, 1 and 3 are ever assigned, and an unrecognised market code leaves it at 0.
     */
    private int indexType;     //对应大盘的下标 0-3
    private String code;
    private String marketCode;

    @ViewInject(R.id.radiogroup)
    RadioGroup radioGroup;
    @ViewInject(R.id.rl_search)
    private RelativeLayout searchLayout;    //搜索框
    @ViewInject(R.id.tv_current_price)
    private TextView currentPriceText;  //当前价格
    @ViewInject(R.id.tv_diff_price)
    private TextView diffPriceText; //涨跌额
    @ViewInject(R.id.tv_price_rise)
    private TextView priceRiseText; //涨跌幅
    @ViewInject(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Keeps its value between responses. If no entry matches marketCode, the previous position is
     * shown, which is 0 before any match.
     */
    private int position;   //大盘数据的位置,根据code来获取

    //指数成分股列表数据
    ArrayList<StockList_Bean> stockList = new ArrayList<>();

    /**
     * Wraps stockAdapter; showStockList sends its change notifications through this wrapper.
     */
    private LRecyclerViewAdapter recyclerAdapter = null;

    /**
     * Chosen by indexType and sent as the first argument of every setClipPair call.
     */
    private String[] indexCodes = {"zhishu_000001", "zhishu_399001", "qzhishu_399001", "cyb"};  //四大类大盘指数
    /**
     * sortMode picks a field and direction: mode 0 uses the first field with the first order, mode
     * 1 the first field with the second order, and mode 2 the second field with the first order.
     */
    private String[] sortFields = {"changepercent", "volume", "symbol"}; //排序方式
    private String[] sortOrders = {"0", "1"};   //排列方向

    /**
     * Built on the thread that creates the activity, so pollTask runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * A single shared instance, so removeCallbacks(pollTask) clears every posted copy.
     */
    private Runnable pollTask = new StockMarketRefreshRunnable(this);

    /** 是否自动刷新数据, Activity在前台时自动刷新数据, 离开时停止.*/
    private boolean autoRefresh = true;
    //排行选项（0涨幅，1跌幅，2成交量）
    private int sortMode = 0;

    private View.OnClickListener clickListener = new StockMarketClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 将业务参数在onCreate这里初始化
        super.onCreate(savedInstanceState);

        // A missing bundle, array or first element is caught. finishWithAnimation is called but
        // execution goes on, so marketCode stays null and showBroaderMarket later returns early.
        try {
            marketCode = getIntent().getExtras().getStringArray(MARKET_DETAILS_KEY)[0];
        } catch(Exception e){
            finishWithAnimation();
        }

        // Any other market code leaves code null and indexType 0, so the ranking request uses the
        // first indexCodes entry.
        if ("sh000001".equals(marketCode)) {
            code = "000001";
            indexType = 0;
        }
        else if ("sz399001".equals(marketCode)) {
            code = "399001";
            indexType = 1;
        }
        else if ("sz399006".equals(marketCode)) {
            code = "399006";
            indexType = 3;
        }
    }

    @Override
    public void initView()
    {
        presenter = new BroaderMarketPresenter(this);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        List<Fragment> fragmentList = new ArrayList<>();

        // Factory indices 10 to 14 give the five chart pages, apart from the indices 0 to 4 used
        // by the single-stock screen.
        for (int i=10;i<15;i++){
            fragmentList.add(FragmentFactory.getFragment(i));    //初始化分时及各K线Fragment
        }

        viewPager.setAdapter(new ListPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0,false);

        // Checking the time-share button keeps the radio group in step with page 0 selected above.
        radioGroup.check(R.id.rb_time_share);   //默认为分时

        // Pull-to-refresh is off; the list is requested again each time a quote reaches
        // showBroaderMarket.
        rankingList.setPullRefreshEnabled(false);   //禁止下拉刷新
        rankingList.setLayoutManager(new NonScrollLinearLayoutManager(this,this));
        // The adapter is built over the stockList field, and showStockList refills that same field
        // before notifying the wrapper.
        stockAdapter = new StockListAdapter(this, this, R.layout.item_stock_list, stockList);
        recyclerAdapter = new LRecyclerViewAdapter(stockAdapter);
        rankingList.setAdapter(recyclerAdapter);
        RecyclerViewUtils.removeFooterView(rankingList);    //移除底部视图
    }

    /**
     * 处理返回及排行榜切换的点击事件
     * @param v 被点击的view
     */
    public void onListResponseEvents(View v)
    {
        // Each sort button records sortMode before requesting, so later automatic refreshes in
        // showBroaderMarket repeat the same ordering.
        switch (v.getId())
        {
            case R.id.iv_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;

            case R.id.rb_performer:
                sortMode = 0;
                presenter.setClipPair(indexCodes[indexType], sortFields[0], sortOrders[0]);
                break;

            case R.id.rb_drop_list:
                sortMode = 1;
                presenter.setClipPair(indexCodes[indexType], sortFields[0], sortOrders[1]);
                break;

            case R.id.rb_list_change_hand:
                sortMode = 2;
                presenter.setClipPair(indexCodes[indexType], sortFields[1], sortOrders[0]);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    final void reloadData() {
        presenter.setClipTitle("");
    }

    @Override
    protected void onNetworkDisconnected() {

    }


    @Override
    public void initData()
    {


    }

    @Override
    public void initListener()
    {
        // Pager swipes, list item taps and the chart and search buttons each get a listener built
        // with this activity.
        viewPager.addOnPageChangeListener(new StockMarketPageChangeListener(this));

        stockAdapter.setOnItemClickListener(new StockMarketItemClickListener(this));

        timeShareButton.setOnClickListener(clickListener);
        fiveKButton.setOnClickListener(clickListener);
        dayKButton.setOnClickListener(clickListener);
        monthKButton.setOnClickListener(clickListener);
        weekKButton.setOnClickListener(clickListener);
        searchLayout.setOnClickListener(clickListener);
    }

    @Override
    public void showBroaderMarket(BroaderMarket_Bean bean)
    {

        // marketCode is null after a failed intent read or after onDestroy; in both cases the
        // response is dropped.
        if (marketCode == null) {
            return;
        }

        // The scan has no break, so if several entries share the code, the last one wins.
        for (int i=0; i<bean.getShowapi_res_body().getIndexList().size(); i++){
            if (marketCode.equals(bean.getShowapi_res_body().getIndexList().get(i).getCode())) {
                position =i;      //显示指数的位置
            }
        }

        // A strictly positive change is red with a "+" prefix. Zero and negative values are green,
        // with no prefix added.
        if (Double.valueOf(bean.getShowapi_res_body().getIndexList().get(position).getDiff_money()) > 0) {
            currentPriceText.setText(NumberUtils.formatNumberDisplay("",bean.getShowapi_res_body().getIndexList().get(position).getNowPrice()));
            currentPriceText.setTextColor(Color.RED);
            diffPriceText.setText("+".concat(NumberUtils.formatNumberDisplay("", bean.getShowapi_res_body().getIndexList().get(position).getDiff_money())));
            diffPriceText.setTextColor(Color.RED);
            priceRiseText.setTextColor(Color.RED);
            priceRiseText.setText("+".concat(NumberUtils.formatNumberDisplay("", bean.getShowapi_res_body().getIndexList().get(position).getDiff_rate()) + "%"));
        } else {
            currentPriceText.setText(NumberUtils.formatNumberDisplay("", bean.getShowapi_res_body().getIndexList().get(position).getNowPrice()));
            currentPriceText.setTextColor(Color.GREEN);
            diffPriceText.setText(NumberUtils.formatNumberDisplay("", bean.getShowapi_res_body().getIndexList().get(position).getDiff_money()));
            diffPriceText.setTextColor(Color.GREEN);
            priceRiseText.setTextColor(Color.GREEN);
            priceRiseText.setText(NumberUtils.formatNumberDisplay("", bean.getShowapi_res_body().getIndexList().get(position).getDiff_rate()).concat("%"));
        }

        stockNameText.setText(bean.getShowapi_res_body().getIndexList().get(position).getName().concat("(" + bean.getShowapi_res_body().getIndexList().get(position).getCode() + ")"));
        // Only the time is shown here, without a date.
        timeText.setText(bean.getShowapi_res_body().getIndexList().get(position).getTime());
        openPriceText.setText(NumberUtils.formatNumberDisplay("", bean.getShowapi_res_body().getIndexList().get(position).getTodayOpenPrice()));
        maxPriceText.setText(NumberUtils.formatNumberDisplay("", bean.getShowapi_res_body().getIndexList().get(position).getMaxPrice()));
        volumeText.setText(NumberUtils.formatNumberDisplay("tradeNum", bean.getShowapi_res_body().getIndexList().get(position).getTradeNum()));
        closePriceText.setText(NumberUtils.formatNumberDisplay("", bean.getShowapi_res_body().getIndexList().get(position).getYestodayClosePrice()));
        minPriceText.setText(NumberUtils.formatNumberDisplay("", bean.getShowapi_res_body().getIndexList().get(position).getMinPrice()));
        turnoverText.setText(NumberUtils.formatNumberDisplay("tradeAmount",bean.getShowapi_res_body().getIndexList().get(position).getTradeAmount()));

        // Asks for the ranking again on every quote in the last chosen mode, so the list refreshes
        // at the same pace as the header.
        if (sortMode == 0){
            presenter.setClipPair(indexCodes[indexType], sortFields[0], sortOrders[0]);
        } else if (sortMode == 1) {
            presenter.setClipPair(indexCodes[indexType], sortFields[0], sortOrders[1]);
        } else if (sortMode == 2) {
            presenter.setClipPair(indexCodes[indexType], sortFields[1], sortOrders[0]);
        }

        // Re-arms the poll only while in the foreground; after onPause a late response ends the
        // chain here.
        if (autoRefresh) {
            mHandler.postDelayed(pollTask, 3000);
        }
        loadingDialog.close();

        Log.d("lzjf","大盘刷新");
    }

    @Override
    public void showStockList(List<StockList_Bean> list)
    {
        // A null or empty result is ignored and the previous rows stay on screen. Scrolling back
        // to the top happens only when the rows were replaced.
        if (list != null && list.size() != 0){
            stockList.clear();
            stockList.addAll(list);
            recyclerAdapter.notifyDataSetChanged();
            rankingList.smoothScrollToPosition(0);      //只有有数据时候再滚动
        }
    }

    @Override
    public void hideLoading()
    {
        // A null handler means onDestroy has run. Otherwise, when in front, removing before
        // posting leaves one pollTask queued and restarts polling at once.
        if (mHandler != null) {
            if (isTopActivity()) {
                autoRefresh = true;
                mHandler.removeCallbacks(pollTask);
                mHandler.post(pollTask);
            }
        } else {
            autoRefresh = false;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMarketCode() {
        return marketCode;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        autoRefresh = true;
        // Posting at once refreshes on return and also starts polling after creation.
        mHandler.post(pollTask);
    }

    private boolean isTopActivity()
    {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Compares the top component of the most recent task with this activity's component; an
        // empty list gives false.
        List<ActivityManager.RunningTaskInfo> topActivity = activityManager.getRunningTasks(1);
        if (topActivity.size() > 0 && topActivity.get(0).topActivity.equals(getComponentName())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Clearing the flag first stops a response that arrives after the pause from re-posting
        // pollTask.
        autoRefresh = false;
        mHandler.removeCallbacks(pollTask);
        mHandler.removeCallbacksAndMessages(null);
    }



    @Override
    protected void onDestroy()
    {
        autoRefresh = false;
        FragmentFactory.clear();  //清除之前存在页面
        // Nulling marketCode makes any response that arrives after destruction return at the top
        // of showBroaderMarket.
        marketCode = null;

        // Callbacks are removed before the handler is dropped, and hideLoading reads the null
        // handler as stopped.
        mHandler.removeCallbacks(pollTask);
        mHandler.removeCallbacksAndMessages(null);
        // 释放对象
        mHandler = null;
        super.onDestroy();
    }
}
