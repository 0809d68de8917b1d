/*
 * Y-axis renderer for ExtendedYAxis that replaces tick computation and label drawing. O(min, max)
 * fills axis.aAU and aAV with one of three things: two ticks (min and max), the default ticks, or
 * an evenly spaced series driven by the axis maximum. a(...) then draws those ticks, either every
 * entry with vertical clamping or, when a label is set and up() is true, only the label and one
 * value.
 */
package com.talnovio.lizijinfu_project.widgets.trendchart;

import android.graphics.Canvas;
import android.text.TextUtils;

import com.github.mikephil.charting.l.x;
import com.github.mikephil.charting.m.i;
import com.github.mikephil.charting.m.j;

/**
 * 自定义坐标轴渲染类
 */

public class ExtendedYAxisRenderer extends x {

    protected ExtendedYAxis axis;

    public ExtendedYAxisRenderer(j viewPortHandler, ExtendedYAxis yAxis, com.github.mikephil.charting.m.g trans) {
        super(viewPortHandler, yAxis, trans);
        this.axis = yAxis;
    }

    /**
     * 计算值的边界
     */
    @Override
    protected void O(float min, float max) {

        // With up() true exactly two entries are stored, min then max; the label-drawing branch of
        // a(...) reads only these two.
        if (axis.up()) {    // 当label居中显示时
            axis.aAV = 2;
            axis.aAU = new float[2];
            axis.aAU[0] = min;
            axis.aAU[1] = max;
        } else if (Float.isNaN(axis.getMaximum())) {    // 未设置最大值时使用默认计算
            super.O(min, max);
        } else {
            // 从最小值开始，按 (最大值 - 最小值) / labelCount 的步长生成 2 * labelCount + 1 个刻度
            float max0 = axis.getMaximum();
            // Example: min 0, maximum 100 and un() 4 give dataWidth 25 and total 9, so the ticks
            // are 0, 25, ..., 200, reaching twice the maximum. With un() 0, total is 1 and only
            // min is stored.
            int labels = axis.un();
            float dataWidth = (max0 - min) / labels;

            int total = 2 * labels + 1;

            axis.aAV = total;
            axis.aAU = new float[total];

            for (int i = 0; i < total; i++) {
                axis.aAU[i] = min;
                min += dataWidth;
            }
        }
    }


    @Override
    protected void a(Canvas c, float fixedPosition, float[] positions, float offset) {
        // calculate the text position
        if (TextUtils.isEmpty(axis.getLabel()) || !axis.up()) {
            // Draws each stored tick in turn; when um() is false the loop returns before the last
            // entry, so of 9 ticks only 8 are drawn.
            for (int index = 0; index < axis.aAV; index++) {
                String text = axis.fM(index);
                if (!axis.um() && index >= axis.aAV - 1)
                    return;

                int textWidth = i.b(aEC, text);

                // positions holds x,y pairs, so the y of a tick sits at 2*index+1; offset is added
                // to it before clamping.
                float newY = positions[index * 2 + 1] + offset;

                // -----------------------------------------------------------
                // 防止Y轴标签绘制超出显示范围
                if (newY - textWidth < ayJ.xL()) {
                    newY = ayJ.xL() + 2.5f * offset + 3f;
                } else if (newY + textWidth / 2 > ayJ.xO()) {
                    newY = ayJ.xO() - 3f;
                }
                // -----------------------------------------------------------

                c.drawText(text, fixedPosition, newY, aEC);
            }
        } else {
            // Only entries 0 and 1 are drawn here, and positions is not used. Entry 0 shows the
            // axis label instead of its value, 3 pixels above ayJ.xO(). Entry 1 shows its
            // formatted value at ayJ.xJ() plus two offsets and 5.
            for (int index = 0; index < axis.aAV; index++) {
                String text = axis.fM(index);
                if (index == 0) {
                    text = axis.getLabel();
                }
                if (index == 1) {
                    c.drawText(text, fixedPosition, ayJ.xJ() + 2 * offset + 5, aEC);
                } else if (index == 0) {
                    c.drawText(text, fixedPosition, ayJ.xO() - 3, aEC);
                }
            }
        }
    }

}
