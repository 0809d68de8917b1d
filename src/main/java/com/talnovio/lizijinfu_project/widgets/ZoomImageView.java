/*
 * Shows an image through a matrix that starts at the scale which fits it in the view, centred.
 * fitImage resets the matrix whenever the drawable or the view size changes; a pinch, through the
 * ScaleGestureDetector, scales about the fingers' focus, and moving fingers pan the image. After
 * each change fixBounds shifts the matrix so that on each axis the image either covers the view or
 * is centred in it. onTouchEvent follows the mean position of all fingers and restarts its
 * reference point when the finger count changes, so the image does not jump.
 */
package com.talnovio.lizijinfu_project.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放图片: the image is fitted in the view; two fingers zoom it (1x to 4x), one finger moves
 * it while it is larger than the view.
 */
public class ZoomImageView extends ImageView {

    /**
     * A limit relative to fitScale, not an absolute scale.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /** The scale that fits the image in the view. */
    private float fitScale = 1f;
    private float lastX;
    private float lastY;
    /**
     * Finger count seen on the previous event; set to 0 at the end of a gesture.
     */
    private int lastPointerCount;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type makes ImageView draw with the matrix given to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // The new scale is kept between fitScale and four times it, and the factor is
                // recomputed to reach that; with fitScale 0.5, current 1.8 and factor 1.2 the
                // target 2.16 is cut to 2.0 and the factor becomes 2.0 / 1.8, about 1.11.
                float target = Math.max(fitScale, Math.min(fitScale * MAX_SCALE, current * factor));
                factor = target / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the focus can leave a gap at an edge, so the position is corrected
                // before the matrix is shown.
                fixBounds();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Centres the image at the scale that fits it in the view. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Before layout the size is zero; the fit then waits for onSizeChanged. Without an
        // intrinsic size the matrix is left as it is.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The smaller ratio fits both sides; a 1080 by 1920 view and a 2000 by 1000 image give
        // 0.54, a 1080 by 540 image moved down by (1920 - 540) / 2 = 690.
        fitScale = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((getWidth() - dw * fitScale) / 2f, (getHeight() - dh * fitScale) / 2f);
        setImageMatrix(matrix);
    }

    /**
     * Only uniform scales and translations are applied to the matrix, so its x scale entry is the
     * image's whole scale.
     */
    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the image over the view, or centred where it is smaller than the view. */
    private void fixBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // The drawable's bounds mapped through the matrix give the image's rectangle in view
        // coordinates.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // On each axis: if the image is no wider than the view it is centred; otherwise a gap at
        // the left is closed by moving the left edge to 0, or a gap at the right by moving the
        // right edge to the view's edge.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event first, so isInProgress below reflects this event.
        scaleDetector.onTouchEvent(event);
        // The focus of all fingers; a change of finger count restarts the drag.
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // When a finger is added or lifted the mean position jumps; taking it as the new reference
        // keeps that jump from becoming a pan.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // During a pinch the detector alone moves the image; panning is skipped.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    fixBounds();
                    setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Makes the next gesture's first event reset the reference point, since its finger
                // count differs from 0.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Every event is consumed so the view receives the rest of each gesture.
        return true;
    }
}
