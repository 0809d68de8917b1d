// Stand-in for MPAndroidChart: only the members this project calls; draws its data sets plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.d.b_2;
import com.github.mikephil.charting.d.k;
import com.github.mikephil.charting.d.l;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.d.r;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.g.d;
import com.github.mikephil.charting.l.t;
import com.github.mikephil.charting.l.x;

/**
 * Chart with an x axis and two y axes. It draws its data sets in the content area, under the
 * markers: a line set as a polyline, a candle set as candles, a bar set as bars, each entry at its
 * x index through the touch matrix and its value on the range of the set's axis. Touches map to
 * x indexes through the viewport's touch matrix: a touch highlights the entry under it and calls
 * the listeners; a drag pans when dragging is enabled, and otherwise moves the highlight.
 */
public abstract class BarLineChartBase extends Chart {

    protected g ayy;
    protected h axV, axW;
    protected x axX, axY;
    protected com.github.mikephil.charting.m.g axZ, aya;
    protected t ayb;
    private boolean dragEnabled = true;
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        ayy = new g();
        axV = new h(h.a.LEFT);
        axW = new h(h.a.RIGHT);
        axZ = new com.github.mikephil.charting.m.g();
        aya = new com.github.mikephil.charting.m.g();
        axX = new x(ayJ, axV, axZ);
        axY = new x(ayJ, axW, aya);
        ayb = new t(ayJ, ayy, axZ);
    }

    public g getXAxis() {
        return ayy;
    }

    public h getAxisLeft() {
        return axV;
    }

    public h getAxisRight() {
        return axW;
    }

    public h c(h.a which) {
        return which == h.a.LEFT ? getAxisLeft() : getAxisRight();
    }

    public void setData(ChartData data) {
        ayq = data;
        ayS = null;
        notifyDataSetChanged();
    }

    /** Recomputes the x range and the y axes' ranges from the data. */
    public void notifyDataSetChanged() {
        if (ayq != null) {
            so();
            getAxisLeft().calc(ayq);
            getAxisRight().calc(ayq);
        }
    }

    protected void so() {
        ayy.azW = ayq.getXValCount() - 1;
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setBorderWidth(float width) {
    }

    public void setBorderColor(int color) {
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setExtraLeftOffset(float offset) {
    }

    public void setExtraRightOffset(float offset) {
    }

    /** Sets the content offsets by hand. */
    public void g(float left, float top, float right, float bottom) {
        ayJ.setOffsets(left, top, right, bottom);
    }

    public boolean sw() {
        return true;
    }

    /**
     * Scrolls so that xIndex is the last visible x index. Like the library, the move is posted,
     * so it takes the scale that the caller sets right after.
     */
    public void az(final int xIndex) {
        post(new Runnable() {
            @Override
            public void run() {
                translateTo(ayJ.xN() - ayJ.xM() - (xIndex + 1) * slot());
            }
        });
    }

    public int getLowestVisibleXIndex() {
        float slot = slot();
        return slot > 0 ? Math.max(0, (int) (-matrix()[Matrix.MTRANS_X] / slot)) : 0;
    }

    /** Pixel position of an entry: x from the touch matrix, y from the left axis range. */
    protected float[] a(p entry, d highlight) {
        return new float[]{column(entry.vO(), left(), slot()), y(entry.uN(), axV)};
    }

    /** Pixel column of the left edge of x index 0 at the current pan. */
    private float left() {
        return ayJ.xM() + matrix()[Matrix.MTRANS_X];
    }

    /** Pixel column of the centre of an x index, from left() and slot(). */
    private static float column(int index, float left, float slot) {
        return left + (index + 0.5f) * slot;
    }

    /** Pixel row of a value on the range of that axis. */
    private float y(float value, h axis) {
        float top = ayJ.xJ(), bottom = ayJ.xO(), min = axis.tm(), max = axis.tl();
        return bottom - (value - min) / (max - min) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (ayq != null) {
            canvas.save();
            canvas.clipRect(ayJ.xM(), ayJ.xJ(), ayJ.xN(), ayJ.xO());
            float left = left(), slot = slot();
            for (DataSet set : ayq.getDataSets()) {
                dataPaint.setColor(set.color);
                if (set instanceof r) {
                    drawLine(canvas, (r) set, c(set.dependency), left, slot);
                } else if (set instanceof k) {
                    drawCandles(canvas, (k) set, c(set.dependency), left, slot);
                } else if (set instanceof b_2) {
                    drawBars(canvas, (b_2) set, c(set.dependency), left, slot);
                }
            }
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    /** A polyline through the entries, skipping NaN values. */
    private void drawLine(Canvas canvas, r set, h axis, float left, float slot) {
        Path path = new Path();
        boolean first = true;
        for (p entry : set.entries) {
            if (!Float.isNaN(entry.uN())) {
                if (first) {
                    path.moveTo(column(entry.vO(), left, slot), y(entry.uN(), axis));
                } else {
                    path.lineTo(column(entry.vO(), left, slot), y(entry.uN(), axis));
                }
                first = false;
            }
        }
        dataPaint.setStyle(Paint.Style.STROKE);
        dataPaint.setStrokeWidth(set.lineWidth * getResources().getDisplayMetrics().density);
        canvas.drawPath(path, dataPaint);
    }

    /** Per entry a high-low shadow and an open-close body, rising, falling or neutral colour. */
    private void drawCandles(Canvas canvas, k set, h axis, float left, float slot) {
        float half = slot * 0.4f;
        dataPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dataPaint.setStrokeWidth(set.shadowWidth * getResources().getDisplayMetrics().density);
        for (p entry : set.entries) {
            l candle = (l) entry;
            float center = column(candle.vO(), left, slot);
            float open = y(candle.open, axis), close = y(candle.close, axis);
            dataPaint.setColor(candle.close > candle.open ? set.risingColor
                    : candle.close < candle.open ? set.fallingColor : set.neutralColor);
            canvas.drawLine(center, y(candle.high, axis), center, y(candle.low, axis), dataPaint);
            canvas.drawRect(center - half, Math.min(open, close), center + half,
                    Math.max(open, close), dataPaint);
        }
    }

    /** A bar per entry from the bottom up to its value, in its colour from the set's list. */
    private void drawBars(Canvas canvas, b_2 set, h axis, float left, float slot) {
        float half = slot * (1f - set.barSpace / 100f) / 2f;
        dataPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.entries.size(); i++) {
            p entry = set.entries.get(i);
            if (!Float.isNaN(entry.uN())) {
                if (set.colors != null && !set.colors.isEmpty()) {
                    dataPaint.setColor(set.colors.get(i % set.colors.size()));
                }
                float center = column(entry.vO(), left, slot);
                canvas.drawRect(center - half, y(entry.uN(), axis), center + half, ayJ.xO(),
                        dataPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        float dX = event.getX() - lastX, dY = event.getY() - lastY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (gestureListener != null) {
                    gestureListener.a(event, com.github.mikephil.charting.j.b.a.NONE);
                }
                select(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled) {
                    translateTo(matrix()[Matrix.MTRANS_X] + dX);
                    if (gestureListener != null) {
                        gestureListener.b(event, dX, dY);
                    }
                } else {
                    select(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gestureListener != null) {
                    gestureListener.b(event, com.github.mikephil.charting.j.b.a.NONE);
                }
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** Highlights the entry under x and tells the value-selected listener (xb() if none). */
    private void select(float x) {
        if (ayq == null || ayq.getXValCount() == 0) {
            return;
        }
        int index = (int) ((x - left()) / slot());
        index = Math.max(0, Math.min(index, ayq.getXValCount() - 1));
        // The first data set with a value at that index (the 5-day chart has one set a day).
        for (int set = 0; set < ayq.getDataSetCount(); set++) {
            d highlight = new d(index, set);
            p entry = ayq.c(highlight);
            if (entry != null && !Float.isNaN(entry.uN())) {
                ayS = new d[]{highlight};
                if (valueListener != null) {
                    valueListener.a(entry, set, highlight);
                }
                invalidate();
                return;
            }
        }
        ayS = null;
        if (valueListener != null) {
            valueListener.xb();
        }
        invalidate();
    }

    private float[] matrix() {
        float[] values = new float[9];
        ayJ.xV().getValues(values);
        return values;
    }

    /** Width in pixels of one x index at the current scale. */
    private float slot() {
        int count = ayq == null ? 0 : ayq.getXValCount();
        return count == 0 ? 0 : (ayJ.xN() - ayJ.xM()) * matrix()[Matrix.MSCALE_X] / count;
    }

    private void translateTo(float transX) {
        float width = ayJ.xN() - ayJ.xM();
        float[] values = matrix();
        float clamped = Math.min(0f, Math.max(transX, width - width * values[Matrix.MSCALE_X]));
        ayJ.xV().postTranslate(clamped - values[Matrix.MTRANS_X], 0);
        invalidate();
    }
}
