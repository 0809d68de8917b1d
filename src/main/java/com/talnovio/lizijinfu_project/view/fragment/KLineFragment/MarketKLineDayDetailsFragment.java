/*
 * Shows a stock's daily K-line as candlesticks with MA5, MA10, MA20 and MA60 lines in a combined
 * chart, with volume bars in a bar chart below it. initView prepares the charts, the presenter and
 * a start date from a -12 month offset, and initData requests data from that date. showData
 * rebuilds both charts from the returned parser, works out the moving averages from closing
 * prices, scales both viewports alike and scrolls to a saved position. loadMore moves the start
 * date six months further back and requests again until showData decides no more data exists. The
 * fields dayOffset, position, isFirstLoad, noMoreData and closeSum carry state from one call to
 * the next.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.d.b_2;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.KLineBean;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.callback.ui.LoginView;
import com.talnovio.lizijinfu_project.contract.DataResultView;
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

/**
 * The xUtils annotations fill the chart and text view fields from this layout, and initView relies
 * on that because initCharts uses those views at once.
 */
@ContentView(R.layout.fragment_k_line)
public class MarketKLineDayDetailsFragment extends BaseFragment implements DataResultView {

    @ViewInject(R.id.CombinedChart)
    CombinedChart combinedChart;
    @ViewInject(R.id.barchart)
    BarChart barChart;
    private b_2 volumeDataSet;
    private com.github.mikephil.charting.c.g combinedXAxis;    //combinedChart的X轴
    private com.github.mikephil.charting.c.g barXAxis;
    private com.github.mikephil.charting.c.h combinedLeftAxis, combinedRightAxis;
    private com.github.mikephil.charting.c.h barLeftAxis, barRightAxis;
    @ViewInject(R.id.ll_ma_value)
    LinearLayout maValueLayout;
    @ViewInject(R.id.tv_MA5)
    TextView ma5TextView;
    @ViewInject(R.id.tv_MA10)
    TextView ma10TextView;
    @ViewInject(R.id.tv_MA20)
    TextView ma20TextView;
    @ViewInject(R.id.tv_MA60)
    TextView ma60TextView;
    private ArrayList<KLineBean> klineBeans;
    private String startDate;
    MinutesKLineParser klineData;
    LoadingDialog loadingDialog;
    /**
     * Created once in initView and cleared at the start of each showData, so the same list objects
     * are refilled on every load.
     */
    ArrayList<com.github.mikephil.charting.d.p> ma5Entries, ma10Entries, ma20Entries, ma60Entries;
    private String code;    //股票代码
    private String time;    //k线类型
    private String type;    //复权类型
    /**
     * Holds the bar index to scroll to while showData runs, and between calls it holds the size of
     * the previous list.
     */
    private int position;
    private LoginView presenter;
    /**
     * Running total that sumCloseRange adds onto; each caller must zero it first or one average
     * would include another's sum.
     */
    float closeSum = 0f;
    /**
     * Built with this fragment; showData posts message -1 to it 300 ms after each rebuild.
     */
    Handler handler = new DayDetailsHandler(this);
    private int dayOffset = -12;//开始加载时的偏移量
    private boolean isFirstLoad = true;             //第一次进入，为加载动画设置进入position
    private boolean noMoreData = false;             //是否数据已拿完

    @Override
    public void initView() {
        // A dialog is shown before the first request; loadMore builds a new one for each later
        // request.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        presenter = new WxPresenter(getActivity(), this);
        klineData = new MinutesKLineParser();
        ma5Entries = new ArrayList<>();
        ma10Entries = new ArrayList<>();
        ma20Entries = new ArrayList<>();
        ma60Entries = new ArrayList<>();
        initCharts();
        // With the initial dayOffset of -12, the first request starts twelve months from the
        // current date as computed by DateUtils.
        startDate = DateUtils.getDateAfterMonths(dayOffset);
        // Needs the host activity to be a StockTrendActivity, or this cast throws
        // ClassCastException.
        code = ((StockTrendActivity) getActivity()).getCode();
        time = "day";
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
        // Relies on presenter, startDate, code, time and type having been set in initView.
        presenter.closeUrl(startDate, code, time, type);
    }

