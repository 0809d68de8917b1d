/*
 * X axis holding a SparseArray of labels keyed by x index; LabelXAxisRenderer draws labels and
 * grid lines only at those keys.
 */
package com.talnovio.lizijinfu_project.widgets.trendchart;

import android.util.SparseArray;

/**
 * 自定义X轴实现类，用于显示指定位置的标签
 */

public class LabelXAxis extends com.github.mikephil.charting.c.g {

    private SparseArray<String> labels;

    public SparseArray<String> getLabels() {
        return labels;
    }

    public void setLabels(SparseArray<String> labels) {
        this.labels = labels;
    }
}
