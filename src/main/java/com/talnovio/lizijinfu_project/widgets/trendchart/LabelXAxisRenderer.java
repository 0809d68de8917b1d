/*
 * X-axis renderer that draws labels and vertical grid lines only at the x indices keyed in
 * LabelXAxis's SparseArray, not at computed intervals. Both methods turn each key into a screen x
 * by passing a two-element array through aDQ.e, which updates it in place, and then reading
 * element 0.
 */
package com.talnovio.lizijinfu_project.widgets.trendchart;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.l.t;
import com.github.mikephil.charting.m.i;
import com.github.mikephil.charting.m.j;

/**
 * 自定义X轴渲染器
 */

public class LabelXAxisRenderer extends t {

    protected LabelXAxis xAxis;
    private final BarLineChartBase chart;


    public LabelXAxisRenderer(j viewPortHandler, LabelXAxis xAxis, com.github.mikephil.charting.m.g transformer, BarLineChartBase chart) {
        super(viewPortHandler, xAxis, transformer);
        this.xAxis = xAxis;
        this.chart = chart;
    }

    @Override
    protected void a(Canvas c, float y, PointF anchor) {
        // Only element 0 is set from the key; element 1 stays 0.
        float position[] = new float[]{0f, 0f};
        int len = xAxis.getLabels().size();
        for (int index = 0; index < len; index++) {
            position[0] = xAxis.getLabels().keyAt(index);
            aDQ.e(position);

            // A label whose transformed x fails ayJ.bQ is skipped entirely.
            if (ayJ.bQ(position[0])) {
                String label = xAxis.getLabels().valueAt(index);
                int width = i.a(aEC, label);
                // 防止标签超出左右边界
                if (width / 2 + position[0] > chart.getViewPortHandler().xN()) {
                    position[0] = chart.getViewPortHandler().xN() - width / 2;
                } else if (position[0] - width / 2 < chart.getViewPortHandler().xM()) {
                    position[0] = chart.getViewPortHandler().xM() + width / 2;
                }
                c.drawText(label, position[0], y + i.bJ(chart.getViewPortHandler().xK()), aEC);
            }
        }

    }

    @Override
    public void j(Canvas c) {
        if (this.xAxis.sX() && this.xAxis.isEnabled()) {
            float position[] = new float[]{0f, 0f};
            // draw the vertical lines
            aEB.setColor(xAxis.sZ());
            aEB.setStrokeWidth(xAxis.tb());
            aEB.setPathEffect(xAxis.tk());

            int len = xAxis.getLabels().size();
            // When chart.sw() is false the last key gets no line; SparseArray keys are ascending,
            // so that key is the largest x index.
            if (!chart.sw()) {
                len -= 1;
            }
            for (int i = 0; i < len; i++) {
                position[0] = xAxis.getLabels().keyAt(i);
                aDQ.e(position);

                c.drawLine(position[0], ayJ.xJ(), position[0], ayJ.xO(), aEB);
            }
        }
    }

}
