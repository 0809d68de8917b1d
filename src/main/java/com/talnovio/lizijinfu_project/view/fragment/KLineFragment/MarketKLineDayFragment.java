/*
 * Shows daily K-line data for one stock as two stacked charts: a combined chart of candles plus 5,
 * 10, 20 and 60 point moving-average lines, and a volume bar chart below it. initView creates the
 * presenter and reads the stock code and market from the host activity. initData asks the
 * presenter for the series, and the presenter answers through showData. showData rebuilds every
 * entry list from the parser, scales the volume axis labels and hands the data to both charts. It
 * then aligns their offsets in syncChartViewport and posts a delayed message to the handler, while
 * both charts share one click listener.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.d.b_2;
import com.github.mikephil.charting.d.c;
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
import com.talnovio.lizijinfu_project.contract.DataResultView;
import com.talnovio.lizijinfu_project.callback.ui.LoginView;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.presenter.WxPresenter;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.talnovio.lizijinfu_project.util.ScaledValueFormatter;
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.view.activity.StockMarketDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_k_line)
public class
MarketKLineDayFragment extends BaseFragment implements DataResultView {
    @ViewInject(R.id.CombinedChart)
    CombinedChart combinedChart;
    @ViewInject(R.id.barchart)
    private BarChart volumeChart;
    private LoginView presenter;
    private g combinedXAxis;
    private g volumeXAxis;
    private h combinedLeftAxis;
    private h combinedRightAxis;
    private h volumeLeftAxis;
    private h volumeRightAxis;
    /**
     * Holds the current parser: showData clears the previous one before replacing it, and
     * sumCloseRange reads closing prices from whichever parser is current.
     */
    private MinutesKLineParser kLineData;
    private b_2 volumeDataSet;
    private ArrayList<KLineBean> klineBeans;
    private String startDate;
    private String type;

    @ViewInject(R.id.tv_max_price)
    TextView maxPriceText;
    @ViewInject(R.id.tv_min_price)
    TextView minPriceText;

    private String time;
    String code;
    String market;
    /**
     * Scratch accumulator for sumCloseRange, which adds to it rather than starting from zero, so
     * each caller resets it first.
     */
    float closeSum = 0;

    @Override
    public void initView() {
        // The fragment passes itself as the DataResultView, which is how results come back into
        // showData.
        presenter = new WxPresenter(getActivity(), this);
        kLineData = new MinutesKLineParser();
        setupCharts();
        // Start of the requested range, taken from DateUtils.getDateAfterMonths with an offset of
        // -5.
        startDate = DateUtils.getDateAfterMonths(-5);
        // The cast requires the host to be StockMarketDetailsActivity; any other host throws
        // ClassCastException here.
        code = ((StockMarketDetailsActivity) getActivity()).getCode();
        market = ((StockMarketDetailsActivity) getActivity()).getMarketCode();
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
        // Uses startDate, code, time and type, all set in initView, so it depends on initView
        // having run first.
        presenter.closeUrl(startDate, code, time, type);
    }

    @Override
    public void initListener() {
        // 点击
        combinedChart.setOnClickListener(chartClickListener);
        // The listener field is created by its initializer when the fragment is constructed, so it
        // is already set here.
        volumeChart.setOnClickListener(chartClickListener);
    }

    @Override
    public void showData(MinutesKLineParser kLineData) {
        // Clears the parser held so far before switching to the new one.
        this.kLineData.clear();
        this.kLineData = kLineData;
        klineBeans = kLineData.getKLineList();
        // The unit label for the largest volume picks the divisor for the volume axis labels. "万手"
        // gives exponent 4, so the formatter gets 10^4 = 10000, and "亿手" gives 10^8 = 100000000,
        // which still fits in an int. Any other label keeps exponent 0 and a divisor of 1.
        String maxVolume = UnitUtils.getUnitLabel(kLineData.getMaxVolume());
        int exponent = 0;
        if ("万手".equals(maxVolume)) {
            exponent = 4;
        } else if ("亿手".equals(maxVolume)) {
            exponent = 8;
        }
        volumeLeftAxis.a(new ScaledValueFormatter((int) Math.pow(10, exponent)));
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<l> candleEntries = new ArrayList<>();
        ArrayList<c> barEntries = new ArrayList<>();
        ArrayList<p> ma5Entries = new ArrayList<>();
        ArrayList<p> ma10Entries = new ArrayList<>();
        ArrayList<p> ma20Entries = new ArrayList<>();
        ArrayList<p> ma60Entries = new ArrayList<>();
        List<Integer> barColors = new ArrayList<>();
        int xIndex = 0;
        int pointIndex = 0;
        // One pass per point adds an x label, a volume bar, a candle and, once enough earlier
        // points exist, moving-average values. xIndex and pointIndex advance together, so both
        // equal the point's position.
        while (pointIndex < kLineData.getKLineList().size()) {
            xVals.add(MinutesKLineParser.formatDate(kLineData.getKLineList().get(pointIndex).date));
            c barEntry = new c(kLineData.getKLineList().get(pointIndex).vol, xIndex);
            // A point whose open is above its close gets false; an equal or higher close gets
            // true.
            if (kLineData.getKLineList().get(pointIndex).open -
                    kLineData.getKLineList().get(pointIndex).close > 0) {
                barEntry.bw(false);
            } else {
                barEntry.bw(true);
            }
            barEntries.add(barEntry);
            candleEntries.add(new l(xIndex, kLineData.getKLineList().get(pointIndex).high,
                    kLineData.getKLineList().get(pointIndex).low,
                    kLineData.getKLineList().get(pointIndex).open,
                    kLineData.getKLineList().get(pointIndex).close));
            barColors.add(Color.RED);
            // Each average covers the current point and the ones before it, so a line starts only
            // at index period-1: with 5 points, index 4 averages closes 0 to 4 divided by 5. A
            // series shorter than the period leaves that list empty.
            if (pointIndex >= 4) {
                // Without this reset the sum would keep the previous window's total and the
                // average would come out too large.
                closeSum = 0;
                ma5Entries.add(new p(sumCloseRange(pointIndex - 4, pointIndex) / 5, pointIndex));
            }
            if (pointIndex >= 9) {
                closeSum = 0;
                ma10Entries.add(new p(sumCloseRange(pointIndex - 9, pointIndex) / 10, pointIndex));
            }
            if (pointIndex >= 19) {
                closeSum = 0;
                ma20Entries.add(new p(sumCloseRange(pointIndex - 19, pointIndex) / 20, pointIndex));
            }
            if (pointIndex >= 59) {
                closeSum = 0;
                ma60Entries.add(new p(sumCloseRange(pointIndex - 59, pointIndex) / 60, pointIndex));
            }
            pointIndex++;
            xIndex++;
        }
        volumeDataSet = new b_2(barEntries, "成交量");
        volumeDataSet.aZ(50f);
        volumeDataSet.bx(false);
        volumeDataSet.by(false);
        volumeDataSet.A(barColors);
        com.github.mikephil.charting.d.a_2 barData = new com.github.mikephil.charting.d.a_2(xVals, volumeDataSet);
        volumeChart.setData(barData);
        com.github.mikephil.charting.m.j volumeViewPort = volumeChart.getViewPortHandler();
        // calcBarScale maps the point count to a value for the viewport handler: 127 points give
        // 127 / 127 * 4 = 4, 254 points give 8, and 32 points give about 1.0.
        volumeViewPort.bN(calcBarScale(xVals.size()));
        volumeViewPort.xV().postScale(1, 1);
        k candleDataSet = new k(candleEntries, "KLine");
        candleDataSet.bH(false);
        candleDataSet.bx(false);
        candleDataSet.bb(10f);
        candleDataSet.by(false);
        candleDataSet.be(1f);
        candleDataSet.b(Paint.Style.FILL);
        candleDataSet.fY(Color.RED);
        candleDataSet.fX(Color.RED);
        candleDataSet.fZ(getResources().getColor(R.color.minute_jizhun));
        candleDataSet.bB(true);
        candleDataSet.e(h.a.LEFT);
        com.github.mikephil.charting.d.j candleData = new com.github.mikephil.charting.d.j(xVals, candleDataSet);
        ArrayList<f> dataSets = new ArrayList<>();
        dataSets.add(buildMaDataSet(5, xVals, ma5Entries));
        dataSets.add(buildMaDataSet(10, xVals, ma10Entries));
        dataSets.add(buildMaDataSet(20, xVals, ma20Entries));
        dataSets.add(buildMaDataSet(60, xVals, ma60Entries));
        n combinedData = new n(xVals);
        com.github.mikephil.charting.d.q lineData = new q(xVals, dataSets);
        combinedData.a(candleData);
        combinedData.a(lineData);
        combinedChart.setData(combinedData);
        com.github.mikephil.charting.m.j combinedViewPort = combinedChart.getViewPortHandler();
        combinedViewPort.bN(calcBarScale(xVals.size()));
        combinedViewPort.xV().postScale(1, 1);
        // size() - 1 is the index of the last point and is passed to both charts; an empty list
        // passes -1.
        combinedChart.az(kLineData.getKLineList().size() - 1);
        volumeChart.az(kLineData.getKLineList().size() - 1);
        // Runs only after both charts have their data and viewport settings.
        syncChartViewport();
        // Message 0 goes to DayChartHandler 300 ms later, after the synchronous setup above has
        // finished.
        handler.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * Builds one moving-average line on the left axis. Only period 5 also gets bH(false). The
     * colour is chosen by period: 5 is blue, 10 is yellow, 20 takes the MA20 colour and any other
     * period takes the MA60 colour.
     */
    private r buildMaDataSet(int period, ArrayList<String> xVals, ArrayList<p> entries) {
        r dataSet = new r(entries, "ma" + period);
        if (period == 5) {
            dataSet.bx(false);
            dataSet.bH(false);
        } else {
            dataSet.bx(false);
        }
        dataSet.by(false);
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
        dataSet.e(h.a.LEFT);
        return dataSet;
    }

    // Adds the closing prices of the given index range to closeSum
    private float sumCloseRange(Integer start, Integer end) {
        // Bounds are inclusive, so start 0 and end 4 read five closes; the caller's index checks
        // keep start at 0 or above.
        for (int i = start; i <= end; i++) {
            this.closeSum += kLineData.getKLineList().get(i).close;
        }
        return this.closeSum;
    }

    private float calcBarScale(float barCount) {
        // Linear in the count, with 127 points mapping to 4; 0 points give 0.
        return barCount / 127f * 4f;
    }

    /**
     * Created when the fragment is constructed and holds a reference to it, so showData can post
     * to it at any time.
     */
    private Handler handler = new DayChartHandler(this);

    // Aligns the offsets of the candle chart and the volume chart
    private void syncChartViewport() {
        float candleLeft = combinedChart.getViewPortHandler().xH();
        float volumeLeft = volumeChart.getViewPortHandler().xH();
        float candleRight = combinedChart.getViewPortHandler().xI();
        float volumeRight = volumeChart.getViewPortHandler().xI();
        float volumeWidth = volumeChart.getViewPortHandler().xK();
        // Acts only when the volume chart's value is at least the candle chart's. For volumeLeft
        // 40 and candleLeft 30, the difference 10 is converted by i.bJ and added as extra left
        // offset on the combined chart, and candleLeft becomes 40. For volumeLeft 20 and
        // candleLeft 30, nothing changes and 30 is kept.
        if (!(volumeLeft < candleLeft)) {
            float space = com.github.mikephil.charting.m.i.bJ(volumeLeft - candleLeft);
            combinedChart.setExtraLeftOffset(space);
            candleLeft = volumeLeft;
        }
        // Same rule for the right side, comparing the two right values.
        if (!(volumeRight < candleRight)) {
            float space = com.github.mikephil.charting.m.i.bJ(volumeRight - candleRight);
            combinedChart.setExtraRightOffset(space);
            candleRight = volumeRight;
        }
        // The volume chart then gets the adjusted left and right values, 15f and its own xK value,
        // so the values passed are the larger of each pair.
        volumeChart.g(candleLeft, 15f, candleRight, volumeWidth);

    }

    /**
     * Configures the two charts alike: borders in the grey line colour, no description, dragging
     * and vertical scaling off, and legend hidden. The volume chart's left axis later gets a
     * ScaledValueFormatter in showData as well.
     */
    private void setupCharts() {
        volumeChart.setDrawBorders(true);
        volumeChart.setBorderWidth(1f);
        volumeChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        volumeChart.setDescription("");

        volumeChart.setDragEnabled(false);
        volumeChart.setScaleYEnabled(false);
        volumeChart.getLegend().setEnabled(false);

        volumeXAxis = volumeChart.getXAxis();
        volumeXAxis.bm(false);
        volumeXAxis.bk(true);
        volumeXAxis.bl(false);
        volumeXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        volumeXAxis.a(g.a.BOTTOM);
        volumeXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        volumeLeftAxis = volumeChart.getAxisLeft();
        volumeLeftAxis.aE(0f);
        volumeLeftAxis.bk(false);
        volumeLeftAxis.bl(false);
        volumeLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        volumeLeftAxis.bm(false);
        volumeLeftAxis.aV(0f);
        volumeLeftAxis.bt(true);
        volumeRightAxis = volumeChart.getAxisRight();
        volumeRightAxis.bm(false);
        volumeRightAxis.bk(false);
        volumeRightAxis.bl(false);

        combinedChart.setDrawBorders(true);
        combinedChart.setBorderWidth(1f);
        combinedChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        combinedChart.setDescription("");
        combinedChart.setDragEnabled(false);
        combinedChart.setScaleYEnabled(false);
        combinedChart.getLegend().setEnabled(false);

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
        combinedLeftAxis.bm(false);
        combinedLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        combinedLeftAxis.fG(getResources().getColor(R.color.minute_grayLine));
        combinedLeftAxis.a(h.b.OUTSIDE_CHART);
        combinedRightAxis = combinedChart.getAxisRight();
        combinedRightAxis.bm(false);
        combinedRightAxis.bk(true);
        combinedRightAxis.bl(false);
        combinedRightAxis.fG(getResources().getColor(R.color.minute_grayLine));

        // Both charts get the same deceleration settings, with a friction of 0.2.
        combinedChart.setDragDecelerationEnabled(true);
        volumeChart.setDragDecelerationEnabled(true);
        combinedChart.setDragDecelerationFrictionCoef(0.2f);
        volumeChart.setDragDecelerationFrictionCoef(0.2f);

        //屏蔽双击缩放功能
        combinedChart.setDoubleTapToZoomEnabled(false);
        volumeChart.setDoubleTapToZoomEnabled(false);
    }

    /**
     * One listener instance serves both charts, and initListener registers it on each.
     */
    private View.OnClickListener chartClickListener = new DayTrendClickListener(this);
}
