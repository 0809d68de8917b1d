/*
 * Turns JSON quote responses into chart data: minute series for one day or several days, and daily
 * K-line bars. It also tracks the price and volume ranges a chart needs to scale its axes. Each
 * parse method appends to the shared lists and widens maxDiff and maxVolume, and only clear()
 * resets these, so callers clear before parsing new data. The getters hand back the live lists and
 * derive the price axis from yestClose and maxDiff.
 */
package com.talnovio.lizijinfu_project.common;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.KLineBean;
import com.talnovio.lizijinfu_project.bean.KLineDateBean;
import com.talnovio.lizijinfu_project.bean.MinutesBean;
import com.talnovio.lizijinfu_project.bean.MinutesDataBean;

import java.util.ArrayList;
import java.util.List;

public class MinutesKLineParser {
    /**
     * minutes holds every parsed minute in order. In the multi-day case it joins all days
     * together, while minutesDay1 to minutesDay5 each hold one day.
     */
    private final ArrayList<MinutesBean> minutes = new ArrayList<>();
    private final ArrayList<MinutesBean> minutesDay5 = new ArrayList<>();
    private final ArrayList<MinutesBean> minutesDay4 = new ArrayList<>();
    private final ArrayList<MinutesBean> minutesDay3 = new ArrayList<>();
    private final ArrayList<MinutesBean> minutesDay2 = new ArrayList<>();
    private final ArrayList<MinutesBean> minutesDay1 = new ArrayList<>();
    private final ArrayList<KLineBean> kLineList = new ArrayList<>();
    /**
     * Maps each K-line's index in kLineList to its date string.
     */
    private final SparseArray<String> dates = new SparseArray<>();
    private MinutesDataBean minutesData;
    private KLineDateBean kLineData;
    private float yestClose;
    /**
     * Largest absolute gap between any minute price and yestClose since the last clear(). It sets
     * the symmetric price range.
     */
    private float maxDiff;
    private float maxVolume;
    private float runningVolume;
    private String lastDate;
    private List<String> dateLabels = new ArrayList<>();
    private int dayCount;

    public void parseMinutes(String string) {
        // An empty string is ignored. Only the first dataList entry is read.
        if (string.length() == 0) return;
        minutesData = new Gson().fromJson(string, MinutesDataBean.class);
        final List<MinutesDataBean.ShowapiResBodyBean.DataListBean.MinuteListBean> minuteListBean = minutesData.getShowapi_res_body().getDataList().get(0).getMinuteList();
        yestClose = Float.valueOf(minutesData.getShowapi_res_body().getDataList().get(0).getYestclose());
        for (int i = 0; i < minuteListBean.size(); i++) {
            final MinutesDataBean.ShowapiResBodyBean.DataListBean.MinuteListBean minuteBean = minuteListBean.get(i);
            MinutesBean minute = new MinutesBean();
            minute.cjprice = Float.valueOf(minuteBean.getNowPrice());//最新价
            // Time arrives as digits with the hour first, e.g. "0930" becomes "09:30".
            minute.time = minuteBean.getTime().substring(0, 2) + ":" + minuteBean.getTime().substring(2);   //时间
            minute.cjnum = Float.valueOf(minuteBean.getVolume());   //  成交量
            // Average price is a volume-weighted running mean. The first minute seeds total with
            // the feed's avgPrice times its volume, and each later minute adds price times volume.
            // E.g. avgPrice 10 with volume 100 gives total 1000; a next minute at 11 with volume
            // 100 gives 2100 over 200, so 10.5. While the cumulative volume is still zero, the
            // feed's avgPrice is used instead.
            if (i != 0) {  // 均价
                runningVolume += minute.cjnum;
                if (runningVolume != 0f) {
                    // minutes.get(i - 1) assumes this day's minutes start at index 0 of minutes,
                    // which holds only if the list was empty before the call.
                    minute.total = minutes.get(i - 1).total + minute.cjnum * minute.cjprice;
                    minute.avprice = minute.total / runningVolume;
                } else {
                    minute.avprice = Float.valueOf(minuteBean.getAvgPrice());
                }
            } else {
                minute.total = Float.valueOf(minuteBean.getAvgPrice()) * minute.cjnum;
                minute.avprice = Float.valueOf(minuteBean.getAvgPrice());
                runningVolume = minute.cjnum;
            }
            // Volume is divided by 100 only after the average has used the raw figure, so the
            // stored cjnum and maxVolume are in units of 100 raw volume.
            minute.cjnum = Float.valueOf(minuteBean.getVolume()) / 100f;   //成交量
            minute.cha = minute.cjprice - yestClose;          //涨跌 = 最新价-昨收
            minute.per = minute.cha / yestClose;             //涨幅 = 涨跌/昨收
            float diff = minute.cjprice - yestClose;
            // Keeps the largest absolute move from yestClose; e.g. yestClose 10 with prices 9.7
            // and 10.4 leaves 0.4.
            maxDiff = Math.abs(diff) > maxDiff ? (float) Math.abs(diff) : maxDiff;
            maxVolume = Math.max(minute.cjnum, maxVolume);
            minutes.add(minute);
        }
        // A flat day would give a zero range, so 2% of yestClose is used instead; e.g. yestClose
        // 10 gives maxDiff 0.2.
        maxDiff = maxDiff == 0 ? yestClose * 0.02f : maxDiff;    //默认设置
    }

