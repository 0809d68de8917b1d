package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

class MinutesFiveVolumeSelectListener implements com.github.mikephil.charting.j.d {
    final MinutesFiveDetailsFragment fragment;

    MinutesFiveVolumeSelectListener(MinutesFiveDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The x index over the points of a whole day gives the day's data set: with 242 points a day,
     * vO() 500 maps to data set 2. The oldest day is always whole; the newest may be partial.
     */
    public void a(com.github.mikephil.charting.d.p e, int dataSetIndex, com.github.mikephil.charting.g.d h) {
        // data set index follows from the x index and the points per day
        this.fragment.lineChart.setHighlightValue(new com.github.mikephil.charting.g.d(h.vO(), h.vO() / this.fragment.minutesData.getMinutesDay5().size()));
    }

    public void xb() {
        this.fragment.lineChart.setHighlightValue(null);
    }
}
