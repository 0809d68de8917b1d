// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.d;

import android.graphics.Paint;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

/** A candle data set. */
public class k extends DataSet {

    protected Paint.Style bodyStyle;
    public float shadowWidth;
    public int risingColor;
    public int fallingColor;
    public int neutralColor;
    protected boolean bBFlag;
    protected float valueTextSize;

    public k(List<? extends l> entries, String label) {
        super(entries, label);
    }

    public void b(Paint.Style style) {
        bodyStyle = style;
    }

    /**
     * Stores the width unchanged; MPAndroidChart's candle data set converts the shadow width from
     * dp to pixels.
     */
    public void be(float width) {
        shadowWidth = width;
    }

    public void fX(int color) {
        risingColor = color;
    }

    public void fY(int color) {
        fallingColor = color;
    }

    public void fZ(int color) {
        neutralColor = color;
    }

    public void bB(boolean enabled) {
        bBFlag = enabled;
    }

    public void bb(float size) {
        valueTextSize = size;
    }
}
