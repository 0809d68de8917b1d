/*
 * Shows daily K-line data for the stock code taken from the hosting StockTrendActivity, as a
 * combined candle and moving-average chart above a volume bar chart. initView sets up the loading
 * dialog, presenter, empty moving-average lists and chart styles, and fixes the request
 * parameters. initData then requests data starting twelve months back, and showData, the
 * DataResultView callback, receives the parsed result. showData rebuilds every entry list from the
 * full K-line list, computes 5-, 10-, 20- and 60-bar averages of closing prices, hands the data to
 * both charts and lines up their horizontal edges. loadPreviousDays widens the request six months
 * at a time, and position, isFirstLoad and isAllLoaded carry state from one load to the next.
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
import com.github.mikephil.charting.d.b_2;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.KLineBean;
import com.talnovio.lizijinfu_project.callback.ui.LoginView;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.presenter.WxPresenter;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.talnovio.lizijinfu_project.util.ScaledValueFormatter;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 日K线页面
 * CombinedChart是蜡烛图和均线
 * barchart是成交量柱状图
 */

@ContentView(R.layout.fragment_k_line)
public class KLineDayDetailsFragment extends BaseFragment implements com.talnovio.lizijinfu_project.contract.DataResultView {

    /**
     * 表格
     */
    @ViewInject(R.id.CombinedChart)
    CombinedChart combinedChart;//蜡烛图
    @ViewInject(R.id.barchart)
    BarChart barChart;//成交量柱状图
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
     * Rebuilt from scratch on every showData call rather than appended to.
     */
    private b_2 volumeDataSet;
    private ArrayList<KLineBean> klineBeans;


    /**
     * Created in initView; initData and loadPreviousDays both request through it, so neither may
     * run before initView.
     */
    private LoginView presenter;
    /**
     * Request parameters are fixed in initView; time and type are not changed anywhere else in
     * this class.
     */
    private String code;
    private String time;
    private String type;


    /**
     * Filled in by initChartStyles; showData later sets the volume label formatter on barLeftAxis,
     * so the styles must be set up before the first showData.
     */
    private com.github.mikephil.charting.c.g combinedXAxis, barXAxis;
    private com.github.mikephil.charting.c.h combinedLeftAxis, combinedRightAxis, barLeftAxis, barRightAxis;

    /**
     * loadPreviousDays replaces this with a new dialog for each extra request.
     */
    LoadingDialog loadingDialog;

    /**
     * Created once in initView and cleared at the start of every showData, so points from an
     * earlier load never mix with the new list.
     */
    ArrayList<com.github.mikephil.charting.d.p> ma5Points;
    ArrayList<com.github.mikephil.charting.d.p> ma10Points;
    ArrayList<com.github.mikephil.charting.d.p> ma20Points;
    ArrayList<com.github.mikephil.charting.d.p> ma60Points;

    /**
     * Replaced by each showData result; sumCloseRange reads closing prices from it, so it must be
     * assigned before the averages are computed.
     */
    MinutesKLineParser klineData;

    private String dateString;
    /**
     * Running total for sumCloseRange, which adds to whatever value is already here; callers reset
     * it to 0 before each call.
     */
    float closeSum = 0;

