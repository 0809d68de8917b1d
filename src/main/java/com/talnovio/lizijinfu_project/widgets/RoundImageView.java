/*
 * Draws the view's drawable as a circle that fills the largest centred square inside the padding,
 * centre-cropped. onDraw first gets a bitmap from toBitmap, then builds a scale-and-translate
 * matrix for a BitmapShader and paints a circle with it. toBitmap returns a BitmapDrawable's own
 * bitmap, or renders any other drawable into a new bitmap.
 */
package com.talnovio.lizijinfu_project.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片: draws its image as a circle, filling the view (centre crop).
 */
public class RoundImageView extends ImageView {

    /**
     * Both are reused by every onDraw; only the shader set on the paint changes each time.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable or no room inside the padding, nothing is drawn at all, not even the
        // plain ImageView picture.
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable, width, height);
        // A BitmapDrawable can hold no bitmap; then the ordinary, unrounded ImageView drawing is
        // used.
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        float size = Math.min(width, height);
        // The larger factor makes the bitmap cover the whole square, for example a 200 by 300
        // content area and a 400 by 100 bitmap give size 200 and scale max(0.5, 2) = 2, an 800 by
        // 200 image whose sides the circle crops.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        shaderMatrix.setScale(scale, scale);
        // Centres the scaled bitmap in the square; in the example x moves by left + (200 - 800) /
        // 2 = left - 300.
        shaderMatrix.postTranslate(left + (size - bitmap.getWidth() * scale) / 2f,
                top + (size - bitmap.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        canvas.drawCircle(left + size / 2f, top + size / 2f, size / 2f, paint);
    }

    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size, which reports zero or less, is rendered at the
        // content area's size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
