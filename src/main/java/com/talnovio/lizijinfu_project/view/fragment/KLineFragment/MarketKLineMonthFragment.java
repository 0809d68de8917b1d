/*
 * Shows about five years of monthly prices for the stock picked in the host
 * StockMarketDetailsActivity: a combined chart of price entries and moving averages sits above a
 * volume bar chart. initView creates the presenter, styles both charts in setupCharts and fills
 * the query fields. initData then sends that query to the presenter. showData, the DataResultView
 * callback, turns the parsed KLineBean list into entries for both charts, 5-, 10- and 20-month
 * close averages and a volume axis scale. It then gives both charts the same zoom, moves both to
 * the last bar and lines up their margins through syncChartOffsets.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.d.b_2;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.KLineBean;
import com.talnovio.lizijinfu_project.callback.ui.LoginView;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.contract.DataResultView;
import com.talnovio.lizijinfu_project.presenter.WxPresenter;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.talnovio.lizijinfu_project.util.ScaledValueFormatter;
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.view.activity.StockMarketDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is set by the xUtils ContentView annotation, and the TextView and chart fields below
 * are filled from it by ViewInject.
 */
@ContentView(R.layout.fragment_k_line)
public class MarketKLineMonthFragment extends BaseFragment implements DataResultView {
    //最低价
    @ViewInject(R.id.tv_min_price)
    TextView minPriceView;
    //最高价
    @ViewInject(R.id.tv_max_price)
    TextView maxPriceView;
    @ViewInject(R.id.CombinedChart)
    CombinedChart combinedChart;
    @ViewInject(R.id.barchart)
    private BarChart barChart;
    /**
     * Rebuilt on every showData call; it holds the volume entries shown in barChart.
     */
    private b_2 volumeDataSet;
    /**
     * Axis references are kept after setupCharts, so that showData can later set the volume
     * formatter on barLeftAxis.
     */
    private com.github.mikephil.charting.c.g combinedXAxis;
    private com.github.mikephil.charting.c.g barXAxis;
    private com.github.mikephil.charting.c.h combinedLeftAxis;
    private com.github.mikephil.charting.c.h combinedRightAxis;
    private com.github.mikephil.charting.c.h barLeftAxis;
    private com.github.mikephil.charting.c.h barRightAxis;
    /**
     * The same list as kLineData.getKLineList(); the loop in showData reads bars through both
     * names by the same index.
     */
    private ArrayList<KLineBean> klineBeans;
    private MinutesKLineParser kLineData;
    private LoginView presenter;
    /**
     * Query fields that initView sets and initData passes to the presenter: a start date five
     * years back, the period "month" and type "bfq".
     */
    private String startDate,time, type;
    String market,code;
    /**
     * A running total shared with sumCloses, which only adds to it. Each caller must reset it to 0
     * first, or one window's sum leaks into the next average.
     */
    float closeSum = 0;

    @Override
    public void initView() {
        // The presenter is given this fragment as its DataResultView, so parsed data comes back
        // through showData.
        presenter = new WxPresenter(getActivity(), this);
        kLineData = new MinutesKLineParser();
        setupCharts();
        startDate = DateUtils.getDateAfterYears(-5);
        // The cast needs the host activity to be a StockMarketDetailsActivity; any other host
        // throws ClassCastException here.
        code = ((StockMarketDetailsActivity)getActivity()).getCode();
        market = ((StockMarketDetailsActivity)getActivity()).getMarketCode();
        time = "month";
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
        // market is not part of this request; only the start date, code, period and type are sent.
        presenter.closeUrl(startDate, code,time,type);
    }


    @Override
    public void initListener() {
        combinedChart.setOnClickListener(onClickListener);
        barChart.setOnClickListener(onClickListener);
    }