    /**
     * 加载更多数据
     */
    public void loadMore() {
        // Once showData has set noMoreData, further calls only show a toast and send no request.
        if (!noMoreData) {
            // Each load shows a fresh dialog, and the request still uses the fixed day period and
            // bfq adjustment.
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
            dayOffset -= 6;//每次加载向前偏移6
            startDate = DateUtils.getDateAfterMonths(dayOffset);
            presenter.closeUrl(startDate, code, time, type);
        } else {
            ToastUtil.showLong(getActivity(), "数据已完全加载完");
            Log.d("KLineLog", "日K数据已完全加载完");
        }

    }

    @Override
    public void initListener() {
        // Each chart's gesture listener gets the other chart in its array, so the combined chart
        // lists barChart and the bar chart lists combinedChart.
        combinedChart.setOnChartGestureListener(new ChartSyncListener(this, combinedChart, barChart, new Chart[]{barChart}));
        barChart.setOnChartGestureListener(new ChartSyncListener(this, barChart, barChart, new Chart[]{combinedChart}));
        // The two charts get different selection listener classes, both built with this fragment.
        barChart.setOnChartValueSelectedListener(new DayDetailsChartListener(this));
        combinedChart.setOnChartValueSelectedListener(new DayDetailsSelectionListener(this));

    }

    @Override
    public void showData(MinutesKLineParser kLineParser) {
        //如果起始日期与kLineParser的lastDate相差超过3天，则认为数据已拿完
        if (DateUtils.daysBetween(DateUtils.getDateAfterMonths(dayOffset), kLineParser.getLastDate()) > 3L) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }

        // sumCloseRange reads closes from klineData, so it must be replaced before the average
        // loop below runs.
        klineData = kLineParser;
        klineBeans = klineData.getKLineList();
        // On the first load the chart opens on the last bar. Later loads use the size saved at the
        // end of the previous call. For example, a saved value of 100 and a new list of 160 give
        // 160 - 100 = 60.
        if (isFirstLoad) position = kLineParser.getKLineList().size() - 1;
        else position = kLineParser.getKLineList().size() - position;
        int count = 0;
        String unit = UnitUtils.getUnitLabel(kLineParser.getMaxVolume());
        // Volume labels are divided by 10^power: 10^4 for 万手 and 10^8 for 亿手. Any other label
        // gives 10^0 = 1.
        int power = 0;
        if ("万手".equals(unit)) power = 4;
        else if ("亿手".equals(unit)) power = 8;

