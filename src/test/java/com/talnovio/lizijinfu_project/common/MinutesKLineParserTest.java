/*
 * Checks MinutesKLineParser against the replacement server's time-line answers for code 600036.
 * For one day it checks each minute's price, lots, change against the previous close and the
 * running volume-weighted average, and a price range set 5% beyond the largest move from the
 * close. For five days it checks that the days and their date labels come oldest first, with
 * changes measured against the oldest day's previous close and averages restarted each day.
 * Expected values are computed in the test from the raw JSON fetched with api(), and an empty
 * answer must leave the parser empty.
 */
package com.talnovio.lizijinfu_project.common;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

/** The rules the minute charts rest on: prices, the average price so far, the range, five days (K-lines: see the chart tests). */
@RunWith(RobolectricTestRunner.class)
public class MinutesKLineParserTest {
    /**
     * Starts the shared server, which also sets the system properties holding its addresses.
     */
    @Before
    public void setUp() {
        server();
    }

    /**
     * Reads a field as a string and parses it, so quoted and bare numbers both work.
     */
    static float f(JsonElement o, String key) {
        return Float.parseFloat(o.getAsJsonObject().get(key).getAsString());
    }

    static JsonArray list(JsonObject answer) {
        return answer.getAsJsonObject("showapi_res_body").getAsJsonArray("dataList");
    }

    /** Price, change against the close before, lots, and the volume-weighted average so far. */
    static void assertDay(List<MinutesBean> parsed, JsonElement day, float close) {
        JsonArray minutes = day.getAsJsonObject().getAsJsonArray("minuteList");
        assertEquals(minutes.size(), parsed.size());
        // Running amount and volume for the day, summed in double.
        double amount = 0, volume = 0;
        for (int i = 0; i < minutes.size(); i++) {
            JsonElement m = minutes.get(i);
            // The first minute contributes its avgPrice, later ones their nowPrice; for example
            // 10.0 times 200 then 10.2 times 100 gives an average of 3020 / 300, about 10.067.
            amount += f(m, i == 0 ? "avgPrice" : "nowPrice") * f(m, "volume");
            volume += f(m, "volume");
            MinutesBean b = parsed.get(i);
            // Volume divided by 100 gives lots; price and lots are compared as one string so a
            // failure shows both.
            assertEquals(f(m, "nowPrice") + " " + f(m, "volume") / 100, b.cjprice + " " + b.cjnum);
            // The change is a fraction of the close; a close of 40 and a price of 40.4 give 0.01.
            assertEquals((f(m, "nowPrice") - close) / close, b.per, 1e-6);
            assertEquals(amount / volume, b.avprice, 1e-3);
        }
    }

    @Test
    public void minutesOfOneAndFiveDaysParseWithAveragesRangeAndOrder() {
        JsonObject one = api("stockTimeLine", "code", "600036", "day", "1");
        MinutesKLineParser p = new MinutesKLineParser();
        p.parseMinutes(one.toString());
        float close = f(list(one).get(0), "yestclose"), maxDiff = 0;
        assertDay(p.getMinutes(), list(one).get(0), close);
        for (MinutesBean b : p.getMinutes()) maxDiff = Math.max(maxDiff, Math.abs(b.cjprice - close));
        // The range is the close plus or minus 1.05 times the largest distance from it; a close of
        // 40 and a largest move of 0.8 give 39.16 to 40.84. Comparing strings means the float
        // arithmetic must match exactly.
        assertEquals((close - maxDiff * 1.05f) + " " + (close + maxDiff * 1.05f), p.getMin() + " " + p.getMax());

        // five days come newest first; the oldest is day 5 and gives the close and the first label
        JsonObject five = api("stockTimeLine", "code", "600036", "day", "5");
        MinutesKLineParser p5 = new MinutesKLineParser();
        p5.parseMultiDayMinutes(five.toString());
        float oldest = f(list(five).get(4), "yestclose");
        // Day 5 is the oldest, so this list runs oldest first, the same order as the date labels.
        List<List<MinutesBean>> days = List.of(p5.getMinutesDay5(), p5.getMinutesDay4(), p5.getMinutesDay3(), p5.getMinutesDay2(), p5.getMinutesDay1());
        for (int k = 0; k < 5; k++) {
            // Label k belongs to dataList entry 4 - k, since the answer lists the newest day
            // first.
            assertEquals(MinutesKLineParser.formatDate(list(five).get(4 - k).getAsJsonObject().get("date").getAsString()), p5.getDateLabels().get(k));
            assertDay(days.get(k), list(five).get(4 - k), oldest); // the average starts again each day
        }

        // an empty answer leaves the parser empty
        MinutesKLineParser empty = new MinutesKLineParser();
        // Both parse methods must accept an empty string without throwing.
        empty.parseMinutes("");
        empty.parseMultiDayMinutes("");
        assertTrue(empty.getMinutes().isEmpty());
    }
}
