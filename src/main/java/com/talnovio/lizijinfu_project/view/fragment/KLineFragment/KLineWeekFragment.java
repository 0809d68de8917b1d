/*
 * Shows a weekly candlestick chart with four moving-average lines above a volume bar chart, for
 * the stock whose code and market come from the hosting StockDetailsActivity. The calls run in a
 * fixed order. initView creates the presenter and parser, styles both charts and fixes the request
 * parameters. initData then asks the presenter for data. showData, the DataResultView callback,
 * turns the parsed list into chart data, feeds both charts, aligns their side offsets and posts a
 * delayed handler message. Both charts share one click listener, and the same x labels keep them
 * in step.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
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
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.callback.ui.LoginView;
import com.talnovio.lizijinfu_project.contract.DataResultView;
import com.talnovio.lizijinfu_project.presenter.WxPresenter;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.talnovio.lizijinfu_project.util.ScaledValueFormatter;
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.view.activity.StockDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：周K线的fragment
 */
@ContentView(R.layout.fragment_k_line)
public class KLineWeekFragment extends BaseFragment implements DataResultView {

    @ViewInject(R.id.tv_min_price)
    TextView minPriceText;
    @ViewInject(R.id.CombinedChart)
    CombinedChart combinedChart;

    @ViewInject(R.id.barchart)
    private BarChart barChart;
    /**
     * Rebuilt on every showData call from the latest volume entries.
     */
    private b_2 volumeDataSet;
    private LoginView presenter;
    private g combinedXAxis;
    private g barXAxis;
    private h combinedLeftAxis;
    private h combinedRightAxis;
    private h barLeftAxis;
    private h barRightAxis;
    /**
     * Starts as an empty parser from initView and is replaced by the parser passed to showData;
     * sumClose reads closes from it, so it must hold the list currently being charted.
     */
    private MinutesKLineParser klineData;
    private ArrayList<KLineBean> kLineList;
    private String startDate;
    @ViewInject(R.id.tv_max_price)
    TextView maxPriceText;

    String code;
    String market;
    private String time;
    private String type;
    /**
     * Scratch accumulator for sumClose; it is not reset inside sumClose, so each caller sets it to
     * 0 before summing.
     */
    float priceSum = 0;
    /**
     * Receives message 0 about 300 ms after each showData call.
     */
    private Handler handler=new KLineWeekHandler(this);
    private View.OnClickListener clickListener=new KLineWeekTrendClickListener(this);
    @Override
    public void initView() {
        // The presenter gets this fragment as its result view, so data requested in initData comes
        // back through showData.
        presenter = new WxPresenter(getActivity(), this);
        klineData = new MinutesKLineParser();
        initCharts();
        // The start of the requested range, computed by DateUtils with an offset of -24.
        startDate = DateUtils.getDateAfterMonths(-24);
        // Casting requires the host activity to be a StockDetailsActivity; any other host throws
        // ClassCastException here.
        code = ((StockDetailsActivity) getActivity()).getCode();
        market = ((StockDetailsActivity) getActivity()).getMarket();
        // "week" and "bfq" are passed unchanged to openUrl in initData.
        time = "week";
        type = "bfq";
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

        // Depends on initView having set presenter, startDate, code, time and type; run earlier,
        // presenter is null.
        presenter.openUrl(startDate, code, time, type);

    }

    @Override
    public void initListener() {
        // One listener instance serves both charts, so a tap on either one is handled the same
        // way.
        combinedChart.setOnClickListener(clickListener);
        barChart.setOnClickListener(clickListener);
    }

