/*
 * Shows a stock's monthly candlestick chart with moving-average lines above a volume bar chart,
 * both filled from one data request. initView creates the presenter and parser, configures both
 * charts and sets the request parameters: a start date twelve years back, code and market from the
 * hosting activity, period "month" and type "bfq". initData then asks the presenter to load that
 * data. The result arrives in showData, which turns each record into a candle, a volume bar and,
 * once enough earlier records exist, 5-, 10- and 20-close averages, then aligns the two charts
 * with syncViewports. The field closeSum is shared running state between showData and
 * sumCloseRange.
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
import com.github.mikephil.charting.d.b_2;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.KLineBean;
import com.talnovio.lizijinfu_project.callback.ui.LoginView;
import com.talnovio.lizijinfu_project.contract.DataResultView;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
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

@ContentView(R.layout.fragment_k_line)
public class KLineMonthFragment extends BaseFragment implements DataResultView {
    @ViewInject(R.id.CombinedChart)
    CombinedChart combinedChart;
    @ViewInject(R.id.tv_max_price)
    TextView maxPriceView;
    @ViewInject(R.id.tv_min_price)
    TextView minPriceView;
    /**
     * Holds the record list of the most recent result passed to showData.
     */
    private ArrayList<KLineBean> kLineBeans;
    private LoginView presenter;
    private com.github.mikephil.charting.c.g combinedXAxis;
    private com.github.mikephil.charting.c.g barXAxis;
    private com.github.mikephil.charting.c.h combinedLeftAxis;
    private com.github.mikephil.charting.c.h combinedRightAxis;
    private com.github.mikephil.charting.c.h barLeftAxis;
    private com.github.mikephil.charting.c.h barRightAxis;
    private b_2 volumeDataSet;
    @ViewInject(R.id.barchart)
    private BarChart barChart;
    String code;
    String market;
    /**
     * Replaced by each result in showData; sumCloseRange reads its list, so it must already point
     * at the current result before any average is computed.
     */
    private MinutesKLineParser kLineData;
    /**
     * Running total written by sumCloseRange, which never resets it; each caller sets it to 0
     * first, or one window's sum would carry into the next.
     */
    float closeSum = 0;
    private String time;
    private String type;
    private String startDate;

    /**
     * Built with a reference to this fragment; showData posts a delayed message to it after the
     * charts are filled.
     */
    private Handler handler = new KLineMonthHandler(this);


    @Override
    public void initView() {
        // The fragment is passed as the result view, so loaded data comes back through showData.
        presenter = new WxPresenter(getActivity(), this);
        kLineData = new MinutesKLineParser();
        // Must run before any data arrives: showData calls barLeftAxis, which is only assigned
        // inside setupCharts.
        setupCharts();
        startDate = DateUtils.getDateAfterYears(-12);
        // The host activity must be a StockDetailsActivity; any other host makes this cast throw
        // ClassCastException.
        code = ((StockDetailsActivity) getActivity()).getCode();
        market = ((StockDetailsActivity) getActivity()).getMarket();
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
        // Uses startDate, code, time and type, so initView must have run first.
        presenter.openUrl(startDate, code, time, type);
    }

    @Override
    public void initListener() {
        // Both charts share one listener instance.
        combinedChart.setOnClickListener(clickListener);
        barChart.setOnClickListener(clickListener);
    }

    @Override
    public void showData(MinutesKLineParser result) {
        // Clears the parser held so far (the empty one from initView on the first call), then
        // adopts the new result so sumCloseRange reads the new records.
        kLineData.clear();
        kLineData = result;
        kLineBeans = result.getKLineList();
        String unit = UnitUtils.getUnitLabel(result.getMaxVolume());
        // The divisor exponent comes from the unit label: 4 for the first label, 8 for the second,
        // otherwise 0.
        int unitNum = 0;
        if ("万手".equals(unit)) {
            unitNum = 4;
        } else if ("亿手".equals(unit)) {
            unitNum = 8;
        }
        // For example, unitNum 4 gives (int) 10^4 = 10000, and any other label gives 10^0 = 1, so
        // the axis formatter scales by 1.
        barLeftAxis.a(new ScaledValueFormatter((int) Math.pow(10, unitNum)));
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.d.l> candleEntries = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.d.c> volEntries = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.d.p> list5 = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.d.p> list10 = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.d.p> list20 = new ArrayList<>();
        List<Integer> colors = new ArrayList<Integer>();

        // With an empty list the loop body never runs and every entry list stays empty.
        for (int i = 0; i < result.getKLineList().size(); i++) {
            xValues.add((MinutesKLineParser.formatDate(result.getKLineList().get(i).date)));
            com.github.mikephil.charting.d.c volEntry = new com.github.mikephil.charting.d.c(result.getKLineList().get(i).vol, i);
            // bw gets false only when open is strictly above close; equal open and close takes the
            // true branch.
            if (result.getKLineList().get(i).open - result.getKLineList().get(i).close > 0) {
                volEntry.bw(false);
            } else {
                volEntry.bw(true);
            }
            volEntries.add(volEntry);


            candleEntries.add(new com.github.mikephil.charting.d.l(i, result.getKLineList().get(i).high, result.getKLineList().get(i).low, result.getKLineList().get(i).open, result.getKLineList().get(i).close));
            // One colour is added per record, so the colour list is as long as the volume entry
            // list.
            colors.add(Color.RED);
            // An average is only added once the window fits: with records 0..4 the first 5-close
            // point sits at x = 4, averaging closes 0 to 4. Its x stays i, so the line lines up
            // with the candles.
            if (i >= 4) {
                closeSum = 0;
                list5.add(new com.github.mikephil.charting.d.p((sumCloseRange(i - 4, i) / 5), i));
            }
            if (i >= 9) {
                closeSum = 0;
                list10.add(new com.github.mikephil.charting.d.p((sumCloseRange(i - 9, i) / 10), i));
            }
            if (i >= 19) {
                closeSum = 0;
                list20.add(new com.github.mikephil.charting.d.p((sumCloseRange(i - 19, i) / 20), i));
            }
        }

        volumeDataSet = new b_2(volEntries, "成交量");
        volumeDataSet.aZ(50f);
        volumeDataSet.bx(false);
        volumeDataSet.by(false);
        volumeDataSet.A(colors);
        com.github.mikephil.charting.d.a_2 barData = new com.github.mikephil.charting.d.a_2(xValues, volumeDataSet);
        barChart.setData(barData);
        com.github.mikephil.charting.m.j barScaleViewPortHandler = barChart.getViewPortHandler();
        // scaleForCount grows with the number of x labels; see the worked example there.
        barScaleViewPortHandler.bN(scaleForCount(xValues.size()));
        Matrix barMatrix = barScaleViewPortHandler.xV();
        barMatrix.postScale(1f, 1f);
        com.github.mikephil.charting.d.k kLineDataSet = new com.github.mikephil.charting.d.k(candleEntries, "KLine");
        kLineDataSet.bH(false);
        kLineDataSet.bx(false);
        kLineDataSet.bb(10f);
        kLineDataSet.by(false);
        kLineDataSet.be(1f);
        kLineDataSet.b(Paint.Style.FILL);
        kLineDataSet.fY(Color.RED);
        kLineDataSet.fX(Color.RED);
        kLineDataSet.fZ(getResources().getColor(R.color.minute_jizhun));
        kLineDataSet.bB(true);
        kLineDataSet.e(com.github.mikephil.charting.c.h.a.LEFT);


        com.github.mikephil.charting.d.j candleData = new com.github.mikephil.charting.d.j(xValues, kLineDataSet);
        ArrayList<com.github.mikephil.charting.h.b.f> comboine = new ArrayList<>();
        comboine.add(createMaLine(5, xValues, list5));
        comboine.add(createMaLine(10, xValues, list10));
        // createMaLine matches only 5 and 10, so 30 takes its last branch for colour and the
        // "ma30" label, while the points come from list20.
        comboine.add(createMaLine(30, xValues, list20));

        com.github.mikephil.charting.d.n cd = new com.github.mikephil.charting.d.n(xValues);
        com.github.mikephil.charting.d.q ld = new com.github.mikephil.charting.d.q(xValues, comboine);
        cd.a(candleData);
        cd.a(ld);

        combinedChart.setData(cd);
        combinedChart.az(result.getKLineList().size() - 1);
        barChart.az(result.getKLineList().size() - 1);

        //=========================缩放设置===========================================
        com.github.mikephil.charting.m.j scaleViewPortHandler = combinedChart.getViewPortHandler();
        scaleViewPortHandler.bN(scaleForCount(xValues.size()));
        Matrix matrix = scaleViewPortHandler.xV();
        matrix.postScale(1f, 1f);


        // Runs after both charts have data so the viewport values it reads reflect the drawn
        // content.
        syncViewports();//联动
        // Message 0 is queued for 300 ms after the charts are filled and aligned.
        handler.sendEmptyMessageDelayed(0, 300);
    }

    //MA5、MA10、MA20
    private com.github.mikephil.charting.d.r createMaLine(int i, ArrayList<String> xValues, ArrayList<com.github.mikephil.charting.d.p> list5) {
        // The int only picks the label and styling; the points are whatever list is passed in.
        com.github.mikephil.charting.d.r ma5 = new com.github.mikephil.charting.d.r(list5, "ma" + i);
        // The period-5 line also gets bH(false); every line gets bx(false).
        if (i == 5) {
            ma5.bx(false);
            ma5.bH(false);
        } else {
            ma5.bx(false);
        }
        ma5.by(false);
        // Period 5 is blue, 10 is yellow, and every other value uses the MA20 colour.
        if (i == 5) {
            ma5.setColor(getResources().getColor(R.color.minute_blue));
        } else if (i == 10) {
            ma5.setColor(getResources().getColor(R.color.minute_yellow));
        } else {
            ma5.setColor(getResources().getColor(R.color.MA20));
        }
        ma5.aO(1f);
        ma5.bC(false);
        ma5.e(com.github.mikephil.charting.c.h.a.LEFT);
        return ma5;
    }

    /**
     * Adds close values for indexes start through end inclusive onto closeSum and returns the
     * total. Example: closes 10, 11, 12, 13, 14 with closeSum at 0 return 60, and showData divides
     * by 5 to get 12. Both indexes must lie inside kLineData's list.
     */
    private float sumCloseRange(Integer start, Integer end) {
        for (int i = start; i <= end; i++) {
            closeSum = closeSum + kLineData.getKLineList().get(i).close;
        }
        return closeSum;
    }


    private float scaleForCount(float count) {
        // Linear in the count: 127 points give 4, 254 give 8 and 144 give about 4.54.
        return (count / 127) * 4;
    }

    //对齐两个图表的左右偏移
    private void syncViewports() {
        float kLineLeft = combinedChart.getViewPortHandler().xH();
        float volLeft = barChart.getViewPortHandler().xH();
        float kLineRight = combinedChart.getViewPortHandler().xI();
        float volRight = barChart.getViewPortHandler().xI();
        float vol_contentBottom = barChart.getViewPortHandler().xK();
        // If the bar chart's left is smaller, nothing changes and the bar chart takes the candle
        // chart's left. Otherwise the candle chart gets the difference as extra left offset and
        // both use the bar chart's value. Example: volLeft 60 and kLineLeft 40 give bJ(20) extra,
        // and kLineLeft becomes 60.
        if (volLeft < kLineLeft) {
        } else {
            float combinedOffset = com.github.mikephil.charting.m.i.bJ(volLeft - kLineLeft);
            combinedChart.setExtraLeftOffset(combinedOffset);
            kLineLeft = volLeft;
        }
        // The same rule for the right edge: the larger right value wins, and the candle chart is
        // padded by the gap when the bar chart's is larger.
        if (volRight < kLineRight) {
        } else {
            float combinedOffset = com.github.mikephil.charting.m.i.bJ(volRight - kLineRight);
            combinedChart.setExtraRightOffset(combinedOffset);
            kLineRight = volRight;
        }
        // The bar chart is given the aligned left and right values, 15 as its second argument and
        // its own bottom value, so both charts share horizontal edges.
        barChart.g(kLineLeft, 15f, kLineRight, vol_contentBottom);
    }

    //============================图表属性设置==================================
    private void setupCharts() {
        //共有部分
        barChart.setDrawBorders(true);//显示边框
        barChart.setBorderWidth(1);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");//数据描述
        // Dragging and vertical scaling are switched off for the volume chart; the candle chart
        // gets the same settings below.
        barChart.setDragEnabled(false);
        barChart.setScaleYEnabled(false);
        //隐藏legend
        barChart.getLegend().setEnabled(false);
        //设置xAxis
        barXAxis = barChart.getXAxis();
        barXAxis.bm(false);
        barXAxis.bk(false);
        barXAxis.bl(false);
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        //设置左轴
        barLeftAxis = barChart.getAxisLeft();
        barLeftAxis.aE(0f);
        barLeftAxis.bk(false);
        barLeftAxis.bl(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barLeftAxis.bm(false);
        barLeftAxis.aV(0f);
        // The volume axis starts at 0 via aE(0f) and uses the ScaledValueFormatter set later in
        // showData.
        barLeftAxis.bt(true);
        //设置右轴
        barRightAxis = barChart.getAxisRight();
        barRightAxis.bm(false);
        barRightAxis.bk(false);
        barRightAxis.bl(false);

        //共有部分
        combinedChart.setDrawBorders(true);//显示边框
        combinedChart.setBorderWidth(1);
        combinedChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        combinedChart.setDescription("");//数据描述
        combinedChart.setDragEnabled(false);
        combinedChart.setScaleYEnabled(false);
        //隐藏legend
        combinedChart.getLegend().setEnabled(false);
        //设置xAxis
        combinedXAxis = combinedChart.getXAxis();
        combinedXAxis.bm(true);
        combinedXAxis.bk(true);
        combinedXAxis.bl(false);
        combinedXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        //设置xAxis位置
        combinedXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);
        combinedXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        combinedXAxis.bq(true);
        //设置左轴
        combinedLeftAxis = combinedChart.getAxisLeft();
        combinedLeftAxis.bk(true);
        combinedLeftAxis.bl(false);
        combinedLeftAxis.bm(false);
        combinedLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        combinedLeftAxis.fG(getResources().getColor(R.color.minute_grayLine));
        combinedLeftAxis.a(com.github.mikephil.charting.c.h.b.OUTSIDE_CHART);
        //设置右轴
        combinedRightAxis = combinedChart.getAxisRight();
        combinedRightAxis.bm(false);
        combinedRightAxis.bk(true);
        combinedRightAxis.bl(false);
        combinedRightAxis.fG(getResources().getColor(R.color.minute_grayLine));
        // Both charts keep drag deceleration at friction 0.2 and have double-tap zoom disabled, so
        // their gesture settings match.
        combinedChart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        //设置拖动缓慢停止
        combinedChart.setDragDecelerationFrictionCoef(0.2f);
        barChart.setDragDecelerationFrictionCoef(0.2f);
        //禁用双击缩放
        combinedChart.setDoubleTapToZoomEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Built during construction with a reference to this fragment; initListener attaches it to
     * both charts.
     */
    private View.OnClickListener clickListener = new KLineMonthTrendClickListener(this);

    /**
     * Returns the current date shifted by the given number of years, in yyyy-MM-dd form; -12 gives
     * the date twelve years before today. Negative values go back and positive values go forward.
     */
    public static String getDateAfterYears(int years) {
        /**
         * 取得系统当前时间
         */
        Date date = new Date();

        // Replaced below by the calendar's result; only that later value is formatted.
        Date date1 = new Date();

        /**
         * 日历工具
         */
        Calendar cal = Calendar.getInstance();

        /**
         * 设置日历时间
         */
        cal.setTime(date);

        /**
         * 在日历的年份上增加数字 就是要增加的年数
         */
        cal.add(Calendar.YEAR, years);

        /**
         * 增加年数后的时间
         */
        date1 = cal.getTime();

        // Formats with the default locale and time zone that Calendar.getInstance and
        // SimpleDateFormat use.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date1);
    }
}
