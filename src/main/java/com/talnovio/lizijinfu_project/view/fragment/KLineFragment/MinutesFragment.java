/*
 * Shows the intraday minute chart: a price and average line chart above a volume bar chart, plus
 * max/min price, base price, range percentages and a ten-level bid/ask panel. initView configures
 * both charts, builds the x labels from the market and posts message 0 to handler. initData asks
 * the presenter for period 1, and the presenter answers through showResult, which fills the axes
 * and datasets and posts message 0 again. onPause and onDestroy remove pending messages, and
 * onDestroy also nulls handler, which showResult and hideLoading check.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.d.b_2;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.callback.ui.ZoomView;
import com.talnovio.lizijinfu_project.contract.ResultParserView;
import com.talnovio.lizijinfu_project.presenter.AccountPresenter;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.view.activity.StockDetailsActivity;
import com.talnovio.lizijinfu_project.widgets.trendchart.ExtendedYAxis;
import com.talnovio.lizijinfu_project.widgets.trendchart.LabelXAxis;
import com.talnovio.lizijinfu_project.widgets.trendchart.MyBarChart;
import com.talnovio.lizijinfu_project.widgets.trendchart.MyLineChart;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 分时图
 */
@ContentView(R.layout.fragment_minutes)
public class MinutesFragment extends BaseFragment implements ResultParserView {

    /**
     * Both values come from StockDetailsActivity in initView. A market of "hk" selects the
     * 332-slot layout; any other value selects the 242-slot layout.
     */
    String market = null;
    String code = null;

    /**
     * Assigned an AccountPresenter in initView. initData calls zoomIn on it, so initView must run
     * first.
     */
    ZoomView presenter;
    @ViewInject(R.id.tv_base_price)
    private TextView basePriceView;
    @ViewInject(R.id.tv_max_scale)
    private TextView maxScaleView;

    @ViewInject(R.id.tv_min_scale)
    private TextView minScaleView;
    @ViewInject(R.id.tv_max_price)
    private TextView maxPriceView;

    @ViewInject(R.id.tv_min_price)
    private TextView minPriceView;

    @ViewInject(R.id.line_chart)
    MyLineChart lineChart;
    @ViewInject(R.id.bar_chart)
    MyBarChart barChart;


    /**
     * Both line datasets are rebuilt on every showResult call, so they only ever hold the latest
     * result.
     */
    private com.github.mikephil.charting.d.r priceDataSet;
    private com.github.mikephil.charting.d.r avgDataSet;
    private MinutesKLineParser stockData;
    private b_2 volumeData;

    private LabelXAxis lineXAxis;
    private ExtendedYAxis lineRightAxis;
    private ExtendedYAxis lineLeftAxis;
    /**
     * Maps x indexes to labels and is built once in initView. It labels both x axes and marks the
     * slots that showResult skips.
     */
    private SparseArray<String> timeLabels;

    private LabelXAxis barXAxis;
    private ExtendedYAxis barLeftAxis;
    private ExtendedYAxis barRightAxis;

    @ViewInject(R.id.tv_buy_three_vol)
    private TextView buyThreeVolView;
    @ViewInject(R.id.tv_buy_four_price)
    private TextView buyFourPriceView;
    @ViewInject(R.id.tv_buy_four_vol)
    private TextView buyFourVolView;
    @ViewInject(R.id.tv_buy_five_price)
    private TextView buyFivePriceView;
    @ViewInject(R.id.tv_buy_five_vol)
    private TextView buyFiveVolView;
    @ViewInject(R.id.tv_sell_five_price)
    private TextView sellFivePriceView;
    @ViewInject(R.id.tv_sell_five_vol)
    private TextView sellFiveVolView;
    @ViewInject(R.id.tv_sell_four_price)
    private TextView sellFourPriceView;
    @ViewInject(R.id.tv_sell_four_vol)
    private TextView sellFourVolView;
    @ViewInject(R.id.tv_sell_three_price)
    private TextView sellThreePriceView;
    @ViewInject(R.id.tv_sell_three_vol)
    private TextView sellThreeVolView;
    @ViewInject(R.id.tv_sell_two_price)
    private TextView sellTwoPriceView;
    @ViewInject(R.id.tv_sell_two_vol)
    private TextView sellTwoVolView;
    @ViewInject(R.id.tv_sell_one_price)
    private TextView sellOnePriceView;
    @ViewInject(R.id.tv_sell_one_vol)
    private TextView sellOneVolView;
    @ViewInject(R.id.tv_buy_one_price)
    private TextView buyOnePriceView;
    @ViewInject(R.id.tv_buy_one_vol)
    private TextView buyOneVolView;
    @ViewInject(R.id.tv_buy_two_price)
    private TextView buyTwoPriceView;
    @ViewInject(R.id.tv_buy_two_vol)
    private TextView buyTwoVolView;
    @ViewInject(R.id.tv_buy_three_price)
    private TextView buyThreePriceView;
    @ViewInject(R.id.ll_position_deailsstock)
    private LinearLayout positionLayout;

