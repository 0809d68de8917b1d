/*
 * Shows an intraday price chart with a volume bar chart under it for the stock code taken from the
 * hosting StockTrendActivity. initView builds the parser and presenter, styles both charts and
 * sets fixed time labels, and initListener attaches the listeners. The presenter reports back
 * through showResult, which fills both charts, or through hideLoading. The shared Handler posts
 * message 1 on resume and 30 s after hideLoading, and message 0 after each render. onPause drops
 * pending messages, and onDestroy nulls the handler so that late replies are ignored.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.github.mikephil.charting.c.e;
import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.d.a_2;
import com.github.mikephil.charting.d.b_2;
import com.github.mikephil.charting.d.c;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.d.q;
import com.github.mikephil.charting.d.r;
import com.github.mikephil.charting.h.b.f;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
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
public class MarketMinutesDetailsFragment extends BaseFragment implements ResultParserView {
    @ViewInject(R.id.line_chart)
    MyLineChart lineChart;
    @ViewInject(R.id.bar_chart)
    MyBarChart barChart;
    MinutesKLineParser trendData;
    /**
     * Rebuilt on every non-empty showResult; the selection and gesture listeners get the fragment
     * itself, not these sets.
     */
    private r priceDataSet;// 价格数据集
    private r avgPriceDataSet;
    private b_2 volumeDataSet;// 柱状图数据源
    private LabelXAxis lineXAxis;
    private ExtendedYAxis lineRightAxis;
    private ExtendedYAxis lineLeftAxis;
    private LabelXAxis barXAxis;
    private ExtendedYAxis barLeftAxis;
    private ExtendedYAxis barRightAxis;
    /**
     * Never assigned here, so parseArray and parseSparseArray always receive null; both ignore
     * their argument.
     */
    private String market = null;
    /**
     * Keys are slot indexes 0..241, matching the 242 slots from parseArray; showResult also reads
     * the "/" label to detect the lunch-break slot.
     */
    private SparseArray<String> timeLabels;
    String code = null;
    String period = null;
    /**
     * Must be created before showResult can arrive, since the presenter calls back into this
     * fragment as its ResultParserView.
     */
    ZoomView presenter;
    boolean isRefreshing = true;
    /**
     * Not read anywhere in this class.
     */
    boolean isReady = true;

    @Override
    public void initView() {
        // Starts as an empty parser so onDestroy can clear it even if no result ever came.
        trendData = new MinutesKLineParser();
        presenter = new AccountPresenter(getActivity(), this);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        code = ((StockTrendActivity) getActivity()).getCode();
        // Charts are styled before labels and data are applied, because showResult reuses the axis
        // objects cached here.
        initChartStyle();
        period = "1";
        timeLabels = parseSparseArray(market);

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

    @Override
    public void initListener() {
        // The line chart gets the gesture listener too; the bar chart only gets value selection.
        lineChart.setOnChartValueSelectedListener(new ValueSelectedListener(this));
        barChart.setOnChartValueSelectedListener(new BarValueSelectedListener(this));
        lineChart.setOnChartGestureListener(new ChartGestureListener(this));

    }

    private void initChartStyle() {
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
        lineXAxis.a(g.a.BOTTOM);
        lineLeftAxis = lineChart.getAxisLeft();
        lineLeftAxis.p(5, true);
        lineLeftAxis.bm(true);
        lineLeftAxis.bk(false);
        lineLeftAxis.bl(false);
        lineRightAxis = lineChart.getAxisRight();
        lineRightAxis.p(2, true);
        lineRightAxis.bm(true);
        lineRightAxis.a(new RightAxisFormatter(this));
        lineRightAxis.bu(false);
        lineRightAxis.bk(false);
        lineRightAxis.bl(false);
        // Line and bar axes share the minute_grayLine and minute_zhoutv colors so the two charts
        // read as one panel.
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
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        barLeftAxis = barChart.getAxisLeft();
        barLeftAxis.aE(0);
        barLeftAxis.bk(false);
        barLeftAxis.bl(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barRightAxis = barChart.getAxisRight();
        barRightAxis.bm(false);
        barRightAxis.bk(false);
        barRightAxis.bl(false);
        // Set last, after the bounds-free setup above; bounds are applied per result in
        // showResult.
        lineLeftAxis.a(new LeftAxisFormatter(this));
        // Called at the end of styling to align the two charts' plot areas horizontally before any
        // data is shown.
        showLoading();
    }

    /**
     * 分时图X轴的242个取值位置
     */
    @Override
    public String[] parseArray(String name) {
        // 默认分时
        return new String[242];
    }

    /**
     * Returns the same five labels for any name: 09:30, 10:30, the lunch break, 14:00 and 15:00,
     * at fixed slot indexes.
     */
    @Override
    public SparseArray<String> parseSparseArray(String name) {
        SparseArray<String> timeLabels = new SparseArray<>();
        timeLabels.put(0, "09:30");
        timeLabels.put(60, "10:30");
        // The only key holding a "/"; showResult's loop uses that to skip past this slot.
        timeLabels.put(121, "11:30/13:00");
        timeLabels.put(182, "14:00");
        timeLabels.put(241, "15:00");
        return timeLabels;
    }

    @Override
    public void showFailure(MinutesKLineParser msg) {
        // Fresh marker views are built on each call and bound to the line chart together with the
        // parsed data.
        PriceMarkerView priceMarkerView = new PriceMarkerView(getActivity(), R.layout.mymarkerview);
        PercentMarkerView percentMarkerView = new PercentMarkerView(getActivity(), R.layout.mymarkerview);
        lineChart.bindMarkers(priceMarkerView, percentMarkerView, msg);
    }

    @Override
    public void showResult(final MinutesKLineParser result) {
        // onDestroy clears the handler; a reply that comes after it is dropped.
        if (handler == null) {
            return;
        }
        // 设置价格和均价数据源
        trendData = result;
        // Marker binding happens before the empty check, so it runs for empty results too.
        showFailure(trendData);
        applyTimeLabels(timeLabels);
        // With no minutes, no bounds are set, no data is given to either chart, and no message 0
        // is posted.
        if (trendData.getMinutes().size() == 0) {
            lineChart.setNoDataText("暂无数据");
        } else {
            // 设置边界值
            lineLeftAxis.aE(trendData.getMin());
            lineLeftAxis.aF(trendData.getMax());
            lineRightAxis.aE(trendData.getNegativeRangeRatio());
            lineRightAxis.aF(trendData.getRangeRatio());
            barLeftAxis.aF(trendData.getMaxVolume());
            // 设置单位
            String unitLabel = UnitUtils.getUnitLabel(trendData.getMaxVolume());
            // Exponent of the volume divisor: 万手 gives 10^4, so 35000 shows as 3.5; 亿手 gives 10^8;
            // any other label gives 10^0 = 1.
            int precision = 0;
            if ("万手".equals(unitLabel)) {
                precision = 4;
            } else if ("亿手".equals(unitLabel)) {
                precision = 8;
            }
            barLeftAxis.a(new ScaledValueFormatter((int) Math.pow(10, precision)));
            barLeftAxis.setLabel(unitLabel);
            barLeftAxis.bm(true);
            barLeftAxis.bt(true);
            barRightAxis.aF(trendData.getMaxVolume());
            // Created at value 0 and placed on the right, ratio, axis.
            e topLimitLine = new e(0f);
            topLimitLine.aO(1.0f);
            topLimitLine.fI(getResources().getColor(R.color.minute_jizhun));
            topLimitLine.j(10f, 10f, 0f);
            topLimitLine.aO(1.0f);
            lineRightAxis.a(topLimitLine);
            lineRightAxis.setMaximum(0f);
            ArrayList<p> priceList = new ArrayList<>();
            ArrayList<p> avgList = new ArrayList<>();
            ArrayList<c> volumeValues = new ArrayList<>();
            List<Integer> colorList = new ArrayList<Integer>();
            // Builds price, average and volume entries at the same x index so all three series
            // line up slot by slot.
            for (int i = 0; i < trendData.getMinutes().size(); i++) {
                // Added once per loop pass, so a pass that skips a slot below adds one color for
                // two slots.
                colorList.add(Color.RED);
                // A null minute becomes NaN entries at index i for all three series.
                if (trendData.getMinutes().get(i) == null) {
                    priceList.add(new p(Float.NaN, i));
                    avgList.add(new p(Float.NaN, i));
                    volumeValues.add(new c(Float.NaN, i));
                } else {
                    // At slot 121 (the "11:30/13:00" label) with a following slot present, i moves
                    // to 122, so slot 121 gets no entry and the loop resumes at 123; this branch
                    // is only reached when minute 121 is non-null.
                    if (!TextUtils.isEmpty(timeLabels.get(i)) && timeLabels.get(i).contains("/")
                            && i + 1 < trendData.getMinutes().size()) {
                        i++;
                    }
                    priceList.add(new p(trendData.getMinutes().get(i).cjprice, i));
                    avgList.add(new p(trendData.getMinutes().get(i).avprice, i));
                    c barEntry = new c(trendData.getMinutes().get(i).cjnum, i);
                    // The flag passed to bw is false when the price fell: for minute 0 against
                    // yesterday's close, otherwise against the minute before; e.g. 10.20 after
                    // 10.30 gives -0.10, so false, and an unchanged price gives true.
                    if (i == 0) {
                        if ((trendData.getMinutes().get(i).cjprice - trendData.getYestClose()) < 0) {
                            barEntry.bw(false);
                        } else {
                            barEntry.bw(true);
                        }
                    } else {
                        if ((trendData.getMinutes().get(i).cjprice - trendData.getMinutes().get(i - 1).cjprice) < 0) {
                            barEntry.bw(false);
                        } else {
                            barEntry.bw(true);
                        }
                    }
                    volumeValues.add(barEntry);
                }
            }
            priceDataSet = new r(priceList, "成交价");
            avgPriceDataSet = new r(avgList, "均价");
            priceDataSet.by(false);
            avgPriceDataSet.by(false);
            volumeDataSet = new b_2(volumeValues, "成交量");
            priceDataSet.bl(0f);
            avgPriceDataSet.bl(0f);
            priceDataSet.setColor(getResources().getColor(R.color.minute_blue));
            avgPriceDataSet.setColor(getResources().getColor(R.color.minute_yellow));
            priceDataSet.fR(Color.BLACK);
            avgPriceDataSet.bx(false);
            priceDataSet.bG(true);
            volumeDataSet.aZ(50.0f);
            volumeDataSet.fR(Color.BLACK);
            volumeDataSet.fP(255);
            volumeDataSet.by(false);
            volumeDataSet.bx(true);
            volumeDataSet.A(colorList);
            // 使用左坐标
            priceDataSet.e(h.a.LEFT);
            ArrayList<f> lineDataSets = new ArrayList<f>();
            lineDataSets.add(priceDataSet);
            lineDataSets.add(avgPriceDataSet);
            // Both data objects take the 242-slot array, so the x range stays 0..241 however many
            // minutes arrived.
            q lineData = new q(parseArray(market), lineDataSets);
            a_2 barData = new a_2(parseArray(market), volumeDataSet);
            lineChart.setData(lineData);
            barChart.setData(barData);
            // Sent only after both charts hold new data.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void showLoading() {
        float lineXMin = lineChart.getViewPortHandler().xH();
        float barXMin = barChart.getViewPortHandler().xH();
        float lineXMax = lineChart.getViewPortHandler().xI();
        float barXMax = barChart.getViewPortHandler().xI();
        float barXMax2 = barChart.getViewPortHandler().xK();
        // Only when the bar chart's left content edge is at or right of the line chart's is the
        // gap, passed through bJ, added as extra left offset on the line chart; the right edge is
        // handled the same way.
        if (barXMin < lineXMin) {
        } else {
            float dis = com.github.mikephil.charting.m.i.bJ(barXMin - lineXMin);
            lineChart.setExtraLeftOffset(dis);
            lineXMin = barXMin;
        }
        if (barXMax < lineXMax) {
        } else {
            float dis = com.github.mikephil.charting.m.i.bJ(barXMax - lineXMax);
            lineChart.setExtraRightOffset(dis);
            lineXMax = barXMax;
        }
        // The bar chart then gets the shared left and right edges, so both plot areas start and
        // end at the same x.
        barChart.g(lineXMin, 5, lineXMax, barXMax2);
    }

    @Override
    public void hideLoading() {
        if (handler != null) {
            isRefreshing = true;
            // Dropping a pending message 0 leaves only the delayed message 1 pending.
            handler.removeMessages(0);
            // after an error the reload waits the usual 30 s, so a failing endpoint is not asked in a loop
            handler.sendEmptyMessageDelayed(1, 30000);
        } else {
            // Reached after onDestroy, when no further reloads can be scheduled.
            isRefreshing = false;
        }
    }

    /**
     * 刷新时间标签
     */
    public void applyTimeLabels(SparseArray<String> timeLabels) {
        lineXAxis.setLabels(timeLabels);
        barXAxis.setLabels(timeLabels);
    }

    /**
     * Initialized with the fragment, before initView runs; onDestroy sets it to null, which
     * showResult and hideLoading check.
     */
    Handler handler = new UpdateHandler(this);

    @Override
    public void onPause() {
        super.onPause();
        isRefreshing = false;
        handler.removeMessages(0);
        // Passing null removes every pending message and callback, so message 1 is no longer
        // queued.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isRefreshing = true;
        // Posts message 1 right away on every resume, so data is requested again each time the
        // fragment returns to the foreground.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroy() {
        isRefreshing = false;
        super.onDestroy();
        // Clears the current parser before the reference is dropped.
        trendData.clear();
        trendData = null;
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(null);
        // After this, showResult returns at once and hideLoading only resets isRefreshing.
        handler = null;
    }
}
