/*
 * Shows five trading days of intraday prices above a matching volume bar chart for the stock
 * chosen in the hosting StockDetailsActivity. initView reads the market and code from that
 * activity, creates the presenter with this fragment as its result view, and styles both charts
 * once. showResult then takes a MinutesKLineParser, lays the five days end to end on one shared x
 * range, and fills the price, percentage and date text views before setting data on both charts. A
 * Handler is sent messages 0 and 1 from showResult, hideLoading and onResume, and onPause and
 * onDestroy remove every pending message. Both charts get the same slot count and the same label
 * array, so their x positions line up.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.d.a_2;
import com.github.mikephil.charting.d.b_2;
import com.github.mikephil.charting.d.c;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.d.q;
import com.github.mikephil.charting.h.b.f;
import com.github.mikephil.charting.m.i;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.MinutesBean;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.callback.ui.ZoomView;
import com.talnovio.lizijinfu_project.contract.ResultParserView;
import com.talnovio.lizijinfu_project.presenter.AccountPresenter;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.view.activity.StockDetailsActivity;
import com.talnovio.lizijinfu_project.widgets.trendchart.ExtendedYAxis;
import com.talnovio.lizijinfu_project.widgets.trendchart.LabelXAxis;
import com.talnovio.lizijinfu_project.widgets.trendchart.MyBarChart;
import com.talnovio.lizijinfu_project.widgets.trendchart.MyLineChart;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_minutes)
public class MinutesFiveFragment extends BaseFragment implements ResultParserView {

    /**
     * Holds the AccountPresenter made in initView. Because the field is typed as ZoomView, only
     * that interface's methods can be reached through it.
     */
    ZoomView presenter;
    @ViewInject(R.id.tv_min_scale)
    private TextView minScaleView;
    @ViewInject(R.id.tv_max_scale)
    private TextView maxScaleView;
    @ViewInject(R.id.tv_max_price)
    private TextView maxPriceView;
    @ViewInject(R.id.tv_min_price)
    private TextView minPriceView;
    @ViewInject(R.id.tv_base_price)
    private TextView basePriceView;
    @ViewInject(R.id.tv_base_scale)
    private TextView baseScaleView;
    @ViewInject(R.id.ll_minutes_day_time)
    private LinearLayout dayTimeLayout;
    @ViewInject(R.id.tv_first_day)
    private TextView firstDayView;
    @ViewInject(R.id.tv_second_day)
    private TextView secondDayView;
    @ViewInject(R.id.tv_third_day)
    private TextView thirdDayView;
    @ViewInject(R.id.tv_fourth_day)
    private TextView fourthDayView;
    @ViewInject(R.id.tv_fifth_day)
    private TextView fifthDayView;
    @ViewInject(R.id.line_chart)
    MyLineChart lineChart;
    @ViewInject(R.id.bar_chart)
    MyBarChart barChart;
    /**
     * Set from the host activity in initView. parseArray and parseSparseArray compare it with "hk"
     * to choose how many x slots each day gets, and a null value takes the non-hk branch.
     */
    String market = null;
    String code = null;
    String period = null;
    /**
     * Set to false in onPause and onDestroy, and to true in onResume and in hideLoading while the
     * handler still exists.
     */
    boolean isRunning = true;
    /**
     * Built with this fragment and set to null in onDestroy. showResult and hideLoading both test
     * for null before using it, so a callback that arrives after destroy sends no messages.
     */
    Handler handler = new MinutesFiveHandler(this);
    /**
     * initView replaces this with an empty parser, so getDay() can be called before the first
     * result arrives. Each showResult swaps in the new result, and onDestroy clears it and sets it
     * to null.
     */
    private MinutesKLineParser minutesData;
    private b_2 volumeDataSet;
    private SparseArray<String> timeLabels;
    /**
     * There are ten price data sets. The unsuffixed tradePriceLine and avgPriceLine hold day5,
     * which comes first on the x axis, and suffixes 1 to 4 hold day4 down to day1. For example,
     * avgPriceLine3 holds day2.
     */
    private com.github.mikephil.charting.d.r avgPriceLine1;
    private com.github.mikephil.charting.d.r avgPriceLine2;
    private com.github.mikephil.charting.d.r avgPriceLine4;
    private com.github.mikephil.charting.d.r avgPriceLine3;
    private com.github.mikephil.charting.d.r tradePriceLine1;
    private com.github.mikephil.charting.d.r tradePriceLine2;
    private com.github.mikephil.charting.d.r tradePriceLine3;
    private com.github.mikephil.charting.d.r tradePriceLine4;
    private com.github.mikephil.charting.d.r tradePriceLine;
    private com.github.mikephil.charting.d.r avgPriceLine;
    private LabelXAxis lineXAxis;
    private ExtendedYAxis lineRightAxis;
    private ExtendedYAxis lineLeftAxis;
    private LabelXAxis barXAxis;
    private ExtendedYAxis barLeftAxis;
    private ExtendedYAxis barRightAxis;
    /**
     * One listener, built with this fragment, is shared by both charts in initListener.
     */
    private View.OnClickListener clickListener = new MinutesFiveTrendClickListener(this);

    @Override
    public void initView() {
        this.minutesData = new MinutesKLineParser();
        this.presenter = new AccountPresenter(getActivity(), this);
        this.dayTimeLayout.setVisibility(View.VISIBLE);
        // The host must be a StockDetailsActivity, otherwise these casts throw ClassCastException.
        this.market = ((StockDetailsActivity) getActivity()).getMarket();
        this.code = ((StockDetailsActivity) getActivity()).getCode();
        this.period = "5";
        // This relies on the injected chart views, so it has to run after view injection has
        // filled lineChart and barChart.
        initCharts();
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
        this.lineChart.setOnClickListener(clickListener);
        this.barChart.setOnClickListener(clickListener);
    }

    /**
     * The scaling, border, description and legend settings are the same for both charts. The six
     * axis objects are kept in fields so that showResult and applyTimeLabels can set ranges and
     * labels later without fetching them again.
     */
    private void initCharts() {
        this.lineChart.setScaleEnabled(false);// 设置是否可以缩放K线
        this.lineChart.setDrawBorders(true); //是否绘制边线
        this.lineChart.setBorderWidth(1f); //边线宽度，单位dp
        this.lineChart.setBorderColor(getResources().getColor(R.color.minute_grayLine)); //边线颜色
        this.lineChart.setDescription(""); // 不要描述
        this.lineChart.getLegend().setEnabled(false);

        this.barChart.setScaleEnabled(false);// 设置是否可以缩放K线
        this.barChart.setDrawBorders(true); //是否绘制边线
        this.barChart.setBorderWidth(1f); //边线宽度，单位dp
        this.barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine)); //边线颜色
        this.barChart.setDescription(""); // 不要描述
        this.barChart.getLegend().setEnabled(false);

        //// 初始化表格、图例的样式
        //脚标
        this.lineXAxis = this.lineChart.getXAxis();
        this.lineXAxis.bm(true);
        this.lineXAxis.bk(true);
        this.lineXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);

        //y轴
        this.lineLeftAxis = this.lineChart.getAxisLeft();
        this.lineLeftAxis.p(5, true);
        this.lineLeftAxis.bm(false);
        this.lineLeftAxis.bk(false);
        this.lineLeftAxis.bl(false);

        this.lineRightAxis = this.lineChart.getAxisRight();
        this.lineRightAxis.p(1, true);
        this.lineRightAxis.bm(false);
        this.lineRightAxis.bu(false);
        this.lineRightAxis.bk(false);
        this.lineRightAxis.bl(false);

        this.lineXAxis.fG(getResources().getColor(R.color.minute_grayLine)); // 表格线颜色
        this.lineXAxis.fH(getResources().getColor(R.color.minute_grayLine)); // 轴线颜色
        this.lineXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));

        this.lineLeftAxis.fG(getResources().getColor(R.color.minute_grayLine)); // 表格线颜色
        this.lineLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));

        this.lineRightAxis.fH(getResources().getColor(R.color.minute_grayLine)); // 轴线颜色
        this.lineRightAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));

        //脚标
        this.barXAxis = this.barChart.getXAxis();
        this.barXAxis.bm(false);
        this.barXAxis.bk(true);
        this.barXAxis.bl(false);
        this.barXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);
        this.barXAxis.fG(getResources().getColor(R.color.minute_grayLine));

        //y轴
        this.barLeftAxis = this.barChart.getAxisLeft();
        this.barLeftAxis.aE(0);
        this.barLeftAxis.bk(false);
        this.barLeftAxis.bl(false);
        this.barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));

        this.barRightAxis = this.barChart.getAxisRight();
        this.barRightAxis.bm(false);
        this.barRightAxis.bk(false);
        this.barRightAxis.bl(false);
    }

    @Override
    public String[] parseArray(String mType) {
        String[] labels = null;
        if ("hk".equals(mType)) {
            labels = new String[this.minutesData.getDay() * 332];
        } else {
            labels = new String[this.minutesData.getDay() * 242];
        }
        return labels;
    }

    @Override
    public SparseArray<String> parseSparseArray(String mType) {
        SparseArray<String> labels = new SparseArray<>();
        if ("hk".equals(mType)) {
            for (int i = 0; i < this.minutesData.getDay(); i++) {
                labels.put(i * 332 + 331, "");
            }
        } else {
            for (int i = 0; i < this.minutesData.getDay(); i++) {
                labels.put(i * 242 + 241, "");
            }
        }
        return labels;
    }

    @Override
    public void showFailure(MinutesKLineParser e) {

    }

    /**
     * Multiplies the ratios by 100 before formatting and then appends "%". For example, a ratio of
     * 0.05 becomes "5.0" before NumberUtils formats it. The middle scale is fixed at "0.0%" beside
     * basePriceView, which shows yesterday's close unformatted. The date labels must have indexes
     * 0 through 4, and index 0 goes to the first day view.
     */
    private void updateInfoViews() {
        this.maxPriceView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(this.minutesData.getMax())));
        this.minPriceView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(this.minutesData.getMin())));
        this.basePriceView.setText(String.valueOf(this.minutesData.getYestClose()));
        this.minScaleView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(this.minutesData.getNegativeRangeRatio() * 100)) + "%");
        this.maxScaleView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(this.minutesData.getRangeRatio() * 100)) + "%");
        this.baseScaleView.setText("0.0%");
        this.firstDayView.setText((CharSequence) this.minutesData.getDateLabels().get(0));
        this.secondDayView.setText((CharSequence) this.minutesData.getDateLabels().get(1));
        this.thirdDayView.setText((CharSequence) this.minutesData.getDateLabels().get(2));
        this.fourthDayView.setText((CharSequence) this.minutesData.getDateLabels().get(3));
        this.fifthDayView.setText((CharSequence) this.minutesData.getDateLabels().get(4));
    }

    @Override
    public void showResult(MinutesKLineParser result) {
        // onDestroy clears the handler; a reply that comes after it is dropped.
        if (this.handler == null) {
            return;
        }
        // The new result must be stored first, because parseSparseArray reads getDay() from it.
        this.minutesData = result;
        this.timeLabels = parseSparseArray(this.market);
        this.lineChart.setDrawMarkerViews(false);
        applyTimeLabels(this.timeLabels);

        // With no minutes, only the no-data text is set. The charts keep their earlier data, the
        // text views are not updated, and no handler message is sent. The day boundary labels were
        // still applied just above.
        if (this.minutesData.getMinutes().size() == 0) {
            this.lineChart.setNoDataText("暂无数据");
        } else {
            // The price axis range comes straight from the parser's min and max, and the right
            // axis spans the negative to positive range ratios.
            this.lineLeftAxis.aE(this.minutesData.getMin()); // 设置Y轴最小值
            this.lineLeftAxis.aF(this.minutesData.getMax()); //设置Y轴最大值

            this.lineRightAxis.aE(this.minutesData.getNegativeRangeRatio());
            this.lineRightAxis.aF(this.minutesData.getRangeRatio());

            updateInfoViews();

            // 设置 Y轴数据最大值的结束方式
            this.barLeftAxis.aF(this.minutesData.getMaxVolume());
            // The unit text is chosen from the largest volume and is shown on the bar chart's left
            // axis. Both branches of the check that follows are empty.
            String unitlabel = UnitUtils.getUnitLabel(this.minutesData.getMaxVolume());
            if ("万手".equals(unitlabel)) {

            } else if ("亿手".equals(unitlabel)) {

            }
            this.barLeftAxis.setLabel(unitlabel);
            this.barLeftAxis.bm(false);
            this.barLeftAxis.bt(true);

            this.barRightAxis.aF(this.minutesData.getMaxVolume());

            // 设置基准线以及百分比

            com.github.mikephil.charting.c.e llJizhun = new com.github.mikephil.charting.c.e(0);
            llJizhun.aO(1);
            llJizhun.fI(getResources().getColor(R.color.minute_jizhun));
            llJizhun.j(10f, 10f, 0f);
            llJizhun.aO(1);
            this.lineRightAxis.a(llJizhun);
            this.lineRightAxis.setMaximum(0);

            // There is one trade-price list and one average-price list for each day, filled from
            // the parser's per-day lists.
            List<p> tradeDay5Entries = new ArrayList<>();
            List<p> tradeDay4Entries = new ArrayList<>();
            List<p> tradeDay3Entries = new ArrayList<>();
            List<p> tradeDay2Entries = new ArrayList<>();
            List<p> tradeDay1Entries = new ArrayList<>();
            List<p> avDay5Entries = new ArrayList<>();
            List<p> avgDay4Entries = new ArrayList<>();
            List<p> avgDay3Entries = new ArrayList<>();
            List<p> avgDay2Entries = new ArrayList<>();
            List<p> avgDay1Entries = new ArrayList<>();
            List<c> volumeYVals = new ArrayList<>();

            MinutesBean bean = null;
            // Day5 starts at x = 0, and each later day is shifted by the summed sizes of the days
            // before it. With 242 points per day, day4 starts at 242, day3 at 484 and day2 at 726.
            for (int i = 0; i < this.minutesData.getMinutesDay5().size(); i++) {
                bean = (MinutesBean) this.minutesData.getMinutesDay5().get(i);
                avDay5Entries.add(new p(bean.avprice, i));
                tradeDay5Entries.add(new p(bean.cjprice, i));
            }
            for (int i = 0; i < this.minutesData.getMinutesDay4().size(); i++) {
                bean = (MinutesBean) this.minutesData.getMinutesDay4().get(i);
                avgDay4Entries.add(new p(bean.avprice, this.minutesData.getMinutesDay5().size() + i));
                tradeDay4Entries.add(new p(bean.cjprice, this.minutesData.getMinutesDay5().size() + i));
            }
            for (int i = 0; i < this.minutesData.getMinutesDay3().size(); i++) {
                bean = (MinutesBean) this.minutesData.getMinutesDay3().get(i);
                avgDay3Entries.add(new p(bean.avprice, this.minutesData.getMinutesDay5().size() + i + this.minutesData.getMinutesDay4().size()));
                tradeDay3Entries.add(new p(bean.cjprice, this.minutesData.getMinutesDay5().size() + i + this.minutesData.getMinutesDay4().size()));
            }
            for (int i = 0; i < this.minutesData.getMinutesDay2().size(); i++) {
                bean = (MinutesBean) this.minutesData.getMinutesDay2().get(i);
                avgDay2Entries.add(new p(bean.avprice, this.minutesData.getMinutesDay5().size() + i + this.minutesData.getMinutesDay4().size() + this.minutesData.getMinutesDay3().size()));
                tradeDay2Entries.add(new p(bean.cjprice, this.minutesData.getMinutesDay5().size() + i + this.minutesData.getMinutesDay4().size() + this.minutesData.getMinutesDay3().size()));
            }
            for (int i = 0; i < this.minutesData.getMinutesDay1().size(); i++) {
                bean = (MinutesBean) this.minutesData.getMinutesDay1().get(i);
                // Day1's offset adds day5, day4, day3 and day2 sizes, so it lands right after the
                // other days. With 242 points each, day1 starts at x = 968.
                avgDay1Entries.add(new p(bean.avprice, i + this.minutesData.getMinutesDay5().size() + this.minutesData.getMinutesDay4().size() + this.minutesData.getMinutesDay3().size() + this.minutesData.getMinutesDay2().size()));
                tradeDay1Entries.add(new p(bean.cjprice, i + this.minutesData.getMinutesDay5().size() + this.minutesData.getMinutesDay4().size() + this.minutesData.getMinutesDay3().size() + this.minutesData.getMinutesDay2().size()));
            }

            // One Color.RED is added per minute, so the color list always has as many entries as
            // volumeYVals.
            List<Integer> colors = new ArrayList<Integer>();
            for (int i2 = 0; i2 < this.minutesData.getMinutes().size(); i2++) {
                colors.add(Color.RED);
                bean = (MinutesBean) this.minutesData.getMinutes().get(i2);
                // Bar x positions run over the whole getMinutes() list. They match the price
                // points only when that list is day5 through day1 joined in the same order.
                c yVal = new c(bean.cjnum, i2);

                //判断柱线的当前状态是红或者绿
                if (i2 == 0) {
                    if (((MinutesBean) this.minutesData.getMinutes().get(i2)).cjprice - this.minutesData.getYestClose() < 0) {
                        yVal.bw(false);
                    } else {
                        yVal.bw(true);
                    }
                } else {
                    if (((MinutesBean) this.minutesData.getMinutes().get(i2)).cjprice - ((MinutesBean) this.minutesData.getMinutes().get(i2 - 1)).cjprice < 0) {
                        yVal.bw(false);
                    } else {
                        yVal.bw(true);
                    }
                }
                volumeYVals.add(yVal);
            }


            // The labels passed here are the Chinese names for trade price and average price,
            // numbered per day set.
            this.tradePriceLine = new com.github.mikephil.charting.d.r(tradeDay5Entries, "成交价");
            this.tradePriceLine1 = new com.github.mikephil.charting.d.r(tradeDay4Entries, "成交价1");
            this.tradePriceLine2 = new com.github.mikephil.charting.d.r(tradeDay3Entries, "成交价2");
            this.tradePriceLine3 = new com.github.mikephil.charting.d.r(tradeDay2Entries, "成交价3");
            this.tradePriceLine4 = new com.github.mikephil.charting.d.r(tradeDay1Entries, "成交价4");
            this.avgPriceLine = new com.github.mikephil.charting.d.r(avDay5Entries, "均价");
            this.avgPriceLine1 = new com.github.mikephil.charting.d.r(avgDay4Entries, "均价1");
            this.avgPriceLine2 = new com.github.mikephil.charting.d.r(avgDay3Entries, "均价2");
            this.avgPriceLine3 = new com.github.mikephil.charting.d.r(avgDay2Entries, "均价3");
            this.avgPriceLine4 = new com.github.mikephil.charting.d.r(avgDay1Entries, "均价4");

            this.tradePriceLine.by(false); //隐藏指示线
            this.tradePriceLine1.by(false); //隐藏指示线
            this.tradePriceLine2.by(false); //隐藏指示线
            this.tradePriceLine3.by(false); //隐藏指示线
            this.tradePriceLine4.by(false); //隐藏指示线
            this.avgPriceLine.by(false);
            this.avgPriceLine1.by(false);
            this.avgPriceLine2.by(false);
            this.avgPriceLine3.by(false);
            this.avgPriceLine4.by(false);

            this.volumeDataSet = new b_2(volumeYVals, "成交量");
            this.tradePriceLine.bl(0f);
            this.tradePriceLine1.bl(0f);
            this.tradePriceLine2.bl(0f);
            this.tradePriceLine3.bl(0f);
            this.tradePriceLine4.bl(0f);
            this.avgPriceLine.bl(0f);
            this.avgPriceLine1.bl(0f);
            this.avgPriceLine2.bl(0f);
            this.avgPriceLine3.bl(0f);
            this.avgPriceLine4.bl(0f);

            this.avgPriceLine.bx(false);//隐藏定位线
            this.avgPriceLine1.bx(false);//隐藏定位线
            this.avgPriceLine2.bx(false);//隐藏定位线
            this.avgPriceLine3.bx(false);//隐藏定位线
            this.avgPriceLine4.bx(false);//隐藏定位线

            this.avgPriceLine.setColor(getResources().getColor(R.color.minute_yellow));//黄色
            this.avgPriceLine1.setColor(getResources().getColor(R.color.minute_yellow));//黄色
            this.avgPriceLine2.setColor(getResources().getColor(R.color.minute_yellow));//黄色
            this.avgPriceLine3.setColor(getResources().getColor(R.color.minute_yellow));//黄色
            this.avgPriceLine4.setColor(getResources().getColor(R.color.minute_yellow));//黄色

            this.tradePriceLine.setColor(getResources().getColor(R.color.minute_blue));//蓝色
            this.tradePriceLine1.setColor(getResources().getColor(R.color.minute_blue));//蓝色
            this.tradePriceLine2.setColor(getResources().getColor(R.color.minute_blue));//蓝色
            this.tradePriceLine3.setColor(getResources().getColor(R.color.minute_blue));//蓝色
            this.tradePriceLine4.setColor(getResources().getColor(R.color.minute_blue));//蓝色

            this.tradePriceLine.bx(false);//隐藏定位线
            this.tradePriceLine1.bx(false);//隐藏定位线
            this.tradePriceLine2.bx(false);//隐藏定位线
            this.tradePriceLine3.bx(false);//隐藏定位线
            this.tradePriceLine4.bx(false);//隐藏定位线

            this.tradePriceLine.bG(true); //数据点圆形
            this.tradePriceLine1.bG(true); //数据点圆形
            this.tradePriceLine2.bG(true); //数据点圆形
            this.tradePriceLine3.bG(true); //数据点圆形
            this.tradePriceLine4.bG(true); //数据点圆形

            this.volumeDataSet.aZ(50f);
            this.volumeDataSet.by(false);
            this.volumeDataSet.bx(false);
            this.volumeDataSet.A(colors);

            this.tradePriceLine.e(com.github.mikephil.charting.c.h.a.LEFT);

            // The order is tradePriceLine, then the five average sets, then the other four trade
            // sets. The list holds all ten sets built above.
            List<f> lineDataSets = new ArrayList<>();
            //成交价
            lineDataSets.add(this.tradePriceLine);
            //均价
            lineDataSets.add(this.avgPriceLine);
            lineDataSets.add(this.avgPriceLine1);
            lineDataSets.add(this.avgPriceLine2);
            lineDataSets.add(this.avgPriceLine3);
            lineDataSets.add(this.avgPriceLine4);

            lineDataSets.add(this.tradePriceLine1);
            lineDataSets.add(this.tradePriceLine2);
            lineDataSets.add(this.tradePriceLine3);
            lineDataSets.add(this.tradePriceLine4);

            // Each chart gets its own fresh slot array from parseArray, and both arrays have the
            // same length, so the price and volume x ranges stay equal.
            q lineData = new q(parseArray(this.market), lineDataSets);
            a_2 barData = new a_2(parseArray(this.market), this.volumeDataSet);

            this.lineChart.setData(lineData);
            this.barChart.setData(barData);

            // This runs only after both charts have data, so the offsets it compares come from
            // charts that are already filled.
            showLoading();
            // Message 0 is sent only on this non-empty path.
            this.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void showLoading() {
        // The left and right edges of the two charts are compared. When the bar chart's edge is
        // not smaller, the gap is passed through i.bJ and set as the line chart's extra offset,
        // and the local value is raised to the bar chart's. The call that follows therefore gets
        // the larger of the two values on each side, with a fixed top of 5 and the bar chart's own
        // bottom value.
        float lineChartLeft = this.lineChart.getViewPortHandler().xH();
        float lineBarLeft = this.barChart.getViewPortHandler().xH();
        float lineChartRight = this.lineChart.getViewPortHandler().xI();
        float lineBarRight = this.barChart.getViewPortHandler().xI();
        float lineBarHeight = this.barChart.getViewPortHandler().xK();
        if (!(lineBarLeft < lineChartLeft)) {
            float phaseLeft = i.bJ((lineBarLeft - lineChartLeft));
            this.lineChart.setExtraLeftOffset(phaseLeft);
            lineChartLeft = lineBarLeft;
        }
        if (!(lineBarRight < lineChartRight)) {
            float phaseRight = i.bJ((lineBarRight - lineChartRight));
            this.lineChart.setExtraRightOffset(phaseRight);
            lineChartRight = lineBarRight;
        }
        this.barChart.g(
                lineChartLeft,   //左侧偏移
                5f,   //顶部偏移
                lineChartRight,  //右侧偏移
                lineBarHeight);  //底部偏移
    }

    @Override
    public void hideLoading() {
        // Any pending message 0 is removed before message 1 is queued, so at most the delayed 1 is
        // left from this path. When the handler is already null, only the flag is cleared.
        if (this.handler != null) {
            this.isRunning = true;
            this.handler.removeMessages(0);
            // after an error the reload waits the usual 30 s, so a failing endpoint is not asked in a loop
            this.handler.sendEmptyMessageDelayed(1, 30000);
        } else {
            this.isRunning = false;
        }
    }

    /**
     * The same SparseArray goes to both x axes, so the day boundary keys line up across the price
     * and volume charts.
     */
    public void applyTimeLabels(SparseArray<String> array) {
        this.lineXAxis.setLabels(array);
        this.barXAxis.setLabels(array);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isRunning = false;
        this.handler.removeMessages(0);
        // removeCallbacksAndMessages(null) also drops a delayed message 1 queued by hideLoading,
        // so nothing is delivered while paused.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isRunning = true;
        // Message 1 is sent at once with no delay, unlike the 30000 ms wait used in hideLoading.
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroy() {
        // The handler is set to null only after its messages are removed. From then on, showResult
        // returns early and hideLoading only clears the flag.
        this.isRunning = false;
        super.onDestroy();
        this.minutesData.clear();
        this.minutesData = null;
        this.handler.removeMessages(0);
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
    }


}
