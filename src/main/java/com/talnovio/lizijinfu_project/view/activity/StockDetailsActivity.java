/*
 * Shows a live quote for one stock. initView reads the code and market from the launching intent,
 * then builds a presenter, a loading dialog and a five-page chart pager whose first page is a
 * MinutesFragment. Quotes arrive through showBroaderMarket, which fills the header fields, sends
 * twenty order-book strings to the minutes page and, while autoRefresh is set, posts pollTask on
 * mHandler three seconds later, so each quote shown arms the next poll. onResume and hideLoading
 * post pollTask at once. onPause and onDestroy clear autoRefresh and every pending callback, and
 * onDestroy finally nulls mHandler, which hideLoading reads as the stop signal.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.adapter.ListPagerAdapter;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.common.FragmentFactory;
import com.talnovio.lizijinfu_project.callback.ui.ClipView;
import com.talnovio.lizijinfu_project.contract.BroaderMarketView;
import com.talnovio.lizijinfu_project.presenter.BroaderMarketPresenter;
import com.talnovio.lizijinfu_project.util.ActivityStack;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MinutesFragment;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 股票详情界面
 */
@ContentView(R.layout.activity_deailsstock)
public class StockDetailsActivity extends BaseActivity implements BroaderMarketView
{
    /**
     * Extra name for a String array that must hold the stock code at index 0 and the market at
     * index 1; initView closes the screen when either is missing.
     */
    public static final String STOCK_DETAILS_KEY = "StockDetails";  //传递数据的key
    public static final String INTENT_DATA_KEY = "intent_DeailsStock_data";

    private LoadingDialog loadingDialog;

    @ViewInject(R.id.iv_back)
    private LinearLayout backButton;

    @ViewInject(R.id.tv_stock_name)
    private TextView stockNameText;     //股票名
    @ViewInject(R.id.tv_time)
    private TextView timeText;      //时间
    @ViewInject(R.id.tv_current_price)
    private TextView currentPriceText;  //当前价格
    @ViewInject(R.id.tv_diff_price)
    private TextView diffPriceText; //涨跌额
    @ViewInject(R.id.tv_price_rise)
    private TextView priceRiseText; //涨跌幅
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

    @ViewInject(R.id.radiogroup)
    RadioGroup radioGroup;
    @ViewInject(R.id.rl_search)
    private RelativeLayout searchLayout;    //搜索框

    @ViewInject(R.id.fl_trend)      //k线图显示区域
            ViewPager viewPager;

    ClipView presenter;

    private MinutesFragment minutesFragment;

    /**
     * Reused buffer of twenty display strings, refilled on each non-hk quote: sell prices from
     * level 5 down to 1, buy prices from 1 up to 5, then the sell and buy volumes in that same
     * order.
     */
    private List<String> list; // 存放买卖手数信息

    String code;
    private String market;
    private String periodType = "day";
    private String type = "bfq";
    /**
     * Built on the thread that creates the activity, the main thread, so pollTask runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler();
    /**
     * A single shared instance, so removeCallbacks(pollTask) finds every copy that was posted.
     */
    private Runnable pollTask = new StockDetailsLoadRunnable(this);

    /**
     * 是否自动刷新数据, Activity在前台时自动刷新数据, 离开时停止.
     */
    private boolean autoRefresh = true;

    /**
     * One listener instance, built with this activity, serves the back button, all five chart
     * buttons and the search box.
     */
    private View.OnClickListener clickListener = new StockDetailsClickListener(this);

    @Override
    public void initView()
    {
        FragmentManager fm = getSupportFragmentManager();

        // Null when the extra was never added, for example when the intent came from createIntent
        // with nothing added.
        String[] data = getIntent().getStringArrayExtra(STOCK_DETAILS_KEY);

        // A missing array (null dereference) and an array shorter than two entries both land in
        // the catch. It finishes through ActivityStack and returns before the presenter, dialog or
        // pager are created, so those fields stay null.
        try {
            code = data[0];
            market = data[1];
        } catch (Exception e) {
            ActivityStack.getInstance().finishActivity(this);
            overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out );
            return;
        }

