/*
 * Full-screen screen that shows trend charts for one stock or one index in a five-page pager the
 * user cannot swipe, above a header of quote figures and, for stocks, a five-level bid/ask panel.
 * The launch bundle picks the start page, the code and the mode, and the mode decides which five
 * fragments the pager holds. The presenter passes quote data to showDetail, which fills the header
 * and, while shouldRefresh is set, schedules refreshRunnable again after three seconds. onResume
 * starts that loop, while onPause and onDestroy stop it by clearing shouldRefresh and removing
 * queued callbacks. showMinutesData, showKLineData and hideDataPanels show or hide overlay panels
 * for a single minute point or candle.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.adapter.ListPagerAdapter;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.common.FragmentFactory;
import com.talnovio.lizijinfu_project.callback.ui.ScrollView2;
import com.talnovio.lizijinfu_project.contract.BroaderMarketDetailView;
import com.talnovio.lizijinfu_project.presenter.StockListPresenter;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.talnovio.lizijinfu_project.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_stock_trend)
public class StockTrendActivity extends BaseActivity implements BroaderMarketDetailView {
    /**
     * Shown as soon as initView runs and closed only at the end of showDetail, so it stays up
     * until the first quote has been drawn.
     */
    private LoadingDialog loadingDialog;
    @ViewInject(R.id.vp_trend)
    NoScrollViewPager viewPager;
    @ViewInject(R.id.tv_stock_name)
    private TextView tvStockName;
    @ViewInject(R.id.tv_stock_code)
    private TextView tvStockCode;
    @ViewInject(R.id.tv_buy_three_vol)
    private TextView tvBuyThreeVol;
    @ViewInject(R.id.tv_buy_four_price)
    private TextView tvBuyFourPrice;
    @ViewInject(R.id.tv_buy_four_vol)
    private TextView tvBuyFourVol;
    @ViewInject(R.id.tv_buy_five_price)
    private TextView tvBuyFivePrice;
    @ViewInject(R.id.tv_buy_five_vol)
    private TextView tvBuyFiveVol;
    @ViewInject(R.id.rg_full_screen)
    private RadioGroup rgFullScreen;
    @ViewInject(R.id.ll_show_minutes_data)
    private LinearLayout llShowMinutesData;
    @ViewInject(R.id.tv_minutes_price)
    private TextView tvMinutesPrice;
    @ViewInject(R.id.tv_minutes_diff)
    private TextView tvMinutesDiff;
    @ViewInject(R.id.tv_minutes_volume)
    private TextView tvMinutesVolume;
    @ViewInject(R.id.tv_minutes_average_price)
    private TextView tvMinutesAveragePrice;
    @ViewInject(R.id.tv_minutes_time)
    private TextView tvMinutesTime;
    @ViewInject(R.id.ll_show_KLine_data)
    private LinearLayout llShowKLineData;
    @ViewInject(R.id.tv_KLine_high)
    private TextView tvKLineHigh;
    @ViewInject(R.id.tv_KLine_open)
    private TextView tvKLineOpen;
    @ViewInject(R.id.tv_KLine_low)
    private TextView tvKLineLow;
    @ViewInject(R.id.tv_KLine_close)
    private TextView tvKLineClose;
    @ViewInject(R.id.tv_KLine_diff)
    private TextView tvKLineDiff;
    @ViewInject(R.id.tv_KLine_time)
    private TextView tvKLineTime;
    @ViewInject(R.id.tv_KLine_vol)
    private TextView tvKLineVol;
    /**
     * Declared as ScrollView2 but assigned a StockListPresenter in initView; this activity is
     * passed to it as the view that receives showDetail and hideLoading.
     */
    ScrollView2 presenter;
    /**
     * True when the bundle's "flag" is set: the screen then shows an entry picked from an index
     * list by flagData and uses fragments 15 to 19; otherwise it shows one stock and uses
     * fragments 5 to 9.
     */
    boolean flagMode;
    /**
     * Code matched against each index list entry in showDetail; read from the bundle only when
     * flagMode is true.
     */
    private String flagData;
    /**
     * Index of the entry shown from the index list. It keeps its previous value, 0 at first, when
     * no entry matches flagData.
     */
    private int selectedIndex;

    @ViewInject(R.id.tv_now_price)
    private TextView tvNowPrice;
    @ViewInject(R.id.tv_now_rose)
    private TextView tvNowRose;
    @ViewInject(R.id.tv_degree_of_increase)
    private TextView tvDegreeOfIncrease;
    @ViewInject(R.id.tv_now_open)
    private TextView tvNowOpen;
    @ViewInject(R.id.tv_max_price)
    private TextView tvMaxPrice;
    @ViewInject(R.id.tv_volume)
    private TextView tvVolume;
    @ViewInject(R.id.tv_close_price)
    private TextView tvClosePrice;
    @ViewInject(R.id.tv_min_price)
    private TextView tvMinPrice;
    @ViewInject(R.id.tv_turnover_volume)
    private TextView tvTurnoverVolume;
    @ViewInject(R.id.iv_close)
    private ImageView ivClose;
    @ViewInject(R.id.ll_position_deailsstock)
    LinearLayout llPositionDetails;
    @ViewInject(R.id.tv_sell_five_price)
    private TextView tvSellFivePrice;
    @ViewInject(R.id.tv_sell_five_vol)
    private TextView tvSellFiveVol;
    @ViewInject(R.id.tv_sell_four_price)
    private TextView tvSellFourPrice;
    @ViewInject(R.id.tv_sell_four_vol)
    private TextView tvSellFourVol;
    @ViewInject(R.id.tv_sell_three_price)
    private TextView tvSellThreePrice;
    @ViewInject(R.id.tv_sell_three_vol)
    private TextView tvSellThreeVol;
    @ViewInject(R.id.tv_sell_two_price)
    private TextView tvSellTwoPrice;
    @ViewInject(R.id.tv_sell_two_vol)
    private TextView tvSellTwoVol;
    @ViewInject(R.id.tv_sell_one_price)
    private TextView tvSellOnePrice;
    @ViewInject(R.id.tv_sell_one_vol)
    private TextView tvSellOneVol;
    @ViewInject(R.id.tv_buy_one_price)
    private TextView tvBuyOnePrice;
    @ViewInject(R.id.tv_buy_one_vol)
    private TextView tvBuyOneVol;
    @ViewInject(R.id.tv_buy_two_price)
    private TextView tvBuyTwoPrice;
    @ViewInject(R.id.tv_buy_two_vol)
    private TextView tvBuyTwoVol;
    @ViewInject(R.id.tv_buy_three_price)
    private TextView tvBuyThreePrice;


    String code;
    /**
     * Read from the bundle only in stock mode, so getMarket returns null in flagMode.
     */
    private String market;
    /**
     * Start page from 0 to 4; the same value checks the matching radio button and is the pager's
     * first item.
     */
    private int position;
    private Handler mHandler = new Handler();
    /**
     * The runnable holds this activity, so every pending post must be removed before the activity
     * goes away, as onPause and onDestroy do.
     */
    private Runnable refreshRunnable = new StockTrendRefreshRunnable(this);

    /**
     * Gates the three-second repost in showDetail; onPause and onDestroy clear it and onResume
     * sets it, so a late reply cannot restart the loop on a hidden screen.
     */
    private boolean shouldRefresh = true; 

    @Override
    protected void onCreate(Bundle paramBundle) {
        // Window features have to be requested before any content is added, so the title removal
        // and the fullscreen flag come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(paramBundle);

    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> list = new ArrayList<>();
        presenter = new StockListPresenter(this, this);
        // The "parameter" bundle is required: position, code and flag are read from it without a
        // null check.
        Bundle bundle = getIntent().getBundleExtra("parameter");
        position = bundle.getInt("position");
        code = bundle.getString("code");
        flagMode = bundle.getBoolean("flag");
        // Page 0 is the time-share chart and the only page that shows the five-level panel; pages
        // 1 to 4 check the other radio buttons and hide the panel. For any other position the
        // radio group and the panel are left as they are.
        switch (position) {
            case 0:
                llPositionDetails.setVisibility(View.VISIBLE);
                rgFullScreen.check(R.id.rb_time_share);

                break;
            case 1:
                llPositionDetails.setVisibility(View.GONE);

                rgFullScreen.check(R.id.rb_fiveK);
                break;
            case 2:
                llPositionDetails.setVisibility(View.GONE);

                rgFullScreen.check(R.id.rb_dayK);
                break;
            case 3:
                llPositionDetails.setVisibility(View.GONE);

                rgFullScreen.check(R.id.rb_weekK);
                break;
            case 4:
                llPositionDetails.setVisibility(View.GONE);

                rgFullScreen.check(R.id.rb_monthK);
                break;
        }

        // Turns off swiping, so pages change only through code such as the radio group listener
        // set in initListener.
        viewPager.setNoScroll(true);
        if (flagMode) {
             flagData = bundle.getString("flagData");
            // Runs after the switch so that in flagMode the panel is hidden even when position 0
            // made it visible.
            llPositionDetails.setVisibility(View.GONE);//隐藏五档数据
            for (int i = 0; i < 5; i++) {
                // Factory ids 15 to 19 are used in flagMode and 5 to 9 in stock mode; i runs from
                // 0 to 4, so list index i matches position i.
                list.add(FragmentFactory.getFragment(i + 15));

            }
            viewPager.setAdapter(new ListPagerAdapter(fragmentManager, list));
            // The second argument false jumps straight to the start page without the scroll
            // animation.
            viewPager.setCurrentItem(position, false);

        } else {
             market = bundle.getString("market");
            for (int i = 0; i < 5; i++) {
                list.add(FragmentFactory.getFragment(i + 5));

            }
            viewPager.setAdapter(new ListPagerAdapter(fragmentManager, list));
            viewPager.setCurrentItem(position, false);
        }

    }

    @Override
    protected void onNetworkConnected(int netType) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // All three listeners take this activity. The radio group and touch listeners are the only
        // ways the fixed pager and the overlay panels can react to the user.
        ivClose.setOnClickListener(new StockTrendClickListener(this));
        rgFullScreen.setOnCheckedChangeListener(new StockTrendCheckedListener(this));
        viewPager.setOnTouchListener(new StockTrendTouchListener(this));
    }

    @Override
    public void showDetail(BroaderMarket_Bean broaderMarketDetailBean) {
        
        // In flagMode the list is scanned in full with no early break, so when several entries
        // share flagData the last one wins.
        if (flagMode) {
            for (int i = 0; i < broaderMarketDetailBean.getShowapi_res_body().getIndexList().size(); i++) {
                if (flagData.equals(broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(i).getCode())) {
                    selectedIndex = i;

                }
            }
            // Diff_money is parsed as a double and only a strictly positive value counts as a
            // rise. Zero and negative values take the green branch, and only the rate gets a "+"
            // here, while the price change is shown without one.
            if (Double.valueOf(broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getDiff_money()) > 0) {
                tvNowPrice.setText(NumberUtils.formatNumberDisplay("", broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getNowPrice()));
                tvNowPrice.setTextColor(Color.RED);
                tvNowRose.setText(NumberUtils.formatNumberDisplay("", broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getDiff_money()));
                tvNowRose.setTextColor(Color.RED);
                tvDegreeOfIncrease.setTextColor(Color.RED);
                tvDegreeOfIncrease.setText("+" + NumberUtils.formatNumberDisplay("", broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getDiff_rate()) + "%");
            } else {
                tvNowPrice.setText(NumberUtils.formatNumberDisplay("", broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getNowPrice()));
                tvNowPrice.setTextColor(Color.GREEN);
                tvNowRose.setText(NumberUtils.formatNumberDisplay("", broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getDiff_money()));
                tvNowRose.setTextColor(Color.GREEN);
                tvDegreeOfIncrease.setTextColor(Color.GREEN);
                tvDegreeOfIncrease.setText(NumberUtils.formatNumberDisplay("", broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getDiff_rate()).concat("%"));
            }
            tvStockName.setText(broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getName());
            tvStockCode.setText(broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getCode());

            tvNowOpen.setText(NumberUtils.formatNumberDisplay("", broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getTodayOpenPrice()));
            tvMaxPrice.setText(NumberUtils.formatNumberDisplay("", broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getMaxPrice()));
            // The "tradeNum" and "tradeAmount" keys pass the volume and turnover to NumberUtils
            // under their own format, while prices use the empty key.
            tvVolume.setText(NumberUtils.formatNumberDisplay("tradeNum", broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getTradeNum()));
            tvClosePrice.setText(NumberUtils.formatNumberDisplay("", broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getYestodayClosePrice()));
            tvMinPrice.setText(NumberUtils.formatNumberDisplay("", broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getMinPrice()));
            tvTurnoverVolume.setText(NumberUtils.formatNumberDisplay("tradeAmount", broaderMarketDetailBean.getShowapi_res_body().getIndexList().get(selectedIndex).getTradeAmount()));


        } else {
            // In stock mode the single stockMarket record supplies every header field.
            BroaderMarket_Bean.ShowapiResBodyBean.stockMarket temp = broaderMarketDetailBean.getShowapi_res_body().getStockMarket();
            // Here both the change and the rate get a "+" on a rise. The now-price text is set
            // below, after the branch, in both cases.
            if (Double.valueOf(temp.getDiff_money()) > 0) {

                tvNowPrice.setTextColor(Color.RED);
                tvNowRose.setText("+".concat(NumberUtils.formatNumberDisplay("", temp.getDiff_money())));
                tvNowRose.setTextColor(Color.RED);
                tvDegreeOfIncrease.setText("+" + NumberUtils.formatNumberDisplay("", temp.getDiff_rate()) + "%");
                tvDegreeOfIncrease.setTextColor(Color.RED);

            } else {
                tvNowPrice.setTextColor(Color.GREEN);
                tvNowRose.setTextColor(Color.GREEN);
                tvDegreeOfIncrease.setTextColor(Color.GREEN);
                tvNowRose.setText(NumberUtils.formatNumberDisplay("", temp.getDiff_money()));
                tvDegreeOfIncrease.setText(NumberUtils.formatNumberDisplay("", temp.getDiff_rate()).concat("%"));
            }
            tvStockName.setText(temp.getName());
            tvStockCode.setText(temp.getCode());
            tvNowPrice.setText(NumberUtils.formatNumberDisplay("", temp.getNowPrice()));
            tvNowOpen.setText(NumberUtils.formatNumberDisplay("", temp.getOpenPrice()));
            tvMaxPrice.setText(NumberUtils.formatNumberDisplay("", temp.getTodayMax()));
            tvVolume.setText(NumberUtils.formatNumberDisplay("tradeNum", temp.getTradeNum()));
            tvClosePrice.setText(NumberUtils.formatNumberDisplay("", temp.getClosePrice()));
            tvMinPrice.setText(NumberUtils.formatNumberDisplay("", temp.getTodayMin()));
            tvTurnoverVolume.setText(NumberUtils.formatNumberDisplay("tradeAmount", temp.getTradeAmount()));
            // Five-level prices and volumes are filled only when the market is not "hk"; for "hk"
            // the panel is hidden.
            if (! temp.getMarket().equals("hk")){
                tvBuyOnePrice.setText(NumberUtils.formatNumberDisplay("", temp.getBuy1_m()));
                tvBuyTwoPrice.setText(NumberUtils.formatNumberDisplay("", temp.getBuy2_m()));
                tvBuyThreePrice.setText(NumberUtils.formatNumberDisplay("", temp.getBuy3_m()));
                tvBuyFourPrice.setText(NumberUtils.formatNumberDisplay("", temp.getBuy4_m()));
                tvBuyFivePrice.setText(NumberUtils.formatNumberDisplay("", temp.getBuy5_m()));

                tvSellFivePrice.setText(NumberUtils.formatNumberDisplay("", temp.getSell5_m()));
                tvSellFourPrice.setText(NumberUtils.formatNumberDisplay("", temp.getSell4_m()));
                tvSellThreePrice.setText(NumberUtils.formatNumberDisplay("", temp.getSell3_m()));
                tvSellTwoPrice.setText(NumberUtils.formatNumberDisplay("", temp.getSell2_m()));
                tvSellOnePrice.setText(NumberUtils.formatNumberDisplay("", temp.getSell1_m()));

                // Each volume string is parsed as an int and divided by 100 with integer division
                // before formatting, so "12345" shows as 123 and "99" shows as 0.
                tvBuyOneVol.setText(NumberUtils.formatNumberDisplay("tradeNum", String.valueOf(Integer.parseInt(temp.getBuy1_n()) / 100)) );
                tvBuyTwoVol.setText(NumberUtils.formatNumberDisplay("tradeNum", String.valueOf(Integer.parseInt(temp.getBuy2_n()) / 100)) );
                tvBuyThreeVol.setText(NumberUtils.formatNumberDisplay("tradeNum", String.valueOf(Integer.parseInt(temp.getBuy3_n()) / 100)) );
                tvBuyFourVol.setText(NumberUtils.formatNumberDisplay("tradeNum", String.valueOf(Integer.parseInt(temp.getBuy4_n()) / 100)) );
                tvBuyFiveVol.setText(NumberUtils.formatNumberDisplay("tradeNum", String.valueOf(Integer.parseInt(temp.getBuy5_n()) / 100)) );
                tvSellFiveVol.setText(NumberUtils.formatNumberDisplay("tradeNum", String.valueOf(Integer.parseInt(temp.getSell5_n()) / 100)) );
                tvSellFourVol.setText(NumberUtils.formatNumberDisplay("tradeNum", String.valueOf(Integer.parseInt(temp.getSell4_n()) / 100)) );
                tvSellThreeVol.setText(NumberUtils.formatNumberDisplay("tradeNum", String.valueOf(Integer.parseInt(temp.getSell3_n()) / 100)) );
                tvSellTwoVol.setText(NumberUtils.formatNumberDisplay("tradeNum", String.valueOf(Integer.parseInt(temp.getSell2_n()) / 100)) );
                tvSellOneVol.setText(NumberUtils.formatNumberDisplay("tradeNum", String.valueOf(Integer.parseInt(temp.getSell1_n()) / 100)) );

            }else {
                llPositionDetails.setVisibility(View.GONE);
            }

        }
        // showDetail ends each fetch by scheduling the next one three seconds later; it does
        // nothing once onPause or onDestroy has cleared shouldRefresh.
        if (shouldRefresh){
            mHandler.postDelayed(refreshRunnable, 3000);
        }


            // Closed on every call, so later refreshes call close on a dialog that is already
            // closed.
            loadingDialog.close();



    }


    @Override
    public void hideLoading() {
        // Once onDestroy has set mHandler to null, this only clears shouldRefresh. Otherwise, when
        // this screen is on top, any pending runnable is removed before an immediate post, so only
        // one refresh is ever queued.
        if (mHandler != null) {
            if (isTopActivity()) {
                shouldRefresh = true;
                mHandler.removeCallbacks(refreshRunnable);
                mHandler.post(refreshRunnable);
            }
        } else {
            shouldRefresh = false;
        }

    }

    
    /**
     * 判断当前界面是否是该界面，防止该界面被压到栈底仍刷新
     */
    private boolean isTopActivity() {
        // getRunningTasks(1) asks only for the most recent task, and its top activity is compared
        // with this component's name.
        ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
        if (tasksInfo.size() > 0) {
            if (tasksInfo.get(0).topActivity.equals(getComponentName())) {
                return true;
            }
        }
        return false;
    }

    public String getCode() {
        return code;
    }

    public String getMarket() {
        return market;
    }



    /**
     * The panel is made visible and brought in front of the chart on every call.
     */
    public void showMinutesData(float currentPrice, float rate, float currentVolume, float averagePrice, String time) {
        llShowMinutesData.setVisibility(View.VISIBLE);
        llShowMinutesData.bringToFront();
        // Rate is a fraction and is scaled by 100 for display: 0.0123 becomes about 1.23 before
        // formatting and shows as "+1.23%". Zero counts as a rise and gets red and "+".
        if (rate<0){
            tvMinutesPrice.setTextColor(getResources().getColor(R.color.minute_jizhun));
            tvMinutesDiff.setTextColor(getResources().getColor(R.color.minute_jizhun));
            tvMinutesAveragePrice.setTextColor(getResources().getColor(R.color.minute_jizhun));
            tvMinutesDiff.setText(NumberUtils.formatNumberDisplay("", String.valueOf(rate*100)).concat("%"));
        }else {
            tvMinutesPrice.setTextColor(getResources().getColor(R.color.bg_red));
            tvMinutesDiff.setTextColor(getResources().getColor(R.color.bg_red));
            tvMinutesAveragePrice.setTextColor(getResources().getColor(R.color.bg_red));
            tvMinutesDiff.setText("+".concat(NumberUtils.formatNumberDisplay("", String.valueOf(rate*100)) + "%"));
        }

        // The price is shown unformatted through String.valueOf, unlike the average price below
        // it.
        tvMinutesPrice.setText(String.valueOf(currentPrice));
        // The unit label picks the divider: the first label divides by 10000, the second by
        // 100000000, and any other label divides by 1. For example, a volume of 25000 under the
        // first label shows as 2.5 followed by the label.
        String unitLabel = UnitUtils.getUnitLabel(currentVolume);
        float divider;
        switch(unitLabel) {
            case "万手":
                divider = 10000;
                break;
            case "亿手":
                divider = 100000000;
                break;
            default:
                divider = 1;
        }
        tvMinutesVolume.setText(NumberUtils.formatNumberDisplay("", String.valueOf(currentVolume / divider)).concat(unitLabel));
        tvMinutesAveragePrice.setText(NumberUtils.formatNumberDisplay("", String.valueOf(averagePrice)));
        tvMinutesTime.setText(time);
    }

    /**
     * The label views are named High, Open, Low and Close, and they are fed currentPrice,
     * openPrice, nearlyPrice and closePrice in that order.
     */
    public void showKLineData(float currentPrice, float openPrice, float nearlyPrice, float closePrice, float currentVolume, float preclose, String time) {
        llShowKLineData.setVisibility(View.VISIBLE);
        llShowKLineData.bringToFront();
        // The High color is changed only when currentPrice differs from preclose, and the color
        // then comes from comparing it with openPrice. When it equals preclose, the view keeps its
        // previous color.
        if (currentPrice!=preclose){
            if (currentPrice<openPrice){
                tvKLineHigh.setTextColor(getResources().getColor(R.color.minute_jizhun));
            }else {
                tvKLineHigh.setTextColor(getResources().getColor(R.color.bg_red));
            }
        }

        // Percentage change of the close against the previous close: a close of 10.5 with a
        // preclose of 10 gives 5.0, shown as "+5.0%" after formatting.
        float diffData = (closePrice-preclose)/preclose*100;
        // The Open color follows the sign of diffData, and it changes only when openPrice differs
        // from preclose.
        if (openPrice!=preclose){
            if (diffData<0){
                tvKLineOpen.setTextColor(getResources().getColor(R.color.minute_jizhun));
            }else {
                tvKLineOpen.setTextColor(getResources().getColor(R.color.bg_red));
            }
        }
        // A diffData of zero counts as a rise and gets red and "+", in the same way as the rate in
        // showMinutesData.
        if (diffData<0){
            tvKLineDiff.setTextColor(getResources().getColor(R.color.minute_jizhun));
            tvKLineDiff.setText(NumberUtils.formatNumberDisplay("", String.valueOf(diffData)).concat("%"));
        }else {
            tvKLineDiff.setTextColor(getResources().getColor(R.color.bg_red));
            tvKLineDiff.setText("+".concat(NumberUtils.formatNumberDisplay("", String.valueOf(diffData)).concat("%")));
        }
        // Low and Close use the same rule as High: they are compared with openPrice and recolored
        // only when they differ from preclose.
        if (nearlyPrice!=preclose){
            if (nearlyPrice<openPrice){
                tvKLineLow.setTextColor(getResources().getColor(R.color.minute_jizhun));
            }else {
                tvKLineLow.setTextColor(getResources().getColor(R.color.bg_red));
            }
        }
        if (closePrice!=preclose){
            if (closePrice<openPrice){
                tvKLineClose.setTextColor(getResources().getColor(R.color.minute_jizhun));
            }else {
                tvKLineClose.setTextColor(getResources().getColor(R.color.bg_red));
            }
        }
        tvKLineHigh.setText(String.valueOf(currentPrice));
        tvKLineOpen.setText(String.valueOf(openPrice));
        tvKLineLow.setText(String.valueOf(nearlyPrice));
        tvKLineClose.setText(String.valueOf(closePrice));
        // The same unit-label and divider mapping as in showMinutesData.
        String unitLabel = UnitUtils.getUnitLabel(currentVolume);
        float divider;
        switch(unitLabel) {
            case "万手":
                divider = 10000;
                break;
            case "亿手":
                divider = 100000000;
                break;
            default:
                divider = 1;
        }
        tvKLineVol.setText(NumberUtils.formatNumberDisplay("", String.valueOf(currentVolume / divider)).concat(unitLabel));
        // The first two characters of time are dropped. A shorter string makes substring throw.
        tvKLineTime.setText(time.substring(2));
    }

    /**
     * Only hides the two overlay panels; it changes neither their text nor their colors.
     */
    public void hideDataPanels() {
        llShowMinutesData.setVisibility(View.GONE);
        llShowKLineData.setVisibility(View.GONE);
    }



    @Override

    protected void onResume() {

        super.onResume();

        // Sets the flag before posting, so the first fetch's showDetail schedules the following
        // ones.
        shouldRefresh = true;

        mHandler.post(refreshRunnable);

    }



    @Override

    protected void onPause() {

        super.onPause();

        shouldRefresh = false;

        // removeCallbacksAndMessages(null) clears everything on this handler, so the earlier
        // targeted removal only covers the same runnable a second time.
        mHandler.removeCallbacks(refreshRunnable);

        mHandler.removeCallbacksAndMessages(null);

    }



    @Override

    protected void onDestroy() {

        super.onDestroy();

        // Cleared before the handler is nulled, so a showDetail reply arriving later does not
        // post.
        shouldRefresh = false;

        // 销毁 Activity 时，移除所有 Callbacks 和 Messages

        mHandler.removeCallbacks(refreshRunnable);

        mHandler.removeCallbacksAndMessages(null);

        // After this, hideLoading takes its null branch.
        mHandler = null;

        // 清空缓存
        FragmentFactory.clear();

    }

}
