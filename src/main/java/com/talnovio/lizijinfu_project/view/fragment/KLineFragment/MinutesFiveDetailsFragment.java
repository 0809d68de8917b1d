/*
 * Draws a five-day intraday chart: one price line and one average line per day, with per-point
 * volume bars in a separate chart below. initView reads the market and code from the hosting
 * StockTrendActivity, creates the parser and presenter, and configures both charts; initListener
 * then attaches the selection and gesture listeners. Results arrive through the ResultParserView
 * callbacks: showResult places each day's points at consecutive x indexes, sizes the shared x
 * range by market (332 points per day for "hk", 242 otherwise) and posts message 0 to the handler.
 * Lifecycle methods drive the handler: onResume sends message 1, onPause empties the queue,
 * hideLoading reschedules message 1 after 30 s, and onDestroy nulls the handler so that late
 * results are dropped.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.d.b_2;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.MinutesBean;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.callback.ui.ZoomView;
import com.talnovio.lizijinfu_project.contract.ResultParserView;
import com.talnovio.lizijinfu_project.presenter.AccountPresenter;
import com.talnovio.lizijinfu_project.util.ScaledValueFormatter;
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;
import com.talnovio.lizijinfu_project.widgets.trendchart.ExtendedYAxis;
import com.talnovio.lizijinfu_project.widgets.trendchart.LabelXAxis;
import com.talnovio.lizijinfu_project.widgets.trendchart.MyBarChart;
import com.talnovio.lizijinfu_project.widgets.trendchart.MyLineChart;
import com.talnovio.lizijinfu_project.widgets.trendchart.PercentMarkerView;
import com.talnovio.lizijinfu_project.widgets.trendchart.PriceMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 分时五日
 */

@ContentView(R.layout.fragment_minutes)
public class MinutesFiveDetailsFragment extends BaseFragment implements ResultParserView {

    //刷新是否处于运行状态
    boolean running = true;
    boolean ready = true;

    //获取市场代码 分市场显示
    private String market = null;
    /**
     * Stock code taken from the host activity in initView.
     */
    String code = null; //代码
    /**
     * Set to "5" in initView, after the charts are configured.
     */
    String period = null;

    /**
     * Replaced by the parser handed to showResult. refreshDayLabels, the axis ranges and
     * onDestroy's clear all act on whichever instance is current, and the field is null after
     * onDestroy.
     */
    MinutesKLineParser minutesData;
    /**
     * Holds the AccountPresenter created in initView, which is given this fragment as its result
     * view.
     */
    ZoomView presenter;

    //滑动五日分时显示时间标识view
    @ViewInject(R.id.tv_first_day)
    private TextView firstDay;
    @ViewInject(R.id.tv_second_day)
    private TextView secondDay;
    @ViewInject(R.id.tv_third_day)
    private TextView thirdDay;
    @ViewInject(R.id.tv_fourth_day)
    private TextView fourthDay;
    @ViewInject(R.id.tv_fifth_day)
    private TextView fifthDay;

    /**
     * Row of five date TextViews; initView makes it visible and refreshDayLabels fills it.
     */
    @ViewInject(R.id.ll_minutes_day_time)
    private LinearLayout llMinutesDayTiem;


    /**
     * 每日均价数据集
     */
    private com.github.mikephil.charting.d.r avgSet1;
    /**
     * Despite the numbering, showResult stores day two's averages in avgSet5 and day one's in
     * avgSet4; avgSet1 to avgSet3 hold days five to three.
     */
    private com.github.mikephil.charting.d.r avgSet2;
    private com.github.mikephil.charting.d.r avgSet3;
    private com.github.mikephil.charting.d.r avgSet4;
    private com.github.mikephil.charting.d.r avgSet5;


