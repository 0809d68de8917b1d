package com.talnovio.lizijinfu_project.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.d.l;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.g.d;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 25-29: a stock's and an index's quote screens and their charts, compact and full screen. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailsJobsTest {
    static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");
    private Clock clock;

    @Before
    public void setUp() {
        clock = server().store.market.clock;
        at(LocalTime.of(10, 0));
    }

    @After
    public void tearDown() {
        server().store.market.clock = clock;
    }

    static void at(LocalTime t) {
        LocalDate day = LocalDate.now(CHINA);
        while (day.getDayOfWeek().getValue() > 5) day = day.minusDays(1);
        server().store.market.clock = Clock.fixed(day.atTime(t).atZone(CHINA).toInstant(), CHINA);
    }

    /** The stock screen as the app's intents open it: [code, market] under "StockDetails". */
    static StockDetailsActivity stock(String code, String market) {
        Bundle b = new Bundle();
        b.putStringArray("StockDetails", new String[]{code, market});
        return Robolectric.buildActivity(StockDetailsActivity.class,
                StockDetailsActivity.createIntent(RuntimeEnvironment.getApplication()).putExtras(b)).setup().get();
    }

    static JsonObject body(String route, String... form) {
        return api(route, form).getAsJsonObject("showapi_res_body");
    }

    static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static View page(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return f.getView();
        return null;
    }

    /** What the chart of that page (after its tab is tapped) was handed; waits for it. */
    static ChartData chart(FragmentActivity a, int tab, Class<?> type, int chart) {
        a.findViewById(tab).performClick();
        waitFor(() -> page(a, type) != null && ((Chart) page(a, type).findViewById(chart)).getData() != null, 5000);
        return ((Chart) page(a, type).findViewById(chart)).getData();
    }

    static float y(ChartData data, int x, int set) {
        p e = data.c(new d(x, set));
        return e.uN();
    }

    /** One day's minutes: the price line from the server's minutes (the session has 242 slots). */
    static void assertMinutes(ChartData data, JsonArray minutes) {
        assertEquals(242, data.getXValCount());
        for (int i = 0; i < minutes.size(); i++)
            assertEquals(Float.parseFloat(s(minutes.get(i).getAsJsonObject(), "nowPrice")), y(data, i, 0), 0);
    }

    /** Five days, oldest first, a price and an average set a day, each day 242 slots after the one before. */
    static void assertFiveDays(ChartData data, JsonArray days) {
        assertEquals(1210, data.getXValCount());
        assertEquals(10, data.getDataSetCount());
        for (int k = 0; k < 5; k++) {
            JsonObject first = days.get(4 - k).getAsJsonObject().getAsJsonArray("minuteList").get(0).getAsJsonObject();
            List<Float> at = new ArrayList<>();
            for (int set = 0; set < 10; set++) if (data.c(new d(242 * k, set)) != null) at.add(y(data, 242 * k, set));
            assertTrue(at.contains(Float.parseFloat(s(first, "nowPrice"))));
        }
    }

    /** Candles oldest first, and the moving averages of 5 and 10 closes. */
    static void assertKLine(ChartData data, JsonArray bars) {
        int n = bars.size();
        assertEquals(n, data.getXValCount());
        float[] close = new float[n];
        for (int i = 0; i < n; i++) {
            JsonObject bar = bars.get(n - 1 - i).getAsJsonObject();
            l candle = (l) data.c(new d(i, 0));
            close[i] = Float.parseFloat(s(bar, "close"));
            assertArrayEquals(new float[]{Float.parseFloat(s(bar, "open")), close[i], Float.parseFloat(s(bar, "max")), Float.parseFloat(s(bar, "min"))},
                    new float[]{candle.open, candle.close, candle.high, candle.low}, 0);
            for (int[] ma : new int[][]{{5, 1}, {10, 2}}) {
                if (i < ma[0] - 1) continue;
                float sum = 0;
                for (int k = i - ma[0] + 1; k <= i; k++) sum += close[k];
                assertEquals(sum / ma[0], y(data, i, ma[1]), 1e-3);
            }
        }
    }

    static JsonArray bars(String route, String code, String begin, String time) {
        return body(route, "beginDay", begin, "code", code, "time", time, "type", "bfq").getAsJsonArray("dataList");
    }

    static JsonArray days(String route, String code, String day) {
        return body(route, "code", code, "day", day).getAsJsonArray("dataList");
    }

    /** The header and the order book against the server's quote; volumes in lots. */
    static String quote(View v) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tv_stock_name, R.id.tv_current_price, R.id.tv_now_open, R.id.tv_now_max, R.id.tv_now_min,
                R.id.tv_yesterday_close, R.id.tv_sell_five_price, R.id.tv_sell_five_vol, R.id.tv_buy_one_price, R.id.tv_buy_one_vol})
            s.append(text(v, id)).append(' ');
        return s.toString();
    }

    static String quote(JsonObject q) {
        return String.format(Locale.US, "%s(%s) %s %s %s %s %s %s %d %s %d ", s(q, "name"), s(q, "code"), s(q, "nowPrice"), s(q, "openPrice"),
                s(q, "todayMax"), s(q, "todayMin"), s(q, "closePrice"), s(q, "sell5_m"), Integer.parseInt(s(q, "sell5_n")) / 100,
                s(q, "buy1_m"), Integer.parseInt(s(q, "buy1_n")) / 100);
    }

    @Test
    public void stockQuoteAndOrderBookRefreshEveryThreeSeconds() {
        StockDetailsActivity a = stock("600000", "sh");
        View root = a.getWindow().getDecorView();
        for (LocalTime t : new LocalTime[]{LocalTime.of(10, 0), LocalTime.of(13, 30)}) {
            at(t);
            String want = quote(body("stockDetail", "code", "600000").getAsJsonObject("stockMarket"));
            waitFor(() -> quote(root).equals(want), 4000);
        }
    }

    @Test
    public void stockMinuteFiveDayAndKLineChartsAreTheServersSeries() {
        StockDetailsActivity a = stock("600000", "sh");
        assertMinutes(chart(a, R.id.rb_time_share, MinutesFragment.class, R.id.line_chart),
                days("stockTimeLine", "600000", "1").get(0).getAsJsonObject().getAsJsonArray("minuteList"));
        assertFiveDays(chart(a, R.id.rb_fiveK, MinutesFiveFragment.class, R.id.line_chart), days("stockTimeLine", "600000", "5"));
        assertKLine(chart(a, R.id.rb_dayK, KLineDayFragment.class, R.id.CombinedChart),
                bars("stockRealtimeK", "600000", DateUtils.getDateAfterMonths(-8), "day"));
        assertKLine(chart(a, R.id.rb_weekK, KLineWeekFragment.class, R.id.CombinedChart),
                bars("stockRealtimeK", "600000", DateUtils.getDateAfterMonths(-24), "week"));
        assertKLine(chart(a, R.id.rb_monthK, KLineMonthFragment.class, R.id.CombinedChart),
                bars("stockRealtimeK", "600000", DateUtils.getDateAfterYears(-12), "month"));
    }

    static StockMarketDetailsActivity index(String code) {
        Bundle b = new Bundle();
        b.putStringArray("StockMarketDetails", new String[]{code});
        return Robolectric.buildActivity(StockMarketDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StockMarketDetailsActivity.class).putExtras(b)).setup().get();
    }

    @Test
    public void indexQuoteAndConstituentRankingsOpenTheirStocks() {
        StockMarketDetailsActivity a = index("sz399001");
        JsonObject q = null;
        for (JsonElement e : body("stockDetail", "code", "00419").getAsJsonArray("indexList"))
            if (s(e.getAsJsonObject(), "code").equals("sz399001")) q = e.getAsJsonObject();
        String want = s(q, "name") + "(sz399001) " + s(q, "nowPrice") + " " + s(q, "todayOpenPrice") + " " + s(q, "yestodayClosePrice");
        waitFor(() -> want.equals(text(a, R.id.tv_stock_name) + " " + text(a, R.id.tv_current_price) + " "
                + text(a, R.id.tv_now_open) + " " + text(a, R.id.tv_yesterday_close)), 5000);

        ViewGroup rows = a.findViewById(R.id.lrv_ranking_list);
        for (Object[] tab : new Object[][]{{R.id.rb_drop_list, "changepercent", "1"}, {R.id.rb_list_change_hand, "volume", "0"},
                {R.id.rb_performer, "changepercent", "0"}}) {
            a.findViewById((Integer) tab[0]).performClick(); // the layout's android:onClick
            List<String> ranked = new ArrayList<>();
            for (JsonElement e : api("stockRankingList", "node", "zhishu_399001", "sort", (String) tab[1], "asc", (String) tab[2], "num", "20")
                    .getAsJsonArray("list"))
                ranked.add(s(e.getAsJsonObject(), "code") + " " + s(e.getAsJsonObject(), "changepercent") + "%");
            waitFor(() -> {
                List<String> shown = new ArrayList<>();
                for (int i = 0; i < column(rows, R.id.tv_stock_code).size(); i++)
                    shown.add(column(rows, R.id.tv_stock_code).get(i) + " " + column(rows, R.id.tv_change_percent).get(i));
                return shown.equals(ranked);
            }, 5000);
        }
        rows.getChildAt(1).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertArrayEquals(new String[]{column(rows, R.id.tv_stock_code).get(0), "sz"}, opened.getStringArrayExtra("StockDetails"));
    }

    @Test
    public void indexMinuteFiveDayAndKLineChartsAreTheServersSeries() {
        StockMarketDetailsActivity a = index("sz399001");
        assertMinutes(chart(a, R.id.rb_time_share, MarketMinutesFragment.class, R.id.line_chart),
                days("stockIndexTimeline", "399001", "1").get(0).getAsJsonObject().getAsJsonArray("minuteList"));
        assertFiveDays(chart(a, R.id.rb_fiveK, MarketMinutesFiveFragment.class, R.id.line_chart), days("stockIndexTimeline", "399001", "5"));
        assertKLine(chart(a, R.id.rb_dayK, MarketKLineDayFragment.class, R.id.CombinedChart),
                bars("stockKline", "399001", DateUtils.getDateAfterMonths(-5), "day"));
        assertKLine(chart(a, R.id.rb_weekK, MarketKLineWeekFragment.class, R.id.CombinedChart),
                bars("stockKline", "399001", DateUtils.getDateAfterMonths(-24), "week"));
        assertKLine(chart(a, R.id.rb_monthK, MarketKLineMonthFragment.class, R.id.CombinedChart),
                bars("stockKline", "399001", DateUtils.getDateAfterYears(-5), "month"));
    }

    static void touch(View chart, int action, float x) {
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 50, 0));
    }

    @Test
    public void fullScreenChartReadsOutTouchesAndLoadsOlderKLinesOnScrollingBack() {
        StockDetailsActivity a = stock("600000", "sh");
        chart(a, R.id.rb_time_share, MinutesFragment.class, R.id.line_chart);
        page(a, MinutesFragment.class).findViewById(R.id.line_chart).performClick();
        StockTrendActivity t = next(StockTrendActivity.class, 5000);
        waitFor(() -> "浦发银行 600000".equals(text(t, R.id.tv_stock_name) + " " + text(t, R.id.tv_stock_code)), 5000);

        // a touch on the minute chart reads out that minute
        View minutes = page(t, MinutesDetailsFragment.class).findViewById(R.id.line_chart);
        waitFor(() -> ((Chart) minutes).getData() != null, 5000);
        touch(minutes, MotionEvent.ACTION_DOWN, 20);
        String price = null;
        for (JsonElement e : days("stockTimeLine", "600000", "1").get(0).getAsJsonObject().getAsJsonArray("minuteList"))
            if (s(e.getAsJsonObject(), "time").equals(text(t, R.id.tv_minutes_time).replace(":", "")))
                price = String.valueOf(Float.parseFloat(s(e.getAsJsonObject(), "nowPrice")));
        assertEquals(price, text(t, R.id.tv_minutes_price));
        touch(minutes, MotionEvent.ACTION_UP, 20);

        // day K-lines of 12 months: a touch reads out the bar and its MA5
        JsonArray year = bars("stockRealtimeK", "600000", DateUtils.getDateAfterMonths(-12), "day");
        ChartData data = chart(t, R.id.rb_dayK, KLineDayDetailsFragment.class, R.id.CombinedChart);
        assertKLine(data, year);
        View page = page(t, KLineDayDetailsFragment.class);
        touch(page.findViewById(R.id.CombinedChart), MotionEvent.ACTION_DOWN, 100);
        settle(50);
        String read = null;
        for (int i = 0; i < year.size(); i++) {
            JsonObject bar = year.get(year.size() - 1 - i).getAsJsonObject();
            if (s(bar, "time").substring(2).equals(text(t, R.id.tv_KLine_time)))
                read = Float.parseFloat(s(bar, "close")) + String.format(Locale.US, " MA5:%.2f", y(data, i, 1));
        }
        assertEquals(read, text(t, R.id.tv_KLine_close) + " " + text(page, R.id.tv_MA5));
        touch(page.findViewById(R.id.CombinedChart), MotionEvent.ACTION_UP, 100);

        // dragged back to the first bar: six more months are asked for and shown
        View volume = page.findViewById(R.id.barchart);
        touch(volume, MotionEvent.ACTION_DOWN, 0);
        for (int x = 200; x < 20_000; x += 200) touch(volume, MotionEvent.ACTION_MOVE, x);
        touch(volume, MotionEvent.ACTION_UP, 20_000);
        int older = bars("stockRealtimeK", "600000", DateUtils.getDateAfterMonths(-18), "day").size();
        waitFor(() -> ((Chart) volume).getData().getXValCount() == older, 5000);
    }
}
