package com.talnovio.lizijinfu_project.bean;

/**
 * One K-line point, built by hand from KLineDateBean.
 */
public class KLineBean {

    public String date;
    public float open;
    public float close;
    public float vol;
    public float high;
    public float low;
}
