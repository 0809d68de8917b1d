/*
 * Price line chart that swaps in the same custom axes and renderers as MyBarChart and replaces
 * highlight drawing. For each highlight that passes the index and bounds checks, h(Canvas) looks
 * up price and change rate in minutesProvider.getMinutes() by the highlight's vO() index. It
 * pushes these into the two marker views bound by bindMarkers, then draws the price marker left of
 * xM() and the percent marker at xN(), both centred vertically on the point.
 */
package com.talnovio.lizijinfu_project.widgets.trendchart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.d.p;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;

/**
 * 自定义曲线图
 */

public class MyLineChart extends LineChart {

    private boolean drawHighlight = true;

    /**
     * Set only by bindMarkers; h(Canvas) uses all three without null checks, so bindMarkers must
     * run before any highlight is drawn.
     */
    private PriceMarkerView priceMarker;
    private PercentMarkerView percentMarker;
    private MinutesKLineParser minutesProvider;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();

        ayy = new LabelXAxis();

        axV = new ExtendedYAxis(h.a.LEFT);

        ayb = new LabelXAxisRenderer(ayJ, (LabelXAxis) ayy, axZ, this);
        axX = new ExtendedYAxisRenderer(ayJ, (ExtendedYAxis) axV, axZ);

        axW = new ExtendedYAxis(h.a.RIGHT);
        axY = new ExtendedYAxisRenderer(ayJ, (ExtendedYAxis) axW, aya);

    }

    @Override
    public ExtendedYAxis getAxisLeft() {
        return (ExtendedYAxis) super.getAxisLeft();
    }

    @Override
    public LabelXAxis getXAxis() {
        return (LabelXAxis) super.getXAxis();
    }

    @Override
    public ExtendedYAxis getAxisRight() {
        return (ExtendedYAxis) super.getAxisRight();
    }

    /**
     * 绑定图标点击时的气泡
     */
    public void bindMarkers(PriceMarkerView priceMarker,
                            PercentMarkerView percentMarker,
                            MinutesKLineParser minutesProvider) {
        this.priceMarker = priceMarker;
        this.percentMarker = percentMarker;
        this.minutesProvider = minutesProvider;
    }

    /**
     * With ayq null the highlight array is cleared whatever d is; otherwise it becomes the single
     * entry d.
     */
    public void setHighlightValue(com.github.mikephil.charting.g.d d){
        if(ayq==null){
            ayS = null;
        }else{
            ayS = new com.github.mikephil.charting.g.d[]{d};
        }

        invalidate();
    }

    @Override
    protected void h(Canvas canvas) {
        // 指示点
        if(ayT && sH()){
            for (int i = 0; i < ayS.length; i++) {

                com.github.mikephil.charting.g.d highlight = ayS[i];

                int xIndex = ayS[i].vO();
                ayS[i].wQ();

                // The subtraction belongs to the else branch. With ayy non-null, deltaX is
                // ayy.azW. Otherwise it is ayq's x-value count minus 1, or -1 when ayq is null.
                float deltaX = ayy != null ? ayy.azW : (ayq == null ?
                        0.0f : ayq.getXValCount()) - 1.0f;

                // Example: deltaX 240 and ayK.sf() 0.5 let only indices up to 120 through.
                if (xIndex <= deltaX && xIndex <= deltaX * ayK.sf()) {

                    p  e = ayq.c(ayS[i]);

                    // Skips the highlight when no entry is found or the entry's vO() differs from
                    // the highlight's.
                    if (e == null || e.vO() != ayS[i].vO())
                        continue;

                    float[] position = a(e, highlight);

                    if(ayJ.W(position[0], position[1])){

                        // The same vO() index selects the element of getMinutes(), so that list
                        // needs an element at every index that reaches this point.
                        float price = minutesProvider.getMinutes().get(ayS[i].vO()).cjprice;
                        float percent = minutesProvider.getMinutes().get(ayS[i].vO()).per;

                        priceMarker.setData(price);
                        percentMarker.setData(percent);
                        priceMarker.b(e, ayS[i]);
                        percentMarker.b(e, ayS[i]);

                        // Measuring with UNSPECIFIED lets each marker take its content size.
                        // Layout at 0,0 then makes getWidth and getHeight return that size for the
                        // offsets below.
                        priceMarker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                        priceMarker.layout(0, 0, priceMarker.getMeasuredWidth(),
                                priceMarker.getMeasuredHeight());

                        percentMarker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                        percentMarker.layout(0, 0, percentMarker.getMeasuredWidth(),
                                percentMarker.getMeasuredHeight());

                        // The price marker's right edge meets xM() and the percent marker's left
                        // edge starts at xN(); height/2 is integer division.
                        priceMarker.draw(canvas, ayJ.xM() - priceMarker.getWidth(), position[1] - priceMarker.getHeight() / 2);
                        percentMarker.draw(canvas, ayJ.xN(), position[1] - percentMarker.getHeight() / 2);
                    }
                }
            }
        }
    }

}