    @Override
    public void showData(MinutesKLineParser klineData) {
        // The previous parser is cleared before the field is pointed at the new one.
        this.klineData.clear();
        this.klineData = klineData;
        kLineList = klineData.getKLineList();
        // The unit label for the largest volume picks the divisor for the volume axis: "万手" gives
        // 10^4 = 10000, "亿手" gives 10^8, and any other label leaves cnt at 0, so the divisor is 1.
        String unitLabel = UnitUtils.getUnitLabel(klineData.getMaxVolume());
        int cnt = 0;
        if ("万手".equals(unitLabel)) {
            cnt = 4;
        } else if ("亿手".equals(unitLabel)) {
            cnt = 8;
        }
        barLeftAxis.a(new ScaledValueFormatter((int) Math.pow(10, cnt)));
        ArrayList<String> volumeXValsTemp = new ArrayList<>();

        ArrayList<l> candleEntries = new ArrayList<l>();
        ArrayList<c> volumeEntries = new ArrayList<c>();
        ArrayList<p> ma5Entries = new ArrayList<p>();
        ArrayList<p> ma10Entries = new ArrayList<p>();
        ArrayList<p> ma20Entries = new ArrayList<p>();
        ArrayList<p> ma60Entries = new ArrayList<p>();

        List<Integer> colors = new ArrayList<>();
        int index = 0;
        // index advances together with i, so every entry's x position equals its position in the
        // list.
        for (int i = 0; i < klineData.getKLineList().size(); i++, index++) {

            // One formatted date per bar; this same label list is later shared by the bar, candle,
            // line and combined data.
            volumeXValsTemp.add(MinutesKLineParser.formatDate(klineData.getKLineList().get(i).date));

            c be = new c(klineData.getKLineList().get(i).vol,
                    index);
            // A bar whose open is above its close (e.g. open 10.5, close 10.2) passes false to bw;
            // equal or rising bars pass true.
            if ((klineData.getKLineList().get(i).open - klineData.getKLineList().get(i).close) > 0) {
                be.bw(false);
            } else {
                be.bw(true);
            }
            volumeEntries.add(be);

            // Arguments go in the order index, high, low, open, close.
            l candleEntry = new l(index, klineData.getKLineList().get(i).high, klineData.getKLineList().get(i).low,
                    klineData.getKLineList().get(i).open, klineData.getKLineList().get(i).close);
            candleEntries.add(candleEntry);
            // Every bar gets the same colour, so the colour list always matches the entry count.
            colors.add(Color.RED);

            // A period-N average starts only once N closes exist. With 10 weeks of data, ma5 gets
            // 6 points (i = 4..9), ma10 gets 1 and ma20 and ma60 get none. At i = 4, ma5 = (close0
            // + … + close4) / 5.
            if (i >= (5 - 1)) {
                priceSum = 0;
                ma5Entries.add(new p(sumClose(i - (5 - 1), i) / 5.0f, index));
            }
            if (i >= (10 - 1)) {
                priceSum = 0;
                ma10Entries.add(new p(sumClose(i - (10 - 1), i) / 10.0f, index));
            }
            if (i >= (20 - 1)) {
                priceSum = 0;
                ma20Entries.add(new p(sumClose(i - (20 - 1), i) / 20.0f, index));
            }
            if (i >= (60 - 1)) {
                priceSum = 0;
                ma60Entries.add(new p(sumClose(i - (60 - 1), i) / 60.0f, index));
            }
        }

        // The label "成交量" is fixed; the colour list built above is applied to this set.
        volumeDataSet = new b_2(volumeEntries, "成交量");
        volumeDataSet.aZ(50);// 设置柱形图的宽度
        volumeDataSet.bx(false);
        volumeDataSet.by(false);
        volumeDataSet.A(colors);
        a_2 barData = new a_2(volumeXValsTemp, volumeDataSet);

        barChart.setData(barData);
        com.github.mikephil.charting.m.j mViewPortHandler = barChart.getViewPortHandler();
        // Both charts receive the same calcBarWidth value computed from the label count, so they
        // stay consistent.
        mViewPortHandler.bN(calcBarWidth(volumeXValsTemp.size()));
        Matrix touchmatrix = mViewPortHandler.xV();
        // A factor of 1 leaves the touch matrix's x scale unchanged.
        float g = (float) (1);
        touchmatrix.postScale(g, 1f);

        k candleDataSet = new k(candleEntries, "KLine");

        candleDataSet.bH(false);// 是否显示高亮线
        candleDataSet.bx(false);
        candleDataSet.bb((float) 10.0);
        candleDataSet.by(false);

        candleDataSet.be(1f);// 设置蜡烛影线的宽度
        candleDataSet.b(Paint.Style.FILL);// 蜡烛样式为实心
        candleDataSet.fY(Color.RED);
        candleDataSet.fX(Color.RED);// 设置蜡烛柱体颜色为红
        candleDataSet.fZ(getResources().getColor(R.color.minute_jizhun));
        candleDataSet.bB(true);

        // The candles are tied to the left axis, as are all moving-average sets in setMaData, so
        // prices and averages share one scale.
        candleDataSet.e(h.a.LEFT);// 依赖左边轴
        j candleData = new j(volumeXValsTemp, candleDataSet);

        // 2、均线折线
        ArrayList<f> lines = new ArrayList<f>();
        lines.add(setMaData(5, volumeXValsTemp, ma5Entries));
        lines.add(setMaData(10, volumeXValsTemp, ma10Entries));
        lines.add(setMaData(20, volumeXValsTemp, ma20Entries));
        lines.add(setMaData(60, volumeXValsTemp, ma60Entries));

        // Candle data and moving-average line data go into one combined data object over the same
        // labels.
        n combinedData = new n(volumeXValsTemp);
        q lineData = new q(volumeXValsTemp, lines);
        combinedData.a(candleData);
        combinedData.a(lineData);
        combinedChart.setData(combinedData);
        // Both charts receive the last entry index, size minus one; with an empty list this is -1.
        combinedChart.az(klineData.getKLineList().size() - 1);
        barChart.az(klineData.getKLineList().size() - 1);
        com.github.mikephil.charting.m.j mvCombinedChart = combinedChart.getViewPortHandler();
        mvCombinedChart.bN(calcBarWidth(volumeXValsTemp.size()));
        Matrix combined = mvCombinedChart.xV();
        float combinedG = (float) (1);
        combined.postScale(combinedG, 1f);
        // Offsets are aligned only after data is set on both charts, when their viewport values
        // reflect the new content.
        setXyPosition();
        handler.sendEmptyMessageDelayed(0,300);
    }

