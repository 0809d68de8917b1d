/*
 * Shows a weekly candlestick chart with moving-average lines above a matching volume bar chart,
 * and reloads it from an earlier start date on request. initView builds the presenter and parser,
 * styles both charts and fixes the request parameters, and initData sends the first request. The
 * presenter hands the parsed result to showData, which rebuilds every entry list, sets data and
 * viewport on both charts and aligns their offsets. Gestures and value selections on either chart
 * go to listener objects that are given this fragment. loadPreviousWeeks moves the start date back
 * and requests again until showData sets allLoaded.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.d.a_2;
import com.github.mikephil.charting.d.b_2;
import com.github.mikephil.charting.d.c;
import com.github.mikephil.charting.d.j;
import com.github.mikephil.charting.d.k;
import com.github.mikephil.charting.d.l;
import com.github.mikephil.charting.d.n;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.d.q;
import com.github.mikephil.charting.d.r;
import com.github.mikephil.charting.h.b.f;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.KLineBean;
import com.talnovio.lizijinfu_project.callback.ui.LoginView;
import com.talnovio.lizijinfu_project.contract.DataResultView;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.presenter.WxPresenter;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.talnovio.lizijinfu_project.util.ScaledValueFormatter;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.talnovio.lizijinfu_project.widgets.trendchart.ChartSyncListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_k_line)
public class KLineWeekDetailsFragment extends BaseFragment implements DataResultView {
    @ViewInject(R.id.CombinedChart)
    CombinedChart combinedChart;
    @ViewInject(R.id.barchart)
    BarChart barChart;

    @ViewInject(R.id.ll_ma_value)
    LinearLayout maValueLayout;
    @ViewInject(R.id.tv_MA5)
    TextView tvMa5;
    @ViewInject(R.id.tv_MA10)
    TextView tvMa10;
    @ViewInject(R.id.tv_MA20)
    TextView tvMa20;
    @ViewInject(R.id.tv_MA60)
    TextView tvMa60;

    /**
     * Assigned in configureCharts; showData later reads barLeftAxis, so it relies on initView
     * having run first.
     */
    private g combinedXAxis, barXAxis;
    private h combinedLeftAxis, combinedRightAxis, barLeftAxis, barRightAxis;

    LoadingDialog loadingDialog;
    private ArrayList<KLineBean> klineBeans;
    MinutesKLineParser kLineData;
    private b_2 volumeDataSet;
    private String requestDate;
    /**
     * Rebuilt from scratch on every showData call, so each holds entries for the current data
     * only; an entry at x = i averages the closes ending at bar i.
     */
    ArrayList<p> ma5Entries, ma10Entries, ma20Entries, ma60Entries;

    /**
     * Scratch accumulator for sumCloseRange, which adds onto it rather than resetting it; every
     * caller zeroes it before each call.
     */
    float closeSum = 0;

    /**
     * showData posts a message with what = 0 to this handler 300 ms after it finishes building the
     * charts.
     */
    private Handler handler = new KLineWeekDetailsHandler(this);
    private String code;
    private String time;
    private String type;
    /**
     * Passed to DateUtils.getDateAfterMonths to get the request start date; it starts at -36 and
     * drops by 12 on each loadPreviousWeeks call.
     */
    private int weekOffset = -36;
    private boolean allLoaded = false; // 数据是否加载完全，没有更多的数据要加载

    @Override
    protected void onNetworkConnected(int netMobile) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    /**
     * Typed as LoginView but set to a WxPresenter; openUrl on it starts each data request, and the
     * result arrives in showData.
     */
    private LoginView presenter;

    /**
     * Shows the loading dialog before any request is sent; configureCharts must run here because
     * it assigns the axis fields that showData uses.
     */
    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        presenter = new WxPresenter(getActivity(), this);
        kLineData = new MinutesKLineParser();
        configureCharts();

        // With weekOffset at -36 this asks for data starting 36 months before the date DateUtils
        // works from.
        requestDate = DateUtils.getDateAfterMonths(weekOffset);// 初始请求的时间
        code = ((StockTrendActivity) getActivity()).getCode();
        time = "week";
        type = "bfq";
    }

    @Override
    public void initListener() {
        // Each chart passes its gestures to a ChartSyncListener with the other chart in the target
        // array, so dragging one chart also moves the other.
        combinedChart.setOnChartGestureListener(new ChartSyncListener(this, combinedChart, barChart, new Chart[]{barChart}));
        barChart.setOnChartGestureListener(new ChartSyncListener(this, barChart, barChart, new Chart[]{combinedChart}));

        barChart.setOnChartValueSelectedListener(new KLineWeekDetailsSelectionListener(this));
        combinedChart.setOnChartValueSelectedListener(new KLineWeekDetailsHighlightListener(this));
    }

    @Override
    public void initData() {
        // Uses the date, code, period "week" and type "bfq" set in initView; the same four values
        // are sent again by loadPreviousWeeks.
        presenter.openUrl(requestDate, code, time, type);
    }

    @Override
    public void showData(MinutesKLineParser obj) {
        // The start date is recomputed from the current weekOffset; when DateUtils reports more
        // than 7 days between it and obj's last date, allLoaded becomes true and loadPreviousWeeks
        // stops requesting.
        if (DateUtils.daysBetween(DateUtils.getDateAfterMonths(weekOffset), obj.getLastDate()) > 7) {
            allLoaded = true;
        } else {
            allLoaded = false;
        }
        // The old parser is cleared before the reference moves to obj, so sumCloseRange below
        // reads the new bars through kLineData.
        kLineData.clear();
        kLineData = obj;
        klineBeans = obj.getKLineList();
        // The unit label picks a power of ten for the volume axis: "万手" gives 4, so the formatter
        // gets 10^4 = 10000; "亿手" gives 10^8; any other label keeps 10^0 = 1.
        String unitStr = UnitUtils.getUnitLabel(kLineData.getMaxVolume());
        int scaleFactor = 0;
        if ("万手".equals(unitStr)) {
            scaleFactor = 4;
        } else if ("亿手".equals(unitStr)) {
            scaleFactor = 8;
        }
        barLeftAxis.a(new ScaledValueFormatter((int) Math.pow(10, scaleFactor)));

        ArrayList<String> strings = new ArrayList<>();
        ArrayList<l> list1 = new ArrayList<>();
        ArrayList<c> candleEntrys2 = new ArrayList<>();
        ma5Entries = new ArrayList<>();
        ma10Entries = new ArrayList<>();
        ma20Entries = new ArrayList<>();
        ma60Entries = new ArrayList<>();
        int i;
        List<Integer> colorList = new ArrayList<>();
        for (i = 0; i < obj.getKLineList().size(); i++) {
            String formattedDate = MinutesKLineParser.formatDate(obj.getKLineList().get(i).date);
            strings.add(formattedDate);
            // One volume bar per candle at the same x index i, so bar i and candle i line up
            // across the two charts.
            c barEntry = new c(obj.getKLineList().get(i).vol, i);
            // bw(false) is used only when open exceeds close; a flat bar with open equal to close
            // takes the true branch, as a rising one does.
            if ((obj.getKLineList().get(i).open - obj.getKLineList().get(i).close) > 0) {
                barEntry.bw(false);
            } else {
                barEntry.bw(true);
            }
            candleEntrys2.add(barEntry);

            list1.add(new l(i, obj.getKLineList().get(i).high, obj.getKLineList().get(i).low, obj.getKLineList().get(i).open, obj.getKLineList().get(i).close));
            // Every volume bar gets the same colour; the list holds one entry per bar.
            colorList.add(Color.GREEN);
            // An n-bar average needs n closes, so MA5 starts at i = 4. For example closes 10, 11,
            // 12, 13, 14 at bars 0 to 4 sum to 60, and 60 / 5 gives an MA5 entry of 12 at x = 4.
            // MA60 only appears once there are at least 60 bars.
            if (i >= 4) {
                // Without this reset, sumCloseRange would add onto the previous window's total and
                // inflate the average.
                closeSum = 0;
                ma5Entries.add(new p(sumCloseRange(i - 4, i) / 5, i));
            }
            if (i >= 9) {
                closeSum = 0;
                ma10Entries.add(new p(sumCloseRange(i - 9, i) / 10, i));
            }
            if (i >= 19) {
                closeSum = 0;
                ma20Entries.add(new p(sumCloseRange(i - 19, i) / 20, i));
            }
            if (i >= 59) {
                closeSum = 0;
                ma60Entries.add(new p(sumCloseRange(i - 59, i) / 60, i));
            }
        }

        volumeDataSet = new b_2(candleEntrys2, "成交量");
        volumeDataSet.aZ(50.0f);
        volumeDataSet.bx(true);
        volumeDataSet.fP(255);
        volumeDataSet.fR(Color.BLACK);
        volumeDataSet.by(false);
        volumeDataSet.A(colorList);
        a_2 barData = new a_2(strings, volumeDataSet);
        barChart.setData(barData);
        com.github.mikephil.charting.m.j viewPortHandler = barChart.getViewPortHandler();
        // The value grows with the number of bars, from barScaleFor, so more data gives the same
        // number of bars per screen width; the combined chart gets the same value below.
        viewPortHandler.bN(barScaleFor(strings.size()));
        // postScale(2, 1) doubles the horizontal factor of the returned matrix and leaves the
        // vertical one unchanged.
        viewPortHandler.xV().postScale(2, 1);

        k dataSet = new k(list1, "KLine");
        dataSet.bH(false);
        dataSet.bx(true);
        dataSet.fR(Color.BLACK);
        dataSet.bb(10f);
        dataSet.by(false);

        dataSet.be(1f);
        dataSet.b(Paint.Style.FILL);
        dataSet.fY(Color.RED);
        dataSet.fX(Color.RED);
        dataSet.fZ(getResources().getColor(R.color.minute_jizhun));
        dataSet.bB(true);

        // Candles and all four average lines use the left axis, so they share one price scale.
        dataSet.e(h.a.LEFT);
        j candleData = new j(strings, dataSet);
        ArrayList<f> lineDataSets = new ArrayList<>();


        lineDataSets.add(createMaLine(5, strings, ma5Entries));
        lineDataSets.add(createMaLine(10, strings, ma10Entries));
        lineDataSets.add(createMaLine(20, strings, ma20Entries));
        lineDataSets.add(createMaLine(60, strings, ma60Entries));


        n mCombinedData = new n(strings);
        q mLineMa = new q(strings, lineDataSets);
        mCombinedData.a(candleData);
        mCombinedData.a(mLineMa);
        combinedChart.setData(mCombinedData);

        // Both charts get the same last index, size - 1, in the same way, which keeps their
        // visible ranges matched.
        combinedChart.az(kLineData.getKLineList().size() - 1);
        barChart.az(kLineData.getKLineList().size() - 1);
        com.github.mikephil.charting.m.j m1ViewPortHandler = combinedChart.getViewPortHandler();
        m1ViewPortHandler.bN(barScaleFor(strings.size()));
        m1ViewPortHandler.xV().postScale(2, 1);
        // Runs after both charts have their data, so it reads offsets based on the new axis
        // labels.
        syncChartOffsets();
        handler.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * 创建均线
     */
    private r createMaLine(int day, ArrayList<String> xVals, ArrayList<p> values) {
        // Only the MA5 line gets bx(true) and black fR; days 10 and 20 pick their own colours, and
        // any other day value, not just 60, gets the MA60 colour.
        r lineDataSet = new r(values, "ma" + day);
        if (day == 5) {
            lineDataSet.bx(true);
            lineDataSet.bH(false);
            lineDataSet.fR(Color.BLACK);
        } else {
            lineDataSet.bx(false);
        }
        if (day == 5) {
            lineDataSet.setColor(getResources().getColor(R.color.minute_blue));
        } else if (day == 10) {
            lineDataSet.setColor(getResources().getColor(R.color.minute_yellow));
        } else if (day == 20) {
            lineDataSet.setColor(getResources().getColor(R.color.MA20));
        } else {
            lineDataSet.setColor(getResources().getColor(R.color.MA60));
        }
        lineDataSet.aO(1f);
        lineDataSet.bC(false);
        lineDataSet.e(h.a.LEFT);
        return lineDataSet;
    }

    // 将 start 到 end（含）的收盘价累加到 closeSum 上
    private float sumCloseRange(Integer start, Integer end) {

        // The range includes both ends, so start = i - 4 and end = i cover five bars. Indexes come
        // from kLineData, which must already hold the current bars.
        for (int i = start; i <= end; i++) {
            closeSum += kLineData.getKLineList().get(i).close;
        }
        return closeSum;
    }

    /**
     * Scales linearly with the bar count: 127 bars give 4, 254 give 8, and 0 bars give 0.
     */
    private float barScaleFor(float entriesCount) {
        return (entriesCount / 127f) * 4f;
    }

    /**
     * Only requests when showData has not yet set allLoaded; otherwise it shows a toast and logs
     * instead.
     */
    public void loadPreviousWeeks() {
        if (allLoaded == false) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
            // Each call moves the start date 12 months earlier, e.g. from -36 to -48, and the new
            // result replaces all chart data in showData.
            weekOffset -= 12;
            requestDate = DateUtils.getDateAfterMonths(weekOffset);
            presenter.openUrl(requestDate, code, time, type);
        } else
        {
            ToastUtil.showLong(getActivity(),"数据已加载完");
            Log.d("kline","月K数据已完全加载完");
        }
    }

    // 让K线图与成交量图的左右偏移保持一致
    private void syncChartOffsets() {
        // xH and xI of the combined chart are the current limits; the bar chart's values are
        // compared with them, and xK of the bar chart is passed through unchanged.
        float topLimit = combinedChart.getViewPortHandler().xH();
        float topCurrent = barChart.getViewPortHandler().xH();
        float bottomLimit = combinedChart.getViewPortHandler().xI();
        float bottomCurrent = barChart.getViewPortHandler().xI();
        float bottomBase = barChart.getViewPortHandler().xK();
        // When the bar chart's left value is at least the combined chart's, the difference is
        // added to the combined chart as extra left offset, converted by bJ, and the larger value
        // is kept. For example 50 against 40 adds bJ(10) to the combined chart and keeps 50; 30
        // against 40 adds nothing and keeps 40.
        if (!(topCurrent < topLimit)) {
            float diff = topCurrent - topLimit;
            float extra = com.github.mikephil.charting.m.i.bJ(diff);
            combinedChart.setExtraLeftOffset(extra);
            topLimit = topCurrent;
        }
        // The right side follows the same rule: the larger of the two right values wins, and the
        // combined chart gets the difference.
        if (!(bottomCurrent < bottomLimit)) {
            float extra = com.github.mikephil.charting.m.i.bJ(bottomCurrent - bottomLimit);
            combinedChart.setExtraRightOffset(extra);
            bottomLimit = bottomCurrent;
        }
        // The bar chart gets the larger left and right values, so both charts end up with the same
        // offsets on each side.
        barChart.g(topLimit, 15, bottomLimit, bottomBase);
    }

    /**
     * Sets appearance and interaction for both charts: borders, empty description, dragging on,
     * vertical scaling off, legends hidden, drag deceleration with a 0.2 coefficient and
     * double-tap zoom off.
     */
    private void configureCharts() {
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(1);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");
        barChart.setDragEnabled(true);
        barChart.setScaleYEnabled(false);
        Legend mBarLegend = barChart.getLegend();
        mBarLegend.setEnabled(false);
        barXAxis = barChart.getXAxis();
        barXAxis.bm(false);
        barXAxis.bk(true);
        barXAxis.bl(false);
        barXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barXAxis.a(g.a.BOTTOM);
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));

        barLeftAxis = barChart.getAxisLeft();
        barLeftAxis.aE(0);
        barLeftAxis.bk(false);
        barLeftAxis.bl(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barLeftAxis.bm(true);
        barLeftAxis.aV(0.0f);
        barLeftAxis.bt(true);

        barRightAxis = barChart.getAxisRight();
        barRightAxis.bm(false);
        barRightAxis.bk(false);
        barRightAxis.bl(false);

        combinedChart.setDrawBorders(true);
        combinedChart.setBorderWidth(1);
        combinedChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        combinedChart.setDescription("");
        combinedChart.setDragEnabled(true);
        combinedChart.setScaleYEnabled(false);
        Legend mLineCandleLegend = combinedChart.getLegend();
        mLineCandleLegend.setEnabled(false);

        combinedXAxis = combinedChart.getXAxis();
        combinedXAxis.bm(true);
        combinedXAxis.bk(true);
        combinedXAxis.bl(false);
        combinedXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        combinedXAxis.a(g.a.BOTTOM);
        combinedXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        combinedXAxis.bq(true);

        combinedLeftAxis = combinedChart.getAxisLeft();
        combinedLeftAxis.bk(true);
        combinedLeftAxis.bl(false);
        combinedLeftAxis.bm(true);
        combinedLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        combinedLeftAxis.fG(getResources().getColor(R.color.minute_grayLine));
        // The price labels on the left axis are drawn outside the plot area.
        combinedLeftAxis.a(h.b.OUTSIDE_CHART);

        combinedRightAxis = combinedChart.getAxisRight();
        combinedRightAxis.bm(false);
        combinedRightAxis.bk(true);
        combinedRightAxis.bl(false);
        combinedRightAxis.fG(getResources().getColor(R.color.minute_grayLine));

        // Deceleration and double-tap settings are set the same on both charts so a fling behaves
        // alike on either one.
        combinedChart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        combinedChart.setDragDecelerationFrictionCoef(0.2f);
        barChart.setDragDecelerationFrictionCoef(0.2f);

        combinedChart.setDoubleTapToZoomEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
    }

}
