/*
 * Marker view showing a price. MyLineChart stores it with setData and then calls b(...), which
 * ignores its arguments and formats the stored value with two decimals.
 */
package com.talnovio.lizijinfu_project.widgets.trendchart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.d.p;
import com.talnovio.lizijinfu_project.R;

import java.text.DecimalFormat;

/**
 * 显示价格的气泡控件
 */

public class PriceMarkerView extends com.github.mikephil.charting.c.f {

    private TextView markerText;
    private DecimalFormat formatter;
    private float price;

    public PriceMarkerView(Context context, int layoutResource)
    {
        super(context, layoutResource);
        // "#0.00" turns 12.3456 into "12.35" and 0.5 into "0.50".
        formatter = new DecimalFormat("#0.00");
        // Requires marker_tv in the given layout; its text size is 10 scaled pixels.
        markerText = (TextView) findViewById(R.id.marker_tv);
        markerText.setTextSize(10f);
    }

    public void setData(float price)
    {
        this.price = price;
    }

    @Override
    public void b(p e, com.github.mikephil.charting.g.d highlight)
    {
        markerText.setText(formatter.format(price));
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
