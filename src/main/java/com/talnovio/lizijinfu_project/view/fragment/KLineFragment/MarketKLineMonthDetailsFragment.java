/*
 * Shows a monthly K-line view: a candle chart with 5, 10, 20 and 60 period moving-average lines,
 * stacked above a volume bar chart, with the two charts panned together. initView shows a loading
 * dialog, creates the presenter and styles both charts. It also sets the stock code, the period
 * and the start date from monthOffset. initData and loadMoreData send a request through the
 * presenter with those values, and showData takes the parsed result and rebuilds both charts from
 * its full list. initView must run before either request method, because they read presenter,
 * startDate, code, time and type, which only initView sets.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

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

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Desc:月K线
 */
@ContentView(R.layout.fragment_k_line)
public class MarketKLineMonthDetailsFragment extends BaseFragment implements DataResultView {
    @ViewInject(R.id.CombinedChart)
    CombinedChart combinedChart;
    @ViewInject(R.id.barchart)
    BarChart barChart;
    /**
     * Parsed result used by sumClose; each showData clears the previous instance and replaces this
     * reference before any moving average is computed.
     */
    MinutesKLineParser klineData;
    LoadingDialog loadingDialog;

    private LoginView presenter;
    private b_2 volumeDataSet;
    private com.github.mikephil.charting.c.g combinedXAxis, barXAxis;
    private com.github.mikephil.charting.c.h combinedLeftAxis, combinedRightAxis, barLeftAxis, barRightAxis;
    private ArrayList<KLineBean> klineList;
    private String startDate;
    /**
     * Running total shared with sumClose, which only adds to it. Each caller resets it to 0 first,
     * or the sum of the previous window would carry into the next average.
     */
    float sumBuffer = 0;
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
     * showData posts an empty message 0 here 300 ms after it finishes building the charts.
     */
    private Handler handler = new MonthDetailsHandler(this);

    /**
     * Offset passed to DateUtils.getDateAfterYears for the start date. It starts at -10 and each
     * loadMoreData lowers it by 5, giving -10, -15, -20 and so on.
     */
    private int monthOffset = -10;

    /**
     * Moving-average point lists kept as fields and reused: showData clears all four before
     * refilling them from the new data.
     */
    ArrayList<com.github.mikephil.charting.d.p> ma5Entries;
    ArrayList<com.github.mikephil.charting.d.p> ma10Entries;
    ArrayList<com.github.mikephil.charting.d.p> ma20Entries;
    ArrayList<com.github.mikephil.charting.d.p> ma60Entries;

    @Override
    public void initView() {
        //弹出loading框
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        ma5Entries=new ArrayList<>();
        ma10Entries=new ArrayList<>();
        ma20Entries=new ArrayList<>();
        ma60Entries=new ArrayList<>();
        presenter = new WxPresenter(getActivity(), this);
        klineData = new MinutesKLineParser();
        initCharts();
        // Must be set before initData, which sends this start date with the first request.
        startDate = DateUtils.getDateAfterYears(monthOffset);//开始时间
        //获取股票代码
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
        // First request, using the start date, code, "month" period and "bfq" type set in
        // initView.
        presenter.closeUrl(startDate, code, time, type);

    }
    /**
     * Set by each showData call and false until the first result arrives; while true, loadMoreData
     * only shows a toast and sends no request.
     */
    private boolean noMoreData=false;
    public void loadMoreData() {
        if (!noMoreData) {
            // A new dialog is created and shown for every extra load, just as initView does for
            // the first one.
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
            // Moves the start date further back; the next showData uses this new offset again in
            // its noMoreData test.
            monthOffset -= 5;
            startDate = DateUtils.getDateAfterYears(monthOffset);
            presenter.closeUrl( startDate, code, time, type);
        } else {
            ToastUtil.showLong(getActivity(),"数据已加载完");
            Log.d("lzjf", "月K数据已完全加载完");
        }

    }

    private String code;
    private String time;
    private String type;

    @Override
    public void initListener() {
        //给曲线和柱线都添加手势监听事件
        combinedChart.setOnChartGestureListener(new ChartSyncListener(this, combinedChart, barChart, new Chart[]{barChart}));
        barChart.setOnChartGestureListener(new ChartSyncListener(this, barChart, barChart, new Chart[]{combinedChart}));
        //设置ChartValueSelected监听事件
        barChart.setOnChartValueSelectedListener(new MonthDetailsChartListener(this));
        // 设置ChartValueSelected监听事件
        combinedChart.setOnChartValueSelectedListener(new MonthDetailsSelectionListener(this));

    }

