/*
 * Keeps a set of linked charts aligned with a primary chart by copying the primary's viewport
 * Matrix into each visible linked chart after every gesture callback. All eight overridden
 * callbacks end in syncMatrices(). One of them, b(MotionEvent, ...), does more first: it asks the
 * owning fragment to load more data when the bar chart's lowest visible x index is 0, hides the
 * activity's data panels, and passes null to a(...) on both charts when the primary is not a
 * BarChart.
 */
package com.talnovio.lizijinfu_project.widgets.trendchart;

import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.KLineDayDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.KLineMonthDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.KLineWeekDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MarketKLineDayDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MarketKLineMonthDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MarketKLineWeekDetailsFragment;

/**
 * 用于同步多个图表的缩放和平移
 */

public class ChartSyncListener implements com.github.mikephil.charting.j.c {

    private static final String TAG = ChartSyncListener.class.getSimpleName();

    /**
     * Charts that follow the primary; each is checked on every sync, and any whose visibility is
     * not VISIBLE is left untouched.
     */
    private Chart[] linkedCharts;
    /**
     * Source of the matrix values; its own matrix is only read here, never written.
     */
    private Chart primaryChart;

    /**
     * Used to detect that data index 0 is on screen; when it is null, no loading is requested.
     */
    private BarChart barChart;

    /**
     * Its activity is cast to StockTrendActivity in b(...), so it must be attached to one when
     * that callback runs; its concrete class picks which loading method is called.
     */
    private Fragment fragment;

    public ChartSyncListener(Fragment fragment, Chart primaryChart, BarChart barChart, Chart[] linkedCharts) {
        this.primaryChart = primaryChart;
        this.linkedCharts = linkedCharts;
        this.barChart = barChart;

        this.fragment = fragment;
    }

    @Override
    public void a(MotionEvent me, com.github.mikephil.charting.j.b.a lastPerformedGesture) {
        syncMatrices();
    }

    @Override
    public void b(MotionEvent me, com.github.mikephil.charting.j.b.a lastPerformedGesture) {
        // A lowest visible index of 0 means the first entry is in view, so each fragment type
        // listed below gets one call to its own loading method; a fragment of any other type gets
        // none.
        if (barChart != null && barChart.getLowestVisibleXIndex() == 0) {
            if (fragment instanceof KLineDayDetailsFragment) {
                ((KLineDayDetailsFragment) fragment).loadPreviousDays();
            } else if (fragment instanceof KLineWeekDetailsFragment) {
                ((KLineWeekDetailsFragment) fragment).loadPreviousWeeks();
            } else if (fragment instanceof KLineMonthDetailsFragment) {
                ((KLineMonthDetailsFragment) fragment).loadMore();
            } else if (fragment instanceof MarketKLineDayDetailsFragment) {
                ((MarketKLineDayDetailsFragment) fragment).loadMore();
            } else if (fragment instanceof MarketKLineMonthDetailsFragment) {
                ((MarketKLineMonthDetailsFragment) fragment).loadMoreData();
            } else if (fragment instanceof MarketKLineWeekDetailsFragment) {
                ((MarketKLineWeekDetailsFragment) fragment).loadMore();
            }
        }

        ((StockTrendActivity) fragment.getActivity()).hideDataPanels();

        // Skipped when the primary chart is itself a BarChart; otherwise both the primary and the
        // bar chart receive a null through their a(...) methods before the matrices are copied.
        if (!(primaryChart instanceof BarChart)) {
            primaryChart.a((com.github.mikephil.charting.g.d[]) null);
            barChart.a((com.github.mikephil.charting.g.d) null);
        }
        syncMatrices();
    }

    @Override
    public void y(MotionEvent me) {
        syncMatrices();
    }

    @Override
    public void z(MotionEvent me) {
        syncMatrices();
    }

    @Override
    public void A(MotionEvent me) {
        syncMatrices();
    }

    @Override
    public void a(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        syncMatrices();
    }

    @Override
    public void a(MotionEvent me, float scaleX, float scaleY) {
        syncMatrices();
    }

    @Override
    public void b(MotionEvent me, float dX, float dY) {
        syncMatrices();
    }

    /**
     * Reads the primary chart's 3x3 matrix into a nine-float array once per call, then writes it
     * into each visible linked chart, reusing one scratch array across the loop.
     */
    public void syncMatrices() {
        float[] matrix = new float[9];
        float[] linkedValues = new float[9];

        primaryChart.getViewPortHandler().xV().getValues(matrix);

        for (Chart chart : linkedCharts) {
            if (chart.getVisibility() == View.VISIBLE) {
                Matrix m = chart.getViewPortHandler().xV();

                m.getValues(linkedValues);

                // All nine entries are overwritten, so a linked chart ends with exactly the
                // primary's scale, skew, translation and perspective values; a primary scaled 2x
                // and shifted by -300 leaves each visible linked chart scaled 2x and shifted by
                // -300 too.
                linkedValues[Matrix.MSCALE_X] = matrix[Matrix.MSCALE_X];
                linkedValues[Matrix.MSKEW_X] = matrix[Matrix.MSKEW_X];
                linkedValues[Matrix.MTRANS_X] = matrix[Matrix.MTRANS_X];
                linkedValues[Matrix.MSKEW_Y] = matrix[Matrix.MSKEW_Y];
                linkedValues[Matrix.MSCALE_Y] = matrix[Matrix.MSCALE_Y];
                linkedValues[Matrix.MTRANS_Y] = matrix[Matrix.MTRANS_Y];
                linkedValues[Matrix.MPERSP_0] = matrix[Matrix.MPERSP_0];
                linkedValues[Matrix.MPERSP_1] = matrix[Matrix.MPERSP_1];
                linkedValues[Matrix.MPERSP_2] = matrix[Matrix.MPERSP_2];

                m.setValues(linkedValues);

                // Hands the already modified matrix back through the linked chart's own viewport
                // handler, together with the chart and true.
                chart.getViewPortHandler().a(m, chart, true);
            }
        }

    }

}
