/*
 * Shows daily candlesticks and a volume bar chart for the stock that the hosting
 * StockDetailsActivity names. initView creates the presenter, prepares both charts and sets the
 * request parameters; initData then asks the presenter for the data. showData receives the parsed
 * MinutesKLineParser and turns its candles into one set of shared x labels, candle entries, volume
 * bars and 5, 10, 20 and 60 day moving averages. It then scales both charts the same way, points
 * both at the last index and aligns their side offsets so the two charts line up.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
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
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.view.activity.StockDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 日K线
 */
@ContentView(R.layout.fragment_k_line)
public class KLineDayFragment extends BaseFragment implements DataResultView {

    @ViewInject(R.id.CombinedChart)
    CombinedChart klineChart;
    @ViewInject(R.id.barchart)
    private BarChart volumeChart;
    /**
     * Gets the list of the most recently shown store in showData but is not read anywhere else in
     * this class.
     */
    private ArrayList<KLineBean> klineBeans;
    private MinutesKLineParser kLineStore;
    /**
     * Created in initView, so initData must not run before initView or this is still null.
     */
    private LoginView presenter;

    private String type;
    private String time;

    @ViewInject(R.id.tv_max_price)
    TextView maxPriceText;
    @ViewInject(R.id.tv_min_price)
    TextView minPriceText;

    /**
     * Axis handles kept from initCharts; showData later uses volumeLeftAxis to install the volume
     * label formatter, so initCharts must have run first.
     */
    private com.github.mikephil.charting.c.g klineXAxis;
    private com.github.mikephil.charting.c.g volumeXAxis;
    private com.github.mikephil.charting.c.h klineLeftAxis;
    private com.github.mikephil.charting.c.h klineRightAxis;
    private com.github.mikephil.charting.c.h volumeLeftAxis;
    private com.github.mikephil.charting.c.h volumeRightAxis;
    private b_2 volumeDataSet;
    /**
     * Running total shared by the moving average code: sumClose adds into it, so each caller
     * resets it to 0 before summing a new window.
     */
    float closeSum = 0;
    private String startDate;
    String code;
    String market;

    @Override
    public void initView() {
        // The presenter reports back to this fragment through DataResultView, which is how
        // showData gets called with loaded data.
        presenter = new WxPresenter(getActivity(), this);
        kLineStore = new MinutesKLineParser();
        // Runs before any data arrives, so the axis fields are filled before showData touches
        // volumeLeftAxis.
        initCharts();
        // Passing -8 sets the start date of the request relative to today; initData sends it
        // unchanged.
        startDate = DateUtils.getDateAfterMonths(-8);
        // Casting getActivity requires the fragment to be hosted by StockDetailsActivity; any
        // other host throws ClassCastException here.
        code = ((StockDetailsActivity)getActivity()).getCode();
        market = ((StockDetailsActivity)getActivity()).getMarket();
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
        // Sends the start date, stock code, the "day" period and the "bfq" type set in initView;
        // the result comes back through showData.
        presenter.openUrl(startDate, code, time,type);
    }

    @Override
    public void initListener() {
        klineChart.setOnClickListener(clickListener);
        volumeChart.setOnClickListener(clickListener);
    }

    /**
     * Created with this fragment; showData posts message 0 to it once both charts have data.
     */
    private Handler handler = new KLineDayHandler(this);

    private View.OnClickListener clickListener = new KLineDayTrendClickListener(this);


