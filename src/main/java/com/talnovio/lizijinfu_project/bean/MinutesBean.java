package com.talnovio.lizijinfu_project.bean;

/**
 * One minute-chart point, built by hand from MinutesDataBean.
 */
public class MinutesBean {

    public float cjprice;
    public String time;
    public float cjnum;
    public float total;
    public float avprice;
    public float cha;
    public float per;
}
