/*
 * Marker view showing a change rate as a percentage. MyLineChart stores the rate with setData and
 * then calls b(...), which ignores its arguments and writes the stored value; for example 0.0123
 * becomes "1.23%".
 */
package com.talnovio.lizijinfu_project.widgets.trendchart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.d.p;
import com.talnovio.lizijinfu_project.R;

import java.text.DecimalFormat;

/**
 * 显示涨跌幅的气泡控件
 */

public class PercentMarkerView extends com.github.mikephil.charting.c.f {

    private TextView markerText;
    private DecimalFormat formatter;
    private float changeRate;

    public PercentMarkerView(Context context, int layoutResource)
    {
        super(context, layoutResource);
        // "#0.00" always prints at least one integer digit and exactly two decimals, so 0.005 as a
        // rate prints "0.50%".
        formatter = new DecimalFormat("#0.00");
        // The layout passed in must contain a TextView with id marker_tv; setTextSize(float) uses
        // scaled pixels.
        markerText = (TextView) findViewById(R.id.marker_tv);
        markerText.setTextSize(10f);
    }

    public void setData(float changeRate)
    {
        this.changeRate = changeRate;
    }

    @Override
    public void b(p e, com.github.mikephil.charting.g.d highlight)
    {
        markerText.setText(formatter.format(changeRate * 100f) + "%");
    }

    @Override
    public int aP(float xpos) {
        return 0;
    }

    @Override
    public int aQ(float ypos) {
        return 0;
    }

}
