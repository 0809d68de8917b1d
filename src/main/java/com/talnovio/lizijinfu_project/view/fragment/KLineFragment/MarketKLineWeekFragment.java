/*
 * Shows one security's weekly candlestick chart, with 5, 10, 20 and 60 period moving averages,
 * above a matching volume bar chart. initView styles both charts, takes the security code from the
 * hosting StockMarketDetailsActivity and fixes the request parameters. initData sends the request
 * through a WxPresenter that is given this fragment as its view, and the parsed MinutesKLineParser
 * comes back through showData. showData rebuilds the data of both charts from the bar list and
 * gives both the same zoom. It then lines up their margins and posts a delayed message to the
 * fragment's handler.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.charts.BarChart;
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
import com.talnovio.lizijinfu_project.callback.ui.LoginView;
import com.talnovio.lizijinfu_project.contract.DataResultView;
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
public class MarketKLineWeekFragment extends BaseFragment implements DataResultView {


    /**
     * code and market are copied from the host activity in initView, and code is the security sent
     * with the request.
     */
    String code;
    String market;
    @ViewInject(R.id.CombinedChart)
    CombinedChart combinedChart;
    @ViewInject(R.id.barchart)
    private BarChart barChart;
    @ViewInject(R.id.tv_min_price)
    TextView minPriceView;
    @ViewInject(R.id.tv_max_price)
    TextView maxPriceView;
    /**
     * Rebuilt from scratch on each showData call and then handed to the bar chart's data.
     */
    private b_2 volumeDataSet;

    /**
     * Starts as the empty parser made in initView and is replaced by each parser passed to
     * showData.
     */
    private MinutesKLineParser kLineData;
    private g combinedXAxis;
    private g barXAxis;
    private h combinedLeftAxis;
    private h combinedRightAxis;
    private h barRightAxis;
    private h barLeftAxis;
    private ArrayList<KLineBean> klineBeans;
    /**
     * Running total shared with sumCloseRange, which only adds to it, so every caller must reset
     * it to 0 before each call or the windows would pile into each other.
     */
    float sumClose = 0;
    /**
     * The handler and the click listener are both built with this fragment, so they can reach its
     * state; showData posts to the handler.
     */
    private Handler handler = new MarketKLineWeekHandler(this);
    private View.OnClickListener clickListener = new MarketKLineWeekOpenTrendListener(this);
    private LoginView presenter;
    private String time;
    private String type;
    private String startDate;


    @Override
    public void initView() {
        presenter = new WxPresenter(getActivity(), this);
        // Gives showData an existing parser to clear on the first result.
        kLineData = new MinutesKLineParser();
        //设置mKineChart样式
        setupCharts();
        startDate = DateUtils.getDateAfterMonths(-24);
        // Both casts assume the host is StockMarketDetailsActivity; any other host throws
        // ClassCastException here.
        code = ((StockMarketDetailsActivity) getActivity()).getCode();
        market = ((StockMarketDetailsActivity) getActivity()).getMarketCode();

        // time and type are fixed strings that initData sends along with startDate and code.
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
        // The result arrives later through showData, so both charts hold no data until then.
        presenter.closeUrl(startDate, code, time, type);

    }

    @Override
    public void initListener() {
        // One listener instance serves both charts, so a click on either chart runs the same
        // handler.
        combinedChart.setOnClickListener(clickListener);
        barChart.setOnClickListener(clickListener);
    }


    @Override
    public void showData(MinutesKLineParser kLineData) {
        // The held parser is cleared before the reference is swapped; on the first result this is
        // the empty parser from initView.
        this.kLineData.clear();
        this.kLineData = kLineData;
        klineBeans = kLineData.getKLineList();

        //===============================柱状图开始
        String unit = UnitUtils.getUnitLabel(kLineData.getMaxVolume());
        // The exponent follows the unit label from the largest volume: 万手 gives 10^4 and 亿手 gives
        // 10^8; any other label gives 1. Even 10^8 still fits in the int cast.
        int scaleExponent = 0;  // 设置默认单位
        if ("万手".equals(unit)) {
            scaleExponent = 4;
        } else if ("亿手".equals(unit)) {
            scaleExponent = 8;
        }
        // The formatter gets 10 raised to the exponent, for example 10000 for 万手, or 1 when no
        // unit applies.
        barLeftAxis.a(new ScaledValueFormatter((int) Math.pow(10, scaleExponent)));

        // X轴坐标集合
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<l> kDatas = new ArrayList<>();
        ArrayList<c> barData = new ArrayList<>();
        // 5日，10日，20日，60日平均线的数据
        ArrayList<p> ma5Data = new ArrayList<>();
        ArrayList<p> ma10Data = new ArrayList<>();
        ArrayList<p> ma20Data = new ArrayList<>();
        ArrayList<p> ma60Data = new ArrayList<>();
        // 封装每根蜡烛的颜色
        List<Integer> color = new ArrayList<Integer>();
        int startIndex = 0;
        int index = 0;
        // index is both the list position and the x value, so each label, volume bar, candle and
        // average point for a bar shares one position.
        while (index < kLineData.getKLineList().size()) {
            xValues.add(MinutesKLineParser.formatDate(kLineData.getKLineList().get(index).date));
            c bar = new c(((KLineBean) kLineData.getKLineList().get(index)).vol, index);  // 成交量数据集合
            // Only a strict fall, open above close, takes the first branch; a bar whose open
            // equals its close is treated as rising.
            if (kLineData.getKLineList().get(index).open - kLineData.getKLineList().get(index).close > 0) {
                bar.bw(false);   // 下跌
            } else {
                bar.bw(true);   // 上涨
            }
            barData.add(bar);
            kDatas.add(new l(index, kLineData.getKLineList().get(index).high,
                    kLineData.getKLineList().get(index).low, kLineData.getKLineList().get(index).open,
                    kLineData.getKLineList().get(index).close));
            // One color is added per bar, in step with barData, and the whole list is applied to
            // the volume set below.
            color.add(-65536);// 设置红色
            // Each average starts once enough bars exist; at index 4 the 5-period value is the sum
            // of closes 0 to 4 divided by 5, and with fewer than 5 bars ma5Data stays empty.
            if (index >= 4) {
                sumClose = 0;
                ma5Data.add(new p(sumCloseRange(index - 4, index) / 5, index));
            }
            if (index >= 9) {
                sumClose = 0;
                ma10Data.add(new p(sumCloseRange(index - 9, index) / 10, index));
            }
            if (index >= 19) {
                sumClose = 0;
                ma20Data.add(new p(sumCloseRange(index - 19, index) / 20, index));
            }
            if (index >= 59) {
                sumClose = 0;
                ma60Data.add(new p(sumCloseRange(index - 59, index) / 60, index));

            }
            index++;
            startIndex++;
        }

        volumeDataSet = new b_2(barData, "成交量");
        volumeDataSet.aZ(50f);
        volumeDataSet.bx(false);
        volumeDataSet.by(false);
        volumeDataSet.A(color);// 柱状图设置颜色

        a_2 barDatas = new a_2(xValues, volumeDataSet);
        barChart.setData(barDatas);
        com.github.mikephil.charting.m.j viewPortHandlerBar = barChart.getViewPortHandler();
        // Both viewports get the same factor from the bar count, so the two charts keep matching
        // widths per bar.
        viewPortHandlerBar.bN(calculateZoom(xValues.size()));//X轴向缩小的倍数
        Matrix barMatrix = viewPortHandlerBar.xV();
        barMatrix.postScale(1f, 1f);//X，Y向放大的倍数

        // =============================k线图开始
        //create a dataset and give it a type
        k kLineDataSet = new k(kDatas, "KLine");
        kLineDataSet.bH(false);
        kLineDataSet.bx(false);
        kLineDataSet.bb(10f);
        kLineDataSet.by(false);
        kLineDataSet.be(1f);
        kLineDataSet.b(Paint.Style.FILL);// 设置蜡烛线风格
        kLineDataSet.fY(-65536);
        kLineDataSet.fX(-65536);

        kLineDataSet.fZ(getResources().getColor(R.color.minute_jizhun));

        kLineDataSet.bB(true);
        kLineDataSet.e(h.a.LEFT);

        // The candle data and the four average lines share xValues, so they line up bar for bar
        // inside one combined data object.
        j kData = new j(xValues, kLineDataSet);

        // 将平均线封装到集合中

        ArrayList<f> maLineDatas = new ArrayList<>();

        maLineDatas.add(createMaLine(5, xValues, ma5Data));
        maLineDatas.add(createMaLine(10, xValues, ma10Data));
        maLineDatas.add(createMaLine(20, xValues, ma20Data));
        maLineDatas.add(createMaLine(60, xValues, ma60Data));

        n combinedData = new n(xValues);
        q data = new q(xValues, maLineDatas);
        combinedData.a(kData);
        combinedData.a(data);
        combinedChart.setData(combinedData);
        // Both charts get the same last index, so they stay aligned at the end of the series.
        combinedChart.az(kLineData.getKLineList().size() - 1);
        barChart.az(kLineData.getKLineList().size() - 1);


        com.github.mikephil.charting.m.j viewPortHandler2 = combinedChart.getViewPortHandler();
        viewPortHandler2.bN(calculateZoom(xValues.size()));//X轴向缩小的倍数
        Matrix kMatrix = viewPortHandler2.xV();
        kMatrix.postScale(1f, 1f);//X，Y向放大的倍数

        //同步联动
        syncChartViewports();

        // Sends message 0 to the fragment's handler after 300 ms.
        handler.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * Builds one moving-average line with label "ma" plus the period, drawn against the left axis
     * like the candles.
     */
    private r createMaLine(int day, ArrayList<String> xValues, ArrayList<p> maData) {
        r lineDataSet = new r(maData, "ma" + day);
        // Only the 5-period line gets the extra setting beyond those shared with the others.
        if (day == 5) {
            lineDataSet.bx(false);
            lineDataSet.bH(false);
        } else {
            lineDataSet.bx(false);
        }
        lineDataSet.by(false);

        // Periods 5, 10 and 20 get their own colors, and any other period falls through to the
        // MA60 color.
        if (day == 5) {
            lineDataSet.setColor(getResources().getColor(R.color.minute_blue));
        } else if (day == 10) {
            lineDataSet.setColor(getResources().getColor(R.color.minute_yellow));
        } else if (day == 20) {
            lineDataSet.setColor(getResources().getColor(R.color.MA20));
        } else {
            lineDataSet.setColor(getResources().getColor(R.color.MA60));
        }
        lineDataSet.aO(1f);//线宽
        lineDataSet.bC(false);
        lineDataSet.e(h.a.LEFT);
        return lineDataSet;

    }

    /**
     * 计算区间内每天收盘价之和
     */
    private float sumCloseRange(Integer start, Integer posionIndex) {

        // Both ends are inclusive, so start 5 and posionIndex 9 add five closes, at positions 5,
        // 6, 7, 8 and 9.
        for (int i = start; i <= posionIndex; i++) {
            sumClose = sumClose + kLineData.getKLineList().get(i).close;
        }
        return sumClose;
    }


    /**
     * 计算缩放倍数
     */
    private float calculateZoom(float xValLength) {
        // Linear in the bar count: 127 bars give 4, 254 give 8, and 104 give about 3.28.
        return xValLength / 127f * 4f;
    }


    /**
     * 对齐k线图与柱状图的左右边距
     */
    private void syncChartViewports() {
        float combinedOffsetLeft = combinedChart.getViewPortHandler().xH();
        float barOffsetLeft = barChart.getViewPortHandler().xH();
        float combinedOffsetRight = combinedChart.getViewPortHandler().xI();
        float barOffsetRight = barChart.getViewPortHandler().xI();
        float barOffsetBottom = barChart.getViewPortHandler().xK();
        // When the bar chart's left figure is at least the combined chart's, the difference goes
        // to the combined chart as extra left offset and the larger figure is carried forward; the
        // equal case adds an offset of 0.
        if (!(barOffsetLeft < combinedOffsetLeft)) {
            float spaceLeft = i.bJ(barOffsetLeft - combinedOffsetLeft);
            combinedChart.setExtraLeftOffset(spaceLeft);
            combinedOffsetLeft = barOffsetLeft;
        }
        // The right side follows the same rule, so both charts end up with the larger right
        // figure.
        if (!(barOffsetRight < combinedOffsetRight)) {
            float spaceRight = i.bJ(barOffsetRight - combinedOffsetRight);
            combinedChart.setExtraRightOffset(spaceRight);
            combinedOffsetRight = barOffsetRight;
        }
        // The bar chart gets the carried-forward left and right figures, 15 on top and its own
        // bottom figure.
        barChart.g(combinedOffsetLeft, 15f, combinedOffsetRight, barOffsetBottom);
    }

    /**
     * 设置k线图样式
     */
    private void setupCharts() {
        {
            // 柱状图开始
            barChart.setDrawBorders(true);  //添加边框
            barChart.setBorderWidth(1);    // 设置边框大小

            barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine)); // 边框颜色
            barChart.setDescription("");// 数据描述

            barChart.setDragEnabled(false);//禁止拖动
            barChart.setScaleYEnabled(false);
            barChart.getLegend().setEnabled(false);   //不显示图例说明

            // Axis references are kept in fields because showData later gives barLeftAxis the
            // scaled value formatter.
            barXAxis = barChart.getXAxis();
            barXAxis.bm(false);
            barXAxis.bk(false);  //不显示x轴上的刻度竖线
            barXAxis.bl(false);
            barXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
            barXAxis.a(g.a.BOTTOM);
            barXAxis.fG(getResources().getColor(R.color.minute_grayLine));

            //保证Y轴从0开始，不然会上移一点
            barLeftAxis = barChart.getAxisLeft();
            // Setting 0 here keeps the volume axis pinned to zero, as the comment above says.
            barLeftAxis.aE(0f);
            //不显示y轴上的刻度竖线
            barLeftAxis.bk(false);
            barLeftAxis.bl(false);
            barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
            barLeftAxis.bm(false);
            barLeftAxis.aV(0f);
            barLeftAxis.bt(true);

            barRightAxis = barChart.getAxisRight();
            //不显示坐标轴
            barRightAxis.bm(false);
            barRightAxis.bk(false);
            barRightAxis.bl(false);

            // k线图开始
            combinedChart.setDrawBorders(true);  //添加边框
            combinedChart.setBorderWidth(1);    // 设置边框大小

            combinedChart.setBorderColor(getResources().getColor(R.color.minute_grayLine)); // 边框颜色
            combinedChart.setDescription("");// 数据描述

            combinedChart.setDragEnabled(false);//禁止拖动
            combinedChart.setScaleYEnabled(false);
            combinedChart.getLegend().setEnabled(false);   //不显示图例说明

            // The combined chart's x axis differs from the bar chart's in its first two settings
            // and one extra call.
            combinedXAxis = combinedChart.getXAxis();
            combinedXAxis.bm(true);
            combinedXAxis.bk(true);
            combinedXAxis.bl(false);

            combinedXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
            combinedXAxis.a(g.a.BOTTOM);//设置x轴上label绘制的位置
            combinedXAxis.fG(getResources().getColor(R.color.minute_grayLine));
            combinedXAxis.bq(true);

            // The candle values and all four average lines are bound to this left axis, which
            // draws its labels outside the chart.
            combinedLeftAxis = combinedChart.getAxisLeft();
            combinedLeftAxis.bk(true);
            combinedLeftAxis.bl(false);
            combinedLeftAxis.bm(false);
            combinedLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
            combinedLeftAxis.fG(getResources().getColor(R.color.minute_grayLine));
            combinedLeftAxis.a(h.b.OUTSIDE_CHART);

            combinedRightAxis = combinedChart.getAxisRight();
            //不显示坐标轴
            combinedRightAxis.bm(false);
            combinedRightAxis.bk(true);
            combinedRightAxis.bl(false);
            combinedRightAxis.fG(getResources().getColor(R.color.minute_grayLine));

            // Both charts get the same deceleration, friction and double-tap settings so they
            // respond to gestures alike.
            combinedChart.setDragDecelerationEnabled(true);// 如果为真，你可以将图表移动，离开后，它拖累
            barChart.setDragDecelerationEnabled(true);// 如果为真，你可以将图表移动，离开后，它拖累
            combinedChart.setDragDecelerationFrictionCoef(0.2f);// 从1到0的值，
            barChart.setDragDecelerationFrictionCoef(0.2f);// 从1到0的值，
            combinedChart.setDoubleTapToZoomEnabled(false);
            barChart.setDoubleTapToZoomEnabled(false);

        }
    }
}