    /**
     * 每日成交价数据集
     */
    private com.github.mikephil.charting.d.r priceSet1;
    /**
     * priceSet1 to priceSet5 hold days five, four, three, two and one in that order, which is also
     * their left-to-right order on the chart.
     */
    private com.github.mikephil.charting.d.r priceSet2;
    private com.github.mikephil.charting.d.r priceSet3;
    private com.github.mikephil.charting.d.r priceSet4;
    private com.github.mikephil.charting.d.r priceSet5;

    @ViewInject(R.id.line_chart)
    MyLineChart lineChart;
    /**
     * Volume bars for the points of getMinutes(), rebuilt on every showResult that has data.
     */
    private b_2 volumeDataSet;
    @ViewInject(R.id.bar_chart)
    MyBarChart barChart;

    /**
     * Position-to-label map from the last showResult, shared by the line chart and bar chart x
     * axes.
     */
    private SparseArray<String> timeLabels;

    /**
     * Message 0 is posted after each chart load and removed on pause, on destroy and in
     * hideLoading. Message 1 is sent on resume and again 30 s after hideLoading. The field is
     * nulled in onDestroy, and showResult and hideLoading check for that.
     */
    Handler handler = new MinutesFiveDetailsHandler(this);

    /**
     * Kept as fields so that showResult can set ranges and formatters on the axes fetched once in
     * initCharts.
     */
    private LabelXAxis xAxis, barXAxis;
    private ExtendedYAxis leftAxis, barLeftAxis;
    private ExtendedYAxis rightAxis, barRightAxis;