    public void parseMultiDayMinutes(String string) {
        if (string.length() == 0) return;
        minutesData = new Gson().fromJson(string, MinutesDataBean.class);
        List<MinutesDataBean.ShowapiResBodyBean.DataListBean> minuteListBean2 = minutesData.getShowapi_res_body().getDataList();

        // Days are processed from the last dataList entry back to the first, and yestClose comes
        // from that last entry. Every day's change and percentage is therefore measured against
        // one shared previous close.
        dayCount = minutesData.getShowapi_res_body().getDataList().size();
        yestClose = Float.valueOf(minutesData.getShowapi_res_body().getDataList().get(dayCount - 1).getYestclose());
        for (int k = dayCount; k > 0; k--) {
            List<MinutesDataBean.ShowapiResBodyBean.DataListBean.MinuteListBean> minuteListBean = minuteListBean2.get(k - 1).getMinuteList();
            dateLabels.add(formatDate(minuteListBean2.get(k - 1).getDate()));
            // Cumulative volume restarts for each day, so each day's average price is computed on
            // its own.
            runningVolume = 0;
            for (int i = 0; i < minuteListBean.size(); i++) {
                final MinutesDataBean.ShowapiResBodyBean.DataListBean.MinuteListBean minuteBean = minuteListBean.get(i);
                MinutesBean minute = new MinutesBean();
                minute.cjprice = Float.valueOf(minuteBean.getNowPrice());//最新价
                minute.time = minuteBean.getTime().substring(0, 2) + ":" + minuteBean.getTime().substring(2);   //时间
                minute.cjnum = Float.valueOf(minuteBean.getVolume());   //  成交量
                if (i != 0) {  // 均价
                    runningVolume += minute.cjnum;
                    if (runningVolume != 0f) {
                        // Each day continues its own total from the last minute already stored in
                        // its day list. Only k from 1 to 5 has a list.
                        switch (k) {
                            case 5:
                                minute.total = minutesDay5.get(minutesDay5.size() - 1).total + minute.cjnum * minute.cjprice;
                                break;
                            case 4:
                                minute.total = minutesDay4.get(minutesDay4.size() - 1).total + minute.cjnum * minute.cjprice;
                                break;
                            case 3:
                                minute.total = minutesDay3.get(minutesDay3.size() - 1).total + minute.cjnum * minute.cjprice;
                                break;
                            case 2:
                                minute.total = minutesDay2.get(minutesDay2.size() - 1).total + minute.cjnum * minute.cjprice;
                                break;
                            case 1:
                                minute.total = minutesDay1.get(minutesDay1.size() - 1).total + minute.cjnum * minute.cjprice;
                                break;
                        }
                        minute.avprice = minute.total / runningVolume;
                    } else {
                        minute.avprice = Float.valueOf(minuteBean.getAvgPrice());
                    }
                } else {
                    minute.total = Float.valueOf(minuteBean.getAvgPrice()) * minute.cjnum;
                    minute.avprice = Float.valueOf(minuteBean.getAvgPrice());
                    runningVolume = minute.cjnum;
                }
                minute.cjnum = Float.valueOf(minuteBean.getVolume()) / 100f;   //成交量
                minute.cha = minute.cjprice - yestClose;          //涨跌 = 最新价-昨收
                minute.per = minute.cha / yestClose;             //涨幅 = 涨跌/昨收
                float diff = minute.cjprice - yestClose;
                maxDiff = Math.abs(diff) > maxDiff ? (float) Math.abs(diff) : maxDiff;
                maxVolume = Math.max(minute.cjnum, maxVolume);
                // Day k goes into minutesDayk and also onto the combined minutes list, in
                // processing order.
                if (k == 5) {
                    minutesDay5.add(minute);
                } else if (k == 4) {
                    minutesDay4.add(minute);
                } else if (k == 3) {
                    minutesDay3.add(minute);
                } else if (k == 2) {
                    minutesDay2.add(minute);
                } else if (k == 1) {
                    minutesDay1.add(minute);
                }
                minutes.add(minute);
            }
        }
        maxDiff = maxDiff == 0 ? yestClose * 0.02f : maxDiff;    //默认设置
    }

