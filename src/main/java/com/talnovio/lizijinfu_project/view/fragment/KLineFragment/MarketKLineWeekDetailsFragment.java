/*
 * Shows a weekly candlestick chart with a volume bar chart under it, for the stock code that the
 * host StockTrendActivity supplies. initView sets up the presenter, the parser and both charts,
 * and fixes a start date 36 months back. initData then sends that date with code, "week" and "bfq"
 * to the presenter, which calls showData with the parsed result. showData rebuilds every data set,
 * including the 5/10/20/60 moving averages of closing prices, aligns the two charts' offsets and
 * posts a delayed handler message. Each loadMore moves the start date 12 months earlier and
 * requests again, until showData sets noMoreData.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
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
import com.github.mikephil.charting.m.i;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.KLineBean;
import com.talnovio.lizijinfu_project.contract.DataResultView;
import com.talnovio.lizijinfu_project.callback.ui.LoginView;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.presenter.WxPresenter;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.talnovio.lizijinfu_project.util.ScaledValueFormatter;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.talnovio.lizijinfu_project.widgets.trendchart.ChartSyncListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_k_line)
public class MarketKLineWeekDetailsFragment extends BaseFragment implements DataResultView {
    @ViewInject(R.id.CombinedChart)
    CombinedChart combinedChart;
    @ViewInject(R.id.barchart)
    BarChart barChart;
    /**
     * Typed as LoginView but built as a WxPresenter in initView. closeUrl on it is the only
     * request path in this fragment.
     */
    private LoginView presenter;
    private b_2 volumeDataSet;
    private g combinedXAxis;
    private g barXAxis;
    private h combinedLeftAxis;
    private h combinedRightAxis;
    private h barLeftAxis;
    private h barRightAxis;
    private ArrayList<KLineBean> klineBeans;
    /**
     * Holds the most recent parse result, and sumClose reads closing prices from it. showData
     * swaps it before computing any moving average, so the sums always use the new list.
     */
    MinutesKLineParser klineData;
    LoadingDialog loadingDialog;
    /**
     * Rebuilt on every showData call. Each list gets one point per bar, starting at index period
     * minus one, so it is shorter than the bar list by period minus one.
     */
    ArrayList<p> ma5Points;
    ArrayList<p> ma10Points;
    ArrayList<p> ma20Points;
    ArrayList<p> ma60Points;
    /**
     * Shared accumulator for sumClose. Each caller must zero it first, or one average would also
     * carry the previous period's total.
     */
    float tempSum = 0;
    private String dateString;
    private String code;
    private String time;
    private String type;
    //用于延迟发送绘制完成的消息
    private Handler handler = new WeekDetailsHandler(this);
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
     * Months back from today for the request start date. It starts at -36 and loses 12 per
     * loadMore: -48, then -60, and so on.
     */
    private int monthOffset = -36;
    /**
     * Set by showData. When true, loadMore shows a toast instead of sending a request.
     */
    private boolean noMoreData = false;

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        presenter = new WxPresenter(getActivity(), this);
        klineData = new MinutesKLineParser();
        initCharts();
        // Must be set before initData, because initData sends dateString unchanged.
        dateString = DateUtils.getDateAfterMonths(monthOffset);
        // The cast assumes the host activity is a StockTrendActivity; any other host throws
        // ClassCastException here.
        code = ((StockTrendActivity) getActivity()).getCode();
        time = "week";
        type = "bfq";
    }

    @Override
    protected void onNetworkConnected(int networkType) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {
        presenter.closeUrl(dateString, code, time, type);
    }

    /**
     * Each call asks for the whole range again from the earlier start date, not just the missing
     * year. showData then replaces all chart data with the new result rather than appending.
     */
    public void loadMore() {
        if (!noMoreData) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
            monthOffset -= 12;
            dateString = DateUtils.getDateAfterMonths(monthOffset);
            presenter.closeUrl(dateString, code, time, type);
        } else {
            ToastUtil.showLong(getActivity(), "数据已加载完");
            Log.d("lzjf", "月K数据已完全加载完");
        }
    }

    @Override
    public void initListener() {
        //同步两个图表的手势事件，保证两个图表处能够同时移动
        combinedChart.setOnChartGestureListener(new ChartSyncListener(this, combinedChart, barChart, new Chart[]{barChart}));
        barChart.setOnChartGestureListener(new ChartSyncListener(this, barChart, barChart, new Chart[]{combinedChart}));
        barChart.setOnChartValueSelectedListener(new WeekKLineHighlightListener(this));
        combinedChart.setOnChartValueSelectedListener(new WeekKLineSelectListener(this));
    }

    @Override
    public void showData(MinutesKLineParser klineData) {
        //判断数据加载完全与否
        if (DateUtils.daysBetween(DateUtils.getDateAfterMonths(monthOffset), klineData.getLastDate()) > 7) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        // The old parser is cleared before the field points at the new one, so only the latest
        // result stays referenced.
        this.klineData.clear();
        this.klineData = klineData;
        klineBeans = klineData.getKLineList();
        String unitLabel = UnitUtils.getUnitLabel(klineData.getMaxVolume());
        // Exponent for the volume axis formatter. A 万手 label gives 10^4 = 10000, a 亿手 label gives
        // 10^8, and any other label leaves 10^0 = 1.
        int unit = 0;
        if ("万手".equals(unitLabel)) {
            unit = 4;
        } else if ("亿手".equals(unitLabel)) {
            unit = 8;
        }
        barLeftAxis.a(new ScaledValueFormatter((int) Math.pow(10, unit)));

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<l> yVals = new ArrayList<>();
        ArrayList<c> barEntries = new ArrayList<>();
        ma5Points = new ArrayList<>();
        ma10Points = new ArrayList<>();
        ma20Points = new ArrayList<>();
        ma60Points = new ArrayList<>();
        int index = 0;
        int j = 0;
        List<Integer> colors = new ArrayList<>();
        // One pass per bar builds the x label, the volume entry, the candle entry, a colour and
        // any moving average points. This keeps all lists index-aligned, with position equal to
        // the bar index.
        while (index < klineData.getKLineList().size()) {
            xVals.add(MinutesKLineParser.formatDate(klineData.getKLineList().get(index).date));
            c barEntry = new c(klineData.getKLineList().get(index).vol, index);
            // A bar with open above close gets false; a rising or flat bar (open ≤ close) gets
            // true.
            if ((klineData.getKLineList().get(index).open - klineData.getKLineList().get(index).close) > 0) {
                barEntry.bw(false);
            } else {
                barEntry.bw(true);
            }
            barEntries.add(barEntry);
            yVals.add(new l(index,
                    klineData.getKLineList().get(index).high,
                    klineData.getKLineList().get(index).low,
                    klineData.getKLineList().get(index).open,
                    klineData.getKLineList().get(index).close));

            // One colour per bar, so the colour list stays the same length as barEntries.
            colors.add(Color.GREEN);
            // Example: closes of 10, 11, 12, 13 and 14 at indexes 0–4 give sumClose(0, 4) = 60,
            // and 60 / 5 = 12, plotted at x = 4. With fewer than 60 bars, the MA60 list stays
            // empty.
            if (index >= 4) {
                tempSum = 0;
                ma5Points.add(new p((sumClose(index - 4, index)) / 5,
                        index));
            }
            if (index >= 9) {
                tempSum = 0;
                ma10Points.add(new p((sumClose(index - 9, index)) / 10,
                        index));
            }
            if (index >= 19) {
                tempSum = 0;
                ma20Points.add(new p((sumClose(index - 19, index)) / 20,
                        index));
            }
            if (index >= 59) {
                tempSum = 0;
                ma60Points.add(new p((sumClose(index - 59, index)) / 60,
                        index));
            }
            index++;
            j++;

        }
        // Built from the loop's entries and colours, labelled 成交量.
        volumeDataSet = new b_2(barEntries, "成交量");
        volumeDataSet.aZ(50f);
        volumeDataSet.bx(true);
        volumeDataSet.fP(255);
        volumeDataSet.fR(Color.BLACK);
        volumeDataSet.by(false);
        volumeDataSet.A(colors);

        // The bar data uses the same xVals as the candle and line data, so labels line up across
        // both charts.
        a_2 barData = new a_2(xVals, volumeDataSet);
        barChart.setData(barData);
        // calcBarWidth grows with bar count: 254 bars give 8. The value from xV() is then
        // post-scaled 2× horizontally and 1× vertically.
        barChart.getViewPortHandler().bN(calcBarWidth(xVals.size()));
        barChart.getViewPortHandler().xV().postScale(2, 1);

        //创建KLineDataSet
        k kLineDataSet = new k(yVals, "KLine");
        kLineDataSet.bH(false);
        kLineDataSet.bx(true);
        kLineDataSet.fR(Color.BLACK);
        kLineDataSet.bb(10f);

        kLineDataSet.by(false);
        kLineDataSet.be(1f);    //设置蜡烛图中间宽度
        kLineDataSet.b(Paint.Style.FILL);  //设置空心实心模式
        kLineDataSet.fY(Color.RED);
        kLineDataSet.fX(Color.RED);
        kLineDataSet.fZ(getResources().getColor(R.color.minute_jizhun));
        kLineDataSet.bB(true);
        kLineDataSet.e(h.a.LEFT);

        j candleData = new j(xVals, kLineDataSet);

        //创建MA折线的DataSet
        ArrayList<com.github.mikephil.charting.h.b.f> lineSets = new ArrayList<>();
        // 放置折线的DataSet
        lineSets.add(createMaLine(5, xVals, ma5Points));
        lineSets.add(createMaLine(10, xVals, ma10Points));
        lineSets.add(createMaLine(20, xVals, ma20Points));
        lineSets.add(createMaLine(60, xVals, ma60Points));

        // The candle data and line data sit in one combined object over the same x labels, so both
        // draw in one chart.
        n combinedData = new n(xVals);
        q lineData = new q(xVals, lineSets);

        combinedData.a(candleData);
        combinedData.a(lineData);

        combinedChart.setData(combinedData);
        // Both charts get the same last index, size minus one; an empty list passes -1.
        combinedChart.az(klineData.getKLineList().size() - 1);
        barChart.az(klineData.getKLineList().size() - 1);
        combinedChart.getViewPortHandler().bN(calcBarWidth(xVals.size()));
        combinedChart.getViewPortHandler().xV().postScale(2, 1);

        //同步两个图表的偏移量
        syncChartOffsets();
        // Sends message 0 to WeekDetailsHandler after 300 ms; what happens then is decided in that
        // handler.
        handler.sendEmptyMessageDelayed(0,300);
    }

    //创建均线数据
    private r createMaLine(int m, ArrayList<String> xVals, ArrayList<p> MutMaPoints) {
        // LineDataSet的数据，每项只有Y坐标
        r maDataSet = new r(MutMaPoints, "ma" + m);
        // Only the 5-period line goes through this extra setup; every other period gets bx(false).
        if (m == 5) {
            maDataSet.bx(true);
            maDataSet.bH(false);
            maDataSet.fR(Color.BLACK);
        } else {
            maDataSet.bx(false);
        }

        if (m == 5) {
            // 设置颜色
            maDataSet.setColor(getResources().getColor(R.color.minute_blue));
        } else if (m == 10) {
            // 设置颜色
            maDataSet.setColor(getResources().getColor(R.color.minute_yellow));
        } else if (m == 20) {
            // 设置颜色
            maDataSet.setColor(getResources().getColor(R.color.MA20));
        } else {
            // Any period other than 5, 10 or 20 gets the MA60 colour.
            maDataSet.setColor(getResources().getColor(R.color.MA60));
        }

        // 设置折线宽度
        maDataSet.aO(1f);
        maDataSet.bC(false);
        maDataSet.e(h.a.LEFT);

        return maDataSet;
    }

    /**
     * 累加区间内的收盘价，用于计算MA值
     */
    private float sumClose(Integer startIndex, Integer endIndex) {

        // Both ends are inclusive, so (index - 4, index) covers five bars. The loop adds onto the
        // shared tempSum rather than a local, so the returned value includes whatever tempSum held
        // on entry.
        for (int i = startIndex; i <= endIndex; i++) {
            tempSum += klineData.getKLineList().get(i).close;
        }
        return tempSum;
    }

    private float calcBarWidth(float count) {
        // Linear in bar count: 127 bars give 4, 0 bars give 0, and 63.5 bars give 2.
        float pressure = count / 127;
        float width = 4 * pressure;
        return width;
    }

    private void syncChartOffsets() {
        float vOffsetA = combinedChart.getViewPortHandler().xH();
        float vOffsetB = barChart.getViewPortHandler().xH();
        float rOffseta = combinedChart.getViewPortHandler().xI();
        float rOffsetb = barChart.getViewPortHandler().xI();
        float max = barChart.getViewPortHandler().xK();

        // When the bar chart's xH value is not below the combined chart's, the difference, through
        // i.bJ, becomes the combined chart's extra left offset. The larger value is then carried
        // forward. Example: 40 against 30 sets i.bJ(10) and carries 40.
        if (!(vOffsetB < vOffsetA)) {
            float offsetRight = i.bJ(vOffsetB - vOffsetA);
            combinedChart.setExtraLeftOffset(offsetRight);
            vOffsetA = vOffsetB;
        }
        // The extra right offset is the difference between the two right offsets.
        if (!(rOffsetb < rOffseta)) {
            float offsetLeft = i.bJ(rOffsetb - rOffseta);
            combinedChart.setExtraRightOffset(offsetLeft);
            rOffseta = rOffsetb;
        }
        // The bar chart gets the carried left and right values, with 15 as the second argument and
        // its own xK value last.
        barChart.g(vOffsetA, 15, rOffseta, max);
    }

    /**
     * Must run before showData, because showData writes to barLeftAxis. initView calls it before
     * any request goes out.
     */
    private void initCharts() {
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(1);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");
        barChart.setDragEnabled(true);
        // Both charts allow dragging but no vertical scaling, and double-tap zoom is turned off
        // below, so the y ranges stay fixed.
        barChart.setScaleYEnabled(false);
        barChart.getLegend().setEnabled(false);   // 隐藏图例

        //x轴设置
        barXAxis = barChart.getXAxis();
        barXAxis.bm(false);
        barXAxis.bk(true);
        barXAxis.bl(false);
        barXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barXAxis.a(g.a.BOTTOM);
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

        //k线图
        combinedChart.setDrawBorders(true);
        combinedChart.setBorderWidth(1);
        combinedChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        combinedChart.setDescription("");
        combinedChart.setDragEnabled(true);
        combinedChart.setScaleYEnabled(false);
        combinedChart.getLegend().setEnabled(false);   // 隐藏图例
        //x轴设置
        combinedXAxis = combinedChart.getXAxis();
        combinedXAxis.bm(true);
        combinedXAxis.bk(true);
        combinedXAxis.bl(false);
        combinedXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        combinedXAxis.a(g.a.BOTTOM);
        combinedXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        combinedXAxis.bq(true);

        //Y轴设置
        combinedLeftAxis = combinedChart.getAxisLeft();
        combinedLeftAxis.bk(true);
        combinedLeftAxis.bl(false);
        combinedLeftAxis.bm(true);
        combinedLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        combinedLeftAxis.fG(getResources().getColor(R.color.minute_grayLine));
        combinedLeftAxis.a(h.b.OUTSIDE_CHART);
        //右侧Y轴
        combinedRightAxis = combinedChart.getAxisRight();
        combinedRightAxis.bm(false);
        combinedRightAxis.bk(true);
        combinedRightAxis.bl(false);
        combinedRightAxis.fG(getResources().getColor(R.color.minute_grayLine));

        combinedChart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        // Both charts use the same friction, 0.2, so a fling slows at the same rate in each and
        // they stay in step.
        combinedChart.setDragDecelerationFrictionCoef(0.2f);
        barChart.setDragDecelerationFrictionCoef(0.2f);


        combinedChart.setDoubleTapToZoomEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);

    }

    //根据传递的月份偏移量来获取对应月份的日期
    public static String getDateByMonthOffset(int monthOffset) {

        //获取当前时间
        Date date = new Date();
        date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //偏移monthOffset个月

        calendar.add(calendar.MONTH, monthOffset);
        date = calendar.getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(date);
        return dateStr;
    }
}
