/*
 * Shows one security's intraday minute chart: a price line and an average line above a volume bar
 * chart, with labels for high, low, previous close and range. initView creates the parser and an
 * AccountPresenter bound to this fragment, reads the code from the hosting activity, styles both
 * charts and builds the time labels. The ResultParserView callbacks then drive updates: showResult
 * fills both charts and posts message 0, while hideLoading and onResume post message 1, after 30 s
 * or at once. The handler and the isActive flag are shared with the lifecycle methods, which drop
 * pending messages on pause and drop the handler on destroy.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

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
import com.github.mikephil.charting.m.i;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.callback.ui.ZoomView;
import com.talnovio.lizijinfu_project.contract.ResultParserView;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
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
public class MarketMinutesFragment extends BaseFragment implements ResultParserView {
    @ViewInject(R.id.line_chart)
    MyLineChart priceChart;

    @ViewInject(R.id.bar_chart)
    MyBarChart volumeChart;
    /**
     * Created in initView as an AccountPresenter that gets this fragment as its ResultParserView.
     */
    ZoomView presenter;
    /**
     * Replaced by each showResult call; onDestroy clears it and sets it to null.
     */
    private MinutesKLineParser marketData;// 数据
    /**
     * 最高价
     */
    @ViewInject(R.id.tv_max_price)
    private TextView maxPriceView;
    /**
     * 最低价
     */
    @ViewInject(R.id.tv_min_price)
    private TextView minPriceView;
    /**
     * 前收
     */
    @ViewInject(R.id.tv_base_price)
    private TextView basePriceView;
    /**
     * 最高涨跌幅
     */
    @ViewInject(R.id.tv_max_scale)
    private TextView maxScaleView;
    /**
     * 最低涨跌幅
     */
    @ViewInject(R.id.tv_min_scale)
    private TextView minScaleView;
    /**
     * Rebuilt on each non-empty showResult; the two line sets go into priceChart and the bar set
     * into volumeChart.
     */
    private r priceDataSet;
    private r avgDataSet;
    private b_2 volumeDataSet;
    /**
     * Fetched once in initCharts and reused by showResult and setTimeLabels, so initCharts must
     * run before either of them.
     */
    private LabelXAxis lineXAxis;
    private ExtendedYAxis lineRightAxis;
    private ExtendedYAxis lineLeftAxis;
    private LabelXAxis barXAxis;
    private ExtendedYAxis barLeftAxis;
    private ExtendedYAxis barRightAxis;
    private String market = null;
    String code = null;
    String period = null;
    /**
     * Built in initView. Keys are slot indexes 0 to 241, and showResult also reads it to find the
     * midday slot.
     */
    private SparseArray<String> timeLabels;
    String stockType;


    @Override
    public void initView() {
        marketData = new MinutesKLineParser();
        presenter = new AccountPresenter(getActivity(), this);
        // Both casts throw ClassCastException unless the hosting activity is a
        // StockMarketDetailsActivity.
        code = ((StockMarketDetailsActivity) getActivity()).getCode();
        stockType = ((StockMarketDetailsActivity) getActivity()).getMarketCode();

        initCharts();
        period = "1";
        // Labels must exist before the first showResult, whose loop reads them; market is still
        // null here and parseSparseArray does not read it.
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
        // One listener, built with this fragment, serves taps on both charts.
        priceChart.setOnClickListener(clickListener);
        volumeChart.setOnClickListener(clickListener);
    }
    /**
     * 初始化Chart
     */

    private void initCharts() {
        // Both charts get the same settings for scaling, borders, border colour, description and
        // legend before their axes are set up.
        priceChart.setScaleEnabled(false);
        priceChart.setDrawBorders(true);

        priceChart.setBorderWidth(1);
        priceChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        priceChart.setDescription("");
        priceChart.getLegend().setEnabled(false);
        volumeChart.setScaleEnabled(false);
        volumeChart.setDrawBorders(true);

        volumeChart.setBorderWidth(1);
        volumeChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        volumeChart.setDescription("");
        volumeChart.getLegend().setEnabled(false);
        lineXAxis = priceChart.getXAxis();
        lineXAxis.bm(true);
        lineXAxis.a(g.a.BOTTOM);

        lineLeftAxis = priceChart.getAxisLeft();
        lineLeftAxis.p(5, true);
        lineLeftAxis.bm(false);
        lineLeftAxis.bk(false);
        lineLeftAxis.bl(false);

        lineRightAxis = priceChart.getAxisRight();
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

        barXAxis = volumeChart.getXAxis();
        barXAxis.bm(false);
        barXAxis.bk(true);
        barXAxis.bl(false);
        barXAxis.a(g.a.BOTTOM);
        barXAxis.fG(getResources().getColor(R.color.minute_grayLine));

        barLeftAxis = volumeChart.getAxisLeft();
        // The volume axis gets 0 through aE here; showResult later passes the largest volume to
        // aF.
        barLeftAxis.aE(0);
        barLeftAxis.bk(false);
        barLeftAxis.bl(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        barLeftAxis.aV(0.0f);
        barLeftAxis.bt(true);

        barRightAxis = volumeChart.getAxisRight();
        barRightAxis.bm(false);
        barRightAxis.bk(false);
        barRightAxis.bl(false);
    }

    @Override
    public String[] parseArray(String market) {


        // Length 242 covers the indexes 0 to 241 used as keys by parseSparseArray; the elements
        // stay null and the argument is not read.
        String label[] = new String[242];
        return label;
    }

    @Override
    public SparseArray<String> parseSparseArray(String market) {
        // 0 is the open and 241 the close, while 60 and 182 are the hourly marks. 121 is the
        // shared midday slot, and its value is the only one containing "/", which showResult uses
        // to find the break.
        SparseArray<String> labels = new SparseArray<>();
        labels.put(0, "09:30");
        labels.put(60, "10:30");
        labels.put(121, "11:30/13:00");
        labels.put(182, "14:00");
        labels.put(241, "15:00");
        return labels;
    }

    @Override
    public void showFailure(MinutesKLineParser result) {

    }

    /**
     * Range ratios are fractions turned into percent before formatting, so 0.0125 becomes 1.25 and
     * then gets the "%" suffix.
     */
    private void updateHeaderPrices(MinutesKLineParser marketData) {

        maxPriceView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(marketData.getMax())));
        minPriceView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(marketData.getMin())));
        basePriceView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(marketData.getYestClose())));
        minScaleView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(marketData.getNegativeRangeRatio() * 100)) + "%");
        maxScaleView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(marketData.getRangeRatio() * 100)) + "%");
    }

    @Override
    public void showResult(MinutesKLineParser marketData) {
        // onDestroy clears the handler; a reply that comes after it is dropped.
        if (handler == null) {
            return;
        }
        this.marketData = marketData;
        // Labels are applied again on every result, even when there are no minutes.
        priceChart.setDrawMarkerViews(false);
        setTimeLabels(timeLabels);
        // With no minutes only the no-data text changes; the axes, data sets and handler message
        // are left as they were.
        if (this.marketData.getMinutes().size() == 0) {
            priceChart.setNoDataText("暂无数据");
        } else {
            // The left axis receives the parser's min and max price; the right axis receives its
            // negative and positive range ratios.
            lineLeftAxis.aE(this.marketData.getMin());
            lineLeftAxis.aF(this.marketData.getMax());
            lineRightAxis.aE(this.marketData.getNegativeRangeRatio());
            lineRightAxis.aF(this.marketData.getRangeRatio());
            updateHeaderPrices(this.marketData);
            // Both bar axes receive the largest volume, and UnitUtils picks the axis label from
            // that same maximum.
            barLeftAxis.aF(this.marketData.getMaxVolume());
            String label = UnitUtils.getUnitLabel(this.marketData.getMaxVolume());
            barLeftAxis.setLabel(label);
            barLeftAxis.bm(false);
            barLeftAxis.bt(true);
            barRightAxis.aF(this.marketData.getMaxVolume());
            e limitLine = new e(0);
            limitLine.aO(1);
            limitLine.fI(getResources().getColor(R.color.minute_jizhun));
            limitLine.j(10, 10, 0);
            limitLine.aO(1);
            lineRightAxis.tf().clear();
            lineRightAxis.a(limitLine);
            lineRightAxis.setMaximum(0.0f);

            ArrayList<p> priceEntries = new ArrayList<>();
            ArrayList<p> avgEntries = new ArrayList<p>();
            ArrayList<c> volumeEntries = new ArrayList<c>();
            // Gets one colour per loop pass, always red; the list is passed to volumeDataSet.A.
            List<Integer> colors = new ArrayList<Integer>();


            // The midday skip below moves i one on. The null check and the entry values both read
            // index i.
            for (int i = 0; i < this.marketData.getMinutes().size(); i++) {
                colors.add(Color.RED);
                // A missing minute still gets NaN entries at x index i in all three lists, so
                // later entries keep their own indexes.
                if (this.marketData.getMinutes().get(i) == null) {
                    priceEntries.add(new p(Float.NaN, i));
                    avgEntries.add(new p(Float.NaN, i));
                    volumeEntries.add(new c(Float.NaN, i));
                } else {
                    // the combined "11:30/13:00" label marks the midday break, its slot is skipped
                    if (!TextUtils.isEmpty(timeLabels.get(i)) && timeLabels.get(i).contains("/")
                            && i + 1 < this.marketData.getMinutes().size()) {
                        i++;
                    }
                    priceEntries.add(new p(this.marketData.getMinutes().get(i).cjprice, i));
                    avgEntries.add(new p(this.marketData.getMinutes().get(i).avprice, i));
                    c entry = new c(this.marketData.getMinutes().get(i).cjnum,
                            i);
                    // The first slot is compared with yesterday's close and every other slot with
                    // the previous minute's price. Below 0 gives bw(false); zero or above gives
                    // bw(true). For example, 10.05 after 10.10 is -0.05, so false, and 10.10 after
                    // 10.10 is 0, so true.
                    if (i == 0) {
                        if ((this.marketData.getMinutes().get(i).cjprice - this.marketData.getYestClose()) < 0) {
                            entry.bw(false);
                        } else {
                            entry.bw(true);
                        }
                    } else {
                        if ((this.marketData.getMinutes().get(i).cjprice - this.marketData.getMinutes().get(i - 1).cjprice) < 0) {
                            entry.bw(false);
                        } else {
                            entry.bw(true);
                        }
                    }


                    volumeEntries.add(entry);
                }
            }

            priceDataSet = new r(priceEntries, "成交价");
            avgDataSet = new r(avgEntries, "均价");

            priceDataSet.by(false);
            avgDataSet.by(false);
            volumeDataSet = new b_2(volumeEntries, "成交量");

            priceDataSet.bl(0);
            avgDataSet.bl(0);

            priceDataSet.setColor(getResources().getColor(R.color.minute_blue));
            avgDataSet.setColor(getResources().getColor(R.color.minute_yellow));

            priceDataSet.bx(false);
            avgDataSet.bx(false);
            priceDataSet.bG(true);
            priceDataSet.ai(getResources().getColor(R.color.minute_shadow));

            volumeDataSet.aZ(50f);
            volumeDataSet.bx(false);
            volumeDataSet.by(false);
            volumeDataSet.A(colors);

            // Only the price set is passed h.a.LEFT; the average set keeps its default.
            priceDataSet.e(h.a.LEFT);

            ArrayList<f> lineList = new ArrayList<f>();
            lineList.add(priceDataSet);
            lineList.add(avgDataSet);

            // Both chart data objects get a fresh 242-slot array from parseArray; the time strings
            // are set on the axes by setTimeLabels.
            q lineData = new q(parseArray(market), lineList);
            a_2 barData = new a_2(parseArray(market),
                    volumeDataSet);
            priceChart.setData(lineData);
            volumeChart.setData(barData);

            // Message 0 is posted only after both charts hold the new data; an empty result posts
            // nothing.
            handler.sendEmptyMessage(0);
        }

    }

    @Override
    public void showLoading() {
        float lineHightLeft = priceChart.getViewPortHandler().xH();
        float barHightLeft = volumeChart.getViewPortHandler().xH();
        float lineHightRight = priceChart.getViewPortHandler().xI();
        float barHightRight = volumeChart.getViewPortHandler().xI();
        // This value is read from volumeChart's viewport handler, not priceChart's.
        float lineScaleY = volumeChart.getViewPortHandler().xK();

        if (barHightLeft < lineHightLeft) {
        } else {
            float left = barHightLeft - lineHightLeft;
            left = i.bJ(left);
            priceChart.setExtraLeftOffset(left);
            lineHightLeft = barHightLeft;
        }

        if (barHightRight < lineHightRight) {
        } else {
            // Right padding is the difference between the two right sides.
            float right = barHightRight - lineHightRight;
            right = i.bJ(right);
            priceChart.setExtraRightOffset(right);
            lineHightRight = barHightRight;
        }
        // The larger left and right values, the constant 5 and lineScaleY go to volumeChart.g.
        volumeChart.g(lineHightLeft, 5, lineHightRight, lineScaleY);
    }

    @Override
    public void hideLoading() {
        // With a handler, any pending message 0 is removed before message 1 is queued; once
        // onDestroy has run there is no handler, and the fragment is only marked inactive.
        if (handler != null) {
            isActive = true;
            handler.removeMessages(0);
            // after an error the reload waits the usual 30 s, so a failing endpoint is not asked in a loop
            handler.sendEmptyMessageDelayed(1, 30000);
        } else {
            isActive = false;
        }
    }

    /**
     * Created when the fragment is constructed, so it exists before initView; onDestroy nulls it,
     * and showResult and hideLoading check for that.
     */
    Handler handler = new MarketMinutesHandler(this);
    /**
     * 激活状态
     */
    boolean isActive = true;

    /**
     * One label map goes to both x axes, so price and volume slots carry the same times. lineXAxis
     * and barXAxis must already be set by initCharts.
     */
    public void setTimeLabels(SparseArray<String> timeLabels) {
        this.lineXAxis.setLabels(timeLabels);
        this.barXAxis.setLabels(timeLabels);
    }


    private View.OnClickListener clickListener = new MarketMinutesClickListener(this);

    @Override
    public void onPause() {
        super.onPause();
        isActive = false; // 不再激活 handler
        // Passing null drops every pending message and callback, including a delayed message 1
        // from hideLoading, so nothing arrives while the fragment is paused.
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onResume() {
        super.onResume();
        isActive = true; // 再次激活 handler
        // Message 1 is posted at once on every resume, where hideLoading posts it only after 30 s.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroy() {
        isActive = false; // 销毁时不再激活 handler
        super.onDestroy();
        // marketData is cleared and nulled before the handler goes. Later showResult calls then
        // return at the null-handler check, and hideLoading only marks the fragment inactive.
        marketData.clear();
        marketData = null;
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