    //更新数据
    Handler handler = new com.talnovio.lizijinfu_project.view.fragment.KLineFragment.KLineDayDetailsHandler(this);
    /**
     * Holds the last index after the first load, then the K-line count left by the previous
     * showData for the next load's arithmetic.
     */
    private int position;
    /**
     * Start of the request range in months relative to today: -12 at first, then 6 more months
     * back per extra load.
     */
    private int dayOffset = -12;
    private boolean isFirstLoad = true;
    /**
     * Set by showData; while true, loadPreviousDays only shows a toast and sends no request.
     */
    private boolean isAllLoaded = false;

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        //数据
        presenter = new WxPresenter(getActivity(), this);
        klineData = new MinutesKLineParser();
        //均线
        ma5Points = new ArrayList<>();
        ma10Points = new ArrayList<>();
        ma20Points = new ArrayList<>();
        ma60Points = new ArrayList<>();
        // Styles are applied before initData's request, so the axis fields already exist when
        // showData reads barLeftAxis.
        initChartStyles();
        //请求参数
        dateString = DateUtils.getDateAfterMonths(dayOffset);//当前日期往前推12个月
        // Throws ClassCastException if this fragment is hosted by any activity other than
        // StockTrendActivity.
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
        presenter.openUrl(dateString, code, time, type);
    }

    /**
     * 方法名：loadPreviousDays
     * 功能描述：看到数据最开始的时候，再次请求
     */
    public void loadPreviousDays() {

        if (!isAllLoaded) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
            // Successive calls give -18, -24, -30 and so on; the request always restarts from the
            // new, earlier date.
            dayOffset = dayOffset - 6;//一次加载6个月，累加
            dateString = DateUtils.getDateAfterMonths(dayOffset);
            presenter.openUrl(dateString, code, time, type);
        } else {
            ToastUtil.showLong(getActivity(), "数据已完全加载完");
            Log.d("lzjf", "日K数据已完全加载完");
        }
    }


    @Override
    public void initListener() {
        // Each chart gets its own ChartSyncListener, built with this fragment and with the other
        // chart in the array argument.
        combinedChart.setOnChartGestureListener(new com.talnovio.lizijinfu_project.widgets.trendchart.ChartSyncListener(this, combinedChart, barChart, new Chart[]{barChart}));
        barChart.setOnChartGestureListener(new com.talnovio.lizijinfu_project.widgets.trendchart.ChartSyncListener(this, barChart, barChart, new Chart[]{combinedChart}));

        barChart.setOnChartValueSelectedListener(new com.talnovio.lizijinfu_project.view.fragment.KLineFragment.BarValueSelectListener(this));//BarChart监听
        combinedChart.setOnChartValueSelectedListener(new KLineDayDetailsSelectionListener(this));//CombinedChart监听
    }

    @Override
    public void showData(MinutesKLineParser kLineData) {
        // Compares the start date for the current dayOffset with the parsed result's last date; a
        // gap over 3 days sets the flag, and 3 days or fewer clears it again, so each result
        // re-decides it.
        if (DateUtils.daysBetween(DateUtils.getDateAfterMonths(dayOffset), kLineData.getLastDate()) > 3) {//相差超过3天判断为所有数据加载完
            isAllLoaded = true;
        } else {
            isAllLoaded = false;
        }
        this.klineData = kLineData;
        klineBeans = kLineData.getKLineList();
        if (isFirstLoad) {
            // First load: the last index, e.g. 250 bars gives 249.
            position = kLineData.getKLineList().size() - 1;
        } else {
            // On later loads, position still holds the K-line count stored at the end of the
            // previous showData, so the chart stays on the bar that was first. For example, a
            // previous value of 100 and a new list of 300 entries gives 200.
            position = kLineData.getKLineList().size() - position;
        }
        String unit = UnitUtils.getUnitLabel(kLineData.getMaxVolume());//是多少万手还是亿手
        // Any unit other than 万手 or 亿手 keeps exponent 0, which gives a factor of 1. 10^8
        // still fits in an int.
        int exponent = 0;
        if ("万手".equals(unit)) {

            exponent = 4;
        } else if ("亿手".equals(unit)) {

            exponent = 8;
        }
        // Example: a unit of 亿手 gives exponent 8 and a factor of 100000000 for the volume axis
        // labels.
        barLeftAxis.a(new ScaledValueFormatter((int) Math.pow(10, exponent)));

        ArrayList<String> xValue = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.d.l> kLineEntries = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.d.c> volumeEntries = new ArrayList<>();

        ma5Points.clear();
        ma10Points.clear();
        ma20Points.clear();
        ma60Points.clear();

        /**
         * 添加数据
         */
        List<Integer> colors = new ArrayList<>();
        // The same index i is the x position of the volume bar, the candle and each average point,
        // and of the label added to xValue, which keeps all of them aligned.
        for (int i = 0, j = 0; i < kLineData.getKLineList().size(); i++, j++) {
            xValue.add(MinutesKLineParser.formatDate(kLineData.getKLineList().get(i).date));
            // Every bar gets the same color, with exactly one entry per bar as the volume set
            // needs.
            colors.add(Color.RED);
            com.github.mikephil.charting.d.c volumeEntry = new com.github.mikephil.charting.d.c(kLineData.getKLineList().get(i).vol, i);
            // Only a bar with open above close passes false; equal open and close counts with
            // rising bars and passes true.
            if (kLineData.getKLineList().get(i).open - kLineData.getKLineList().get(i).close > 0) { //绿色：开盘价大于收盘价
                volumeEntry.bw(false);
            } else {
                volumeEntry.bw(true);
            }
            volumeEntries.add(volumeEntry);
            /**
             * K线与均线
             */
            kLineEntries.add(new com.github.mikephil.charting.d.l(i, kLineData.getKLineList().get(i).high,//最高价,最低价,开盘价,收盘价
                    kLineData.getKLineList().get(i).low,
                    kLineData.getKLineList().get(i).open,
                    kLineData.getKLineList().get(i).close));
            // An average exists only once enough bars precede it. Example: closes 10, 11, 12, 13,
            // 14 at indexes 0 to 4 give, at i = 4, a sum of 60 and a MA5 point of 12 at x 4.
            if (i >= 4) {
                closeSum = 0;
                ma5Points.add(new com.github.mikephil.charting.d.p(sumCloseRange(i - 4, i) / 5, i));
            }
            if (i >= 9) {
                closeSum = 0;
                ma10Points.add(new com.github.mikephil.charting.d.p(sumCloseRange(i - 9, i) / 10, i));
            }
            if (i >= 19) {
                closeSum = 0;
                ma20Points.add(new com.github.mikephil.charting.d.p(sumCloseRange(i - 19, i) / 20, i));
            }
            // With fewer than 60 bars no MA60 point is ever added and that line's list stays
            // empty.
            if (i >= 59) {
                closeSum = 0;
                ma60Points.add(new com.github.mikephil.charting.d.p(sumCloseRange(i - 59, i) / 60, i));
            }
        }

        //成交量柱状图
        volumeDataSet = new b_2(volumeEntries, "成交量");
        volumeDataSet.aZ(50f);
        volumeDataSet.bx(true);
        volumeDataSet.fP(0xFF);
        volumeDataSet.fR(Color.BLACK);
        volumeDataSet.by(false);

        //成交量柱子颜色
        volumeDataSet.A(colors);

        com.github.mikephil.charting.d.a_2 barData = new com.github.mikephil.charting.d.a_2(xValue, volumeDataSet);
        barChart.setData(barData);
        com.github.mikephil.charting.m.j barHandler = barChart.getViewPortHandler();
        // Scale grows with the bar count; see computeBarScale for worked numbers.
        barHandler.bN(computeBarScale(xValue.size()));
        barHandler.xV().postScale(2, 1);

        //蜡烛图
        com.github.mikephil.charting.d.k set1 = new com.github.mikephil.charting.d.k(kLineEntries, "KLine");
        set1.bH(false);// 不绘制高亮线条
        set1.bx(true);//绘制数据
        set1.fR(Color.BLACK);
        set1.bb(10f);//数据字体大小
        set1.by(false);//不绘制高亮,点击时会有网格样式变化的功能
        set1.be(1f);
        set1.b(Paint.Style.FILL);
        set1.fY(Color.RED);
        set1.fX(Color.RED);
        set1.fZ(getResources().getColor(R.color.minute_jizhun));
        set1.bB(true);
        set1.e(com.github.mikephil.charting.c.h.a.LEFT);//左侧

        // Candle data, average lines and volume bars all share the same xValue labels.
        com.github.mikephil.charting.d.j candleData = new com.github.mikephil.charting.d.j(xValue, set1);

        //均线
        ArrayList<com.github.mikephil.charting.h.b.f> lineDataSets = new ArrayList<>();
        lineDataSets.add(createMaDataSet(5, xValue, ma5Points));
        lineDataSets.add(createMaDataSet(10, xValue, ma10Points));
        lineDataSets.add(createMaDataSet(20, xValue, ma20Points));
        lineDataSets.add(createMaDataSet(60, xValue, ma60Points));
        com.github.mikephil.charting.d.n combinedData = new com.github.mikephil.charting.d.n(xValue);
        com.github.mikephil.charting.d.q lineData = new com.github.mikephil.charting.d.q(xValue, lineDataSets);
        combinedData.a(candleData);
        combinedData.a(lineData);
        //设置数据
        combinedChart.setData(combinedData);
        // Both charts receive the same position so they stay on the same bar after a reload.
        combinedChart.az(position);
        barChart.az(position);
        com.github.mikephil.charting.m.j combinedHandler = combinedChart.getViewPortHandler();
        combinedHandler.bN(computeBarScale(xValue.size()));
        combinedHandler.xV().postScale(2, 1);

        // Stored as a count, which the later-load branch above subtracts from the next list size.
        position = kLineData.getKLineList().size();
        isFirstLoad = false;

        // Runs after data and scaling are set on both charts, so it reads their final edges.
        syncChartViewport();
        // Sends message -1, delayed by 300 ms, to the handler built with this fragment.
        handler.sendEmptyMessageDelayed(-1, 300);
    }
    //均线

    private com.github.mikephil.charting.d.r createMaDataSet(int period, ArrayList<String> xValue, ArrayList<com.github.mikephil.charting.d.p> points) {
        // The label is built from the period, e.g. period 5 gives "ma5".
        com.github.mikephil.charting.d.r dataSet = new com.github.mikephil.charting.d.r(points, "ma" + period);
        if (period == 5) {
            dataSet.bx(true);
            dataSet.bH(false);
            dataSet.fR(Color.BLACK);
        } else {
            dataSet.bx(false);
        }
        dataSet.by(false);
        // Any period other than 5, 10 or 20 takes the MA60 color.
        if (period == 5) {
            dataSet.setColor(getResources().getColor(R.color.minute_blue));
        } else if (period == 10) {
            dataSet.setColor(getResources().getColor(R.color.minute_yellow));
        } else if (period == 20) {
            dataSet.setColor(getResources().getColor(R.color.MA20));
        } else {
            dataSet.setColor(getResources().getColor(R.color.MA60));
        }
        dataSet.aO(1f);
        dataSet.bC(false);
        dataSet.e(com.github.mikephil.charting.c.h.a.LEFT);
        return dataSet;
    }

    /**
     * Both ends are inclusive, so (i - 4, i) sums five bars; the result includes whatever closeSum
     * held beforehand.
     */
    private float sumCloseRange(int start, int end) {
        for (int i = start; i <= end; i++) {
            closeSum += klineData.getKLineList().get(i).close;
        }
        return closeSum;
    }

    private float computeBarScale(float length) {

        // Example: 127 entries give 4 and 254 entries give 8, a linear scale of 4 per 127 bars.
        return (length / 127) * 4;
    }

    /**
     * 同步Chart
     */
    private void syncChartViewport() {
        com.github.mikephil.charting.m.j combinedHandler = combinedChart.getViewPortHandler();
        com.github.mikephil.charting.m.j barHandler = barChart.getViewPortHandler();
        float combinedLeft = combinedHandler.xH();
        float barLeft = barHandler.xH();
        float combinedRight = combinedHandler.xI();
        float barRight = barHandler.xI();
        float barBottom = barHandler.xK();

        // When the bar chart's left edge is not smaller, the gap is converted by m.i.bJ and added
        // to the combined chart as extra left offset, and combinedLeft takes the larger value.
        // Example: barLeft 60 and combinedLeft 45 pass a gap of 15.
        if (!(barLeft < combinedLeft)) {
            float leftOffset = com.github.mikephil.charting.m.i.bJ(barLeft - combinedLeft);
            combinedChart.setExtraLeftOffset(leftOffset);
            combinedLeft = barLeft;
        }

        // Same rule on the right side: the larger right value wins and the gap becomes extra right
        // offset on the combined chart.
        if (!(barRight < combinedRight)) {
            float rightOffset = com.github.mikephil.charting.m.i.bJ(barRight - combinedRight);
            combinedChart.setExtraRightOffset(rightOffset);
            combinedRight = barRight;
        }
        // Uses the adjusted left and right values, a fixed 15, and the bar chart's own bottom
        // value.
        barChart.g(combinedLeft, 15, combinedRight, barBottom);
    }

    /**
     * 初始化图标样式
     */
    private void initChartStyles() {
        // Styles for the volume chart; the combined chart below gets a matching border and drag
        // setup.
        barChart.setDrawBorders(true);//描绘表格边框
        barChart.setBorderWidth(1f);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");//右下角的备注
        barChart.setDragEnabled(true);//可拖动
        barChart.setScaleYEnabled(false);//不可改变Y轴的大小
        barChart.getLegend().setEnabled(false);
        barXAxis = barChart.getXAxis();
        barXAxis.bm(false);//不沿着x轴绘制网格
        barXAxis.bk(true);
        barXAxis.bl(false);
        barXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        barLeftAxis = barChart.getAxisLeft();
        barLeftAxis.aE(0f);  //设置坐标轴起始值
        barLeftAxis.bk(true);
        barLeftAxis.bl(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barLeftAxis.bm(true);//沿着y轴绘制网格
        barLeftAxis.aV(0f);
        barLeftAxis.bt(true);
        barRightAxis = barChart.getAxisRight();
        barRightAxis.bm(false);
        barRightAxis.bk(false);
        barRightAxis.bl(false);

        // Same border, drag and legend settings as the bar chart, so the two charts look alike.
        combinedChart.setDrawBorders(true);//描绘表格边框
        combinedChart.setBorderWidth(1f);
        combinedChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        combinedChart.setDescription("");//右下角的备注
        combinedChart.setDragEnabled(true);//可拖动
        combinedChart.setScaleYEnabled(false);//不可改变Y轴的大小
        combinedChart.getLegend().setEnabled(false);
        combinedXAxis = combinedChart.getXAxis();
        combinedXAxis.bm(true);//沿着x轴绘制网格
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

        // Both charts get identical deceleration and double-tap settings, so they behave the same
        // when dragged together.
        combinedChart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        combinedChart.setDragDecelerationFrictionCoef(0.2f);
        barChart.setDragDecelerationFrictionCoef(0.2f);
        combinedChart.setDoubleTapToZoomEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
    }

}