    /**
     * Holds twenty views in a fixed order: ten prices from sell five down to buy five, then the
     * ten volumes in the same order. updateTradeNumbers writes into this list by position.
     */
    private List<TextView> tradeNumViews;

    /**
     * Sent as the period argument to zoomIn; initView sets it to "1".
     */
    String period = null;
    /**
     * Set true on resume and in hideLoading while handler exists. Set false on pause, on destroy,
     * or when hideLoading finds no handler.
     */
    boolean isRunning = true;
    /**
     * The handler receives this fragment. It is set to null in onDestroy, which is why showResult
     * and hideLoading test it first.
     */
    Handler handler = new MinutesHandler2(this);

    /**
     * One listener instance is shared by both charts.
     */
    private View.OnClickListener chartClickListener = new MinutesTrendClickListener(this);


    @Override
    public void initView() {
        // Starts as an empty parser so onDestroy can call clear even if no result ever arrives.
        // showResult later replaces it.
        stockData = new MinutesKLineParser();

        presenter = new AccountPresenter(getActivity(), this);
        tradeNumViews = new ArrayList<>();
        // The order below fixes the positions that updateTradeNumbers writes to: prices at 0 to 9,
        // volumes at 10 to 19.
        tradeNumViews.add(sellFivePriceView);
        tradeNumViews.add(sellFourPriceView);
        tradeNumViews.add(sellThreePriceView);
        tradeNumViews.add(sellTwoPriceView);
        tradeNumViews.add(sellOnePriceView);
        tradeNumViews.add(buyOnePriceView);
        tradeNumViews.add(buyTwoPriceView);
        tradeNumViews.add(buyThreePriceView);
        tradeNumViews.add(buyFourPriceView);
        tradeNumViews.add(buyFivePriceView);

        tradeNumViews.add(sellFiveVolView);
        tradeNumViews.add(sellFourVolView);
        tradeNumViews.add(sellThreeVolView);
        tradeNumViews.add(sellTwoVolView);
        tradeNumViews.add(sellOneVolView);
        tradeNumViews.add(buyOneVolView);
        tradeNumViews.add(buyTwoVolView);
        tradeNumViews.add(buyThreeVolView);
        tradeNumViews.add(buyFourVolView);
        tradeNumViews.add(buyFiveVolView);
        //获取从activity传过来的参数
        market = ((StockDetailsActivity) getActivity()).getMarket();
        code = ((StockDetailsActivity) getActivity()).getCode();
        // configureCharts assigns the axis fields that showResult and applyTimeLabels use, so it
        // must run before any result arrives.
        configureCharts();
        period = "1";
        timeLabels = parseSparseArray(market);
        // For hk the position layout keeps its layout-defined visibility. Every other market shows
        // it.
        if (!market.equals("hk")){
            positionLayout.setVisibility(View.VISIBLE);
        }

        // Aligns the margins of the two charts before the first message is posted.
        showLoading();
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {
        presenter.zoomIn(code, period);
    }

    @Override
    public void initListener() {
        lineChart.setOnClickListener(chartClickListener);
        barChart.setOnClickListener(chartClickListener);

    }

    /**
     * k 图，折线设置
     */
    private void configureCharts() {
        // Both charts get the same scaling, border, description and legend settings so the stacked
        // pair matches.
        lineChart.setScaleEnabled(false);
        lineChart.setDrawBorders(true);
        lineChart.setBorderWidth(1.0f);
        lineChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        lineChart.setDescription("");
        lineChart.getLegend().setEnabled(false);


        barChart.setScaleEnabled(false);
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(1.0f);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");
        barChart.getLegend().setEnabled(false);

        lineXAxis = lineChart.getXAxis();
        lineXAxis.bm(true);
        lineXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);
        lineLeftAxis = lineChart.getAxisLeft();
        lineLeftAxis.p(5, true);
        lineLeftAxis.bm(false);
        lineLeftAxis.bk(false);
        lineLeftAxis.bl(false);

        lineRightAxis = lineChart.getAxisRight();
        lineRightAxis.p(1, true);
        lineRightAxis.bm(false);
        lineRightAxis.bu(false);
        lineRightAxis.bk(false);
        lineRightAxis.bl(false);

        lineXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        lineXAxis.fH(getResources().getColor(R.color.minute_grayLine));
        lineXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));


        lineLeftAxis.fG(getResources().getColor(R.color.minute_grayLine));
        lineLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        lineRightAxis.fH(getResources().getColor(R.color.minute_grayLine));
        lineRightAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));


        barXAxis = barChart.getXAxis();
        barXAxis.bm(false);
        barXAxis.bk(true);
        barXAxis.bl(false);
        barXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));

        barLeftAxis = barChart.getAxisLeft();
        // The volume axis gets aE(0) here and aF(max volume) in showResult, the same pair
        // showResult uses on the price axes with min and max price.
        barLeftAxis.aE(0);


        barLeftAxis.bk(false);
        barLeftAxis.bl(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barLeftAxis.aV(0f);
        barLeftAxis.bt(true);

        barRightAxis = barChart.getAxisRight();
        barRightAxis.bm(false);
        barRightAxis.bk(false);
        barRightAxis.bl(false);
    }


    @Override
    public String[] parseArray(String market) {
        // The array length sets the x slot count: 332 for hk and 242 otherwise, which fits the
        // last label keys 331 and 241. Its entries stay null.
        return "hk".equals(market) ? new String[332] : new String[242];
    }

    @Override
    public SparseArray<String> parseSparseArray(String market) {
        // Keys are x indexes. A label joining two times with "/" (151 for hk, 121 otherwise) is
        // the slot that showResult skips.
        SparseArray<String> labels = new SparseArray<>();
        if ("hk".equals(market)) {
            labels.put(0, "09:30");
            labels.put(151, "12:00/13:00");
            labels.put(331, "16:00");
        } else {
            labels.put(0, "09:30");
            labels.put(60, "10:30");
            labels.put(121, "11:30/13:00");
            labels.put(182, "14:00");
            labels.put(241, "15:00");
        }
        return labels;
    }


    @Override
    public void showFailure(MinutesKLineParser data) {
    }

    /**
     * Ratios are multiplied by 100 before formatting, so 0.0123 becomes "1.23" plus "%", subject
     * to NumberUtils rounding. The base price is shown without formatting.
     */
    private void updateSummaryViews(MinutesKLineParser data) {
        maxPriceView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(data.getMax())));
        minPriceView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(data.getMin())));
        basePriceView.setText(String.valueOf(data.getYestClose()));
        minScaleView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(data.getNegativeRangeRatio() * 100f)) + "%");
        maxScaleView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(data.getRangeRatio() * 100f)) + "%");
    }

    @Override
    public void showResult(MinutesKLineParser stockData) {
        // onDestroy clears the handler; a reply that comes after it is dropped.
        if (handler == null) {
            return;
        }
        this.stockData = stockData;

        lineChart.setDrawMarkerViews(false);


        // Labels are applied before the empty check, so the time axis is labelled even when no
        // minutes come back.
        applyTimeLabels(timeLabels);

        // With no minutes, only the no-data text is set. This path posts no message and builds no
        // datasets.
        if (this.stockData.getMinutes().size() == 0) {
            lineChart.setNoDataText("暂无数据");
            return;
        }

        // The left axis takes getMin and getMax. The right axis takes the negative and positive
        // range ratios, the same values the summary percentages show.
        lineLeftAxis.aE(this.stockData.getMin());
        lineLeftAxis.aF(this.stockData.getMax());

        lineRightAxis.aE(this.stockData.getNegativeRangeRatio());
        lineRightAxis.aF(this.stockData.getRangeRatio());
        updateSummaryViews(this.stockData);


        barLeftAxis.aF(this.stockData.getMaxVolume());
        // The unit label is derived from the max volume, the same value that bounds both volume
        // axes.
        String unitLabel = UnitUtils.getUnitLabel(this.stockData.getMaxVolume());
        barLeftAxis.setLabel(unitLabel);
        barLeftAxis.bm(false);
        barLeftAxis.bt(true);
        barRightAxis.aF(this.stockData.getMaxVolume());

        // Builds a limit object at 0 with the minute_jizhun color. The right axis list is cleared
        // before it is added, so repeated results keep only one.
        com.github.mikephil.charting.c.e baseLimit = new com.github.mikephil.charting.c.e(0f);
        baseLimit.aO(1.0f);
        baseLimit.fI(getResources().getColor(R.color.minute_jizhun));
        baseLimit.j(10f, 10f, 0f);
        baseLimit.aO(1.0f);
        lineRightAxis.tf().clear();
        lineRightAxis.a(baseLimit);
        lineRightAxis.setMaximum(0f);

        // dataE holds prices, ds holds averages, dataCC holds volumes and colorF holds bar colors.
        // All are filled in the same loop.
        List<com.github.mikephil.charting.d.p> dataE = new ArrayList<>();
        List<com.github.mikephil.charting.d.p> ds = new ArrayList<>();
        List<com.github.mikephil.charting.d.c> dataCC = new ArrayList<>();
        List<Integer> colorF = new ArrayList<>();
        // i is the x index. A null minute adds NaN entries at x = i. At a "/" label, i is advanced
        // once more, so that slot gets no entry and the next minute is placed at its own index.
        // Example (non-hk): at i = 121 the entries come from minutes.get(122) at x = 122. One
        // color is added per iteration.
        for (int i = 0; i < this.stockData.getMinutes().size(); i++) {
            colorF.add(Color.RED);

            if (this.stockData.getMinutes().get(i) == null) {
                dataE.add(new com.github.mikephil.charting.d.p(Float.NaN, i));
                ds.add(new com.github.mikephil.charting.d.p(Float.NaN, i));
                dataCC.add(new com.github.mikephil.charting.d.c(Float.NaN, i));
            } else {
                // "/" 标签表示此处需要跳过一个数据
                if (!TextUtils.isEmpty(timeLabels.get(i)) && timeLabels.get(i).contains("/")
                        && i + 1 < this.stockData.getMinutes().size()) {
                    i++;
                }

                dataE.add(new com.github.mikephil.charting.d.p(this.stockData.getMinutes().get(i).cjprice, i));
                ds.add(new com.github.mikephil.charting.d.p(this.stockData.getMinutes().get(i).avprice, i));
                com.github.mikephil.charting.d.c barEntry = new com.github.mikephil.charting.d.c(this.stockData.getMinutes().get(i).cjnum, i);

                // Sets the bar direction flag. The first minute is compared with yesterday's close
                // and later minutes with the previous minute's price. A drop passes false, equal
                // or higher passes true; for example, 10.02 after 10.05 gives false.
                if (i == 0) {
                    if ((this.stockData.getMinutes().get(i).cjprice - this.stockData.getYestClose()) < 0) {
                        barEntry.bw(false);
                    } else {
                        barEntry.bw(true);
                    }
                } else {
                    if ((this.stockData.getMinutes().get(i).cjprice - this.stockData.getMinutes().get(i - 1).cjprice) < 0) {
                        barEntry.bw(false);
                    } else {
                        barEntry.bw(true);
                    }
                }
                dataCC.add(barEntry);//添加成交量数据

            }
        }
        // New dataset objects are created on each result, so earlier data is replaced, not merged.
        priceDataSet = new com.github.mikephil.charting.d.r(dataE, "成交价");
        avgDataSet = new com.github.mikephil.charting.d.r(ds, "均价");
        priceDataSet.by(false);
        avgDataSet.by(false);
        volumeData = new b_2(dataCC, "成交量");


        priceDataSet.bl(0f);
        avgDataSet.bl(0f);
        priceDataSet.setColor(getResources().getColor(R.color.minute_blue));
        avgDataSet.setColor(getResources().getColor(R.color.minute_yellow));
        priceDataSet.bx(false);
        avgDataSet.bx(false);
        priceDataSet.bG(true);
        priceDataSet.ai(getResources().getColor(R.color.minute_shadow));

        volumeData.aZ(50f);

        volumeData.bx(false);
        volumeData.by(false);
        volumeData.A(colorF);

        // Only the price dataset is bound explicitly to the left axis.
        priceDataSet.e(com.github.mikephil.charting.c.h.a.LEFT);
        List<com.github.mikephil.charting.h.b.f> in = new ArrayList<com.github.mikephil.charting.h.b.f>();
        in.add(priceDataSet);
        in.add(avgDataSet);

        // Each chart gets its own parseArray result, so both charts use the same slot count for
        // the market.
        com.github.mikephil.charting.d.q lineData = new com.github.mikephil.charting.d.q(parseArray(market), in);
        com.github.mikephil.charting.d.a_2 btData = new com.github.mikephil.charting.d.a_2(parseArray(market), volumeData);

        lineChart.setData(lineData);

        barChart.setData(btData);

        // Message 0 is posted again once new data is set, as initView does after setup.
        handler.sendEmptyMessage(0);
    }


    // 使柱状图与折线图的左右边距对齐
    @Override
    public void showLoading() {


        // Reads both charts' content edges. Where the bar chart's edge lies further in, the line
        // chart gets that difference as extra offset. For example, bar left 60 and line left 40
        // give setExtraLeftOffset(bJ(20)), and lineLeft becomes 60.
        float lineLeft = lineChart.getViewPortHandler().xH();
        float barLeft = barChart.getViewPortHandler().xH();
        float lineRight = lineChart.getViewPortHandler().xI();
        float barRight = barChart.getViewPortHandler().xI();
        float maxX = barChart.getViewPortHandler().xK();
        if (barLeft < lineLeft) {

        } else {
            float setExtraLeft = com.github.mikephil.charting.m.i.bJ(barLeft - lineLeft);
            lineChart.setExtraLeftOffset(setExtraLeft);
            lineLeft = barLeft;
        }


        if (barRight < lineRight) {

        } else {
            float setExtraRight = com.github.mikephil.charting.m.i.bJ(barRight - lineRight);
            lineChart.setExtraRightOffset(setExtraRight);
            lineRight = barRight;
        }


        // The bar chart gets g with the aligned left, 5, the aligned right and its own xK() value,
        // so both charts end up with matching edges.
        barChart.g(lineLeft, 5, lineRight, maxX);
    }

    @Override
    public void hideLoading() {

        // A null handler means onDestroy has run, so nothing is scheduled and isRunning stays
        // false.
        if(handler != null) {
            isRunning = true;
            handler.removeMessages((0));
            // after an error the reload waits the usual 30 s, so a failing endpoint is not asked in a loop
            handler.sendEmptyMessageDelayed(1, 30000);
        }else{
            isRunning = false;
        }
    }


    /**
     * Both x axes share one label map so the time marks line up vertically.
     */
    public void applyTimeLabels(SparseArray<String> timeLabels) {
        lineXAxis.setLabels(timeLabels);
        barXAxis.setLabels(timeLabels);
    }

    /**
     * Values are written by position: index 0 goes to the sell five price and index 10 to the sell
     * five volume. The list is expected to hold at most 20 entries.
     */
    public void updateTradeNumbers(List<String> tradeNums) {
        for (int i = 0; i < tradeNums.size(); i++) {
            tradeNumViews.get(i).setText(NumberUtils.formatNumberDisplay("tradeNum", tradeNums.get(i)));
        }
    }


    @Override
    public void onPause() {
        // All pending messages and callbacks are removed, so nothing queued earlier fires while
        // the fragment is paused.
        super.onPause();
        isRunning = false;
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends message 1 right away, the same message that hideLoading schedules 30 s later.
        isRunning = true;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroy() {
        // Clears the parsed data, empties the handler's queue and drops the handler. Later calls
        // to showResult and hideLoading see null and return or skip.
        isRunning = false;
        super.onDestroy();
        stockData.clear();
        stockData=null;
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }


}