    @Override
    public void showData(MinutesKLineParser klineData) {
        // noMoreData turns true when the requested start date and klineData.getLastDate() are more
        // than 31 days apart. If they are 31 days or less apart, further loads stay allowed.
        if (DateUtils.daysBetween(DateUtils.getDateAfterYears(monthOffset),klineData.getLastDate())>31L) {
            noMoreData=true;
        } else {
            noMoreData=false;
        }
        // The old parser is cleared before its reference is dropped; from here on the field and
        // the sumClose lookups use the new result.
        this.klineData.clear();
        this.klineData = klineData;
        klineList = klineData.getKLineList();
        //获取成交量单位
        String unitLabel = UnitUtils.getUnitLabel(klineData.getMaxVolume());
        // Exponent for the volume axis formatter. 万手 gives 10^4 = 10000, 亿手 gives 10^8, and any
        // other label keeps 10^0 = 1.
        int unitNum = 0;
        if ("万手".equals(unitLabel)) {
            unitNum = 4;
        } else if ("亿手".equals(unitLabel)) {
            unitNum = 8;
        }
        // Math.pow returns a double that is cast to int: 10^8 = 100000000, which still fits in an
        // int.
        barLeftAxis.a(new ScaledValueFormatter((int) Math.pow(10, unitNum)));

        ArrayList<String> dateList = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.d.l> lineEntries = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.c> volumeEntries = new ArrayList();
        ma5Entries.clear();
        ma10Entries.clear();
        ma20Entries.clear();
        ma60Entries.clear();
        List<Integer> barColors = new ArrayList<>();
        int index = 0;
        int count = 0;
        // index and count rise together, so each candle entry's x position matches the bar entry
        // and the date label at the same position.
        while (index < klineData.getKLineList().size()) {
            //添加xAxis（时间）
            dateList.add(MinutesKLineParser.formatDate(klineData.getKLineList().get(index).date));
            //构建成交量Entry集合
            com.github.mikephil.charting.d.c barEntry = new com.github.mikephil.charting.d.c(klineData.getKLineList().get(index).
                    vol, index);
            // 根据收盘价与开盘价判断涨跌情况
            if (klineData.getKLineList().get(index).open - klineData.getKLineList().get(index).close > 0) {
                barEntry.bw(false);
            } else {
                barEntry.bw(true);
            }
            volumeEntries.add(barEntry);
            //构建K线数据集合
            lineEntries.add(new com.github.mikephil.charting.d.l(count,
                    klineData.getKLineList().get(index).high,
                    klineData.getKLineList().get(index).low,
                    klineData.getKLineList().get(index).open,
                    klineData.getKLineList().get(index).close
            ));


            // Every bar gets the same color value, one per entry, and the list is later handed to
            // the volume data set.
            barColors.add(0xFF00FF00);
            // At index i the MA-n entry averages closes i-n+1 through i, so it first appears at
            // index n-1. For example, index 4 averages closes 0 to 4 divided by 5. A list shorter
            // than 60 items leaves ma60Entries empty.
            if (index >= 4) {
                // Reset before each window because sumClose adds onto this field instead of
                // starting from zero.
                sumBuffer = 0;
                ma5Entries.add(new com.github.mikephil.charting.d.p(sumClose(index - 4, index) / 5, index));
            }
            if (index >= 9) {
                sumBuffer = 0;
                ma10Entries.add(new com.github.mikephil.charting.d.p(sumClose(index - 9, index) / 10, index));
            }
            if (index >= 19) {
                sumBuffer = 0;
                ma20Entries.add(new com.github.mikephil.charting.d.p(sumClose(index - 19, index) / 20, index));
            }
            if (index >= 59) {
                sumBuffer = 0;
                ma60Entries.add(new com.github.mikephil.charting.d.p(sumClose(index - 59, index) / 60, index));
            }
            index++;
            count++;
        }
        //成交量数据处理
        volumeDataSet = new b_2(volumeEntries, "成交量");
        volumeDataSet.aZ(50f);
        volumeDataSet.bx(true);//高亮线
        volumeDataSet.fP(255);
        volumeDataSet.fR(0xFF000000);//高亮线颜色
        volumeDataSet.by(false);//不显示数值
        volumeDataSet.A(barColors);
        // The bar data shares dateList with the candle and line data, so both charts use the same
        // x labels.
        com.github.mikephil.charting.d.a_2 volumeData = new com.github.mikephil.charting.d.a_2(dateList, volumeDataSet);
        //给柱线设置数据
        barChart.setData(volumeData);
        com.github.mikephil.charting.m.j barViewPort = barChart.getViewPortHandler();
        // calcBarScale is linear in the number of months: 127 months give 127 / 127 * 4 = 4, and
        // 254 months give 8.
        barViewPort.bN(calcBarScale(dateList.size()));
        // Stretches the bar chart's x by 2 and leaves y unchanged, as the candle chart below does.
        barViewPort.xV().postScale(2, 1);
        com.github.mikephil.charting.d.k lineDataSet = new com.github.mikephil.charting.d.k(lineEntries, "KLine");
        lineDataSet.bH(false);
        lineDataSet.bx(true);//高亮线
        lineDataSet.fR(0xFF000000);//高亮线颜色
        lineDataSet.bb(10);
        lineDataSet.by(false);//不显示数值
        lineDataSet.setColor(0xFFFF0000);
        lineDataSet.be(1f);
        lineDataSet.b(Paint.Style.FILL);//FILL填充样式
        lineDataSet.fY(0xFFFF0000);
        lineDataSet.fX(0xFFFF0000);
        lineDataSet.fZ(getResources().getColor(R.color.minute_jizhun));//中性色
        lineDataSet.bB(true);
        lineDataSet.e(com.github.mikephil.charting.c.h.a.LEFT);
        // 构建K线数据源
        com.github.mikephil.charting.d.j lineData = new com.github.mikephil.charting.d.j(dateList, lineDataSet);
        // The four line sets are added in the order 5, 10, 20, 60, each styled by createMaLine.
        ArrayList<com.github.mikephil.charting.h.b.f> setList = new ArrayList<com.github.mikephil.charting.h.b.f>();
        setList.add(createMaLine(5, dateList, ma5Entries));
        setList.add(createMaLine(10, dateList, ma10Entries));
        setList.add(createMaLine(20, dateList, ma20Entries));
        setList.add(createMaLine(60, dateList, ma60Entries));
        //拼接K线和均线
        com.github.mikephil.charting.d.n combinedData = new com.github.mikephil.charting.d.n(dateList);
        com.github.mikephil.charting.d.q combineLineData = new com.github.mikephil.charting.d.q(dateList, setList);
        //将K线和均线添加到组合数据集
        combinedData.a(lineData);
        combinedData.a(combineLineData);
        //给曲线设置数据
        combinedChart.setData(combinedData);
        // Both charts get the same last index, which keeps their positions matched after a reload.
        combinedChart.az(klineData.getKLineList().size() - 1);
        barChart.az(klineData.getKLineList().size() - 1);


        com.github.mikephil.charting.m.j combineViewPort = combinedChart.getViewPortHandler();
        // Uses the same factor and the same postScale(2, 1) as the bar chart, so both charts are
        // scaled alike.
        combineViewPort.bN(calcBarScale(dateList.size()));
        combineViewPort.xV().postScale(2, 1);
        //同步两个图表的偏移
        syncChartOffsets();
        handler.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * Builds one moving-average line set for the given period. Only period 5 gets bx(true),
     * bH(false) and a black fR color; the others get bx(false). Colors are chosen as 5 blue, 10
     * yellow, 20 the MA20 color, and any other period the MA60 color.
     */
    private com.github.mikephil.charting.d.r createMaLine(int maValue, ArrayList<String> xAxis, ArrayList<com.github.mikephil.charting.d.p> entryList) {

        com.github.mikephil.charting.d.r maLine = new com.github.mikephil.charting.d.r(entryList, "ma" + maValue);
        if (maValue == 5) {
            maLine.bx(true);//高亮线
            maLine.bH(false);
            maLine.fR(0xFF000000);//高亮线颜色
        } else {
            maLine.bx(false);//不显示高亮线
        }
        maLine.by(false);//不显示数值
        if (maValue == 5) {
            maLine.setColor(getResources().getColor(R.color.minute_blue));
        } else if (maValue == 10) {
            maLine.setColor(getResources().getColor(R.color.minute_yellow));
        } else if (maValue == 20) {
            maLine.setColor(getResources().getColor(R.color.MA20));
        } else {
            maLine.setColor(getResources().getColor(R.color.MA60));
        }
        maLine.aO(1f);
        maLine.bC(false);//不显示圆点
        maLine.e(com.github.mikephil.charting.c.h.a.LEFT);
        return maLine;
    }

    /**
     * 将区间内的收盘价累加到sumBuffer
     */
    private float sumClose(Integer throughNum, Integer len) {
        for (int i = throughNum; i <= len; i++) {
            sumBuffer += klineData.getKLineList().get(i).close;
        }
        return sumBuffer;
    }


    /**
     * Returns dataLength / 127 * 4; an empty list gives 0.
     */
    private float calcBarScale(float dataLength) {

        float num = dataLength / 127 * 4;
        return num;
    }


    /**
     * 同步两个图表的偏移
     */
    private void syncChartOffsets() {
        // Compares the xH and xI values of the two viewports. When the bar chart's value on a side
        // is not smaller, the difference is passed through bJ and set as the combined chart's
        // extra offset on that side. The bar chart's value is then kept for the final call.
        float offsetLeft = 0f, offsetRight = 0f;
        float leftLineLeft = combinedChart.getViewPortHandler().xH();
        float barBottomLineLeft = barChart.getViewPortHandler().xH();
        float leftLineRight = combinedChart.getViewPortHandler().xI();
        float barBottomLineRight = barChart.getViewPortHandler().xI();
        float barBottomLineScale = barChart.getViewPortHandler().xK();
        if (!(barBottomLineLeft < leftLineLeft)) {
            offsetLeft = com.github.mikephil.charting.m.i.bJ(
                    barBottomLineLeft - leftLineLeft);
            leftLineLeft = barBottomLineLeft;
            combinedChart.setExtraLeftOffset(offsetLeft);
        }

        if (!(barBottomLineRight < leftLineRight)) {
            // As on the left side, this uses the difference between the two edges.
            offsetRight = com.github.mikephil.charting.m.i.bJ(
                    barBottomLineRight - leftLineRight);
            leftLineRight = barBottomLineRight;
            combinedChart.setExtraRightOffset(offsetRight);
        }

        // Applies the chosen left and right values to the bar chart, with 15 and the bar
        // viewport's xK value as the other two arguments.
        barChart.g(leftLineLeft, 15, leftLineRight, barBottomLineScale);
    }


    /**
     * Styles both charts once; showData later fills in only the data, scale and the bar chart's
     * left-axis formatter. The two charts are styled alike, except that the bar chart hides its
     * x-axis labels and the right-side grid is configured differently on each chart.
     */
    private void initCharts() {
        //设置柱线边框
        barChart.setDrawBorders(true);
        //设置边框宽度
        barChart.setBorderWidth(1f);
        //设置边框颜色
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        //描述文字
        barChart.setDescription("");
        //是否拖曳
        barChart.setDragEnabled(true);
        //是否缩放
        barChart.setScaleYEnabled(false);
        //图例样式
        barChart.getLegend().setEnabled(false);
        barXAxis = barChart.getXAxis();
        barXAxis.bm(false);// 不显示X坐标轴值
        barXAxis.bk(true);
        barXAxis.bl(false);// 不显示X坐标线
        barXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        //柱线Y轴左侧
        barLeftAxis = barChart.getAxisLeft();
        barLeftAxis.aE(0f);
        barLeftAxis.bk(false);// 不显示网格线
        barLeftAxis.bl(false);// 不显示Y坐标线
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));// Y轴的数据颜色
        barLeftAxis.bm(true);// 显示Y轴值
        barLeftAxis.aV(0);
        barLeftAxis.bt(true);
        //柱线Y轴右侧
        barRightAxis = barChart.getAxisRight();
        barRightAxis.bm(false);// 不显示Y坐标轴值
        barRightAxis.bk(false);// 不显示Y坐标轴网格线
        barRightAxis.bl(false);// 不显示Y坐标线