    /**
     * 设置均线
     */
    private r setMaData(int i, ArrayList<String> xValsTemp, ArrayList<p> maEntries) {
        // Builds one moving-average set labelled "ma" plus the period. Period 5 gets extra
        // bH(false) styling, and colours go by period: 5, 10 and 20 have their own, while any
        // other period falls to the MA60 colour.
        r maSet1 = new r(maEntries, "ma" + i);
        if (i == 5) {
            maSet1.bx(false);
            maSet1.bH(false);
        } else {
            maSet1.bx(false);
        }
        maSet1.by(false);
        if (i == 5) {
            maSet1.setColor(getResources().getColor(R.color.minute_blue));
        } else if (i == 10) {
            maSet1.setColor(getResources().getColor(R.color.minute_yellow));
        } else if (i == 20) {
            maSet1.setColor(getResources().getColor(R.color.MA20));
        } else {
            maSet1.setColor(getResources().getColor(R.color.MA60));
        }
        maSet1.aO((float) 1);
        maSet1.bC(false);
        maSet1.e(h.a.LEFT);
        return maSet1;
    }

    /**
     * Adds the closes from startPosition to endPosition inclusive onto priceSum and returns the
     * running total; both bounds must be valid list indices.
     */
    private float sumClose(Integer startPosition, Integer endPosition) {
        for (int i = startPosition; i <= endPosition; i++) {
            priceSum += klineData.getKLineList().get(i).close;
        }
        return priceSum;
    }

    /**
     * Scales linearly with the bar count: 254 bars give 254 / 127 × 4 = 8, and 127 bars give 4.
     */
    private float calcBarWidth(float offsetCount) {
        final float offsetAndDataWidth = offsetCount / 127;
        float barWidth = offsetAndDataWidth * 4;
        return barWidth;
    }