    @Override
    public void showData(final  MinutesKLineParser kLineStore) {
        // The old store is cleared before the field is replaced by the store just delivered; every
        // later read in this method uses the new one.
        this.kLineStore.clear();
        this.kLineStore = kLineStore;
        klineBeans = kLineStore.getKLineList();
        // The unit label depends on the largest volume and decides how far the volume axis labels
        // are scaled down.
        String mMaxUnit = UnitUtils.getUnitLabel(kLineStore.getMaxVolume());
        //成交量单位对应的10的次方
        int data = 0;
        // The label picks a power of ten: "万手" gives 4 and "亿手" gives 8, so the formatter gets
        // 10000 or 100000000; any other label keeps 0, which gives 1 and leaves values unscaled.
        if ("万手".equals(mMaxUnit)) {
            data = 4;
        } else if ("亿手".equals(mMaxUnit)) {
            data = 8;
        }
        volumeLeftAxis.a(new ScaledValueFormatter((int) Math.pow(10, data)));

        //x轴
        ArrayList<String> xValues = new ArrayList<String>();
        //蜡烛图
        ArrayList<com.github.mikephil.charting.d.l> candleVals = new ArrayList<com.github.mikephil.charting.d.l>();
        //成交量
        ArrayList<com.github.mikephil.charting.d.c> volumeVals = new ArrayList<com.github.mikephil.charting.d.c>();
        //ma5
        ArrayList<com.github.mikephil.charting.d.p> entries5 = new ArrayList<com.github.mikephil.charting.d.p>();
        //ma10
        ArrayList<com.github.mikephil.charting.d.p> entries10 = new ArrayList<com.github.mikephil.charting.d.p>();
        //ma20
        ArrayList<com.github.mikephil.charting.d.p> entries20 = new ArrayList<com.github.mikephil.charting.d.p>();
        //ma60
        ArrayList<com.github.mikephil.charting.d.p> entries60 = new ArrayList<com.github.mikephil.charting.d.p>();
        //成交量颜色
        List<Integer> barColorList = new ArrayList<>();

        // Every candle index i is used as the shared x position for its label, bar, candle and
        // moving average points, which keeps all series aligned.
        for (int i = 0, intX = 0; i < kLineStore.getKLineList().size(); i++, intX++) {
            xValues.add(MinutesKLineParser.formatDate(kLineStore.getKLineList().get(i).date));
            // Each volume bar sits at x = i with that day's vol as its value.
            com.github.mikephil.charting.d.c barEntry = new com.github.mikephil.charting.d.c(kLineStore.getKLineList().get(i).vol, i);
            // The flag given to bw is false when open is above close, as on a falling day, and
            // true otherwise, including days where open equals close.
            if (kLineStore.getKLineList().get(i).open - kLineStore.getKLineList().get(i).close > 0) {
                barEntry.bw(false);
            } else {
                barEntry.bw(true);
            }
            volumeVals.add(barEntry);
            candleVals.add(new com.github.mikephil.charting.d.l(i, kLineStore.getKLineList().get(i).high, kLineStore.getKLineList().get(i).low, kLineStore.getKLineList().get(i).open, kLineStore.getKLineList().get(i).close));
            // One colour is added per candle, so the colour list stays the same length as the bar
            // list.
            barColorList.add(Color.RED);

            //移动平均线MA
            if (i >= 4) {
                // Without this reset the total from earlier windows would be added into the new
                // one and the averages would keep growing.
                closeSum = 0;
                com.github.mikephil.charting.d.p entryma5 = new com.github.mikephil.charting.d.p(sumClose(i - 4, i) / 5, i);
                entries5.add(entryma5);
            }
            // The same rule holds for the longer windows: the first MA10 point is at i = 9, MA20
            // at i = 19 and MA60 at i = 59. With fewer than 60 candles the MA60 list stays empty.
            if (i >= 9) {
                closeSum = 0;
                com.github.mikephil.charting.d.p entryma10 = new com.github.mikephil.charting.d.p(sumClose(i - 9, i) / 10, i);
                entries10.add(entryma10);
            }
            if (i >= 19) {
                closeSum = 0;
                com.github.mikephil.charting.d.p entryma20 = new com.github.mikephil.charting.d.p(sumClose(i - 19, i) / 20, i);
                entries20.add(entryma20);
            }
            if (i >= 59) {
                closeSum = 0;
                com.github.mikephil.charting.d.p entryma60 = new com.github.mikephil.charting.d.p(sumClose(i - 59, i) / 60, i);
                entries60.add(entryma60);
            }
        }

        //成交量
        volumeDataSet = new b_2(volumeVals, "成交量");
        // Volume series settings applied before the series is wrapped in chart data; A gets the
        // colour list built in the loop.
        volumeDataSet.aZ(50);
        volumeDataSet.bx(false);
        volumeDataSet.by(false);
        volumeDataSet.A(barColorList);
        //添加到data
        com.github.mikephil.charting.d.a_2 barData = new com.github.mikephil.charting.d.a_2(xValues, volumeDataSet);
        //设置data
        volumeChart.setData(barData);
        //缩放
        com.github.mikephil.charting.m.j volumeViewPortHandler = volumeChart.getViewPortHandler();
        // Both charts receive the same scale from calcBarScale, which keeps their visible range
        // equal.
        volumeViewPortHandler.bN(calcBarScale(xValues.size()));
        volumeViewPortHandler.xV().postScale(1, 1);

        //蜡烛图
        com.github.mikephil.charting.d.k candleDataSet = new com.github.mikephil.charting.d.k(candleVals, "KLine");
        candleDataSet.bH(false);
        candleDataSet.bx(false);
        candleDataSet.bb(10);
        candleDataSet.by(false);
        candleDataSet.be(1);
        candleDataSet.b(Paint.Style.FILL);
        candleDataSet.fY(Color.RED);
        candleDataSet.fX(Color.RED);
        candleDataSet.fZ(getResources().getColor(R.color.minute_jizhun));
        candleDataSet.bB(true);
        // Candles are tied to the left axis, matching the moving average lines created below, so
        // they share one price scale.
        candleDataSet.e(com.github.mikephil.charting.c.h.a.LEFT);
        //添加到data
        com.github.mikephil.charting.d.j candleData = new com.github.mikephil.charting.d.j(xValues, candleDataSet);
        //移动平均线MA
        ArrayList<com.github.mikephil.charting.h.b.f> dataSets = new ArrayList<>();
        // The lines are added in the order 5, 10, 20, 60; createMaLine chooses each colour from
        // the number passed.
        dataSets.add(createMaLine(5, xValues, entries5));
        dataSets.add(createMaLine(10, xValues, entries10));
        dataSets.add(createMaLine(20, xValues, entries20));
        dataSets.add(createMaLine(60, xValues, entries60));
        //添加到data
        com.github.mikephil.charting.d.n combinedData = new com.github.mikephil.charting.d.n(xValues);
        com.github.mikephil.charting.d.q lineData = new com.github.mikephil.charting.d.q(xValues, dataSets);
        combinedData.a(candleData);
        combinedData.a(lineData);
        //设置data
        klineChart.setData(combinedData);
        //缩放
        com.github.mikephil.charting.m.j klineViewPortHandler = klineChart.getViewPortHandler();
        klineViewPortHandler.bN(calcBarScale(xValues.size()));
        klineViewPortHandler.xV().postScale(1, 1);
        // Both charts get the last index, size minus one, so they end on the same latest day.
        klineChart.az(kLineStore.getKLineList().size() - 1);
        volumeChart.az(kLineStore.getKLineList().size() - 1);
        // Runs after both charts have data so the offsets it reads reflect the loaded values.
        syncChartViewports();
        handler.sendEmptyMessageDelayed(0, 300);
    }