        //设置K线图边框
        combinedChart.setDrawBorders(true);
        combinedChart.setBorderWidth(1f);
        combinedChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        //描述文字
        combinedChart.setDescription("");
        //是否拖曳
        combinedChart.setDragEnabled(true);
        //是否缩放
        combinedChart.setScaleYEnabled(false);
        //图例样式
        combinedChart.getLegend().setEnabled(false);
        combinedXAxis = combinedChart.getXAxis();
        combinedXAxis.bm(true);// 显示X坐标轴值
        combinedXAxis.bk(true);// 显示X坐标轴网格线
        combinedXAxis.bl(false);// 不显示X坐标线
        combinedXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        combinedXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);
        combinedXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        combinedXAxis.bq(true);
        //K线图Y轴左侧
        combinedLeftAxis = combinedChart.getAxisLeft();
        combinedLeftAxis.bk(true);// 显示网格线
        combinedLeftAxis.bl(false);// 不显示Y坐标线
        combinedLeftAxis.bm(true);// 显示Y轴值
        combinedLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));// Y轴的数据颜色
        combinedLeftAxis.fG(getResources().getColor(R.color.minute_grayLine));
        combinedLeftAxis.a(com.github.mikephil.charting.c.h.b.OUTSIDE_CHART);
        //K线图Y轴右侧
        combinedRightAxis = combinedChart.getAxisRight();
        combinedRightAxis.bm(false);// 不显示Y坐标轴值
        combinedRightAxis.bk(true);// 显示Y坐标轴网格线
        combinedRightAxis.bl(false);// 不显示Y坐标线
        combinedRightAxis.fG(getResources().getColor(R.color.minute_grayLine));

        // Both charts get the same drag deceleration and a friction of 0.2, so that they coast
        // alike after a fling.
        combinedChart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        combinedChart.setDragDecelerationFrictionCoef(0.2f);
        barChart.setDragDecelerationFrictionCoef(0.2f);
        // Double-tap zoom is turned off on both charts, so any scaling comes only from the factors
        // set in showData.
        combinedChart.setDoubleTapToZoomEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);

    }
}
