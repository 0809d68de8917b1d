/*
 * Shows five trading days of minute data for the code taken from the host
 * StockMarketDetailsActivity. It draws a price chart with one price line and one average line per
 * day, and below it a volume bar chart; both use the same 1210-slot x range. initView reads the
 * code from the host and styles both charts. showResult, the ResultParserView callback, stores the
 * MinutesKLineParser it receives, sets axis bounds and text labels, and builds ten line data sets
 * and one bar set. It then calls showLoading to line up the two plot areas and sends message 0;
 * the handler field is nulled in onDestroy and is tested as a liveness flag.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.d.b_2;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.MinutesBean;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.callback.ui.ZoomView;
import com.talnovio.lizijinfu_project.contract.ResultParserView;
import com.talnovio.lizijinfu_project.presenter.AccountPresenter;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.talnovio.lizijinfu_project.util.UnitUtils;
import com.talnovio.lizijinfu_project.view.activity.StockMarketDetailsActivity;
import com.talnovio.lizijinfu_project.widgets.trendchart.ExtendedYAxis;
import com.talnovio.lizijinfu_project.widgets.trendchart.LabelXAxis;
import com.talnovio.lizijinfu_project.widgets.trendchart.MyBarChart;
import com.talnovio.lizijinfu_project.widgets.trendchart.MyLineChart;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_minutes)
public class MarketMinutesFiveFragment extends BaseFragment implements ResultParserView {

    /**
     * priceSet0 to priceSet4 hold the price lines in reverse day order: priceSet0 is built from
     * getMinutesDay5() and priceSet4 from getMinutesDay1().
     */
    private com.github.mikephil.charting.d.r priceSet4;
    private com.github.mikephil.charting.d.r priceSet0;
    private com.github.mikephil.charting.d.r priceSet1;
    private com.github.mikephil.charting.d.r priceSet2;
    private com.github.mikephil.charting.d.r priceSet3;
    /**
     * The average lines follow the same reversed mapping as the price sets, with avgSet0 built
     * from day 5 and avgSet4 from day 1.
     */
    private com.github.mikephil.charting.d.r avgSet0;
    private com.github.mikephil.charting.d.r avgSet1;
    private com.github.mikephil.charting.d.r avgSet2;
    private com.github.mikephil.charting.d.r avgSet4;
    private com.github.mikephil.charting.d.r avgSet3;
    /**
     * Volume bars for every point of getMinutes(), rebuilt on each non-empty result in showResult.
     */
    private b_2 volumeDataSet;
    /**
     * Day-end x positions from parseSparseArray, recomputed on each result and handed to both x
     * axes.
     */
    private SparseArray<String> xLabels;
    @ViewInject(R.id.line_chart)
    MyLineChart lineChart;
    @ViewInject(R.id.bar_chart)
    MyBarChart barChart;
    private LabelXAxis lineXAxis;
    private ExtendedYAxis lineRightAxis, lineLeftAxis;
    private LabelXAxis barXAxis;
    private ExtendedYAxis barLeftAxis, barRightAxis;
    private String market = null;
    @ViewInject(R.id.tv_max_price)
    private TextView maxPriceText;
    @ViewInject(R.id.tv_min_price)
    private TextView minPriceText;
    @ViewInject(R.id.tv_base_price)
    private TextView basePriceText;
    @ViewInject(R.id.tv_max_scale)
    private TextView maxScaleText;
    @ViewInject(R.id.tv_min_scale)
    private TextView minScaleText;
    @ViewInject(R.id.tv_base_scale)
    private TextView baseScaleText;
    @ViewInject(R.id.tv_first_day)
    private TextView firstDayText;
    @ViewInject(R.id.tv_second_day)
    private TextView secondDayText;
    @ViewInject(R.id.tv_third_day)
    private TextView thirdDayText;
    @ViewInject(R.id.tv_fourth_day)
    private TextView fourthDayText;
    @ViewInject(R.id.tv_fifth_day)
    private TextView fifthDayText;
    @ViewInject(R.id.ll_minutes_day_time)
    private LinearLayout dayTimeLayout;
    /**
     * Starts as an empty parser in initView and is replaced by each result. onDestroy clears it
     * and sets it to null, so nothing may read it after destruction.
     */
    private MinutesKLineParser minutesData;

    String code = null;
    String period = null;
    String stockName;

    /**
     * Set true by onResume, and by hideLoading while the handler exists; set false by onPause,
     * onDestroy, and by hideLoading once the handler is gone.
     */
    boolean refreshing = true;

    /**
     * Holds the AccountPresenter built in initView with this fragment passed as its result view.
     */
    ZoomView presenter;

    @Override
    public void initView() {
        // An empty parser is created first, so onDestroy has something to clear even if no result
        // ever arrives.
        minutesData = new MinutesKLineParser();
        presenter = new AccountPresenter(getActivity(),this);
        dayTimeLayout.setVisibility(View.VISIBLE);

        // The cast requires the host to be StockMarketDetailsActivity; any other activity throws
        // ClassCastException here.
        stockName = ((StockMarketDetailsActivity)getActivity()).getMarketCode();
        code = ((StockMarketDetailsActivity)getActivity()).getCode();
        // The period is fixed at "5", matching the five day lists and five date labels used below.
        period = "5";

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
        // Both charts share one MinutesClickListener, created with this fragment when the field is
        // initialised.
        lineChart.setOnClickListener(clickListener);
        barChart.setOnClickListener(clickListener);
    }

    /**
     * Gives both charts the same frame: scaling off, a 1-pixel gray border, an empty description
     * and no legend. The axes are then fetched and styled with the minute_grayLine and
     * minute_zhoutv colours, and each x axis is placed at BOTTOM.
     */
    private void initCharts() {
        lineChart.setScaleEnabled(false);
        lineChart.setDrawBorders(true);
        lineChart.setBorderWidth(1f);
        lineChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        lineChart.setDescription("");
        lineChart.getLegend().setEnabled(false);

        barChart.setScaleEnabled(false);
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(1f);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");
        barChart.getLegend().setEnabled(false);

        lineXAxis = lineChart.getXAxis();
        lineXAxis.bm(true);
        lineXAxis.bk(true);
        lineXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);

        lineLeftAxis = lineChart.getAxisLeft();
        lineLeftAxis.p(5, true);
        lineLeftAxis.bm(false);
        lineLeftAxis.bk(false);
        lineLeftAxis.bl(false);

        lineRightAxis = lineChart.getAxisRight();
        lineRightAxis.p(1, true);
        lineRightAxis.bm(false);
        lineRightAxis.bu(false);
        lineRightAxis.bk(false);
        lineRightAxis.bl(false);


        lineXAxis.fG(getResources().getColor(R.color.minute_grayLine));
        lineXAxis.fH(getResources().getColor(R.color.minute_grayLine));
        lineXAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));

        lineLeftAxis.fG(getResources().getColor(R.color.minute_grayLine));
        lineLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));

        lineRightAxis.fH(getResources().getColor(R.color.minute_grayLine));
        lineRightAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));


        // The bar chart's axes are kept in fields so showResult can set their bounds and label on
        // every result.
        barXAxis = (barChart).getXAxis();
        barXAxis.bm(false);
        barXAxis.bk(true);
        barXAxis.bl(false);
        barXAxis.a(com.github.mikephil.charting.c.g.a.BOTTOM);
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));

        barLeftAxis = (barChart).getAxisLeft();
        barLeftAxis.aE(0f);
        barLeftAxis.bk(false);
        barLeftAxis.bl(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));


        barRightAxis = (barChart).getAxisRight();
        barRightAxis.bm(false);
        barRightAxis.bk(false);
        barRightAxis.bl(false);

    }

    /**
     * The marketType argument is ignored. The result is always 1210 null slots, i.e. 5 days of 242
     * points, and it serves as the x values of both chart data objects.
     */
    @Override
    public String[] parseArray(String marketType) {
        return new String[1210];
    }

    @Override
    public SparseArray<String> parseSparseArray(String marketType) {
        // Puts one key for each day reported by getDay(). For 5 days the keys are 241, 483, 725,
        // 967 and 1209, each mapped to an empty string.
        SparseArray<String> SparseArray = new SparseArray<>();
        for (int i = 0; i < minutesData.getDay(); i++) {
            // marks the last of the 242 points of each day
            SparseArray.put(i * 242 + 241, "");
        }
        return SparseArray;
    }

    @Override
    public void showFailure(MinutesKLineParser result) {

    }

    /**
     * Initialised with the fragment instance, so it is ready before initListener attaches it to
     * both charts.
     */
    private View.OnClickListener clickListener = new MinutesClickListener(this);


    /**
     * Writes the price bounds and the yesterday-close base, then the percentage bounds: a ratio of
     * 0.0213 becomes 2.13 before NumberUtils formats it, and "%" is appended. The base percentage
     * is fixed at "0.0%". At least five date labels must exist, because indexes 0 to 4 are read.
     */
    private void updatePriceTexts(){
        maxPriceText.setText(NumberUtils.formatNumberDisplay("", String.valueOf((minutesData.getMax()))));
        minPriceText.setText(NumberUtils.formatNumberDisplay("", String.valueOf((minutesData.getMin()))));
        basePriceText.setText(NumberUtils.formatNumberDisplay("", String.valueOf((minutesData.getYestClose()))));
        minScaleText.setText((NumberUtils.formatNumberDisplay("", String.valueOf((minutesData.getNegativeRangeRatio() * 100))) + "%"));
        maxScaleText.setText((NumberUtils.formatNumberDisplay("", String.valueOf((minutesData.getRangeRatio() * 100))) + "%"));
        baseScaleText.setText("0.0%");

        firstDayText.setText(minutesData.getDateLabels().get(0));
        secondDayText.setText(minutesData.getDateLabels().get(1));
        thirdDayText.setText(minutesData.getDateLabels().get(2));
        fourthDayText.setText(minutesData.getDateLabels().get(3));
        fifthDayText.setText(minutesData.getDateLabels().get(4));
    }

    @Override
    public void showResult(MinutesKLineParser result) {
        // onDestroy clears the handler; a reply that comes after it is dropped.
        if (handler == null) {
            return;
        }
        // The result is stored before the empty check. The x labels are therefore applied even
        // when there are no minutes to plot.
        this.minutesData = result;
        xLabels = parseSparseArray(market);
        lineChart.setDrawMarkerViews(false);
        setXLabels(xLabels);
        // With no minutes, only the no-data text is set. Neither chart gets new data, showLoading
        // is not called and no message is sent.
        if (minutesData.getMinutes().size() == 0) {
            lineChart.setNoDataText("暂无数据");
        } else {
            // The left price axis receives the parser's min and max prices. The right axis
            // receives the negative and positive range ratios, so both axes span the same vertical
            // band in price and percent.
            lineLeftAxis.aE(minutesData.getMin());
            lineLeftAxis.aF(minutesData.getMax());

            lineRightAxis.aE(minutesData.getNegativeRangeRatio());
            lineRightAxis.aF(minutesData.getRangeRatio());
            updatePriceTexts();

            // Both bar axes receive the maximum volume. UnitUtils derives the left axis label from
            // that same maximum.
            barLeftAxis.aF(minutesData.getMaxVolume());
            String label = UnitUtils.getUnitLabel(minutesData.getMaxVolume());
            barLeftAxis.setLabel(label);
            barLeftAxis.bm(false);
            barLeftAxis.bt(true);
            barRightAxis.aF(minutesData.getMaxVolume());
            // baseLine is built at 0f and styled with the minute_jizhun colour. The list from
            // lineRightAxis.tf() is cleared before baseLine is passed to a(), so each result
            // starts from an empty list.
            com.github.mikephil.charting.c.e baseLine = new com.github.mikephil.charting.c.e(0f);
            baseLine.aO(1f);
            baseLine.fI(getResources().getColor(R.color.minute_jizhun));
            baseLine.j(10f, 10f, 0f);
            baseLine.aO(1f);
            lineRightAxis.tf().clear();
            lineRightAxis.a(baseLine);
            lineRightAxis.setMaximum(0f);
            // One price list and one average list per day, filled by the loops below with running
            // x offsets.
            ArrayList<com.github.mikephil.charting.d.p> priceLabels5 = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> priceLabels4 = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> priceLabels3 = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> priceLabels2 = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> priceLabels1 = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> avgLabels5 = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> avgLabels4 = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> avgLabels3 = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> avgLabels2 = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.p> avgLabels1 = new ArrayList<>();
            ArrayList<com.github.mikephil.charting.d.c> barEntries = new ArrayList<>();
            List<Integer> volumeColors = new ArrayList<>();

            // Each day continues the x index where the previous day ended. With 242 points per
            // day: day 5 uses 0–241, day 4 242–483, day 3 484–725, day 2 726–967 and day 1
            // 968–1209.
            for (int i = 0; i < minutesData.getMinutesDay5().size(); i++) {
                MinutesBean minuteBean = minutesData.getMinutesDay5().get(i);
                avgLabels5.add(new com.github.mikephil.charting.d.p(minuteBean.avprice, i));
                priceLabels5.add(new com.github.mikephil.charting.d.p(minuteBean.cjprice, i));
            }

            for (int i = 0; i < minutesData.getMinutesDay4().size(); i++) {
                MinutesBean minuteBean = minutesData.getMinutesDay4().get(i);
                avgLabels4.add(new com.github.mikephil.charting.d.p(minuteBean.avprice, i + minutesData.getMinutesDay5().size()));
                priceLabels4.add(new com.github.mikephil.charting.d.p(minuteBean.cjprice, i + minutesData.getMinutesDay5().size()));
            }


            for (int i = 0; i < minutesData.getMinutesDay3().size(); i++) {
                MinutesBean minuteBean = minutesData.getMinutesDay3().get(i);
                avgLabels3.add(new com.github.mikephil.charting.d.p(minuteBean.avprice, i + minutesData.getMinutesDay5().size() + minutesData.getMinutesDay4().size()));
                priceLabels3.add(new com.github.mikephil.charting.d.p(minuteBean.cjprice, i + minutesData.getMinutesDay5().size() + minutesData.getMinutesDay4().size()));

            }
            for (int i = 0; i < minutesData.getMinutesDay2().size(); i++) {
                MinutesBean minuteBean = minutesData.getMinutesDay2().get(i);
                avgLabels2.add(new com.github.mikephil.charting.d.p(minuteBean.avprice, i + minutesData.getMinutesDay5().size() + minutesData.getMinutesDay4().size() + minutesData.getMinutesDay3().size()));
                priceLabels2.add(new com.github.mikephil.charting.d.p(minuteBean.cjprice, i + minutesData.getMinutesDay5().size() + minutesData.getMinutesDay4().size() + minutesData.getMinutesDay3().size()));
            }
            // Day 1 starts after the points of days 5 to 2, e.g. 4 * 242 = 968.
            int day1Start = minutesData.getMinutesDay5().size() + minutesData.getMinutesDay4().size()
                    + minutesData.getMinutesDay3().size() + minutesData.getMinutesDay2().size();
            for (int i = 0; i < minutesData.getMinutesDay1().size(); i++) {
                MinutesBean minuteBean = minutesData.getMinutesDay1().get(i);
                // Only the day-1 list is checked for null entries. A null one yields NaN price,
                // average and volume entries at the day-1 offset.
                if( minuteBean == null ){
                    priceLabels1.add(new com.github.mikephil.charting.d.p( Float.NaN , day1Start + i));
                    avgLabels1.add(new com.github.mikephil.charting.d.p( Float.NaN , day1Start + i));
                    barEntries.add(new com.github.mikephil.charting.d.c(Float.NaN, day1Start + i));
                } else {
                    avgLabels1.add(new com.github.mikephil.charting.d.p(minuteBean.avprice, day1Start + i));
                    priceLabels1.add(new com.github.mikephil.charting.d.p(minuteBean.cjprice, day1Start + i));
                }
            }

            // One red colour is added per bar. Each bar's x is its index in getMinutes(), which
            // spans all days.
            for (int i = 0; i < minutesData.getMinutes().size(); i++) {
                volumeColors.add(Color.RED);
                MinutesBean minuteBean = minutesData.getMinutes().get(i);
                com.github.mikephil.charting.d.c barEntry = new com.github.mikephil.charting.d.c(minuteBean.cjnum, i);
                // bw receives false only when the price fell. The first point is compared with
                // yesterday's close, later points with the previous minute. For example, 9.98
                // after 10.00 gives false, while an unchanged 10.00 gives true.
                if (i == 0) {
                    if (minutesData.getMinutes().get(i).cjprice - minutesData.getYestClose() < 0) {
                        barEntry.bw(false);
                    } else {
                        barEntry.bw(true);
                    }
                } else {
                    if (minutesData.getMinutes().get(i).cjprice - minutesData.getMinutes().get(i - 1).cjprice < 0) {
                        barEntry.bw(false);
                    } else {
                        barEntry.bw(true);
                    }
                }
                barEntries.add(barEntry);
            }

            // Each set gets a fixed label; the numeric suffix follows the set index, not the day
            // number.
            priceSet0 = new com.github.mikephil.charting.d.r(priceLabels5, "成交价");
            priceSet1 = new com.github.mikephil.charting.d.r(priceLabels4, "成交价1");
            priceSet2 = new com.github.mikephil.charting.d.r(priceLabels3, "成交价2");
            priceSet3 = new com.github.mikephil.charting.d.r(priceLabels2, "成交价3");
            priceSet4 = new com.github.mikephil.charting.d.r(priceLabels1, "成交价4");
            avgSet0 = new com.github.mikephil.charting.d.r(avgLabels5, "均价");
            avgSet1 = new com.github.mikephil.charting.d.r(avgLabels4, "均价1");
            avgSet2 = new com.github.mikephil.charting.d.r(avgLabels3, "均价2");
            avgSet3 = new com.github.mikephil.charting.d.r(avgLabels2, "均价3");
            avgSet4 = new com.github.mikephil.charting.d.r(avgLabels1, "均价4");

            // All ten line sets receive identical by, bl and bx calls. The average sets are then
            // coloured minute_yellow and the price sets minute_blue.
            priceSet0.by(false);
            priceSet1.by(false);
            priceSet2.by(false);
            priceSet3.by(false);
            priceSet4.by(false);
            avgSet0.by(false);
            avgSet1.by(false);
            avgSet2.by(false);
            avgSet3.by(false);
            avgSet4.by(false);
            volumeDataSet = new b_2(barEntries, "成交量");
            priceSet0.bl(0f);
            priceSet1.bl(0f);
            priceSet2.bl(0f);
            priceSet3.bl(0f);
            priceSet4.bl(0f);

            avgSet0.bl(0f);
            avgSet1.bl(0f);
            avgSet2.bl(0f);
            avgSet3.bl(0f);
            avgSet4.bl(0f);
            avgSet0.bx(false);
            avgSet1.bx(false);
            avgSet2.bx(false);
            avgSet3.bx(false);
            avgSet4.bx(false);


            avgSet0.setColor(getResources().getColor(R.color.minute_yellow));
            avgSet1.setColor(getResources().getColor(R.color.minute_yellow));
            avgSet2.setColor(getResources().getColor(R.color.minute_yellow));
            avgSet3.setColor(getResources().getColor(R.color.minute_yellow));
            avgSet4.setColor(getResources().getColor(R.color.minute_yellow));

            priceSet0.setColor(getResources().getColor(R.color.minute_blue));
            priceSet1.setColor(getResources().getColor(R.color.minute_blue));
            priceSet2.setColor(getResources().getColor(R.color.minute_blue));
            priceSet3.setColor(getResources().getColor(R.color.minute_blue));
            priceSet4.setColor(getResources().getColor(R.color.minute_blue));

            priceSet0.bx(false);
            priceSet1.bx(false);
            priceSet2.bx(false);
            priceSet3.bx(false);
            priceSet4.bx(false);
            // Only the five price sets receive bG(true); the average sets never get this call.
            priceSet0.bG(true);
            priceSet1.bG(true);
            priceSet2.bG(true);
            priceSet3.bG(true);
            priceSet4.bG(true);

            // volumeDataSet takes volumeColors, which holds exactly one entry per bar.
            volumeDataSet.by(false);
            volumeDataSet.bx(false);
            volumeDataSet.A(volumeColors);

            // Of the ten sets, only priceSet0 receives this LEFT value.
            priceSet0.e(com.github.mikephil.charting.c.h.a.LEFT);

            // The list order is priceSet0, the five average sets, then priceSet1 to priceSet4, and
            // the line data keeps this order.
            ArrayList<com.github.mikephil.charting.h.b.f> dataSets = new ArrayList<com.github.mikephil.charting.h.b.f>();
            dataSets.add(priceSet0);
            dataSets.add(avgSet0);
            dataSets.add(avgSet1);
            dataSets.add(avgSet2);
            dataSets.add(avgSet3);
            dataSets.add(avgSet4);
            dataSets.add(priceSet1);
            dataSets.add(priceSet2);
            dataSets.add(priceSet3);
            dataSets.add(priceSet4);
            // Each data object gets its own fresh 1210-slot array from parseArray.
            com.github.mikephil.charting.d.q lineData = new com.github.mikephil.charting.d.q(parseArray(market), dataSets);
            com.github.mikephil.charting.d.a_2 barData = new com.github.mikephil.charting.d.a_2(parseArray(market), volumeDataSet);
            lineChart.setData(lineData);
            barChart.setData(barData);
            // showLoading runs after both setData calls, so it reads offsets computed for the new
            // data. Message 0 is sent only after that.
            showLoading();
            handler.sendEmptyMessage(0);
        }
    }

    // Aligns the offsets of the line chart and the bar chart so both plot areas line up
    @Override
    public void showLoading() {
        // Each chart's viewport handler supplies the left and right values, and the bar chart's
        // supplies yMax.
        float lineLeft = lineChart.getViewPortHandler().xH();
        float barLeft = barChart.getViewPortHandler().xH();
        float lineRight = lineChart.getViewPortHandler().xI();
        float barRight = barChart.getViewPortHandler().xI();
        float yMax = barChart.getViewPortHandler().xK();
        // If the bar chart's left value is at least the line chart's, the difference goes through
        // bJ into the line chart's extra left offset and lineLeft takes the bar value. For
        // example, 40 and 52 give bJ(12) and lineLeft 52. If the bar value is smaller, nothing
        // changes.
        if (barLeft < lineLeft) {
        } else {
            float extraLeftOffset = com.github.mikephil.charting.m.i.bJ(barLeft - lineLeft);
            lineChart.setExtraLeftOffset(extraLeftOffset);
            lineLeft = barLeft;
        }
        if (barRight < lineRight) {
        } else {
            // The difference from the line chart is passed through bJ, as on the left side.
            float extraRightOffset = com.github.mikephil.charting.m.i.bJ(barRight - lineRight);
            lineChart.setExtraRightOffset(extraRightOffset);
            lineRight = barRight;
        }
        // The two adjusted edges, 5f and the bar chart's yMax are passed to barChart.g.
        barChart.g( lineLeft,5f,  lineRight, yMax);
    }

    @Override
    public void hideLoading() {
        // The handler is null only after onDestroy. In that case refreshing is turned off and
        // nothing is scheduled.
        if (handler != null) {
            refreshing = true;
            // A pending message 0 is removed first, so only the delayed message 1 remains queued
            // from this path.
            handler.removeMessages(0);
            // after an error the reload waits the usual 30 s, so a failing endpoint is not asked in a loop
            handler.sendEmptyMessageDelayed(1, 30000);
        } else {
            refreshing = false;
        }
    }


    /**
     * Both x axes receive the same SparseArray, so the day-end keys fall at the same x positions
     * in both charts.
     */
    public void setXLabels(SparseArray<String> labels) {
        lineXAxis.setLabels(labels);
        barXAxis.setLabels(labels);
    }

    @Override
    public void onPause() {
        // removeCallbacksAndMessages(null) drops every pending message and runnable, including the
        // delayed message 1 from hideLoading. Nothing fires while the fragment is paused.
        super.onPause();
        refreshing = false;
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshing = true;
        // Message 1 is sent at once on resume, with no 30 s delay.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroy() {
        // refreshing is cleared before teardown. The handler is nulled last, after its queue is
        // emptied, and showResult and hideLoading use that null as the sign the fragment is gone.
        refreshing = false;
        super.onDestroy();
        minutesData.clear();
        minutesData = null;
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Created when the fragment is constructed, so onResume and onPause can use it without a null
     * check until onDestroy sets it to null.
     */
    Handler handler = new MinutesRefreshHandler(this);



}
