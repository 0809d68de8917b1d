package com.talnovio.lizijinfu_project.common;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnovio.lizijinfu_project.bean.KLineBean;
import com.talnovio.lizijinfu_project.bean.MinutesBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.talnovio.lizijinfu_project.AppTestSupport.api;
import static com.talnovio.lizijinfu_project.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the charts rest on: minute series with their average price, five days, K-lines. */
@RunWith(RobolectricTestRunner.class)
public class MinutesKLineParserTest {
    @Before
    public void setUp() {
        server();
    }

    static float f(JsonObject o, String key) {
        return Float.parseFloat(o.get(key).getAsString());
    }

    /** Price, change against yesterday's close, lots, and the average price so far (volume-weighted). */
    static void assertDay(List<MinutesBean> parsed, JsonArray minutes, float yestClose) {
        assertEquals(minutes.size(), parsed.size());
        double amount = 0, volume = 0;
        for (int i = 0; i < minutes.size(); i++) {
            JsonObject m = minutes.get(i).getAsJsonObject();
            MinutesBean b = parsed.get(i);
            amount += (i == 0 ? f(m, "avgPrice") : f(m, "nowPrice")) * f(m, "volume");
            volume += f(m, "volume");
            assertEquals(f(m, "nowPrice"), b.cjprice, 0);
            assertEquals(f(m, "volume") / 100f, b.cjnum, 1e-3);
            assertEquals((f(m, "nowPrice") - yestClose) / yestClose, b.per, 1e-6);
            assertEquals(amount / volume, b.avprice, 1e-3);
            assertEquals(m.get("time").getAsString(), b.time.replace(":", ""));
        }
    }

    @Test
    public void minutesOfOneAndFiveDaysAndKLinesParseWithAveragesRangesAndOrder() {
        JsonObject one = api("stockTimeLine", "code", "600036", "day", "1");
        MinutesKLineParser p = new MinutesKLineParser();
        p.parseMinutes(one.toString());
        JsonObject day = one.getAsJsonObject("showapi_res_body").getAsJsonArray("dataList").get(0).getAsJsonObject();
        float yest = f(day, "yestclose"), maxDiff = 0;
        assertDay(p.getMinutes(), day.getAsJsonArray("minuteList"), yest);
        for (MinutesBean b : p.getMinutes()) maxDiff = Math.max(maxDiff, Math.abs(b.cjprice - yest));
        assertEquals(yest + maxDiff * 1.05f, p.getMax(), 1e-3);
        assertEquals(yest - maxDiff * 1.05f, p.getMin(), 1e-3);
        assertEquals(-maxDiff * 1.05f / yest, p.getNegativeRangeRatio(), 1e-6);

        // five days, newest first on the wire: the oldest is day 5, gives the close and the first label
        JsonObject fiveDays = api("stockTimeLine", "code", "600036", "day", "5");
        JsonArray days = fiveDays.getAsJsonObject("showapi_res_body").getAsJsonArray("dataList");
        MinutesKLineParser five = new MinutesKLineParser();
        five.parseMultiDayMinutes(fiveDays.toString());
        float oldest = f(days.get(4).getAsJsonObject(), "yestclose");
        assertEquals(oldest, five.getYestClose(), 0);
        List<List<MinutesBean>> byDay = List.of(five.getMinutesDay5(), five.getMinutesDay4(), five.getMinutesDay3(), five.getMinutesDay2(), five.getMinutesDay1());
        for (int k = 0; k < 5; k++) {
            JsonObject d = days.get(4 - k).getAsJsonObject();
            assertEquals(MinutesKLineParser.formatDate(d.get("date").getAsString()), five.getDateLabels().get(k));
            assertDay(byDay.get(k), d.getAsJsonArray("minuteList"), oldest); // the average starts again each day
        }
        assertEquals(5, five.getDay());

        // K-lines, newest first on the wire: the chart's list is oldest first, the oldest date is the "last"
        JsonObject weeks = api("stockRealtimeK", "beginDay", "2024-01-01", "code", "600036", "time", "week", "type", "bfq");
        JsonArray bars = weeks.getAsJsonObject("showapi_res_body").getAsJsonArray("dataList");
        MinutesKLineParser k = new MinutesKLineParser();
        k.parseKLine(weeks.toString());
        List<KLineBean> list = k.getKLineList();
        assertEquals(bars.size(), list.size());
        float maxVol = 0;
        for (int i = 0; i < list.size(); i++) {
            JsonObject bar = bars.get(bars.size() - 1 - i).getAsJsonObject();
            assertEquals(bar.get("time").getAsString(), list.get(i).date);
            assertEquals(f(bar, "close"), list.get(i).close, 0);
            maxVol = Math.max(maxVol, f(bar, "volumn"));
        }
        assertEquals(list.get(0).date, k.getLastDate());
        assertEquals(maxVol, k.getMaxVolume(), 0);

        // an empty answer leaves the parser empty
        MinutesKLineParser empty = new MinutesKLineParser();
        empty.parseMinutes("");
        empty.parseMultiDayMinutes("");
        assertTrue(empty.getMinutes().isEmpty() && empty.getMinutesDay1().isEmpty());
    }
}