    //移动平均线MA
    private com.github.mikephil.charting.d.r createMaLine(int index, ArrayList<String> xValues, ArrayList<com.github.mikephil.charting.d.p> data0fData) {
        // The label is "ma" followed by the period, for example "ma20".
        com.github.mikephil.charting.d.r dataSet = new com.github.mikephil.charting.d.r(data0fData, "ma" + index);
        // Only the 5 day line also gets bH(false); every other period gets just bx(false).
        if (index == 5) {
            dataSet.bx(false);
            dataSet.bH(false);
        } else{
            dataSet.bx(false);
        }
        dataSet.by(false);
        if (index == 5) {
            dataSet.setColor(getResources().getColor(R.color.minute_blue));
        } else if (index == 10) {
            dataSet.setColor(getResources().getColor(R.color.minute_yellow));
        } else if (index == 20) {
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
     * Adds the closes from start to end inclusive into closeSum and returns the new total, so the
     * caller must reset closeSum first. For start 5 and end 9 it adds five closes.
     */
    private float sumClose(Integer start, Integer end) {
        for (int k = start; k <= end; k++) {
            closeSum += kLineStore.getKLineList().get(k).close;
        }
        return closeSum;
    }

    //x个数据的缩放
    private float calcBarScale(float xValuesCount) {
        // Grows in step with the number of values: 127 values give 4, 254 give 8 and 64 give about
        // 2.02.
        return xValuesCount / 127 * 4f;
    }

    //同步蜡烛图和成交量的ViewPort
    private void syncChartViewports() {
        float klineLeftOff = klineChart.getViewPortHandler().xH();
        float volumeLeftOff = volumeChart.getViewPortHandler().xH();
        float klineRightOff = klineChart.getViewPortHandler().xI();
        float volumeRightOff = volumeChart.getViewPortHandler().xI();
        float valumeBottomOff = volumeChart.getViewPortHandler().xK();
        float finalLeft;
        float finalRight;
        // The larger left value of the two charts wins: if the kline chart's is larger it is kept;
        // otherwise the kline chart gets the difference, passed through bJ, as extra left offset.
        if (volumeLeftOff < klineLeftOff) {
            finalLeft = klineLeftOff;
        } else {
            float offClose = volumeLeftOff - klineLeftOff;
            offClose = com.github.mikephil.charting.m.i.bJ(offClose);
            klineChart.setExtraLeftOffset(offClose);
            finalLeft = volumeLeftOff;
        }

        // The right side follows the same rule as the left.
        if (volumeRightOff < klineRightOff) {
            finalRight = klineRightOff;
        } else {
            // As on the left side, the difference is passed on.
            float offClose = com.github.mikephil.charting.m.i.bJ(volumeRightOff - klineRightOff);
            klineChart.setExtraRightOffset(offClose);
            finalRight = volumeRightOff;
        }
        // The chosen left and right values, a fixed 15 and the volume chart's own bottom value are
        // handed to the volume chart's g, so the volume chart takes the same sides as the kline
        // chart.
        volumeChart.g(finalLeft, 15, finalRight, valumeBottomOff);
    }


    //初始化蜡烛图和成交量图
    private void initCharts() {
        //成交量
        volumeChart.setDrawBorders(true);
        volumeChart.setBorderWidth(1);
        volumeChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        volumeChart.setDescription("");
        // Dragging and vertical scaling are off on both charts, so the view stays where showData
        // placed it.
        volumeChart.setDragEnabled(false);
        volumeChart.setScaleYEnabled(false);
        volumeChart.getLegend().setEnabled(false);   //设置比例图标示
        //x轴
        volumeXAxis = volumeChart.getXAxis();
        volumeXAxis.bm(false);
        volumeXAxis.bk(true);
        volumeXAxis.bl(false);
        volumeXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        volumeXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);
        volumeXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        //左边Y轴
        volumeLeftAxis = volumeChart.getAxisLeft();
        // aE gets 0, the lowest value that bar heights can take, since volumes are never negative.
        volumeLeftAxis.aE(0f);
        volumeLeftAxis.bk(false);
        volumeLeftAxis.bl(false);
        volumeLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        volumeLeftAxis.bm(false);
        volumeLeftAxis.aV(0);
        volumeLeftAxis.bt(true);

        //右边Y轴
        volumeRightAxis = volumeChart.getAxisRight();
        volumeRightAxis.bm(false);
        volumeRightAxis.bk(false);
        volumeRightAxis.bl(false);

        //蜡烛图
        klineChart.setDrawBorders(true);  //是否在折线图上添加边线
        klineChart.setBorderWidth(1);//设置边线宽度
        klineChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        klineChart.setDescription("");
        klineChart.setDragEnabled(false);//设置是否可以拖拽
        klineChart.setScaleYEnabled(false); //y轴方向放大
        klineChart.getLegend().setEnabled(false);   //设置比例图标示
        //x轴
        klineXAxis = klineChart.getXAxis();
        klineXAxis.bm(true);
        klineXAxis.bk(true);
        klineXAxis.bl(false);
        klineXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        klineXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);
        klineXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        klineXAxis.bq(true);
        //左边Y轴
        klineLeftAxis = klineChart.getAxisLeft();
        klineLeftAxis.bk(true);
        klineLeftAxis.bl(false);
        klineLeftAxis.bm(false);
        klineLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        klineLeftAxis.fG(getResources().getColor(R.color.minute_grayLine));
        // Price labels of the kline chart use OUTSIDE_CHART, which leaves the left offset that
        // syncChartViewports compares against the volume chart's.
        klineLeftAxis.a(com.github.mikephil.charting.c.h.b.OUTSIDE_CHART);
        //右边Y轴
        klineRightAxis = klineChart.getAxisRight();
        klineRightAxis.bm(false);
        klineRightAxis.bk(true);
        klineRightAxis.bl(false);
        klineRightAxis.fG(getResources().getColor(R.color.minute_grayLine));

        klineChart.setDragDecelerationEnabled(true);
        volumeChart.setDragDecelerationEnabled(true);
        // Both charts use the same friction of 0.2 so deceleration behaves alike on the pair.
        klineChart.setDragDecelerationFrictionCoef(0.2f);
        volumeChart.setDragDecelerationFrictionCoef(0.2f);
        klineChart.setDoubleTapToZoomEnabled(false);//双击不允许
        volumeChart.setDoubleTapToZoomEnabled(false);
    }
}