    @Override
    public void showData(MinutesKLineParser kLineData) {
        // The old parser is cleared before it is replaced by the new one.
        this.kLineData.clear();
        this.kLineData = kLineData;
        klineBeans = kLineData.getKLineList();
        //成交量单位
        String volUnit = UnitUtils.getUnitLabel(kLineData.getMaxVolume());
        // unit is a power of ten for the volume axis: 万手 gives 4, so the formatter gets 10000; 亿手
        // gives 8, so it gets 100000000; any other label keeps 0 and a divisor of 1.
        int unit = 0;
        if ("万手".equals(volUnit)) {
            unit = 4;
        } else if ("亿手".equals(volUnit)) {
            unit = 8;
        }
        barLeftAxis.a(new ScaledValueFormatter((int)Math.pow(10,unit)));

        ArrayList<String> labels = new ArrayList<String>();
        ArrayList<com.github.mikephil.charting.d.l> kEntries = new ArrayList<com.github.mikephil.charting.d.l>();
        ArrayList<com.github.mikephil.charting.d.c> volumeEntries = new ArrayList<com.github.mikephil.charting.d.c>();
        ArrayList<com.github.mikephil.charting.d.p> kMAIndexData1 = new ArrayList<com.github.mikephil.charting.d.p>();
        ArrayList<com.github.mikephil.charting.d.p> kMAIndexData2 = new ArrayList<com.github.mikephil.charting.d.p>();
        ArrayList<com.github.mikephil.charting.d.p> kMAIndexData3 = new ArrayList<com.github.mikephil.charting.d.p>();

        List<Integer> colorList = new ArrayList<Integer>();
        // i and volIndex always step together, so each bar, price entry and average uses the same
        // x index. With an empty list the loop adds nothing.
        for (int i = 0, volIndex = 0; volIndex < kLineData.getKLineList().size(); i++, volIndex++) {
            labels.add(MinutesKLineParser.formatDate(klineBeans.get(i).date));
            com.github.mikephil.charting.d.c barEntry = new com.github.mikephil.charting.d.c(klineBeans.get(i).vol, volIndex);
            // A month whose open is above its close (open 12, close 10) passes false. An equal or
            // higher close passes true.
            if (klineBeans.get(i).open - klineBeans.get(i).close > 0) {
                barEntry.bw(false);
            } else {
                barEntry.bw(true);
            }
            volumeEntries.add(barEntry);
            com.github.mikephil.charting.d.l kEntry = new com.github.mikephil.charting.d.l(volIndex,
                    klineBeans.get(i).high,
                    klineBeans.get(i).low,
                    klineBeans.get(i).open,
                    klineBeans.get(i).close);
            kEntries.add(kEntry);
            // Every bar gets the same colour, whatever way the month moved.
            colorList.add(Color.RED);
            // An average starts only once enough months exist. At i = 4 the closes of months 0 to
            // 4 are summed and divided by 5, so the 5-month line begins at x 4, the 10-month line
            // at x 9 and the 20-month line at x 19.
            if (i >= 4) {
                closeSum = 0;
                com.github.mikephil.charting.d.p maEntry = new com.github.mikephil.charting.d.p(sumCloses(i - 4, i) / 5, volIndex);
                kMAIndexData1.add(maEntry);

            }
            if (i >= 9) {
                closeSum = 0;
                com.github.mikephil.charting.d.p maEntry = new com.github.mikephil.charting.d.p(sumCloses(i - 9, i) / 10, volIndex);
                kMAIndexData2.add(maEntry);
            }
            if (i >= 19) {
                closeSum = 0;
                com.github.mikephil.charting.d.p maEntry = new com.github.mikephil.charting.d.p(sumCloses(i - 19, i) / 20, volIndex);
                kMAIndexData3.add(maEntry);
            }
        }
        volumeDataSet = new b_2(volumeEntries, "成交量");
        volumeDataSet.aZ(50);
        volumeDataSet.bx(false);
        volumeDataSet.by(false);
        volumeDataSet.A(colorList);
        com.github.mikephil.charting.d.a_2 barData = new com.github.mikephil.charting.d.a_2(labels, volumeDataSet);
        barChart.setData(barData);
        com.github.mikephil.charting.m.j mViewPortHandler = barChart.getViewPortHandler();
        // Both charts get the same zoom from computeZoom so their bars line up. Five years of
        // months (60 bars) gives 60 / 127 * 4, about 1.89.
        mViewPortHandler.bN(computeZoom(labels.size()));
        Matrix matrix = mViewPortHandler.xV();
        matrix.postScale(1, 1);
        com.github.mikephil.charting.d.k kSet = new com.github.mikephil.charting.d.k(kEntries, "KLine");
        kSet.bH(false);
        kSet.bx(false);
        kSet.bb(10f);
        kSet.by(false);
        kSet.be(1f);
        kSet.b(Paint.Style.FILL);
        kSet.fY(Color.RED);
        kSet.fX(Color.RED);
        kSet.fZ(getResources().getColor(R.color.minute_jizhun));
        kSet.bB(true);
        kSet.e(com.github.mikephil.charting.c.h.a.LEFT);
        com.github.mikephil.charting.d.j kData = new com.github.mikephil.charting.d.j(labels, kSet);

        ArrayList<com.github.mikephil.charting.h.b.f> maLines = new ArrayList<com.github.mikephil.charting.h.b.f>();
        // The third list, built from 20-month windows, is passed with days 30. Its label becomes
        // "ma30", and it falls to the else branch in createMaSeries for the MA20 colour.
        maLines.add(createMaSeries(5, labels, kMAIndexData1));
        maLines.add(createMaSeries(10, labels, kMAIndexData2));
        maLines.add(createMaSeries(30, labels, kMAIndexData3));
        com.github.mikephil.charting.d.n CombinedData = new com.github.mikephil.charting.d.n(labels);
        com.github.mikephil.charting.d.q lineDataSet = new com.github.mikephil.charting.d.q(labels, maLines);

        CombinedData.a(kData);
        CombinedData.a(lineDataSet);
        combinedChart.setData(CombinedData);
        // Both charts are moved to the last index. An empty list passes -1 here.
        combinedChart.az(kLineData.getKLineList().size() - 1);
        barChart.az(kLineData.getKLineList().size() -1);
        mViewPortHandler = combinedChart.getViewPortHandler();
        mViewPortHandler.bN(computeZoom(labels.size()));
        matrix = mViewPortHandler.xV();
        matrix.postScale(1, 1);
        syncChartOffsets();
        // Message 0 goes to MonthChartHandler after 300 ms, once both charts hold data.
        handler.sendEmptyMessageDelayed(0, 300);

    }

