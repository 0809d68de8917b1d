/*
 * Crops a loaded bitmap to a circle cut from its centre square and can ring it in white. It then
 * shows a new square bitmap in place of the input.
 */
package com.talnovio.lizijinfu_project.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 圆形头像: shows the loaded bitmap cut to a circle (the centre square of the bitmap),
 * with a white ring of the given width in pixels (0 = no ring).
 */
public class ImageDisplayer implements BitmapDisplayer {

    private final int borderWidth;

    public ImageDisplayer(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The circle's diameter is the shorter side, so a 200x100 bitmap gives a 100x100 output.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (size <= 0) {
            imageAware.setImageBitmap(bitmap);
            return;
        }
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        float radius = size / 2f;

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader by half the surplus on each axis so that the centre square lands at
        // the origin; for 200x100 the offset is (-50, 0).
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        canvas.drawCircle(radius, radius, radius, paint);

        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(Color.WHITE);
            border.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so drawing at radius minus half the width keeps the
            // ring inside the output: with size 100 and width 4 it draws at 48 and covers 46 to
            // 50.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, border);
        }
        imageAware.setImageBitmap(output);
    }
}
