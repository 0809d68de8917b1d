package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

class MinutesFiveVolumeSelectListener implements com.github.mikephil.charting.j.d {
    final MinutesFiveDetailsFragment fragment;

    MinutesFiveVolumeSelectListener(MinutesFiveDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With 240 entries per day, vO() 500 maps to data set 2. An empty day list throws
     * ArithmeticException from the integer division.
     */
    public void a(com.github.mikephil.charting.d.p e, int dataSetIndex, com.github.mikephil.charting.g.d h) {
        // data set index follows from the x index and the points per day
        this.fragment.lineChart.setHighlightValue(new com.github.mikephil.charting.g.d(h.vO(), h.vO() / this.fragment.minutesData.getMinutesDay1().size()));
    }

    public void xb() {
        this.fragment.lineChart.setHighlightValue(null);
    }
}