    private com.github.mikephil.charting.d.r createMaSeries(int days, ArrayList<String> xVals, ArrayList<com.github.mikephil.charting.d.p> vals) {
        com.github.mikephil.charting.d.r maDataSet = new com.github.mikephil.charting.d.r(vals, "ma" + days);
        // Only the 5-day series also passes false to bH. The series colour is chosen by days: 5 is
        // blue, 10 is yellow and anything else is MA20.
        if (days == 5) {
            maDataSet.bx(false);
            maDataSet.bH(false);
        } else {
            maDataSet.bx(false);
        }
        maDataSet.by(false);
        if (days == 5) {
            maDataSet.setColor(getResources().getColor(R.color.minute_blue));
        } else if (days == 10) {
            maDataSet.setColor(getResources().getColor(R.color.minute_yellow));
        } else {
            maDataSet.setColor(getResources().getColor(R.color.MA20));
        }
        maDataSet.aO(1);
        maDataSet.bC(false);
        maDataSet.e(com.github.mikephil.charting.c.h.a.LEFT);
        return maDataSet;
    }

    /**
     * Adds the closes from begin to end, both included, onto closeSum and returns the running
     * total. begin 5, end 9 adds five closes, and the result is an average only if closeSum was 0
     * beforehand.
     */
    private float sumCloses(Integer begin, Integer end) {
        for (int i = begin; i <= end; i++) {
            closeSum = closeSum + kLineData.getKLineList().get(i).close;
        }
        return closeSum;
    }

