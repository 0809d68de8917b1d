/*
 * Shows a stock's monthly candlestick chart with 5, 10, 20 and 60 period moving averages, plus a
 * volume bar chart beneath it. initView sets up the charts and a start date ten years back, and
 * initData asks the presenter for data from that date. The parsed result comes back through
 * showData, which rebuilds every data set and lines up the two charts' edges. loadMore moves the
 * start date five more years back and requests again until showData finds that the data no longer
 * reaches the requested date. Gesture listeners keep both charts panning and zooming together.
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
import com.github.mikephil.charting.h.b.f;
import com.github.mikephil.charting.m.i;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.KLineBean;
import com.talnovio.lizijinfu_project.contract.DataResultView;
import com.talnovio.lizijinfu_project.callback.ui.LoginView;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.presenter.WxPresenter;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.util.ScaledValueFormatter;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.talnovio.lizijinfu_project.widgets.trendchart.ChartSyncListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 月K明细
 */

@ContentView(R.layout.fragment_k_line)
public class KLineMonthDetailsFragment extends BaseFragment implements DataResultView {

    /**
     * Parser holding the latest monthly data. showData replaces it, and sumClosePrice reads
     * closing prices from it.
     */
    MinutesKLineParser klineData;

    @ViewInject(R.id.CombinedChart)
    CombinedChart combinedChart;

    @ViewInject(R.id.barchart)
    BarChart barChart;

    @ViewInject(R.id.ll_ma_value)
    LinearLayout maValueLayout;
    @ViewInject(R.id.tv_MA5)
    TextView ma5Text;
    @ViewInject(R.id.tv_MA10)
    TextView ma10Text;
    @ViewInject(R.id.tv_MA20)
    TextView ma20Text;
    @ViewInject(R.id.tv_MA60)
    TextView ma60Text;

    /**
     * Volume data set, rebuilt on every showData call. Kept as a field so it is not only a local
     * variable.
     */
    private b_2 volumeDataSet;
    private g combinedXAxis;
    private g barXAxis;
    private h combinedLeftAxis;
    private h combinedRightAxis;
    private h barLeftAxis;
    private h barRightAxis;

    /**
     * Bars from the latest showData call, kept in their original order.
     */
    private ArrayList<KLineBean> kLineBeans;
    private String startDate;
    private String code;
    private String time;
    private String type;
    /**
     * Moving-average points for each period. They are cleared and refilled on each showData call,
     * so a later load replaces earlier points instead of adding to them.
     */
    ArrayList<p> ma5Entries;
    ArrayList<p> ma10Entries;
    ArrayList<p> ma20Entries;
    ArrayList<p> ma60Entries;

    /**
     * Accumulator shared with sumClosePrice. Each caller must reset it to 0 first, or sums from
     * earlier windows carry over.
     */
    float runningSum = 0;
    private LoginView presenter;
    LoadingDialog loadingDialog;
    /**
     * Handler built around this fragment. showData posts a delayed message to it once both charts
     * have their data.
     */
    private Handler handler = new KLineMonthDetailsHandler(KLineMonthDetailsFragment.this);

    /**
     * Counts years, not months. It starts at -10 for ten years back, and each loadMore goes five
     * years further: -10, -15, -20.
     */
    private int monthOffset = -10;// 可以请求到的K线年数
    /**
     * Set by showData from the returned data. Once true, loadMore shows a toast instead of sending
     * another request.
     */
    private boolean allDataLoaded = false;// 是否已经加载完所有可加载数据

    @Override
    public void initView() {
        // The dialog appears before any request is sent. Its dismissal is not handled in this
        // file.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        ma5Entries = new ArrayList<>();
        ma10Entries = new ArrayList<>();
        ma20Entries = new ArrayList<>();
        ma60Entries = new ArrayList<>();
        // The presenter gets this fragment as its DataResultView, which is how the parsed data
        // reaches showData.
        presenter = new WxPresenter(getActivity(), this);
        klineData = new MinutesKLineParser();
        // Must run before initListener and showData, because it fills the axis fields that
        // showData uses, such as barLeftAxis.
        initChartStyles();
        startDate = DateUtils.getDateAfterYears(monthOffset);// 10年前的今天
        // Assumes the host activity is a StockTrendActivity. Any other host makes this cast throw.
        code = ((StockTrendActivity) getActivity()).getCode();
        time = "month";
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
        // Uses the start date, code, "month" period and "bfq" type set up in initView.
        presenter.openUrl(startDate, code, time, type);
    }