        List<Fragment> fragmentList = new ArrayList<>();
        list = new ArrayList<>();
        presenter = new BroaderMarketPresenter(this);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // Page 0 is cast to MinutesFragment because showBroaderMarket sends order-book data to it
        // directly; FragmentFactory must return that type for index 0 or this cast throws.
        minutesFragment = (MinutesFragment) FragmentFactory.getFragment(0);
        fragmentList.add(minutesFragment);
        // The list already holds one element, so add(i, ...) for i from 1 to 4 appends, giving
        // five pages in factory order 0 to 4.
        for (int i = 1; i < 5; i++) {
            fragmentList.add(i, FragmentFactory.getFragment(i));
        }

        viewPager.setAdapter(new ListPagerAdapter(fm, fragmentList));
        // Passing false skips the scroll animation, so the pager opens directly on the minutes
        // page.
        viewPager.setCurrentItem(0, false);
    }

    @Override
    protected void onNetworkConnected(int type) {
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
        backButton.setOnClickListener(clickListener);
        timeShareButton.setOnClickListener(clickListener);
        fiveKButton.setOnClickListener(clickListener);
        dayKButton.setOnClickListener(clickListener);
        weekKButton.setOnClickListener(clickListener);
        monthKButton.setOnClickListener(clickListener);
        searchLayout.setOnClickListener(clickListener);
        // Swipes go to a listener that also holds this activity, alongside the button clicks wired
        // above.
        viewPager.addOnPageChangeListener(new StockDetailsPageChangeListener(this));
    }

    @Override
    public void showBroaderMarket(BroaderMarket_Bean bean)
    {
        BroaderMarket_Bean.ShowapiResBodyBean.stockMarket stockMarket = bean.getShowapi_res_body().getStockMarket();

        // Double.valueOf throws on a non-numeric string. Only a strictly positive change turns red
        // and gets a "+" prefix, so "0.00" and any negative value take the green branch with no
        // prefix added.
        if (Double.valueOf(stockMarket.getDiff_money()) > 0) {
            currentPriceText.setTextColor(Color.RED);
            diffPriceText.setText("+".concat(NumberUtils.formatNumberDisplay("", stockMarket.getDiff_money())));
            diffPriceText.setTextColor(Color.RED);
            priceRiseText.setText("+".concat(NumberUtils.formatNumberDisplay("", stockMarket.getDiff_rate()) + "%"));
            priceRiseText.setTextColor(Color.RED);
        } else {
            currentPriceText.setTextColor(Color.GREEN);
            diffPriceText.setTextColor(Color.GREEN);
            priceRiseText.setTextColor(Color.GREEN);
            diffPriceText.setText(NumberUtils.formatNumberDisplay("", stockMarket.getDiff_money()));
            priceRiseText.setText(NumberUtils.formatNumberDisplay("", stockMarket.getDiff_rate()).concat("%"));
        }

        // The name shows with the code in parentheses, and the date and time are joined by one
        // space.
        stockNameText.setText(stockMarket.getName().concat("(" + stockMarket.getCode()+")"));
        timeText.setText(stockMarket.getDate().concat(" " + stockMarket.getTime()));
        currentPriceText.setText(NumberUtils.formatNumberDisplay("", stockMarket.getNowPrice()));
        openPriceText.setText(NumberUtils.formatNumberDisplay("", stockMarket.getOpenPrice()));
        maxPriceText.setText(NumberUtils.formatNumberDisplay("", stockMarket.getTodayMax()));
        // The first argument selects how the value is formatted: volume and turnover pass named
        // keys, while the price fields do not.
        volumeText.setText(NumberUtils.formatNumberDisplay("tradeNum",stockMarket.getTradeNum()));
        closePriceText.setText(NumberUtils.formatNumberDisplay("", stockMarket.getClosePrice()));
        minPriceText.setText(NumberUtils.formatNumberDisplay("", stockMarket.getTodayMin()));
        turnoverText.setText(NumberUtils.formatNumberDisplay("tradeAmount",stockMarket.getTradeAmount()));

        // 港股不更新买卖盘数据
        if (!stockMarket.getMarket().equals("hk")) {
            // The hk market skips this block, so the minutes page keeps whatever order book it
            // last received. getMarket() must be non-null, or equals throws. Clearing first keeps
            // the list at exactly twenty entries.
            list.clear();
            list.add(NumberUtils.formatNumberDisplay("", stockMarket.getSell5_m()));
            list.add(NumberUtils.formatNumberDisplay("", stockMarket.getSell4_m()));
            list.add(NumberUtils.formatNumberDisplay("", stockMarket.getSell3_m()));
            list.add(NumberUtils.formatNumberDisplay("", stockMarket.getSell2_m()));
            list.add(NumberUtils.formatNumberDisplay("", stockMarket.getSell1_m()));

            list.add(NumberUtils.formatNumberDisplay("", stockMarket.getBuy1_m()));
            list.add(NumberUtils.formatNumberDisplay("", stockMarket.getBuy2_m()));
            list.add(NumberUtils.formatNumberDisplay("", stockMarket.getBuy3_m()));
            list.add(NumberUtils.formatNumberDisplay("", stockMarket.getBuy4_m()));
            list.add(NumberUtils.formatNumberDisplay("", stockMarket.getBuy5_m()));

            // Volumes are parsed as int and divided by 100 with integer division, so "12345" shows
            // as "123". A non-integer string throws NumberFormatException and ends the method
            // before the reschedule and the dialog close.
            list.add(String.valueOf(Integer.parseInt(stockMarket.getSell5_n())/100));
            list.add(String.valueOf(Integer.parseInt(stockMarket.getSell4_n())/100));
            list.add(String.valueOf(Integer.parseInt(stockMarket.getSell3_n())/100));
            list.add(String.valueOf(Integer.parseInt(stockMarket.getSell2_n())/100));
            list.add(String.valueOf(Integer.parseInt(stockMarket.getSell1_n())/100));

            list.add(String.valueOf(Integer.parseInt(stockMarket.getBuy1_n())/100));
            list.add(String.valueOf(Integer.parseInt(stockMarket.getBuy2_n())/100));
            list.add(String.valueOf(Integer.parseInt(stockMarket.getBuy3_n())/100));
            list.add(String.valueOf(Integer.parseInt(stockMarket.getBuy4_n())/100));
            list.add(String.valueOf(Integer.parseInt(stockMarket.getBuy5_n())/100));

            // 更新买卖手数
            minutesFragment.updateTradeNumbers(list);
        }

        // Rescheduling only after a quote is shown chains polls about three seconds apart. Once
        // onPause clears autoRefresh, a late response no longer re-arms the loop.
        if (autoRefresh) {
            mHandler.postDelayed(pollTask, 3000);
        }

        loadingDialog.close();
    }

    @Override
    public void hideLoading()
    {

        // mHandler is null only after onDestroy, so this check doubles as the destroyed test. When
        // this activity is in front, removing before posting leaves one pollTask queued and
        // restarts polling at once, even if an earlier postDelayed was still pending.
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

    public String getMarket() {
        return market;
    }

    /**
     * type is assigned only at its declaration, so this always returns "bfq".
     */
    public String getType() {
        return type;
    }

    /**
     * The intent carries no extras. Callers must add STOCK_DETAILS_KEY before starting it, or
     * initView finishes the screen.
     */
    public static Intent createIntent(Context context)
    {
        return new Intent(context, StockDetailsActivity.class);
    }

    /**
     * Compares the top component of the most recent task with this activity's component; an empty
     * task list gives false.
     */
    private boolean isTopActivity()
    {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> topActivity = activityManager.getRunningTasks(1);
        if (topActivity.size() > 0 && topActivity.get(0).topActivity.equals(getComponentName())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed()
    {
        // super is not called. The screen closes through ActivityStack and then plays the
        // slide-right transition.
        ActivityStack.getInstance().finishCurrentActivity();
        overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out );
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Clearing the flag first means a quote arriving after the pause will not re-post
        // pollTask. removeCallbacksAndMessages(null) then drops every other pending message on
        // this handler too.
        autoRefresh = false;
        mHandler.removeCallbacks(pollTask);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Posting immediately refreshes on return without the three-second wait. This also runs
        // after creation, so polling begins once the screen is visible.
        autoRefresh = true;
        mHandler.post(pollTask);
    }


    @Override
    protected void onDestroy()
    {
        autoRefresh = false;
        super.onDestroy();
        // Callbacks are removed before the handler is dropped, and hideLoading treats the null
        // handler as stopped.
        mHandler.removeCallbacks(pollTask);
        mHandler.removeCallbacksAndMessages(null);
        FragmentFactory.clear();  //清除之前存在页面
        mHandler = null;
    }
}