    /**
     * Left empty: network changes neither start nor stop the refresh cycle here.
     */
    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }


    /**
     * Must run before initListener and before any result callback, because it creates the parser
     * and presenter and configures the axes those methods use. The host activity must be a
     * StockTrendActivity, or the casts throw ClassCastException.
     */
    @Override
    public void initView() {
        //控制滑动五日分时显示时间标识view显示
        llMinutesDayTiem.setVisibility(View.VISIBLE);

        minutesData = new MinutesKLineParser();//分时数据
        presenter = new AccountPresenter(getActivity(), MinutesFiveDetailsFragment.this);

        //获取宿主Activity传来的市场type 与代码code
        market = ((StockTrendActivity) getActivity()).getMarket();

        code = ((StockTrendActivity) getActivity()).getCode();
        // The charts are configured before any data can arrive, so the axis fields are already set
        // when showResult runs.
        initCharts();

        period = "5";


    }

    @Override
    public void initData() {

    }

    /**
     * Each listener receives this fragment, which gives it access to the fragment's charts and
     * parser.
     */
    @Override
    public void initListener() {
        lineChart.setOnChartValueSelectedListener(new MinutesFiveValueSelectListener(this));

        barChart.setOnChartValueSelectedListener(new MinutesFiveVolumeSelectListener(this));

        //五日线图 选择器手势变化监听
        lineChart.setOnChartGestureListener(new MinutesFiveDetailsGestureListener(this));
    }

    /**
     * 刷新五日日期标识label
     */
    final void refreshDayLabels() {

        // Reads indexes 0 to 4 of the current parser's date labels, so the parser must provide at
        // least five. The first label goes to the leftmost view.
        firstDay.setText(minutesData.getDateLabels().get(0));
        secondDay.setText(minutesData.getDateLabels().get(1));
        thirdDay.setText(minutesData.getDateLabels().get(2));
        fourthDay.setText(minutesData.getDateLabels().get(3));
        fifthDay.setText(minutesData.getDateLabels().get(4));
    }

    /**
     * Scaling is disabled on both charts and both share the gray border, so their x ranges stay
     * aligned. The price and percent axis formatters are built with this fragment.
     */
    private void initCharts() {

        lineChart.setScaleEnabled(false);
        lineChart.setDrawBorders(true);
        lineChart.setBorderWidth(1);
        //设置边框颜色
        lineChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        lineChart.setDescription("");
        lineChart.getLegend().setEnabled(false);

        barChart.setScaleEnabled(false);
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(1);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");
        barChart.getLegend().setEnabled(false);
        //横坐标 网格
        xAxis = lineChart.getXAxis();
        xAxis.bm(true);
        xAxis.bk(true);
        xAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);

        //左侧坐标轴
        leftAxis = lineChart.getAxisLeft();
        leftAxis.p(5, true);
        leftAxis.bm(true);
        leftAxis.bk(false);
        leftAxis.bl(false);
        leftAxis.a(new MinutesFiveDetailsPriceFormatter(this));
        //右侧坐标轴 百分比坐标轴
        rightAxis = lineChart.getAxisRight();
        rightAxis.p(1, true);
        rightAxis.bm(true);
        rightAxis.a(new MinutesFiveDetailsPercentFormatter(this));
        rightAxis.bu(false);
        rightAxis.bk(false);
        rightAxis.bl(false);
        xAxis.fG(getResources().getColor(R.color.minute_grayLine));//横轴
        xAxis.fH(getResources().getColor(R.color.minute_grayLine));

        xAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));

        leftAxis.fG(getResources().getColor(R.color.minute_grayLine));//左侧价位
        leftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));

        rightAxis.fH(getResources().getColor(R.color.minute_grayLine));//右侧百分比
        rightAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));

        // 柱状图
        barXAxis = barChart.getXAxis();
        barXAxis.bm(false);
        barXAxis.bk(true);
        barXAxis.bl(false);
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));

        // This axis gets its value formatter only in showResult, once the unit for the largest
        // volume is known.
        barLeftAxis = barChart.getAxisLeft();
        barLeftAxis.aE(0f);
        barLeftAxis.bk(false);
        barLeftAxis.bl(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barLeftAxis.bm(true);
        barLeftAxis.aV(0f);
        barLeftAxis.bt(true);

        barRightAxis = barChart.getAxisRight();
        barRightAxis.bm(false);
        barRightAxis.bk(false);
        barRightAxis.bl(false);

    }

    /**
     * X轴数据数组，港股每日332个点，其他市场每日242个点
     */
    @Override
    public String[] parseArray(String markerCode) {

        String[] xData = null;

        // Example: with five days, a non-"hk" market gets 5 × 242 = 1210 slots and "hk" gets 5 ×
        // 332 = 1660. The entries stay null and only fix the x range that the line and bar data
        // share. A day count of zero gives an empty array.
        if ("hk".equals(markerCode)) {

            xData = new String[minutesData.getDay() * 332];

        } else {

            xData = new String[minutesData.getDay() * 242];
        }
        return xData;
    }

    /**
     * 在每日最后一个点的位置放置X轴标签
     */
    @Override
    public SparseArray<String> parseSparseArray(String markerCode) {
        //建立 位置与显示的键值对
        SparseArray<String> timeLabels = new SparseArray<>();

        // For five "hk" days the keys are 331, 663, 995, 1327 and 1659; for any other market they
        // are 241, 483, 725, 967 and 1209. All values are empty strings, so these marks carry no
        // text; the dates appear in the separate TextViews instead.
        if ("hk".equals(markerCode)) {
            for (int i = 0; i < minutesData.getDay(); i++) {
                timeLabels.put(331 + i * 332, "");
            }
        } else {
            for (int i = 0; i < minutesData.getDay(); i++) {
                timeLabels.put(241 + i * 242, "");
            }
        }
        return timeLabels;
    }

    //绑定线图的标记视图
    @Override
    public void showFailure(MinutesKLineParser minutesData) {
        // New marker views are created on every call, and bindMarkers receives the parser passed
        // in, so the markers read the data of the latest result.
        PriceMarkerView priceMarkerView = new PriceMarkerView(
                getActivity(), R.layout.mymarkerview);
        PercentMarkerView percentMarkerView = new PercentMarkerView(
                getActivity(), R.layout.mymarkerview);
        lineChart.bindMarkers(priceMarkerView, percentMarkerView, minutesData);
    }

    //图表加载数据
    @Override
    public void showResult(MinutesKLineParser minutesData) {
        // onDestroy clears the handler; a reply that comes after it is dropped.
        if (handler == null) {
            return;
        }

        // Stored before anything else, so that parseSparseArray and parseArray size themselves by
        // this result's day count.
        this.minutesData = minutesData;

        // market is passed as the marker code, so "hk" selects the 332-point layout.
        timeLabels = parseSparseArray(market);
        showFailure(this.minutesData);

        setTimeLabels(timeLabels);

        // With no points, only the no-data text is set. The axes, the chart data and the handler
        // message are left as they were.
        if (this.minutesData.getMinutes().size() == 0) {//判断主数据集合是否为空

            lineChart.setNoDataText("暂无数据");

        } else {
            //设置y轴数值 最大最小值
            leftAxis.aE(this.minutesData.getMin());
            leftAxis.aF(this.minutesData.getMax());

            rightAxis.aE(this.minutesData.getNegativeRangeRatio());
            rightAxis.aF(this.minutesData.getRangeRatio());

            barLeftAxis.aF(this.minutesData.getMaxVolume());
            String unitLabel = UnitUtils.getUnitLabel(this.minutesData.getMaxVolume());
            // The formatter gets 10^count: 1 by default, 10000 for "万手" and 100000000 for "亿手".
            int count = 0;

            // Example: a maximum volume labelled "亿手" gives count 8 and a divisor of 100000000,
            // which still fits in an int.
            if ("万手".equals(unitLabel)) {
                count = 4;
            } else if ("亿手".equals(unitLabel)) {
                count = 8;
            }

            barLeftAxis.a(new ScaledValueFormatter((int) Math.pow(10, count)));

            //百分比轴零值基准线
            com.github.mikephil.charting.c.e ll1 = new com.github.mikephil.charting.c.e(0f);
            ll1.aO(1f);
            ll1.fI(getResources().getColor(R.color.minute_jizhun));
            ll1.j(10f, 10f, 0f);
            ll1.aO(1f);
            rightAxis.a(ll1);
            rightAxis.setMaximum(0f);

            //第一到第五天收盘、平均价
            ArrayList<com.github.mikephil.charting.d.p> five = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> four = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> three = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> two = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> one = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> five_avg = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> four_avg = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> three_avg = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> two_avg = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> one_avg = new ArrayList<>();
            //第一到第五天成交量
            ArrayList<com.github.mikephil.charting.d.c> volume = new ArrayList<>();
            List<Integer> volumeColors = new ArrayList<>();

            //五日收盘 组装
            for (int i = 0; i < this.minutesData.getMinutesDay5().size(); i++) {

                MinutesBean m = this.minutesData.getMinutesDay5().get(i);
                five_avg.add(new com.github.mikephil.charting.d.p(m.avprice, i));
                five.add(new com.github.mikephil.charting.d.p(m.cjprice, i));
            }

            //四日收盘
            for (int i = 0; i < this.minutesData.getMinutesDay4().size(); i++) {

                MinutesBean m = this.minutesData.getMinutesDay4().get(i);
                // Example with 242 points per day: day four starts at 242, day three at 484 and
                // day two at 726.
                four_avg.add(new com.github.mikephil.charting.d.p(m.avprice, this.minutesData.getMinutesDay5().size() + i));
                four.add(new com.github.mikephil.charting.d.p(m.cjprice, this.minutesData.getMinutesDay5().size() + i));
            }
            //三日收盘
            for (int i = 0; i < this.minutesData.getMinutesDay3().size(); i++) {

                MinutesBean m = this.minutesData.getMinutesDay3().get(i);
                three_avg.add(new com.github.mikephil.charting.d.p(m.avprice, this.minutesData.getMinutesDay5().size() + i + this.minutesData.getMinutesDay4().size()));
                three.add(new com.github.mikephil.charting.d.p(m.cjprice, this.minutesData.getMinutesDay5().size() + i + this.minutesData.getMinutesDay4().size()));

            }

            //二日收盘
            for (int i = 0; i < this.minutesData.getMinutesDay2().size(); i++) {

                MinutesBean m = this.minutesData.getMinutesDay2().get(i);
                two_avg.add(new com.github.mikephil.charting.d.p(m.avprice, this.minutesData.getMinutesDay5().size() + i + this.minutesData.getMinutesDay4().size() + this.minutesData.getMinutesDay3().size()));
                two.add(new com.github.mikephil.charting.d.p(m.cjprice, this.minutesData.getMinutesDay5().size() + i + this.minutesData.getMinutesDay4().size() + this.minutesData.getMinutesDay3().size()));
            }

            //一日收盘 空数据以NaN占位
            // Day one starts after the points of days five to two; with 242 points per day at 968.
            int day1Start = this.minutesData.getMinutesDay5().size() + this.minutesData.getMinutesDay4().size()
                    + this.minutesData.getMinutesDay3().size() + this.minutesData.getMinutesDay2().size();
            for (int i = 0; i < this.minutesData.getMinutesDay1().size(); i++) {
                MinutesBean m = this.minutesData.getMinutesDay1().get(i);
                // A null bean keeps its x slot, with NaN for both price and average, so the
                // day-one line leaves a gap instead of shifting the later points.
                if (m == null) {

                    one.add(new com.github.mikephil.charting.d.p(Float.NaN, day1Start + i));
                    one_avg.add(new com.github.mikephil.charting.d.p(Float.NaN, day1Start + i));
                    volume.add(new com.github.mikephil.charting.d.c(Float.NaN, day1Start + i));
                } else {
                    one_avg.add(new com.github.mikephil.charting.d.p(m.avprice, day1Start + i));
                    one.add(new com.github.mikephil.charting.d.p(m.cjprice, day1Start + i));
                }
            }

            //成交量
            for (int i = 0; i < this.minutesData.getMinutes().size(); i++) {
                //成交量柱颜色
                volumeColors.add(Color.RED);
                // Volume x indexes run over the whole getMinutes() list starting at 0, independent
                // of the per-day offsets above. Each iteration also adds one Color.RED.
                MinutesBean m = this.minutesData.getMinutes().get(i);
                com.github.mikephil.charting.d.c volume1 = new com.github.mikephil.charting.d.c(m.cjnum, i);

                //第一根与昨日收盘价比较涨跌
                if (i == 0) {
                    // The first bar compares with yesterday's close. With a close of 10.00, a
                    // price of 10.05 gives +0.05 and passes true, while 9.98 gives −0.02 and
                    // passes false. A difference of exactly zero also passes true.
                    float markValue = this.minutesData.getMinutes().get(i).cjprice - this.minutesData.getYestClose();
                    if (markValue < 0) {
                        volume1.bw(false);
                    } else {
                        volume1.bw(true);
                    }
                    //其余与前一根成交价比较涨跌
                } else {
                    // Later bars compare with the previous point's price, so an unchanged price
                    // also passes true.
                    float markValue = this.minutesData.getMinutes().get(i).cjprice - this.minutesData.getMinutes().get(i - 1).cjprice;
                    if (markValue < 0) {
                        volume1.bw(false);
                    } else {
                        volume1.bw(true);
                    }

                }
                volume.add(volume1);

            }

            // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
            // 第五天
            priceSet1 = new com.github.mikephil.charting.d.r(five, "成交价");
            // 第四天
            priceSet2 = new com.github.mikephil.charting.d.r(four, "成交价");
            // 第三天
            priceSet3 = new com.github.mikephil.charting.d.r(three, "成交价");
            // 第二天
            priceSet4 = new com.github.mikephil.charting.d.r(two, "成交价");
            //第一天
            priceSet5 = new com.github.mikephil.charting.d.r(one, "成交价");

            // 第五天
            avgSet1 = new com.github.mikephil.charting.d.r(five_avg, "均价");
            // 第四天
            avgSet2 = new com.github.mikephil.charting.d.r(four_avg, "均价");
            // 第三天
            avgSet3 = new com.github.mikephil.charting.d.r(three_avg, "均价");
            // 第二天
            avgSet5 = new com.github.mikephil.charting.d.r(two_avg, "均价");
            //第一天
            avgSet4 = new com.github.mikephil.charting.d.r(one_avg, "均价");


            priceSet1.by(false);
            priceSet2.by(false);
            priceSet3.by(false);
            priceSet4.by(false);
            priceSet5.by(false);

            avgSet1.by(false);
            avgSet2.by(false);
            avgSet3.by(false);
            avgSet5.by(false);
            avgSet4.by(false);

            //成交量值
            volumeDataSet = new b_2(volume, "成交量");
            priceSet1.bl(0f);
            priceSet2.bl(0f);
            priceSet3.bl(0f);
            priceSet4.bl(0f);
            priceSet5.bl(0f);

            avgSet1.bl(0f);
            avgSet2.bl(0f);
            avgSet3.bl(0f);
            avgSet5.bl(0f);
            avgSet4.bl(0f);

            avgSet1.bx(false);
            avgSet2.bx(false);
            avgSet3.bx(false);
            avgSet5.bx(false);
            avgSet4.bx(false);

            //均价线条黄色 成交价线条蓝色
            avgSet1.setColor(getResources().getColor(R.color.minute_yellow));//avg
            avgSet2.setColor(getResources().getColor(R.color.minute_yellow));
            avgSet3.setColor(getResources().getColor(R.color.minute_yellow));
            avgSet5.setColor(getResources().getColor(R.color.minute_yellow));
            avgSet4.setColor(getResources().getColor(R.color.minute_yellow));
            priceSet1.setColor(getResources().getColor(R.color.minute_blue));//cj
            priceSet2.setColor(getResources().getColor(R.color.minute_blue));
            priceSet3.setColor(getResources().getColor(R.color.minute_blue));
            priceSet4.setColor(getResources().getColor(R.color.minute_blue));
            priceSet5.setColor(getResources().getColor(R.color.minute_blue));

            priceSet1.bx(true);
            priceSet2.bx(true);
            priceSet3.bx(true);
            priceSet4.bx(true);
            priceSet5.bx(true);

            priceSet1.fR(Color.BLACK);
            priceSet2.fR(Color.BLACK);
            priceSet3.fR(Color.BLACK);
            priceSet4.fR(Color.BLACK);
            priceSet5.fR(Color.BLACK);

            priceSet1.bG(true);
            priceSet2.bG(true);
            priceSet3.bG(true);
            priceSet4.bG(true);
            priceSet5.bG(true);

            volumeDataSet.fR(Color.BLACK);
            volumeDataSet.fP(255);
            volumeDataSet.by(false);
            volumeDataSet.bx(true);
            // volumeColors holds one Color.RED for each getMinutes() point.
            volumeDataSet.A(volumeColors);

            priceSet1.e(com.github.mikephil.charting.c.h.a.LEFT);

            // - - - - - - - - - - - -
            // LineData
            // - - - - - - - -
            ArrayList<com.github.mikephil.charting.h.b.f> dataSets = new ArrayList<>();
            // The price sets go in first, days five to one, then the average sets. avgSet5 (day
            // two) is added before avgSet4 (day one), which keeps the day order.
            dataSets.add(priceSet1);
            dataSets.add(priceSet2);
            dataSets.add(priceSet3);
            dataSets.add(priceSet4);
            dataSets.add(priceSet5);

            dataSets.add(avgSet1);
            dataSets.add(avgSet2);
            dataSets.add(avgSet3);
            dataSets.add(avgSet5);
            dataSets.add(avgSet4);
            // Both the line data and the bar data take their arrays from parseArray(market), so
            // both charts share one x range sized by the day count.
            com.github.mikephil.charting.d.q lineData = new com.github.mikephil.charting.d.q(parseArray(market), dataSets);

            com.github.mikephil.charting.d.a_2 barData = new com.github.mikephil.charting.d.a_2(parseArray(market), volumeDataSet);

            lineChart.setData(lineData);

            barChart.setData(barData);

            // Posted only after both charts have their data; the empty-data branch never posts it.
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * Reads two values from each chart's viewport handler, plus a third from the bar chart's. When
     * the bar chart's first value is not below the line chart's, the difference is passed through
     * m.i.bJ, becomes the line chart's extra left offset, and the bar chart's value is kept; equal
     * values give bJ(0). The second values are handled the same way for the right offset. Example:
     * 40 and 52 pass 12 to bJ. The resulting pair, 5 and the bar chart's third value then go to
     * barChart.g.
     */
    @Override
    public void showLoading() {

        float minVisibleX1 = lineChart.getViewPortHandler().xH();
        float minVisibleX2 = barChart.getViewPortHandler().xH();
        float maxVisibleX1 = lineChart.getViewPortHandler().xI();
        float maxVisibleX2 = barChart.getViewPortHandler().xI();
        float top2 = barChart.getViewPortHandler().xK();

        if (!(minVisibleX2 < minVisibleX1)) {
            float offset = com.github.mikephil.charting.m.i.bJ(minVisibleX2 - minVisibleX1);
            lineChart.setExtraLeftOffset(offset);
            minVisibleX1 = minVisibleX2;
        }
        if (!(maxVisibleX2 < maxVisibleX1)) {
            float offset = com.github.mikephil.charting.m.i.bJ(maxVisibleX2 - maxVisibleX1);
            lineChart.setExtraRightOffset(offset);
            maxVisibleX1 = maxVisibleX2;
        }
        barChart.g(minVisibleX1, 5F, maxVisibleX1, top2);
    }

    /**
     * Drops any pending message 0 and schedules message 1 thirty seconds later. Once onDestroy has
     * nulled the handler, it only clears running.
     */
    @Override
    public void hideLoading() {

        if (handler != null) {

            running = true;

            handler.removeMessages(0);

            // after an error the reload waits the usual 30 s, so a failing endpoint is not asked in a loop
            handler.sendEmptyMessageDelayed(1, 30000);

        } else {
            running = false;
        }

    }

    /**
     * 设置X轴描述，这里x轴点太多，全部显示会拥挤，根据需求自定义标签
     */
    public void setTimeLabels(SparseArray<String> timeLabels) {

        // Both x axes get the same map, so the labels fall at the same indexes on the line chart
        // and the bar chart.
        xAxis.setLabels(timeLabels);

        barXAxis.setLabels(timeLabels);
    }


    @Override
    public void onPause() {
        // running is cleared before the queue is emptied. removeCallbacksAndMessages(null) drops
        // every message and callback, including a pending delayed 1, so nothing fires while the
        // fragment is paused.
        super.onPause();
        running = false;

        //消息队列
        handler.removeMessages(0); // 停止刷新

        handler.removeCallbacksAndMessages(null);


    }

    @Override
    public void onResume() {
        // Sends message 1 at once on every resume, so coming back to the fragment restarts the
        // cycle without the 30 s wait.
        super.onResume();
        running = true;

        //消息队列
        handler.sendEmptyMessage(1); // 开始刷新


    }

    @Override
    public void onDestroy() {

        // minutesData is cleared and nulled first, then the queue is emptied and the handler
        // nulled. From then on, showResult returns at once and hideLoading only resets running.
        running = false;
        super.onDestroy();

        // clear() runs on whichever parser showResult stored last, or on the one created in
        // initView if no result ever arrived.
        minutesData.clear();
        minutesData = null; // 清除对象

        handler.removeMessages(0); // 停止刷新

        handler.removeCallbacksAndMessages(null);

        handler = null;
    }

}