        // For example, a maximum volume labelled 万手 gives a divisor of 10000 for the bar chart's
        // left axis labels; 10^8 still fits in an int.
        barLeftAxis.a(new ScaledValueFormatter((int) Math.pow(10, power)));
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.d.l> kDataSets = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.d.c> yVals = new ArrayList<>();
        ma5Entries.clear();
        ma10Entries.clear();
        ma20Entries.clear();
        ma60Entries.clear();
        List<Integer> colors = new ArrayList<>();
        // A single pass builds the x labels, volume entries, candle entries and all four averages,
        // each keyed by the same index i.
        for (int i = 0; i < kLineParser.getKLineList().size(); i++) {
            xVals.add(MinutesKLineParser.formatDate(klineData.getKLineList().get(i).date));
            // Every bar gets the same red color; the list is handed to the volume data set below.
            colors.add(Color.RED);
            com.github.mikephil.charting.d.c entry = new com.github.mikephil.charting.d.c(klineData.getKLineList().get(i).vol, i);
            // Open equal to close counts as not falling here, so a flat bar gets the same flag as
            // a rising one.
            if (klineData.getKLineList().get(i).open - klineData.getKLineList().get(i).close > 0) {// 如果开-收>0，为下跌
                entry.bw(false);
            } else {
                entry.bw(true);
            }
            yVals.add(entry);
            // Candle entries take the index, then high, low, open and close in that order.
            kDataSets.add(new com.github.mikephil.charting.d.l(i, klineData.getKLineList().get(i).high, klineData.getKLineList().get(i).low, klineData.getKLineList().get(i).open, klineData.getKLineList().get(i).close));

            // An average starts only once enough bars exist: MA5 first appears at i = 4, averaging
            // closes 0 to 4, and MA60 only at i = 59. With closes 1, 2, 3, 4, 5, the entry at i =
            // 4 is 15 / 5 = 3. A list shorter than 5 bars leaves all four lines empty.
            if (i >= 4) {
                // Zeroing here is what keeps MA10's sum from starting at the MA5 total left by the
                // previous step.
                closeSum = 0;
                ma5Entries.add(new com.github.mikephil.charting.d.p(sumCloseRange(i - 4, i) / 5f, i));//MA5
            }
            if (i >= 9) {
                closeSum = 0;
                ma10Entries.add(new com.github.mikephil.charting.d.p(sumCloseRange(i - 9, i) / 10f, i));//MA10
            }
            if (i >= 19) {
                closeSum = 0;
                ma20Entries.add(new com.github.mikephil.charting.d.p(sumCloseRange(i - 19, i) / 20f, i));//MA20
            }
            if (i >= 59) {
                closeSum = 0;
                ma60Entries.add(new com.github.mikephil.charting.d.p(sumCloseRange(i - 59, i) / 60f, i));//MA60
            }
            count++;
        }
        //设置barChart的数据源
        volumeDataSet = new b_2(yVals, "成交量");
        volumeDataSet.aZ(50f);
        volumeDataSet.bx(true);
        volumeDataSet.fP(0x00ff);
        volumeDataSet.fR(Color.BLACK);
        volumeDataSet.by(false);
        volumeDataSet.A(colors);
        // The volume data set and the x labels go into one data object for the bar chart, so both
        // charts share the same x labels and indices.
        com.github.mikephil.charting.d.a_2 lineData = new com.github.mikephil.charting.d.a_2(xVals, volumeDataSet);
        barChart.setData(lineData);

        com.github.mikephil.charting.m.j barContentRect = barChart.getViewPortHandler();
        // The same calcScaleX value is passed for both charts so their horizontal scaling matches.
        barContentRect.bN(calcScaleX(xVals.size()));
        Matrix barMatrixTouch = barContentRect.xV();
        float scaleX = 2f;
        float scaleY = 1f;
        // The bar chart's matrix is scaled by 2 horizontally here, as the combined chart's matrix
        // is below.
        barMatrixTouch.postScale(scaleX, scaleY);

        //create kDataSet
        com.github.mikephil.charting.d.k kDataSet = new com.github.mikephil.charting.d.k(kDataSets, "KLine");
        kDataSet.bH(false);
        kDataSet.bx(true);
        kDataSet.fR(Color.BLACK);
        kDataSet.bb(10f);
        kDataSet.by(false);
        kDataSet.be(1f);
        kDataSet.b(Paint.Style.FILL);
        kDataSet.fY(Color.RED);
        kDataSet.fX(Color.RED);
        // The color for this setting comes from the minute_jizhun resource, unlike the plain red
        // used for the settings just above.
        kDataSet.fZ(getResources().getColor(R.color.minute_jizhun));
        kDataSet.bB(true);
        kDataSet.e(com.github.mikephil.charting.c.h.a.LEFT);
        com.github.mikephil.charting.d.j candleData = new com.github.mikephil.charting.d.j(xVals, kDataSet);
        //create LineDataSet
        ArrayList<com.github.mikephil.charting.h.b.f> dataSets = new ArrayList<>();
        // The four average lines are added in the order 5, 10, 20, 60, and all of them use the
        // same xVals as the candles.
        com.github.mikephil.charting.d.r lineDataSet5 = createMaLine(5, xVals, ma5Entries);
        com.github.mikephil.charting.d.r lineDataSet10 = createMaLine(10, xVals, ma10Entries);
        com.github.mikephil.charting.d.r lineDataSet20 = createMaLine(20, xVals, ma20Entries);
        com.github.mikephil.charting.d.r lineDataSet60 = createMaLine(60, xVals, ma60Entries);
        dataSets.add(lineDataSet5);
        dataSets.add(lineDataSet10);
        dataSets.add(lineDataSet20);
        dataSets.add(lineDataSet60);