    /**
     * Drops the first two characters and joins the next two pairs and the rest with dashes, e.g.
     * "12345678" becomes "34-56-78". Input shorter than six characters throws.
     */
    public static String formatDate(String date) {
        return date.substring(2, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
    }

    public void parseKLine(String string) {
        final ArrayList<KLineBean> result = new ArrayList<>();
        // Gson returns null for empty input, and then nothing is added.
        kLineData = new Gson().fromJson(string, KLineDateBean.class);
        if (kLineData != null) {
            int count = kLineData.getShowapi_res_body().getDataList().size();
            // lastDate comes from the feed's last entry. The backward loop places that entry first
            // in kLineList, so kLineList runs in the reverse of the feed's order.
            lastDate = kLineData.getShowapi_res_body().getDataList().get(count - 1).getTime();
            for (int i = count - 1; i >= 0; i--) {
                final KLineBean item = new KLineBean();
                result.add(item);
                item.date = kLineData.getShowapi_res_body().getDataList().get(i).getTime();
                item.open = Float.valueOf(kLineData.getShowapi_res_body().getDataList().get(i).getOpen());       //开盘价
                item.close = Float.valueOf(kLineData.getShowapi_res_body().getDataList().get(i).getClose());     //收盘价
                item.vol = Float.valueOf(kLineData.getShowapi_res_body().getDataList().get(i).getVolumn());
                item.high = Float.valueOf(kLineData.getShowapi_res_body().getDataList().get(i).getMax());       //最高
                item.low = Float.valueOf(kLineData.getShowapi_res_body().getDataList().get(i).getMin());        //最低
                // Unlike the minute parsers, this uses raw volume, and it widens the same shared
                // maxVolume.
                maxVolume = Math.max(item.vol, maxVolume);
                // The key count - 1 - i is the item's index in result; e.g. with 3 bars, the
                // feed's last bar gets key 0.
                dates.put(count - 1 - i, item.date);
            }
        }
        kLineList.addAll(result);
    }

    public int getDay() {
        return dayCount;
    }

    public List<String> getDateLabels() {
        return dateLabels;
    }

    public ArrayList<KLineBean> getKLineList() {
        return kLineList;
    }

    public float getYestClose() {
        return yestClose;
    }

    public MinutesDataBean getMinutesData() {
        return minutesData;
    }

    /**
     * The axis spans maxDiff, padded by 5%, on each side of yestClose. E.g. yestClose 10 and
     * maxDiff 0.4 give 9.58 to 10.42, and getRangeRatio gives 0.042.
     */
    public float getMin() {
        return yestClose - maxDiff * 1.05f;
    }

    public float getMax() {
        return yestClose + maxDiff * 1.05f;
    }

    public float getRangeRatio() {
        // Divides by yestClose, so with nothing parsed (yestClose 0) the ratio is not finite.
        return maxDiff * 1.05f / yestClose;
    }

    public float getNegativeRangeRatio() {
        return -getRangeRatio();
    }

    public float getMaxVolume() {
        return maxVolume;
    }

    public ArrayList<MinutesBean> getMinutesDay5() {
        return minutesDay5;
    }

    public ArrayList<MinutesBean> getMinutes() {
        return minutes;
    }

    public ArrayList<MinutesBean> getMinutesDay4() {
        return minutesDay4;
    }

    public ArrayList<MinutesBean> getMinutesDay3() {
        return minutesDay3;
    }

    public ArrayList<MinutesBean> getMinutesDay2() {
        return minutesDay2;
    }

    public ArrayList<MinutesBean> getMinutesDay1() {
        return minutesDay1;
    }

    public SparseArray<String> getDates() {
        return dates;
    }

    public String getLastDate() {
        return lastDate;
    }

    /**
     * Resets the lists and the running numbers. minutesData, kLineData, lastDate and dayCount keep
     * their values until a parse overwrites them.
     */
    public void clear() {
        minutes.clear();
        minutesDay5.clear();
        minutesDay4.clear();
        minutesDay3.clear();
        minutesDay2.clear();
        minutesDay1.clear();
        kLineList.clear();
        dates.clear();
        dateLabels.clear();
        yestClose = 0;
        maxDiff = 0;
        maxVolume = 0;
        runningVolume = 0;
    }
}