    /** 加载更多数据 */
    public void loadMore() {
        if (!allDataLoaded) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
            // Each call widens the window by five years, and the new request covers the whole
            // range from the earlier start date.
            monthOffset = monthOffset - 5;//5年
            startDate = DateUtils.getDateAfterYears(monthOffset);
            presenter.openUrl(startDate, code, time, type);
        } else {
            ToastUtil.showLong(getActivity(), "数据已加载完");
            Log.d("lzjf", "月K数据已完全加载完");
        }
        
    }

    @Override
    public void initListener() {
        // Each chart gets a ChartSyncListener that names the other chart as its target. Panning or
        // zooming one chart then moves the other along with it.
        combinedChart.setOnChartGestureListener(new ChartSyncListener(this, combinedChart, barChart, new Chart[]{barChart}));
        barChart.setOnChartGestureListener(new ChartSyncListener(this, barChart, barChart, new Chart[]{combinedChart}));
        barChart.setOnChartValueSelectedListener(new KLineMonthDetailsSelectionListener(this));// 点击柱子的监听器
        combinedChart.setOnChartValueSelectedListener(new KLineMonthDetailsHighlightListener(KLineMonthDetailsFragment.this));
    }

    @Override
    public void showData(MinutesKLineParser klineData) {
        // Uses the same offset as the request that produced this data. If the returned data's
        // getLastDate is more than 31 days from the requested start date, the source is taken to
        // have no older months, and loadMore stops.
        String targetDate = DateUtils.getDateAfterYears(monthOffset);
        long days = DateUtils.daysBetween(targetDate, klineData.getLastDate());
        if (days>31) {
            allDataLoaded = true;
        } else {
            allDataLoaded = false;
        }
        
        // Clears the previous parser before the field points to the new one.
        this.klineData.clear();
        this.klineData = klineData;
        this.kLineBeans = klineData.getKLineList();
        String text = UnitUtils.getUnitLabel(klineData.getMaxVolume());
        int power=0;
        // 万手 gives a divisor of 10^4 and 亿手 gives 10^8. Any other label keeps power 0, so the
        // divisor is 1.
        if ("万手".equals(text)) {
            power=4;
        }else if ("亿手".equals(text)) {
            power=8;
        }
        // The divisor is 10^power. For example, with the label 万手 a volume of 35000 is divided by
        // 10000.
        ScaledValueFormatter yAxisValueFormatter = new ScaledValueFormatter((int) Math.pow(10,power));
        barLeftAxis.a(yAxisValueFormatter);
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<l> yVals1 = new ArrayList<>(); // K线
        ArrayList<c> volEntries = new ArrayList<>();// 成交量
        ma5Entries.clear();
        ma10Entries.clear();
        ma20Entries.clear();
        ma60Entries.clear();
        List<Integer> colors = new ArrayList<>();
        // i and j always move together, so j is the same index as i. It is used only as the right
        // end of each moving-average window.
        for (int i = 0, j = 0; i < klineData.getKLineList().size(); i++, j++) {// 根据股票数据定制K线，
            xValues.add(MinutesKLineParser.formatDate(klineData.getKLineList().get(i).date));
            // 定义蜡烛图数据
            c entry;// 成交量
            entry = new c((klineData.getKLineList().get(i).vol), i);
            // The flag is false for a falling month (open above close) and true otherwise,
            // including when open equals close.
            if (klineData.getKLineList().get(i).open - klineData.getKLineList().get(i).close > 0) {
                entry.bw(false);
            } else {
                entry.bw(true);
            }
            volEntries.add(entry);
            yVals1.add(new l(i, klineData.getKLineList().get(i).high, klineData.getKLineList().get(i).low,
                    klineData.getKLineList().get(i).open, klineData.getKLineList().get(i).close));
            // Gives one colour per volume entry, and every entry gets the same green.
            colors.add(Color.GREEN);
            //MA曲线 均值
            if (j >= 4) {
                // Reset because sumClosePrice adds to the shared field. For example, at j=4 it
                // sums closes 0 to 4, and the total is divided by 5.
                runningSum = 0;
                ma5Entries.add(new p(sumClosePrice(j - 4, j) / 5, i));
            }
            if (j >= 9) {
                runningSum = 0;
                ma10Entries.add(new p(sumClosePrice(j - 9, j) / 10, i));
            }
            if (j >= 19) {
                runningSum = 0;
                ma20Entries.add(new p(sumClosePrice(j - 19, j) / 20, i));
            }
            if (j >= 59) {
                runningSum = 0;
                ma60Entries.add(new p(sumClosePrice(j - 59, j) / 60, i));
            }
        }
        //成交量填充
        volumeDataSet = new b_2(volEntries, "成交量");
        volumeDataSet.aZ(50);
        volumeDataSet.bx(true);//绘制值
        volumeDataSet.fP(255);//不透明度
        volumeDataSet.fR(Color.BLACK);//值字体颜色
        volumeDataSet.by(false);//绘制高亮线
        volumeDataSet.A(colors);
        a_2 barData = new a_2(xValues, volumeDataSet);
        barChart.setData(barData);//BarData
        com.github.mikephil.charting.m.j barViewPortHandler = barChart.getViewPortHandler();//获取视图窗口句柄
        // The width grows with the number of points. For example, 127 months give 4 and 254 give
        // 8.
        barViewPortHandler.bN(toBarWidth(xValues.size()));//列宽
        // The bar chart is scaled 2x horizontally, the same as the main chart below.
        barViewPortHandler.xV().postScale(2f, 1f);

        // Despite its name, this is the candlestick set for the upper combined chart, not the
        // volume bars.
        k barDataSet = new k(yVals1, "KLine");
        barDataSet.bH(false);
        barDataSet.bx(true);//绘制值
        barDataSet.fR(Color.BLACK);//绘制颜色
        barDataSet.bb(10);//绘制字体大小
        barDataSet.by(false);
        barDataSet.setColor(Color.RED);//设置所有的"统一色"，以便作为参考使用
        barDataSet.be(1f);//蜡烛阴影宽度
        barDataSet.b(Paint.Style.FILL);//蜡烛的样式为填充
        // Falling and rising candles are both set to red here, so only the flat colour differs.
        barDataSet.fY(Color.RED);//跌颜色
        barDataSet.fX(Color.RED);//涨颜色
        barDataSet.fZ(getResources().getColor(R.color.minute_jizhun));//平颜色
        barDataSet.bB(true);
        barDataSet.e(h.a.LEFT);//左边绘制坐标

        j combinedCandleData = new j(xValues, barDataSet);
        ArrayList<f> lineSets = new ArrayList<>();
        // The four lines are added in the order 5, 10, 20, 60. getLineData picks each line's
        // colour and value labels from that period.
        lineSets.add(getLineData(5, xValues, ma5Entries));
        lineSets.add(getLineData(10, xValues, ma10Entries));
        lineSets.add(getLineData(20, xValues, ma20Entries));
        lineSets.add(getLineData(60, xValues, ma60Entries));
        n combinedData = new n(xValues);
        q lineData = new q(xValues, lineSets);
        combinedData.a(combinedCandleData);//将折线和蜡烛图合并
        combinedData.a(lineData);
        combinedChart.setData(combinedData);
        // Both charts move to the same last index, so the newest month is in view on both.
        combinedChart.az((klineData.getKLineList().size() - 1));//显示在X轴的最后
        barChart.az((klineData.getKLineList().size() - 1));//显示在X轴的最后
        com.github.mikephil.charting.m.j combinedViewPortHandler = combinedChart.getViewPortHandler();//获取视图窗口句柄
        // Uses the same width and 2x scale as the bar chart, so candles and volume bars share the
        // same x spacing.
        combinedViewPortHandler.bN(toBarWidth(xValues.size()));
        combinedViewPortHandler.xV().postScale(2f, 1f);
        // Runs after both charts have data and scaling, because it reads their current content
        // offsets.
        syncChartOffsets();
        // Waits 300 ms before the handler acts. What the handler does with message 0 is not shown
        // here.
        handler.sendEmptyMessageDelayed(0, 300);
    }

    /** 设置MA曲线数据 */
    private r getLineData(int daysOfMA, ArrayList<String> xValues, ArrayList<p> lineEntry) {
        // The label is "ma" plus the period, for example "ma20".
        r dataSet = new r(lineEntry, "ma" + daysOfMA);
        // Only the MA5 line shows its values, drawn in black. The longer averages draw just the
        // line.
        if (daysOfMA == 5) {//ma5
            dataSet.bx(true);
            dataSet.bH(false);
            dataSet.fR(Color.BLACK);//绘制颜色
        } else {
            dataSet.bx(false);
        }
        dataSet.by(false);
        // Any period other than 5, 10 or 20 gets the MA60 colour.
        if (daysOfMA == 5) {//ma5
            dataSet.setColor(getResources().getColor(R.color.minute_blue));
        } else if (daysOfMA == 10) {
            dataSet.setColor(getResources().getColor(R.color.minute_yellow));
        } else if (daysOfMA == 20) {
            dataSet.setColor(getResources().getColor(R.color.MA20));
        }else {
            dataSet.setColor(getResources().getColor(R.color.MA60));
        }
        dataSet.aO(1f);
        dataSet.bC(false);
        dataSet.e(h.a.LEFT);//左边绘制坐标
        return dataSet;
    }

    /** 把第j条到第days条数据的收盘价累加到runningSum上 */
    private float sumClosePrice(Integer j, Integer days) {
        for (int i = j; i <= days; i++) {
            runningSum = runningSum + (klineData.getKLineList().get(i).close);
        }
        return runningSum;
    }

    /** 根据窗口X轴点的多少生成列宽 */
    private float toBarWidth(float xValuesSize) {
        // Float division, so sizes below 127 give a width below 4, for example 0 points give 0.
        return xValuesSize / 127 * 4; // 根据X轴能显示的多少个点分别赋予此标准的宽度
    }

    /** 同步偏移量 */
    private void syncChartOffsets() {
        float rightShift;
        float barchartLeft = 15f;
        float mainchartLeft = combinedChart.getViewPortHandler().xH();//左边缘偏移
        float mainChartRight = combinedChart.getViewPortHandler().xI();//右边缘偏移
        float subchartLeft = barChart.getViewPortHandler().xH();
        float subchartRight = barChart.getViewPortHandler().xI();
        float contentTop = barChart.getViewPortHandler().xK();
        // If the volume chart's left edge is at or right of the main chart's, the main chart gets
        // the difference as extra left offset. For example, with a bar left of 60 and a main left
        // of 40, 20 goes through i.bJ, and 60 becomes the shared edge.
        if (!(subchartLeft < mainchartLeft)) {
            /** 左边缘调整 */
            rightShift = subchartLeft - mainchartLeft;
            float extraLeftOffset = i.bJ(rightShift);
            combinedChart.setExtraLeftOffset(extraLeftOffset);
            mainchartLeft = subchartLeft;
        }
        // Same idea for the right edge: the larger right offset wins, and the main chart is padded
        // to match.
        if (!(subchartRight < mainChartRight)) {
            /** 右边缘调整 */
            rightShift = subchartRight - mainChartRight;
            float shift = i.bJ(rightShift);
            combinedChart.setExtraRightOffset(shift);
            mainChartRight = subchartRight;
        }
        // Gives the bar chart the shared left and right values, a fixed 15 as its second argument,
        // and its own current top offset.
        barChart.g(mainchartLeft, barchartLeft, mainChartRight, contentTop);//手动设置开始绘制内容的偏移量
    }

    /** 初始化K线样式 */
    private void initChartStyles() {
        /** ================= 以下设定柱状图表 ===================== */
//        bar chart初始化
        barChart.setDrawBorders(true);//绘制矩形框
        barChart.setBorderWidth(1);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");//不显示数据描述
        barChart.setDragEnabled(true);
        // Both charts turn off vertical scaling here and double-tap zoom further down, so only
        // horizontal zoom and drag stay, which the sync listener mirrors.
        barChart.setScaleYEnabled(false);  //barChart禁止Y轴的缩放
        barChart.getLegend().setEnabled(false);//隐藏图例

//        x axis 设置X轴的样式
        barXAxis = barChart.getXAxis();
        barXAxis.bm(false);//绘制基线
        barXAxis.bk(true);//绘制网格线
        barXAxis.bl(false);//绘制刻度线
        barXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));//颜色
        barXAxis.a(g.a.BOTTOM);//设置X轴的显示位置
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));

        //y axis 设置y轴的样式
        barLeftAxis = barChart.getAxisLeft();
        barLeftAxis.aE(0.0f);
        barLeftAxis.bk(false);
        barLeftAxis.bl(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barLeftAxis.bm(true);//绘制基线
        barLeftAxis.aV(0);
        barLeftAxis.bt(true);//显示y轴label

        barRightAxis = barChart.getAxisRight();
        barRightAxis.bm(false);
        barRightAxis.bk(false);
        barRightAxis.bl(false);

        /** ================= 以下设定KLineChart ===================== */
        /** 初始化CombinedChart */
        combinedChart.setDrawBorders(true);//绘制矩形框
        combinedChart.setBorderWidth(1);
        combinedChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        combinedChart.setDescription("");//不显示数据描述
        combinedChart.setDragEnabled(true);
        combinedChart.setScaleYEnabled(false);  //禁止Y轴的缩放
        combinedChart.getLegend().setEnabled(false);//隐藏图例
        // 设置X轴的样式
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
        combinedLeftAxis.a(h.b.OUTSIDE_CHART);

        combinedRightAxis = combinedChart.getAxisRight();
        combinedRightAxis.bm(false);
        combinedRightAxis.bk(true);
        combinedRightAxis.bl(false);
        combinedRightAxis.fG(getResources().getColor(R.color.minute_grayLine));

        // 惯性滑动
        combinedChart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        //设置惯性滑动的摩擦系数，值越小，惯性越大
        combinedChart.setDragDecelerationFrictionCoef(0.2f);
        barChart.setDragDecelerationFrictionCoef(0.2f);
        combinedChart.setDoubleTapToZoomEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
    }
}
