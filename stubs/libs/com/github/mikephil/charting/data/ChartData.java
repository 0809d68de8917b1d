// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.d.l;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.g.d;

import java.util.ArrayList;
import java.util.List;

/** The data of a chart: its x labels and its data sets, in the order they were added. */
public abstract class ChartData {

    private final List<String> xVals;
    private final List<DataSet> sets = new ArrayList<>();

    protected ChartData(List<String> xVals) {
        this.xVals = xVals;
    }

    protected void add(DataSet set) {
        sets.add(set);
    }

    protected void add(ChartData data) {
        sets.addAll(data.sets);
    }

    public int getXValCount() {
        return xVals.size();
    }

    public List<DataSet> getDataSets() {
        return sets;
    }

    public int getDataSetCount() {
        return sets.size();
    }

    /** The entry at the highlight's x index in its data set, or null. */
    public p c(d highlight) {
        if (highlight.wQ() < sets.size()) {
            for (p entry : sets.get(highlight.wQ()).entries) {
                if (entry.vO() == highlight.vO()) {
                    return entry;
                }
            }
        }
        return null;
    }

    /** Lowest and highest value of the sets drawn against that axis ({0, 0} with none). */
    public float[] yRange(h.a side) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (DataSet set : sets) {
            if (set.dependency == side) {
                for (p entry : set.entries) {
                    float low = entry instanceof l ? ((l) entry).low : entry.uN();
                    float high = entry instanceof l ? ((l) entry).high : entry.uN();
                    min = low < min ? low : min;
                    max = high > max ? high : max;
                }
            }
        }
        return min > max ? new float[]{0f, 0f} : new float[]{min, max};
    }
}
