// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.c;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.d.p;

/** A marker view: inflates its layout into itself; the owner refreshes and draws it. */
public abstract class f extends RelativeLayout {

    public f(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public abstract void b(p entry, com.github.mikephil.charting.g.d highlight);

    public abstract int aP(float xpos);

    public abstract int aQ(float ypos);

    /** Draws the marker with its top-left corner at (x, y). */
    public void draw(Canvas canvas, float x, float y) {
        canvas.translate(x, y);
        draw(canvas);
        canvas.translate(-x, -y);
    }
}