    /**
     * 计算放大倍数
     */
    private float computeZoom(float total) {
        // total is a float, so the division keeps its fraction: 127 bars give 4, and 30 bars give
        // about 0.94.
        return total / 127 * 4;
    }

    /**
     * Field initialisers run when the fragment is constructed, so this listener exists before
     * initListener attaches it to both charts.
     */
    private View.OnClickListener onClickListener = new MonthTrendClickListener(this);

    private void syncChartOffsets() {

        float o1 = combinedChart.getViewPortHandler().xH();
        float o2 = barChart.getViewPortHandler().xH();
        float t1 = combinedChart.getViewPortHandler().xI();
        float t2 = barChart.getViewPortHandler().xI();
        float y1 = barChart.getViewPortHandler().xK();

        // When the bar chart's o value is at least the combined chart's, the gap, converted
        // through bJ, becomes the combined chart's extra left offset. For example, o1 40 and o2 50
        // give a gap of 10, and o1 becomes 50. The t values do the same for the right offset.
        if (!(o2 < o1)) {
            float leftOffset = com.github.mikephil.charting.m.i.bJ(o2 - o1);
            combinedChart.setExtraLeftOffset(leftOffset);
            o1 = o2;
        }
        if (!(t2 < t1)) {
            float rightOffset = com.github.mikephil.charting.m.i.bJ(t2 - t1);
            combinedChart.setExtraRightOffset(rightOffset);
            t1 = t2;
        }

        // The bar chart is then given the larger left and right values, a fixed 15 and its own y1,
        // so both charts share side margins.
        barChart.g(o1, 15, t1, y1);

    }

    /**
     * Also built at construction, so showData can post to it at any time after that.
     */
    private Handler handler = new MonthChartHandler(this);

    /**
     * 初始化视图
     */
    private void setupCharts() {
        //初始化barCHart
        barChart.setDrawBorders(true);
        // Both charts get the same styling: a 1-pixel grey border, no description or legend, and
        // no dragging or vertical scaling.
        barChart.setBorderWidth(1);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");
        barChart.setDragEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.getLegend().setEnabled(false);
        barXAxis = barChart.getXAxis();
        barXAxis.bm(false);
        barXAxis.bk(false);
        barXAxis.bl(false);
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));

        barLeftAxis = barChart.getAxisLeft();
        barLeftAxis.aE(0);
        barLeftAxis.bk(false);
        barLeftAxis.bl(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barLeftAxis.bm(false);
        barLeftAxis.aV(0);
        barLeftAxis.bt(true);


        barRightAxis = barChart.getAxisRight();
        barRightAxis.bm(false);
        barRightAxis.bk(false);
        barRightAxis.bl(false);
        //初始化combineChart
        combinedChart.setDrawBorders(true);
        combinedChart.setBorderWidth(1);
        combinedChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        combinedChart.setDescription("");
        combinedChart.setDragEnabled(false);
        combinedChart.setScaleYEnabled(false);
        combinedChart.getLegend().setEnabled(false);
        // Only the combined chart shows x labels, placed at the bottom. The bar chart's x axis
        // stays bare below it.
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
        combinedLeftAxis.bm(false);
        combinedLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        combinedLeftAxis.fG(getResources().getColor(R.color.minute_grayLine));
        combinedLeftAxis.a(com.github.mikephil.charting.c.h.b.OUTSIDE_CHART);
        combinedRightAxis = combinedChart.getAxisRight();
        combinedRightAxis.bm(false);
        combinedRightAxis.bk(true);
        combinedRightAxis.bl(false);
        combinedRightAxis.fG(getResources().getColor(R.color.minute_grayLine));

        // The fling and double-tap settings match on both charts, so neither responds differently
        // to the same gesture.
        combinedChart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        combinedChart.setDragDecelerationFrictionCoef(0.2f);
        barChart.setDragDecelerationFrictionCoef(0.2f);
        combinedChart.setDoubleTapToZoomEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);

    }
}