        com.github.mikephil.charting.d.n data = new com.github.mikephil.charting.d.n(xVals);
        com.github.mikephil.charting.d.q lineData1 = new com.github.mikephil.charting.d.q(xVals, dataSets);
        // The combined data holds the candle data and the average lines together over one shared
        // label list.
        data.a(candleData);//add to KLine
        data.a(lineData1);// add to MA line
        combinedChart.setData(data);
        //移动到当前位置
        combinedChart.az(position);
        // Both charts scroll to the same index, which is the one worked out at the start of this
        // method.
        barChart.az(position);
        com.github.mikephil.charting.m.j contentRect = combinedChart.getViewPortHandler();
        contentRect.bN(calcScaleX(xVals.size()));
        Matrix matrixTouch = contentRect.xV();
        scaleX = 2f;
        scaleY = 1f;
        matrixTouch.postScale(scaleX, scaleY);

        //保存当前位置
        position = kLineParser.getKLineList().size();
        isFirstLoad = false;
        // Runs only after both charts have data and scaling, because it reads values from both
        // viewport handlers.
        syncChartViewports();
        handler.sendEmptyMessageDelayed(-1, 300);
    }

    private com.github.mikephil.charting.d.r createMaLine(int maType, ArrayList<String> xVals, ArrayList<com.github.mikephil.charting.d.p> maEntries) {
        com.github.mikephil.charting.d.r lineDataSet = new com.github.mikephil.charting.d.r(maEntries, "ma" + maType);
        // Only the MA5 line gets these three settings; every other period gets just the first call
        // with false.
        if (maType == 5) {
            lineDataSet.bx(true);
            lineDataSet.bH(false);
            lineDataSet.fR(Color.BLACK);
        } else {
            lineDataSet.bx(false);
        }
        lineDataSet.by(false);
        // Any period other than 5, 10 or 20 falls through to the MA60 color.
        if (maType == 5) lineDataSet.setColor(getResources().getColor(R.color.minute_blue));
        else if (maType == 10)
            lineDataSet.setColor(getResources().getColor(R.color.minute_yellow));
        else if (maType == 20) lineDataSet.setColor(getResources().getColor(R.color.MA20));
        else lineDataSet.setColor(getResources().getColor(R.color.MA60));
        lineDataSet.aO(1f);
        lineDataSet.bC(false);
        // Every average line passes LEFT here, as the candle data set does.
        lineDataSet.e(com.github.mikephil.charting.c.h.a.LEFT);
        return lineDataSet;
    }

    /**
     * 累加起始位到结束位的收盘价
     */
    private float sumCloseRange(Integer beginIndex, Integer endIndex) {
        // Both bounds are inclusive, so the range i-4 to i covers five closes.
        for (int i = beginIndex; i <= endIndex; i++) {
            this.closeSum += klineData.getKLineList().get(i).close;
        }
        return closeSum;
    }

    /**
     * 根据传进值的大小设定缩放倍数
     *
     * @return 缩放倍数
     */
    private float calcScaleX(float xValsSize) {
        float target = 127f;
        // The result scales in proportion to the bar count: 127 bars give 4 and 254 bars give 8,
        // while an empty list gives 0.
        float scale = xValsSize / target * 4f;
        return scale;
    }

    /**
     * 对齐两个图表的左右边距
     */
    private void syncChartViewports() {
        // Reads three values from the viewport handlers: the first for each chart, the second for
        // each chart, and the third for the bar chart only.
        float top = combinedChart.getViewPortHandler().xH();
        float bot = barChart.getViewPortHandler().xH();
        float scaleX1 = combinedChart.getViewPortHandler().xI();
        float scaleX = barChart.getViewPortHandler().xI();
        float scaleX_ = barChart.getViewPortHandler().xK();
        // When the bar chart's first value is at least the combined chart's, the difference goes
        // through the library helper and becomes the combined chart's extra left offset. Equal
        // values still set an offset from a difference of zero.
        if (!(bot < top)) {
            float extra = com.github.mikephil.charting.m.i.bJ(bot - top);
            combinedChart.setExtraLeftOffset(extra);
            top = bot;
        }

        // Same rule for the second value, except the result becomes the combined chart's extra
        // right offset.
        if (!(scaleX < scaleX1)) {
            float extra = com.github.mikephil.charting.m.i.bJ(scaleX - scaleX1);
            combinedChart.setExtraRightOffset(extra);
            scaleX1 = scaleX;
        }
        // Gives the bar chart the larger of the first values, 15, the larger of the second values,
        // and its own third value.
        barChart.g(top, 15f, scaleX1, scaleX_);
    }

    /**
     * Sets chart settings that do not depend on data, so it runs once from initView before any
     * request. It also stores the axis fields, and showData needs barLeftAxis.
     */
    private void initCharts() {
        // 是否绘制边框
        barChart.setDrawBorders(true);
        // 表格的的边框宽度
        barChart.setBorderWidth(1f);
        // 表格的的边框颜色
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        //barchart不显示描述文字
        barChart.setDescription("");
        // barchart 左右滑动
        barChart.setDragEnabled(true);
        // 禁止Y轴缩放
        barChart.setScaleYEnabled(false);
        // 隐藏图例
        barChart.getLegend().setEnabled(false);
        barXAxis = barChart.getXAxis();
        barXAxis.bm(false);
        barXAxis.bk(true);
        barXAxis.bl(false);
        barXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        barLeftAxis = barChart.getAxisLeft();
        barLeftAxis.aE(0f);
        barLeftAxis.bk(true);
        barLeftAxis.bl(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barLeftAxis.bm(true);
        barLeftAxis.aV(0f);
        barLeftAxis.bt(true);
        // 右边的y轴
        barRightAxis = barChart.getAxisRight();
        barRightAxis.bm(false);
        barRightAxis.bk(false);
        barRightAxis.bl(false);

        // K线图表
        combinedChart.setDrawBorders(true);
        // 表格的的边框宽度
        combinedChart.setBorderWidth(1f);
        // 表格的的边框颜色
        combinedChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        combinedChart.setDescription("");// 图表描述
        combinedChart.setDragEnabled(true);// 使能拖拽
        // 禁止Y轴缩放
        combinedChart.setScaleYEnabled(false);
        // 隐藏图例
        combinedChart.getLegend().setEnabled(false);
        combinedXAxis = combinedChart.getXAxis();
        combinedXAxis.bm(true);
        combinedXAxis.bk(true);
        combinedXAxis.bl(false);
        combinedXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        combinedXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);
        combinedXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        combinedXAxis.bq(true);
        combinedLeftAxis = combinedChart.getAxisLeft();
        combinedLeftAxis.bk(true);
        combinedLeftAxis.bl(false);
        combinedLeftAxis.bm(true);
        combinedLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        combinedLeftAxis.fG(getResources().getColor(R.color.minute_grayLine));
        combinedLeftAxis.a(com.github.mikephil.charting.c.h.b.OUTSIDE_CHART);
        combinedRightAxis = combinedChart.getAxisRight();
        combinedRightAxis.bm(false);
        combinedRightAxis.bk(true);
        combinedRightAxis.bl(false);
        combinedRightAxis.fG(getResources().getColor(R.color.minute_grayLine));

        // 以下设置滑动的惯性
        combinedChart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        // Both charts use the same friction so their inertial scrolling slows at the same rate.
        combinedChart.setDragDecelerationFrictionCoef(0.2f);
        barChart.setDragDecelerationFrictionCoef(0.2f);
        // 禁止双击缩放
        combinedChart.setDoubleTapToZoomEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
    }
}