    /**
     * 同步柱状图和蜡烛图的偏移量
     */
    private void setXyPosition() {
        // Compares the combined chart's viewport values (left1, right1) with the bar chart's
        // (left2, right2) so both plot areas start and end at the same x.
        float left1 = combinedChart.getViewPortHandler().xH();
        float right1 = combinedChart.getViewPortHandler().xI();
        float left2 = barChart.getViewPortHandler().xH();
        float right2 = barChart.getViewPortHandler().xI();
        float bottom2 = barChart.getViewPortHandler().xK();
        float left = left2;
        float right = right2;
        // 取得左右两边的值
        if (left2 < left1) {
            left = left1;
        } else {
            left = left2;
            float offset = left2 - left1;
            float bJ = com.github.mikephil.charting.m.i.bJ(offset);
            combinedChart.setExtraLeftOffset(bJ);

        }
        // The same rule applies on the right: the larger right value wins, and the combined chart
        // gets the converted gap as extra right offset when the bar chart's value is larger or
        // equal.
        if (right2 < right1) {
            right = right1;

        } else {
            right = right2;
            float inds = com.github.mikephil.charting.m.i.bJ(right2 - right1);
            combinedChart.setExtraRightOffset(inds);
        }
        // 重新设置偏移量
        barChart.g(left, 15, right, bottom2);
    }

    /**
     * Runs once from initView, before any data exists. The two charts get the same border,
     * description, legend, drag and Y-scale settings, and only the candle chart's axes get the
     * bk(true) and bm(true) styling.
     */
    private void initCharts() {

        // -----------柱状图开始----------------------------
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(1);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");
        barChart.setDragEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.getLegend().setEnabled(false);
        barXAxis = barChart.getXAxis();// 获得柱状图x轴
        barXAxis.bm(false);
        barXAxis.bk(false);
        barXAxis.bl(false);
        barXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barXAxis.a(g.a.BOTTOM);
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        barLeftAxis = barChart.getAxisLeft();
        // The volume axis is anchored at 0, so bar heights are measured from zero.
        barLeftAxis.aE(0);// 设置起始值为0
        barLeftAxis.bk(false);
        barLeftAxis.bl(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barLeftAxis.bm(false);
        barLeftAxis.aV(0);// 设置最后一个位置的补偿

        barLeftAxis.bt(true);// 从0开始
        barRightAxis = barChart.getAxisRight();
        barRightAxis.bm(false);
        barRightAxis.bk(false);
        barRightAxis.bl(false);
        // -----------柱状图结束----------------------------

        // -----------K线图开始----------------------------
        combinedChart.setDrawBorders(true);
        combinedChart.setBorderWidth(1);
        combinedChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        combinedChart.setDescription("");
        combinedChart.setDragEnabled(false);
        combinedChart.setScaleYEnabled(false);
        combinedChart.getLegend().setEnabled(false);
        combinedXAxis = combinedChart.getXAxis();// 获得K线x轴描述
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
        combinedLeftAxis.bm(false);
        combinedLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        combinedLeftAxis.fG(getResources().getColor(R.color.minute_grayLine));

        // Left-axis price labels are placed outside the plot area.
        combinedLeftAxis.a(h.b.OUTSIDE_CHART);

        combinedRightAxis = combinedChart.getAxisRight();
        combinedRightAxis.bm(false);
        combinedRightAxis.bk(true);
        combinedRightAxis.bl(false);
        combinedRightAxis.fG(getResources().getColor(R.color.minute_grayLine));

        // -----------K线图结束----------------------------

        combinedChart.setDragDecelerationEnabled(true);
        // Deceleration and friction (0.2) are set identically on both charts, and double-tap zoom
        // is turned off on both, so they respond alike.
        barChart.setDragDecelerationEnabled(true);
        combinedChart.setDragDecelerationFrictionCoef((float) 0.2);
        barChart.setDragDecelerationFrictionCoef((float) 0.2);
        combinedChart.setDoubleTapToZoomEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);

    }
    /**
     * Shifts today's date by offset months with Calendar and formats it as yyyy-MM-dd. For
     * example, -24 gives the date two years back; on a month-end day the result is clamped to the
     * target month's last day.
     */
    public static String getMonthOffsetDate(int offset) {
        Date curDate = new Date();
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, offset);
        date = c.getTime();
        String formatAfter = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(formatAfter);
        return sdf.format(date);
    }




}
