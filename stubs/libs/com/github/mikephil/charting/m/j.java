// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.m;

import android.graphics.Matrix;
import android.view.View;

/** The chart's content area (its size less the offsets) and its touch (zoom and pan) matrix. */
public class j {

    private final View chart;
    private final Matrix touchMatrix = new Matrix();
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;

    public j(View chart) {
        this.chart = chart;
    }

    public void setOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public float xH() {
        return offsetLeft;
    }

    public float xI() {
        return offsetRight;
    }

    public float xK() {
        return offsetBottom;
    }

    public float xJ() {
        return offsetTop;
    }

    public float xL() {
        return offsetTop;
    }

    public float xM() {
        return offsetLeft;
    }

    public float xN() {
        return Math.max(offsetLeft, chart.getWidth() - offsetRight);
    }

    public float xO() {
        return Math.max(offsetTop, chart.getHeight() - offsetBottom);
    }

    public boolean bQ(float x) {
        return x >= xM() && x <= xN();
    }

    public boolean W(float x, float y) {
        return bQ(x) && y >= xJ() && y <= xO();
    }

    public Matrix xV() {
        return touchMatrix;
    }

    /** Scales x up to at least this factor (fewer x indexes visible). */
    public void bN(float minScaleX) {
        float[] values = new float[9];
        touchMatrix.getValues(values);
        if (values[Matrix.MSCALE_X] < minScaleX) {
            touchMatrix.postScale(minScaleX / values[Matrix.MSCALE_X], 1f);
        }
    }

    /**
     * Takes the matrix and redraws the chart when asked. Callers may hand back this very matrix,
     * which Robolectric's Matrix.set would reset.
     */
    public Matrix a(Matrix matrix, View view, boolean invalidate) {
        if (matrix != touchMatrix) {
            touchMatrix.set(matrix);
        }
        if (invalidate) {
            view.invalidate();
        }
        return touchMatrix;
    }
}
