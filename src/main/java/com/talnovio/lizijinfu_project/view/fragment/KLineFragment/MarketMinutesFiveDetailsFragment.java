/*
 * Draws a five-day intraday chart: a price chart with two lines per day and a volume bar chart
 * under it, both filled from one MinutesKLineParser result. initView builds the parser, the
 * AccountPresenter that reports back through the ResultParserView methods, and the chart styling.
 * showResult then lays every day's minutes onto one shared x range, sets axis ranges and data, and
 * posts UPDATE to the handler. hideLoading, onPause, onResume and onDestroy start and stop the
 * handler's UPDATE/CANCEL messages, and isRunning follows that state. After onDestroy the handler
 * is null, so showResult and hideLoading take their null paths.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.c.e;
import com.github.mikephil.charting.d.a_2;
import com.github.mikephil.charting.d.b_2;
import com.github.mikephil.charting.d.c;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.d.q;
import com.github.mikephil.charting.d.r;
import com.github.mikephil.charting.h.b.f;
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

@ContentView(R.layout.fragment_minutes)
public class MarketMinutesFiveDetailsFragment extends BaseFragment implements ResultParserView {

    /**
     * Message codes sent to the MinutesHandler: showResult posts UPDATE after new data is set,
     * while onResume and hideLoading post CANCEL, right away or after 30 s.
     */
    private static final int UPDATE = 0;
    private static final int CANCEL = 1;

    @ViewInject(R.id.tv_first_day)
    private TextView firstDayText;
    @ViewInject(R.id.tv_second_day)
    private TextView secondDayText;
    @ViewInject(R.id.tv_third_day)
    private TextView thirdDayText;
    @ViewInject(R.id.tv_fourth_day)
    private TextView fourthDayText;
    @ViewInject(R.id.tv_fifth_day)
    private TextView fifthDayText;
    @ViewInject(R.id.ll_minutes_day_time)
    private LinearLayout dayTimeLayout;


    /**
     * Holds the latest result; showResult swaps in each new parser and onDestroy clears it and
     * sets it to null.
     */
    MinutesKLineParser minutesData;

    /**
     * Typed as ZoomView but built in initView as an AccountPresenter, with this fragment passed as
     * its callback view.
     */
    ZoomView presenter;
     /**
      * Rebuilt by parseSparseArray on every showResult and given to both x axes, so the two charts
      * share the same label slots.
      */
     private SparseArray<String> timeLabels;

    /**
     * One close-price set and one average-price set per day; each is rebuilt on every non-empty
     * result, so none of them keeps points from an earlier reply.
     */
    private r closePriceSetDay2, closePriceSetDay3, closePriceSetDay4, closePriceSetDay5;
    private r avgPriceSetDay2, avgPriceSetDay3, avgPriceSetDay5, avgPriceSetDay4;

    @ViewInject(R.id.line_chart)
    MyLineChart lineChart;
    @ViewInject(R.id.bar_chart)
    MyBarChart barChart;

    private r closePriceSetDay1, avgPriceSetDay1;
    private b_2 volumeDataSet;

    private ExtendedYAxis lineLeftAxis;
    private ExtendedYAxis lineRightAxis;
    private ExtendedYAxis barLeftAxis;
    private ExtendedYAxis barRightAxis;
    private LabelXAxis lineXAxis;
    private LabelXAxis barXAxis;
    private String market = null;

    String code = null;
    String period = null;
    /**
     * Set true by onResume and by hideLoading while the handler exists, and false by onPause,
     * onDestroy and hideLoading once the handler is gone.
     */
    boolean isRunning = true;
    boolean isReady = true;

    /**
     * Runs after the xUtils view injection, so the injected views are non-null here. The host
     * activity must be a StockTrendActivity, or the cast that reads the stock code throws
     * ClassCastException.
     */
    @Override
    public void initView() {
        // 设置五日显示
        dayTimeLayout.setVisibility(View.VISIBLE);

        // A fresh parser stands in until the first reply, so getDay() in parseArray and
        // parseSparseArray has an object to call.
        minutesData = new MinutesKLineParser();
        presenter = new AccountPresenter(getActivity(), this);
        code = ((StockTrendActivity) getActivity()).getCode();
        // Chart styling has to be done before listeners or data are attached, because initCharts
        // stores the axis objects that showResult and setXAxisLabels use later.
        initCharts();
        period = "5";
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    /**
     * Each listener gets this fragment, so selections and gestures on either chart can reach its
     * charts and data.
     */
    @Override
    public void initListener() {
        lineChart.setOnChartValueSelectedListener(new PriceSelectListener(this));
        barChart.setOnChartValueSelectedListener(new VolumeSelectListener(this));
        lineChart.setOnChartGestureListener(new ChartGestureListener2(this));
    }

    /**
     * Copies the first five date labels, indexes 0 to 4, into the five day headers in order; the
     * parser must hold at least five labels.
     */
    final void updateDayTitles() {
        firstDayText.setText((CharSequence) minutesData.getDateLabels().get(0));
        secondDayText.setText((CharSequence) minutesData.getDateLabels().get(1));
        thirdDayText.setText((CharSequence) minutesData.getDateLabels().get(2));
        fourthDayText.setText((CharSequence) minutesData.getDateLabels().get(3));
        fifthDayText.setText((CharSequence) minutesData.getDateLabels().get(4));
    }

    /**
     * Turns off scaling on both charts and gives them the same border width and colour, no
     * description and no legend, so the two stacked charts look alike. Axis text uses
     * R.color.minute_zhoutv and the axis line setters use R.color.minute_grayLine.
     */
    private void initCharts() {


        lineChart.setScaleEnabled(false);
        lineChart.setDrawBorders(true);
        lineChart.setBorderWidth(1);
        lineChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        lineChart.setDescription("");
        lineChart.getLegend().setEnabled(false);

        barChart.setScaleEnabled(false);
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(1);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");
        barChart.getLegend().setEnabled(false);

        lineXAxis = lineChart.getXAxis();
        lineXAxis.bm(true);
        lineXAxis.bk(true);
        lineXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);
        lineLeftAxis = lineChart.getAxisLeft();
        lineLeftAxis.p(5, true);
        lineLeftAxis.bm(true);
        lineLeftAxis.bk(false);
        lineLeftAxis.bl(false);
        lineLeftAxis.a(new LeftAxisValueFormatter(this));
        lineRightAxis = lineChart.getAxisRight();
        lineRightAxis.p(1, true);
        lineRightAxis.bm(true);
        lineRightAxis.a(new RightAxisValueFormatter(this));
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
        barLeftAxis.aE(0f);
        barLeftAxis.bk(false);
        barLeftAxis.bl(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barLeftAxis.bm(true);
        barLeftAxis.aV(0);
        barLeftAxis.bt(true);

        barRightAxis = barChart.getAxisRight();
        barRightAxis.bm(false);
        barRightAxis.bk(false);
        barRightAxis.bl(false);

    }

    /**
     * Gives the x-value array for both charts' data: 242 slots per day, all null, so one trading
     * day always spans 242 x positions. For example 5 days give 5 * 242 = 1210 slots.
     */
    @Override
    public String[] parseArray(String market) {
        int length = minutesData.getDay() * 242;
        return new String[length];
    }

    /**
     * Puts an empty label on the last slot of each day, i * 242 + 241, so each day boundary is a
     * label position without any text. With 5 days the keys are 241, 483, 725, 967 and 1209.
     */
    @Override
    public SparseArray<String> parseSparseArray(String market) {

        SparseArray<String> timeLabels = new SparseArray<>();
        for (int i = 0; i < (minutesData.getDay()); i++) {
            int index = i * 242 + 241;
            timeLabels.put(index, "");
        }

        return timeLabels;

    }

    /**
     * Makes a price marker and a percent marker from the same marker layout and binds both to the
     * line chart along with the given result.
     */
    @Override
    public void showFailure(MinutesKLineParser result) {
        PriceMarkerView PriceMarkerView = new PriceMarkerView(
                getActivity(), R.layout.mymarkerview);
        PercentMarkerView percentMarkerView = new PercentMarkerView(getActivity(), R.layout.mymarkerview);
        lineChart.bindMarkers(PriceMarkerView, percentMarkerView, result);
    }

    /**
     * Builds all chart data from one result. Days run from getMinutesDay5 on the left to
     * getMinutesDay1 on the right, and the volume bars come from getMinutes with the same indexes
     * from 0.
     */
    @Override
    public void showResult(MinutesKLineParser minutesData) {
        // onDestroy clears the handler; a reply that comes after it is dropped.
        if (handler == null) {
            return;
        }
        this.minutesData = minutesData;

        // Labels have to be rebuilt from the new result's day count before they are set on the
        // axes in the next steps.
        this.timeLabels = parseSparseArray(market);


        showFailure(this.minutesData);
        setXAxisLabels(timeLabels);
        // An empty minute list only sets the no-data text. The old data and axis ranges stay in
        // place and UPDATE is not posted.
        if (this.minutesData.getMinutes().size() == 0) {
            lineChart.setNoDataText("暂无数据");
        } else {
            // Left axis limits come from the parser's min and max price; right axis limits come
            // from its negative and positive range ratios, and the volume axis takes the maximum
            // volume.
            lineLeftAxis.aE(this.minutesData.getMin());
            lineLeftAxis.aF(this.minutesData.getMax());
            lineRightAxis.aE(this.minutesData.getNegativeRangeRatio());
            lineRightAxis.aF(this.minutesData.getRangeRatio());
            barLeftAxis.aF(this.minutesData.getMaxVolume());
            String label = UnitUtils.getUnitLabel(this.minutesData.getMaxVolume());
            // The divisor is 10^4 for the ten-thousand-lot label and 10^8 for the
            // hundred-million-lot label. Any other label gives 10^0 = 1. All three values fit in
            // an int after the cast.
            int num = 0;
            if ("万手".equals(label)) {
                num = 4;
            } else if ("亿手".equals(label)) {
                num = 8;
            }
            barLeftAxis.a(new ScaledValueFormatter((int) Math.pow(10, num)));
            // 设置lineChart右侧Y轴基准线
            e limitLine = new e(0f);
            limitLine.aO(1.0f);
            limitLine.fI(getResources().getColor(R.color.minute_jizhun));
            limitLine.j(10, 10, 0);
            limitLine.aO(1.0f);
            lineRightAxis.tf().clear();
            lineRightAxis.a(limitLine);
            lineRightAxis.setMaximum(0.0F);
            ArrayList<p> closeYVals1, closeYVals2, closeYVals3, closeYVals4, closeYVals5, avgYVals1, avgYVals2, avgYVals3, avgYVals4, avgYVals5;
            ArrayList<c> yVals;
            List<Integer> colors;
            closeYVals1 = new ArrayList<p>();
            closeYVals2 = new ArrayList<p>();
            closeYVals3 = new ArrayList<p>();
            closeYVals4 = new ArrayList<p>();
            closeYVals5 = new ArrayList<p>();
            avgYVals1 = new ArrayList<p>();
            avgYVals2 = new ArrayList<p>();
            avgYVals3 = new ArrayList<p>();
            avgYVals4 = new ArrayList<p>();
            avgYVals5 = new ArrayList<p>();
            yVals = new ArrayList<c>();

            colors = new ArrayList<Integer>();
            // getMinutesDay5 starts at x = 0 and fills the first sets (index 1), so the earliest
            // day is drawn first. Each later day is shifted right by the point counts of all days
            // before it.
            for (int i = 0; i < this.minutesData.getMinutesDay5().size(); i++) {
                MinutesBean minute = (MinutesBean) this.minutesData.getMinutesDay5().get(i);
                avgYVals1.add(new p(minute.avprice, i));
                closeYVals1.add(new p(minute.cjprice, i));
            }


            // With 242 points per day, day 4 starts at x = 242, day 3 at 484 and day 2 at 726.
            for (int i = 0; i < this.minutesData.getMinutesDay4().size(); i++) {
                MinutesBean minute = (MinutesBean) this.minutesData.getMinutesDay4().get(i);
                avgYVals2.add(new p(minute.avprice, this.minutesData.getMinutesDay5().size() + i));
                closeYVals2.add(new p(minute.cjprice, this.minutesData.getMinutesDay5().size() + i));
            }

            for (int i = 0; i < this.minutesData.getMinutesDay3().size(); i++) {
                MinutesBean minute = (MinutesBean) this.minutesData.getMinutesDay3().get(i);
                avgYVals3.add(new p(minute.avprice, this.minutesData.getMinutesDay5().size() + i + this.minutesData.getMinutesDay4().size()));
                closeYVals3.add(new p(minute.cjprice, this.minutesData.getMinutesDay5().size() + i + this.minutesData.getMinutesDay4().size()));
            }

            for (int i = 0; i < this.minutesData.getMinutesDay2().size(); i++) {
                MinutesBean minute = (MinutesBean) this.minutesData.getMinutesDay2().get(i);
                avgYVals4.add(new p(minute.avprice, this.minutesData.getMinutesDay5().size() + i + this.minutesData.getMinutesDay4().size() + this.minutesData.getMinutesDay3().size()));
                closeYVals4.add(new p(minute.cjprice, this.minutesData.getMinutesDay5().size() + i + this.minutesData.getMinutesDay4().size() + this.minutesData.getMinutesDay3().size()));
            }
            // Day 1 starts after the points of days 5 to 2, e.g. 4 * 242 = 968.
            int day1Start = this.minutesData.getMinutesDay5().size() + this.minutesData.getMinutesDay4().size()
                    + this.minutesData.getMinutesDay3().size() + this.minutesData.getMinutesDay2().size();
            for (int i = 0; i < this.minutesData.getMinutesDay1().size(); i++) {
                MinutesBean minute = (MinutesBean) this.minutesData.getMinutesDay1().get(i);
                // A null minute still takes its x slot, holding NaN close and average values, so
                // the points after it keep their positions.
                if (minute == null) {
                    closeYVals5.add(new p(Float.NaN, day1Start + i));
                    avgYVals5.add(new p(Float.NaN, day1Start + i));
                    yVals.add(new c(Float.NaN, day1Start + i));
                } else {
                    avgYVals5.add(new p(minute.avprice, day1Start + i));
                    closeYVals5.add(new p(minute.cjprice, day1Start + i));
                }
            }
            // Every bar gets Color.RED in the colour list, so the list length always equals the
            // number of minutes.
            for (int i = 0; i < this.minutesData.getMinutes().size(); i++) {
                colors.add(Color.RED);
                MinutesBean minute = (MinutesBean) this.minutesData.getMinutes().get(i);
                c entry = new c(minute.cjnum, i);
                // The flag on each bar is false when the price fell, otherwise true, so an
                // unchanged price counts as true. The first minute is compared with
                // getYestClose(): a close of 10.00 and a first price of 9.98 give -0.02, which is
                // below 0, so false.
                if (i == 0) {
                    if (((MinutesBean) this.minutesData.getMinutes().get(i)).cjprice - this.minutesData.getYestClose() < 0) {
                        entry.bw(false);
                    } else {
                        entry.bw(true);
                    }
                } else if (((MinutesBean) this.minutesData.getMinutes().get(i)).cjprice - ((MinutesBean) this.minutesData.getMinutes().get(i - 1)).cjprice < 0) {
                    entry.bw(false);
                } else {
                    entry.bw(true);
                }
                yVals.add(entry);
            }
            // Each day and each kind of price gets its own set, so points from two different days
            // are never in the same set.
            closePriceSetDay1 = new r(closeYVals1, "成交价");
            closePriceSetDay2 = new r(closeYVals2, "成交价");
            closePriceSetDay3 = new r(closeYVals3, "成交价");
            closePriceSetDay4 = new r(closeYVals4, "成交价");
            closePriceSetDay5 = new r(closeYVals5, "成交价");

            avgPriceSetDay1 = new r(avgYVals1, "均价");
            avgPriceSetDay2 = new r(avgYVals2, "均价");
            avgPriceSetDay3 = new r(avgYVals3, "均价");
            avgPriceSetDay4 = new r(avgYVals4, "均价");
            avgPriceSetDay5 = new r(avgYVals5, "均价");

            closePriceSetDay1.by(false);
            closePriceSetDay2.by(false);
            closePriceSetDay3.by(false);
            closePriceSetDay4.by(false);
            closePriceSetDay5.by(false);
            avgPriceSetDay1.by(false);
            avgPriceSetDay2.by(false);
            avgPriceSetDay3.by(false);
            avgPriceSetDay4.by(false);
            avgPriceSetDay5.by(false);
            volumeDataSet = new b_2(yVals, "成交量");
            closePriceSetDay1.bl(0);
            closePriceSetDay2.bl(0);
            closePriceSetDay3.bl(0);
            closePriceSetDay4.bl(0);
            closePriceSetDay5.bl(0);
            avgPriceSetDay1.bl(0);
            avgPriceSetDay2.bl(0);
            avgPriceSetDay3.bl(0);
            avgPriceSetDay4.bl(0);
            avgPriceSetDay5.bl(0);

            avgPriceSetDay1.bx(false);
            avgPriceSetDay2.bx(false);
            avgPriceSetDay3.bx(false);
            avgPriceSetDay4.bx(false);
            avgPriceSetDay5.bx(false);


            avgPriceSetDay1.setColor(getResources().getColor(R.color.minute_yellow));
            avgPriceSetDay2.setColor(getResources().getColor(R.color.minute_yellow));
            avgPriceSetDay3.setColor(getResources().getColor(R.color.minute_yellow));
            avgPriceSetDay4.setColor(getResources().getColor(R.color.minute_yellow));
            avgPriceSetDay5.setColor(getResources().getColor(R.color.minute_yellow));
            closePriceSetDay1.setColor(getResources().getColor(R.color.minute_blue));
            closePriceSetDay2.setColor(getResources().getColor(R.color.minute_blue));
            closePriceSetDay3.setColor(getResources().getColor(R.color.minute_blue));
            closePriceSetDay4.setColor(getResources().getColor(R.color.minute_blue));
            closePriceSetDay5.setColor(getResources().getColor(R.color.minute_blue));
            closePriceSetDay1.bx(true);
            closePriceSetDay2.bx(true);
            closePriceSetDay3.bx(true);
            closePriceSetDay4.bx(true);
            closePriceSetDay5.bx(true);
            closePriceSetDay1.fR(Color.BLACK);
            closePriceSetDay2.fR(Color.BLACK);
            closePriceSetDay3.fR(Color.BLACK);
            closePriceSetDay4.fR(Color.BLACK);
            closePriceSetDay5.fR(Color.BLACK);
            closePriceSetDay1.bG(true);
            closePriceSetDay2.bG(true);
            closePriceSetDay3.bG(true);
            closePriceSetDay4.bG(true);
            closePriceSetDay5.bG(true);
            volumeDataSet.fR(Color.BLACK);
            volumeDataSet.fP(255);
            volumeDataSet.by(false);
            volumeDataSet.bx(true);
            volumeDataSet.A(colors);
            closePriceSetDay1.e(com.github.mikephil.charting.c.h.a.LEFT);
            // Close sets are added before average sets, so a set's index in the list depends on
            // this order.
            ArrayList<f> sets = new ArrayList<f>();
            sets.add(closePriceSetDay1);
            sets.add(closePriceSetDay2);
            sets.add(closePriceSetDay3);
            sets.add(closePriceSetDay4);
            sets.add(closePriceSetDay5);
            sets.add(avgPriceSetDay1);
            sets.add(avgPriceSetDay2);
            sets.add(avgPriceSetDay3);
            sets.add(avgPriceSetDay4);
            sets.add(avgPriceSetDay5);
            // parseArray is called once for each chart, so each chart gets its own x-value array
            // of the same length.
            q lineData = new q(parseArray(market), sets);
            a_2 barData = new a_2(parseArray(market), volumeDataSet);
            lineChart.setData(lineData);
            barChart.setData(barData);

            // UPDATE is posted only after both charts have their data.
            handler.sendEmptyMessage(UPDATE);
        }
    }

    /**
     * Lines up the two charts' content edges. For each side, when the bar chart's edge value is at
     * least the line chart's, the difference goes through i.bJ, is added to the line chart's extra
     * offset, and the bar chart's value is kept. For example, line left 40 and bar left 52 give a
     * difference of 12 for the line chart's left offset, with left = 52.
     */
    @Override
    public void showLoading() {

        float left = lineChart.getViewPortHandler().xH();
        float left_bar = barChart.getViewPortHandler().xH();
        float right = lineChart.getViewPortHandler().xI();
        float right_bar = barChart.getViewPortHandler().xI();
        float scale = barChart.getViewPortHandler().xK();
        float offset;
        // The test is written as "not less than", so equal edges also take this branch, with a
        // difference of 0.
        if (!(left_bar < left)) {
            offset = com.github.mikephil.charting.m.i.bJ((left_bar - left));
            lineChart.setExtraLeftOffset(offset);
            left = left_bar;
        }
        if (!(right_bar < right)) {
            offset = com.github.mikephil.charting.m.i.bJ((right_bar - right));
            lineChart.setExtraRightOffset(offset);
            right = right_bar;
        }
        // align the bar chart's content area with the line chart
        barChart.g(left, 5f, right, scale);
    }

    /**
     * Drops any pending UPDATE and schedules CANCEL for 30 s later. Once onDestroy has set the
     * handler to null, it only clears isRunning.
     */
    @Override
    public void hideLoading() {
        if (handler != null) {
            isRunning = true;
            handler.removeMessages(UPDATE);
            // after an error the reload waits the usual 30 s, so a failing endpoint is not asked in a loop
            handler.sendEmptyMessageDelayed(CANCEL, 30000);
        } else {
            isRunning = false;
        }
    }

    /**
     * Both axes get the same label array, so the price and volume charts mark the same x
     * positions.
     */
    public void setXAxisLabels(SparseArray<String> labels) {
        lineXAxis.setLabels(labels);
        barXAxis.setLabels(labels);
    }

    /**
     * Made at field initialisation, so it exists before any lifecycle call; onDestroy sets it to
     * null, and both showResult and hideLoading check for that.
     */
    Handler handler = new MinutesHandler(MarketMinutesFiveDetailsFragment.this);

    /**
     * removeCallbacksAndMessages(null) removes every pending message and Runnable, CANCEL
     * included, so nothing is posted while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        isRunning = false;
        handler.removeMessages(UPDATE);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * CANCEL is sent with no delay, so the handler gets a message as soon as the fragment comes
     * back, without waiting 30 s.
     */
    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
        handler.sendEmptyMessage(CANCEL);
    }

    /**
     * Messages are removed before the handler field is set to null, so no queued message is left
     * on the handler after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        isRunning = false;
        super.onDestroy();
        // The parser is cleared and then set to null; a later showResult returns early because the
        // handler is null by then.
        minutesData.clear();
        minutesData = null;
        handler.removeMessages(UPDATE);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

}
