/*
 * Opens the stock and index quote screens under Robolectric with the market clock pinned by
 * marketAt. It checks that the figures and chart series the app shows equal what the replacement
 * server returns for the same request. The helpers call the server directly through api and body,
 * tap a chart tab, wait until that tab's fragment holds chart data, and then compare point by
 * point. assertMinutes covers the one-day and five-day minute lines, and assertKLine covers
 * candles and their five-close average. Later tests drive the full-screen chart with synthetic
 * touches and call KlineRepository directly to check that overlapping loads each return their own
 * results.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.d.l;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.g.d;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.api.KlineRepository;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static com.talnovio.lizijinfu_project.util.DateUtils.getDateAfterMonths;
import static com.talnovio.lizijinfu_project.util.DateUtils.getDateAfterYears;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 25-29: a stock's and an index's quote screens and their charts, compact and full screen. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailsJobsTest {
    @Before
    public void setUp() {
        // Every test starts with the market clock at 10:00, so quotes and minute lines are those
        // of an open morning session.
        marketAt(LocalTime.of(10, 0));
    }

    @After
    public void tearDown() {
        // Clears the pinned time after every test, including the ones that moved it to 13:00 or
        // 13:30.
        marketAt(null);
    }

    /** A quote screen as the app's intents open it: the stock's [code, market], or the index's code. */
    static <T extends FragmentActivity> T open(Class<T> screen, String key, String... extra) {
        // The extras hold one string array under the key: StockDetails gets {code, market} and
        // StockMarketDetails gets a single prefixed code such as sz399001.
        Bundle b = new Bundle();
        b.putStringArray(key, extra);
        // setup() takes the activity through create, start and resume and makes it visible before
        // it is returned.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(b)).setup().get();
    }

    static JsonObject body(String route, String... form) {
        // Unwraps the showapi_res_body object in which the server's answers nest their payload.
        return api(route, form).getAsJsonObject("showapi_res_body");
    }

    static String s(JsonElement o, String key) {
        // A missing key makes get return null and getAsString throw, which ends the test at that
        // point.
        return o.getAsJsonObject().get(key).getAsString();
    }

    static View page(FragmentActivity a, Class<?> type) {
        // Fragments without a view yet are skipped, so callers that poll see null until the tab's
        // page exists; the first matching fragment wins.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return f.getView();
        return null;
    }

    /** What the chart of a page was handed once its tab is tapped. */
    static ChartData chart(FragmentActivity a, int tab, Class<?> type, int chart) {
        a.findViewById(tab).performClick();
        // Both the page and its chart's data appear only after the click, so the wait needs both
        // before the data is read.
        waitFor(() -> page(a, type) != null && ((Chart) page(a, type).findViewById(chart)).getData() != null, 5000);
        return ((Chart) page(a, type).findViewById(chart)).getData();
    }

    /**
     * Callers use it as the value of data set `set` at x index x: set 0 holds prices, and in
     * K-line charts set 1 holds the five-close average.
     */
    static float y(ChartData data, int x, int set) {
        return data.c(new d(x, set)).uN();
    }

    /** The day's prices on a 242-slot axis, then five days, oldest first, 242 slots each. */
    static void assertMinutes(ChartData one, ChartData five, String route, String code) {
        // Only the first entry of the day=1 answer is used, and it may hold fewer than 242
        // minutes, so only the minutes the server sent are compared.
        JsonArray minutes = body(route, "code", code, "day", "1").getAsJsonArray("dataList").get(0).getAsJsonObject().getAsJsonArray("minuteList");
        // The axis keeps all 242 slots whatever number of minutes has arrived.
        assertEquals(242, one.getXValCount());
        // Delta 0 demands exact equality, since both sides come from the same price string.
        for (int i = 0; i < minutes.size(); i++) assertEquals(Float.parseFloat(s(minutes.get(i), "nowPrice")), y(one, i, 0), 0);
        JsonArray days = body(route, "code", code, "day", "5").getAsJsonArray("dataList");
        // Five days of 242 slots each: 5 × 242 = 1210.
        assertEquals(1210, five.getXValCount());
        for (int k = 0; k < 5; k++) {
            List<Float> at = new ArrayList<>();
            // Day k starts at slot 242·k; every data set is probed there and only sets that have
            // an entry at that slot are read.
            for (int set = 0; set < five.getDataSetCount(); set++) if (five.c(new d(242 * k, set)) != null) at.add(y(five, 242 * k, set));
            // The server lists the newest day first, so chart day k (oldest first) is dataList
            // index 4 − k: k = 0 reads index 4. That day's first minute must be among the values
            // found at its first slot.
            assertTrue(at.contains(Float.parseFloat(s(days.get(4 - k).getAsJsonObject().getAsJsonArray("minuteList").get(0), "nowPrice"))));
        }
    }

    /** Candles oldest first from the server's bars since that day, with the average of 5 closes. */
    static JsonArray assertKLine(ChartData data, String route, String code, String begin, String time) {
        // The bars come back newest first; their count depends on the begin day, so the app must
        // ask from the same date for the counts to agree.
        JsonArray bars = body(route, "beginDay", begin, "code", code, "time", time, "type", "bfq").getAsJsonArray("dataList");
        int n = bars.size();
        assertEquals(n, data.getXValCount());
        for (int i = 0; i < n; i++) {
            // Chart index i holds bar n − 1 − i: with n = 3, bars 2, 1 and 0 become candles 0, 1
            // and 2.
            assertEquals(Float.parseFloat(s(bars.get(n - 1 - i), "close")), ((l) data.c(new d(i, 0))).close, 0);
            float sum = 0;
            // For i ≥ 4 this sums the closes of chart indexes i − 4 through i (at i = 4, bars n −
            // 1 down to n − 5). For the first four candles the i >= 4 term stops the loop at once,
            // since they have no average.
            for (int k = i - 4; i >= 4 && k <= i; k++) sum += Float.parseFloat(s(bars.get(n - 1 - k), "close"));
            // Compared within 1e-3 because the test's float sum need not round exactly as the
            // chart's value does.
            if (i >= 4) assertEquals(sum / 5, y(data, i, 1), 1e-3);
        }
        // Returned so that callers can look up a bar's time and close by chart index.
        return bars;
    }

    static String texts(View v, int... ids) {
        StringBuilder s = new StringBuilder();
        // Each text is followed by one space, so every expected string is built with a trailing
        // space too.
        for (int id : ids) s.append(text(v, id)).append(' ');
        return s.toString();
    }

    @Test
    public void stockQuoteAndOrderBookRefreshEveryThreeSeconds() {
        View root = open(StockDetailsActivity.class, "StockDetails", "600000", "sh").getWindow().getDecorView();
        // The clock moves while the screen stays open, so the second pass only succeeds if the
        // screen asks for the quote again within the 4000 ms wait.
        for (LocalTime t : new LocalTime[]{LocalTime.of(10, 0), LocalTime.of(13, 30)}) {
            marketAt(t);
            JsonObject q = body("stockDetail", "code", "600000").getAsJsonObject("stockMarket");
            // Volumes are in shares and shown in lots by integer division, e.g. 12345 shares show
            // as 123.
            String want = s(q, "name") + "(600000) " + s(q, "nowPrice") + " " + s(q, "openPrice") + " " + s(q, "todayMax") + " "
                    + s(q, "closePrice") + " " + s(q, "sell5_m") + " " + Integer.parseInt(s(q, "sell5_n")) / 100 + " " + s(q, "buy1_m") + " "
                    + Integer.parseInt(s(q, "buy1_n")) / 100 + " "; // the book in lots
            waitFor(() -> texts(root, R.id.tv_stock_name, R.id.tv_current_price, R.id.tv_now_open, R.id.tv_now_max, R.id.tv_yesterday_close,
                    R.id.tv_sell_five_price, R.id.tv_sell_five_vol, R.id.tv_buy_one_price, R.id.tv_buy_one_vol).equals(want), 4000);
        }
    }

    @Test
    public void stockMinuteFiveDayAndKLineChartsAreTheServersSeries() {
        StockDetailsActivity a = open(StockDetailsActivity.class, "StockDetails", "600000", "sh");
        assertMinutes(chart(a, R.id.rb_time_share, MinutesFragment.class, R.id.line_chart),
                chart(a, R.id.rb_fiveK, MinutesFiveFragment.class, R.id.line_chart), "stockTimeLine", "600000");
        // The begin dates are 8 months back for days, 24 months for weeks and 12 years for months,
        // the ranges the chart's bar counts must match.
        assertKLine(chart(a, R.id.rb_dayK, KLineDayFragment.class, R.id.CombinedChart), "stockRealtimeK", "600000", getDateAfterMonths(-8), "day");
        assertKLine(chart(a, R.id.rb_weekK, KLineWeekFragment.class, R.id.CombinedChart), "stockRealtimeK", "600000", getDateAfterMonths(-24), "week");
        assertKLine(chart(a, R.id.rb_monthK, KLineMonthFragment.class, R.id.CombinedChart), "stockRealtimeK", "600000", getDateAfterYears(-12), "month");
    }

    @Test
    public void indexQuoteAndConstituentRankingsOpenTheirStocks() {
        StockMarketDetailsActivity a = open(StockMarketDetailsActivity.class, "StockMarketDetails", "sz399001");
        // The index quote comes from stockDetail's indexList for code 00419. Only the sz399001
        // entry sets an expectation; if no entry matches, nothing is waited for.
        for (JsonElement q : body("stockDetail", "code", "00419").getAsJsonArray("indexList"))
            if (s(q, "code").equals("sz399001")) {
                String want = s(q, "name") + "(sz399001) " + s(q, "nowPrice") + " " + s(q, "todayOpenPrice") + " " + s(q, "yestodayClosePrice") + " ";
                waitFor(() -> texts(a.getWindow().getDecorView(), R.id.tv_stock_name, R.id.tv_current_price, R.id.tv_now_open,
                        R.id.tv_yesterday_close).equals(want), 5000);
            }
        ViewGroup rows = a.findViewById(R.id.lrv_ranking_list);
        // Each entry is the tab's button, the sort field and the asc flag: the drop list sorts by
        // change ascending, so the largest fall comes first, and the other two sort descending.
        for (Object[] tab : new Object[][]{{R.id.rb_drop_list, "changepercent", "1"}, {R.id.rb_list_change_hand, "volume", "0"},
                {R.id.rb_performer, "changepercent", "0"}}) {
            a.findViewById((Integer) tab[0]).performClick(); // the layout's android:onClick
            List<String> ranked = new ArrayList<>();
            for (JsonElement e : api("stockRankingList", "node", "zhishu_399001", "sort", (String) tab[1], "asc", (String) tab[2], "num", "20")
                    .getAsJsonArray("list"))
                ranked.add(s(e, "code") + s(e, "changepercent") + "%");
            // The shown list is rebuilt on every poll, so the wait ends only when the rows match
            // the server's order and length exactly.
            waitFor(() -> {
                List<String> shown = new ArrayList<>();
                for (int i = 0; i < column(rows, R.id.tv_stock_code).size(); i++)
                    shown.add(column(rows, R.id.tv_stock_code).get(i) + column(rows, R.id.tv_change_percent).get(i));
                return shown.equals(ranked);
            }, 5000);
        }
        // Child 0 of the list is not a data row, so child 1 is the first ranked stock, whose code
        // is the first in the column.
        rows.getChildAt(1).performClick();
        // The stock screen is asked for with {code, "sz"}, the same shape that open builds.
        assertArrayEquals(new String[]{column(rows, R.id.tv_stock_code).get(0), "sz"},
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringArrayExtra("StockDetails"));
    }

    @Test
    public void indexMinuteFiveDayAndKLineChartsAreTheServersSeries() {
        StockMarketDetailsActivity a = open(StockMarketDetailsActivity.class, "StockMarketDetails", "sz399001");
        assertMinutes(chart(a, R.id.rb_time_share, MarketMinutesFragment.class, R.id.line_chart),
                chart(a, R.id.rb_fiveK, MarketMinutesFiveFragment.class, R.id.line_chart), "stockIndexTimeline", "399001");
        // The index charts use their own ranges (5 months for days, 24 for weeks, 5 years for
        // months) and the code without its sz prefix.
        assertKLine(chart(a, R.id.rb_dayK, MarketKLineDayFragment.class, R.id.CombinedChart), "stockKline", "399001", getDateAfterMonths(-5), "day");
        assertKLine(chart(a, R.id.rb_weekK, MarketKLineWeekFragment.class, R.id.CombinedChart), "stockKline", "399001", getDateAfterMonths(-24), "week");
        assertKLine(chart(a, R.id.rb_monthK, MarketKLineMonthFragment.class, R.id.CombinedChart), "stockKline", "399001", getDateAfterYears(-5), "month");
    }

    static void touch(View chart, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, y is fixed at 50 and the meta state is 0, so only
        // the action and x vary.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 50, 0));
    }

    @Test
    public void fullScreenChartReadsOutTouchesAndLoadsOlderKLinesOnScrollingBack() {
        StockDetailsActivity a = open(StockDetailsActivity.class, "StockDetails", "600000", "sh");
        // The compact chart's data is waited for first, so the click reaches a chart that has been
        // filled.
        chart(a, R.id.rb_time_share, MinutesFragment.class, R.id.line_chart);
        page(a, MinutesFragment.class).findViewById(R.id.line_chart).performClick();
        StockTrendActivity t = next(StockTrendActivity.class, 5000);
        waitFor(() -> texts(t.getWindow().getDecorView(), R.id.tv_stock_name, R.id.tv_stock_code).equals("浦发银行 600000 "), 5000);

        // a touch on the minute chart reads out that minute
        View minutes = page(t, MinutesDetailsFragment.class).findViewById(R.id.line_chart);
        waitFor(() -> ((Chart) minutes).getData() != null, 5000);
        // The minute under x = 20 is highlighted, and its time and price are read from the header
        // fields.
        touch(minutes, MotionEvent.ACTION_DOWN, 20);
        String price = null;
        for (JsonElement m : body("stockTimeLine", "code", "600000", "day", "1").getAsJsonArray("dataList").get(0).getAsJsonObject().getAsJsonArray("minuteList"))
            if (s(m, "time").equals(text(t, R.id.tv_minutes_time).replace(":", ""))) price = String.valueOf(Float.parseFloat(s(m, "nowPrice")));
        assertEquals(price, text(t, R.id.tv_minutes_price));
        // The finger is lifted so the next chart starts with no touch in progress.
        touch(minutes, MotionEvent.ACTION_UP, 20);

        // 12 months of day K-lines: a touch reads out the bar's close and its MA5
        ChartData data = chart(t, R.id.rb_dayK, KLineDayDetailsFragment.class, R.id.CombinedChart);
        // The full-screen day chart holds 12 months, not the 8 of the compact chart.
        JsonArray year = assertKLine(data, "stockRealtimeK", "600000", getDateAfterMonths(-12), "day");
        View page = page(t, KLineDayDetailsFragment.class);
        touch(page.findViewById(R.id.CombinedChart), MotionEvent.ACTION_DOWN, 100);
        // Gives the touch time to update the read-out fields.
        settle(50);
        String read = null;
        for (int i = 0; i < year.size(); i++)
            if (s(year.get(year.size() - 1 - i), "time").substring(2).equals(text(t, R.id.tv_KLine_time)))
                read = Float.parseFloat(s(year.get(year.size() - 1 - i), "close")) + String.format(" MA5:%.2f", y(data, i, 1));
        assertEquals(read, text(t, R.id.tv_KLine_close) + " " + text(page, R.id.tv_MA5));
        touch(page.findViewById(R.id.CombinedChart), MotionEvent.ACTION_UP, 100);

        // dragged back to the first bar: six months more are asked for and shown
        View volume = page.findViewById(R.id.barchart);
        touch(volume, MotionEvent.ACTION_DOWN, 0);
        // 99 moves in 200-pixel steps drag the chart right, back past its oldest bar.
        for (int x = 200; x < 20_000; x += 200) touch(volume, MotionEvent.ACTION_MOVE, x);
        touch(volume, MotionEvent.ACTION_UP, 20_000);
        // Six months more than the 12 already loaded; the server's bar count for that range is
        // what the chart must grow to.
        int older = body("stockRealtimeK", "beginDay", getDateAfterMonths(-18), "code", "600000", "time", "day", "type", "bfq")
                .getAsJsonArray("dataList").size();
        waitFor(() -> ((Chart) volume).getData().getXValCount() == older, 5000);
        settle(100);
        // the chart stays where the first bar was instead of jumping to the newest
        assertTrue(((BarLineChartBase) volume).getLowestVisibleXIndex() <= older - year.size());
    }

    /** Two K-line loads that overlap each hand back their own bars. */
    @Test
    public void overlappingKLineLoadsKeepTheirOwnBars() {
        int month = body("stockRealtimeK", "beginDay", getDateAfterMonths(-1), "code", "600000", "time", "day", "type", "bfq")
                .getAsJsonArray("dataList").size();
        int year = body("stockRealtimeK", "beginDay", getDateAfterMonths(-12), "code", "600000", "time", "day", "type", "bfq")
                .getAsJsonArray("dataList").size();
        // A synchronized list, so both callbacks can add to it from whatever thread they run on.
        List<Integer> sizes = java.util.Collections.synchronizedList(new ArrayList<>());
        KlineRepository repository = new KlineRepository();
        KlineRepository.KlineCallback callback = new KlineRepository.KlineCallback() {
            @Override public void onKlineLoaded(MinutesKLineParser klineData) { sizes.add(klineData.getKLineList().size()); }
            @Override public void onError(String errorMsg) { }
        };
        // Both loads start back to back on one repository with one shared callback. Each reported
        // size must be its own range's count, so two answers carrying the same bars fail.
        repository.pay(getDateAfterMonths(-12), "600000", "day", "bfq", callback);
        repository.pay(getDateAfterMonths(-1), "600000", "day", "bfq", callback);
        waitFor(() -> sizes.size() == 2, 5000);
        assertTrue(sizes.contains(month) && sizes.contains(year));
    }

    /** At 13:00 the day's last minute sits on the 11:30/13:00 label; the minute charts still show the day. */
    @Test
    public void minuteChartsAtOnePm() {
        // Overrides the 10:00 set before each test.
        marketAt(LocalTime.of(13, 0));
        StockDetailsActivity s = open(StockDetailsActivity.class, "StockDetails", "600000", "sh");
        assertMinutes(chart(s, R.id.rb_time_share, MinutesFragment.class, R.id.line_chart),
                chart(s, R.id.rb_fiveK, MinutesFiveFragment.class, R.id.line_chart), "stockTimeLine", "600000");
        StockMarketDetailsActivity a = open(StockMarketDetailsActivity.class, "StockMarketDetails", "sz399001");
        assertMinutes(chart(a, R.id.rb_time_share, MarketMinutesFragment.class, R.id.line_chart),
                chart(a, R.id.rb_fiveK, MarketMinutesFiveFragment.class, R.id.line_chart), "stockIndexTimeline", "399001");
    }
}
