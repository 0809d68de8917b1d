/*
 * Draws floating bitmaps. enqueue asks the BitmapProvider for a bitmap, builds a Flight with a
 * random cubic Bezier path from the bottom centre to the end point plus a start time, and
 * invalidates the view. onDraw places each flight on its curve according to the time elapsed out
 * of DURATION and fades it as it goes. It drops finished flights and keeps asking for frames while
 * any flight remains.
 */
package com.talnovio.lizijinfu_project.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 礼物飘散: every enqueue(tag) sends one bitmap (from the BitmapProvider) from the bottom centre
 * along a random curve to the end point, fading out on the way.
 */
public class DivergeView extends View {

    /**
     * Supplies the bitmap for a tag; if it returns null, enqueue skips that tag.
     */
    public interface BitmapProvider {
        Bitmap getBitmap2(Object tag);
    }

    /** How long one bitmap flies, in ms. */
    private static final long DURATION = 2500;

    /**
     * Flights in progress; onDraw removes each one once its 2500 ms have passed.
     */
    private final List<Flight> flights = new ArrayList<Flight>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Random random = new Random();
    private BitmapProvider provider;
    /**
     * Where flights end; if it is null, enqueue uses the top centre of the view.
     */
    private PointF endPoint;

    public DivergeView(Context context) {
        super(context);
    }

    public DivergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDivergeViewProvider(BitmapProvider provider) {
        this.provider = provider;
    }

    public void setEndPoint(PointF endPoint) {
        this.endPoint = endPoint;
    }

    public void enqueue(Object tag) {
        if (provider == null) {
            return;
        }
        Bitmap bitmap = provider.getBitmap2(tag);
        if (bitmap == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The start point sits half a bitmap above the bottom edge, so the bitmap begins fully
        // inside the view.
        PointF start = new PointF(width / 2f, height - bitmap.getHeight() / 2f);
        PointF end = endPoint != null ? endPoint : new PointF(width / 2f, 0);
        // control1 lies in the lower half (y from 0.5 to 1 times height) and control2 in the upper
        // half, each with a random x across the width, so the path sways sideways as it rises.
        PointF control1 = new PointF(random.nextFloat() * width, height * (0.5f + random.nextFloat() * 0.5f));
        PointF control2 = new PointF(random.nextFloat() * width, height * random.nextFloat() * 0.5f);
        flights.add(new Flight(bitmap, start, control1, control2, end, SystemClock.uptimeMillis()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        for (int i = flights.size() - 1; i >= 0; i--) {
            Flight flight = flights.get(i);
            // t runs from 0 to 1 over the flight; for example, 1000 ms after the start, t = 1000 /
            // 2500 = 0.4.
            float t = (now - flight.startTime) / (float) DURATION;
            if (t >= 1f) {
                // The loop runs backwards so a finished flight can be removed without skipping the
                // one after it.
                flights.remove(i);
                continue;
            }
            float u = 1 - t;
            // Cubic Bezier curve from start to end.
            float x = u * u * u * flight.start.x + 3 * u * u * t * flight.control1.x
                    + 3 * u * t * t * flight.control2.x + t * t * t * flight.end.x;
            float y = u * u * u * flight.start.y + 3 * u * u * t * flight.control1.y
                    + 3 * u * t * t * flight.control2.y + t * t * t * flight.end.y;
            // Alpha falls linearly with u: at t = 0.4 it is (int)(255 * 0.6) = 153, and it reaches
            // 0 at the end.
            paint.setAlpha((int) (255 * u));
            canvas.drawBitmap(flight.bitmap, x - flight.bitmap.getWidth() / 2f,
                    y - flight.bitmap.getHeight() / 2f, paint);
        }
        // New frames are requested only while something is flying; the loop stops once the last
        // flight has been removed.
        if (!flights.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private static class Flight {
        final Bitmap bitmap;
        final PointF start;
        final PointF control1;
        final PointF control2;
        final PointF end;
        final long startTime;

        Flight(Bitmap bitmap, PointF start, PointF control1, PointF control2, PointF end, long startTime) {
            this.bitmap = bitmap;
            this.start = start;
            this.control1 = control1;
            this.control2 = control2;
            this.end = end;
            this.startTime = startTime;
        }
    }
}
