package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.talnovio.lizijinfu_project.view.activity.MainActivity;
import com.talnovio.lizijinfu_project.view.activity.SearchStockActivity;
import com.talnovio.lizijinfu_project.view.activity.SplashActivity;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21-24 from the market tab: indexes and favourites' quotes, stock search, adding, managing. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {
    static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");
    static final int[] CARDS = {R.id.tv_current_price1, R.id.tv_diff_money1, R.id.tv_diff_rate1, R.id.tv_current_price2,
            R.id.tv_diff_money2, R.id.tv_diff_rate2, R.id.tv_current_price3, R.id.tv_diff_money3, R.id.tv_diff_rate3};
    private Clock clock;
    private View tab;

    @Before
    public void setUp() {
        clock = server().store.market.clock;
    }

    @After
    public void tearDown() {
        server().store.market.clock = clock;
    }

    /** Fixes the server's market at this time of its latest weekday. */
    static void at(LocalTime t) {
        LocalDate d = LocalDate.now(CHINA);
        while (d.getDayOfWeek().getValue() > 5) d = d.minusDays(1);
        server().store.market.clock = Clock.fixed(d.atTime(t).atZone(CHINA).toInstant(), CHINA);
    }

    /** The launcher, then the main screen's 自选 tab. */
    private MainActivity openMarketTab() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = next(MainActivity.class, 10_000);
        ((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildAt(1).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MarketFragment) tab = f.getView();
        return main;
    }

    private ViewGroup list() {
        return tab.findViewById(R.id.lrv_optional);
    }

    /** What the tab shows: the three index cards, then name, price and change of each favourite. */
    private String shown() {
        StringBuilder s = new StringBuilder();
        for (int id : CARDS) s.append(text(tab, id)).append(' ');
        List<String> names = column(list(), R.id.tv_stock_name), prices = column(list(), R.id.tv_new_price);
        for (int i = 0; i < names.size(); i++) s.append(names.get(i)).append(' ').append(prices.get(i)).append(' ')
                .append(column(list(), R.id.tv_applies).get(i)).append(' ');
        return s.toString();
    }

    /** The same from the server's quotes of these favourites (market+code, name). */
    private static String expected(String... stocks) {
        String[] form = new String[stocks.length];
        for (int i = 0; i < stocks.length; i += 2) {
            form[i] = "StockList[" + i / 2 + "]";
            form[i + 1] = stocks[i];
        }
        JsonObject b = api("stockList", form).getAsJsonObject("showapi_res_body");
        StringBuilder s = new StringBuilder();
        for (String code : new String[]{"sh000001", "sz399001", "sz399006"})
            for (JsonElement e : b.getAsJsonArray("indexList")) {
                JsonObject q = e.getAsJsonObject();
                if (code.equals(q.get("code").getAsString()))
                    s.append(q.get("nowPrice").getAsString()).append(' ').append(q.get("diff_money").getAsString()).append(' ')
                            .append(q.get("diff_rate").getAsString()).append("% ");
            }
        for (int i = 0; i < stocks.length; i += 2) {
            JsonObject q = b.getAsJsonArray("list").get(i / 2).getAsJsonObject();
            String price = q.get("nowPrice").getAsString(), rate = q.get("diff_rate").getAsString();
            s.append(stocks[i + 1]).append(' ').append(price.isEmpty() ? "--" : price).append(' ').append(rate.isEmpty() ? "--" : rate).append("% ");
        }
        return s.toString();
    }

    /** Waits until the tab shows what the server says, or fails showing both. */
    private void showsWithin(long ms, String... stocks) {
        String want = expected(stocks);
        try {
            waitFor(() -> shown().equals(want), ms);
        } catch (AssertionError e) {
            assertEquals(want, shown());
        }
    }

    @Test
    public void marketTabShowsIndexesAndFavouriteQuotesEveryThreeSecondsWhileShown() {
        at(LocalTime.of(10, 0));
        new DbHelper().save(new FavoriteStock("600036", "招商银行", "sh"));
        MainActivity main = openMarketTab();
        showsWithin(5000, "sh600036", "招商银行");

        at(LocalTime.of(13, 30)); // the next round, with no tap, shows the quotes of 13:30
        showsWithin(4000, "sh600036", "招商银行");

        String shown = shown();
        ((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildAt(0).performClick();
        at(LocalTime.of(14, 30)); // hidden, the tab asks no more
        settle(4000);
        assertEquals(shown, shown());
    }

    @Test
    public void searchByCodeOrNameAddsAFavouriteOnceAndOpensTheStock() {
        openMarketTab();
        tab.findViewById(R.id.iv_search_stock).performClick();
        SearchStockActivity search = next(SearchStockActivity.class, 5000);
        ViewGroup rows = search.findViewById(R.id.lrv_search_stock);
        for (String[] typed : new String[][]{{"600", "stockid"}, {"银行", "name"}}) {
            ((EditText) search.findViewById(R.id.ed_search_name_and_id)).setText(typed[0]);
            List<String> found = new ArrayList<>();
            for (JsonElement e : api("stockName", typed[1], typed[0]).getAsJsonObject("showapi_res_body").getAsJsonArray("list"))
                found.add(e.getAsJsonObject().get("name").getAsString());
            waitFor(() -> column(rows, R.id.tv_stock_name).equals(found), 5000);
        }
        int row = column(rows, R.id.tv_stock_code).indexOf("600036") + 1; // after the list's header
        rows.getChildAt(row).findViewById(R.id.rl_add).performClick();
        rows.getChildAt(row).findViewById(R.id.rl_add).performClick(); // a second time: only a message
        assertEquals("已添加", toast());
        List<?> stored = new DbHelper().findListByField("code", "600036", FavoriteStock.class);
        assertEquals(1, stored.size());
        assertEquals("招商银行 sh", ((FavoriteStock) stored.get(0)).getName() + " " + ((FavoriteStock) stored.get(0)).getMarket());

        rows.getChildAt(row).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertArrayEquals(new String[]{"600036", "sh"}, details.getStringArrayExtra("StockDetails"));
        assertTrue(search.isFinishing());
        // the market tab, still shown behind, takes the new favourite on its next round
        waitFor(() -> column(list(), R.id.tv_stock_name).equals(Arrays.asList("招商银行")), 4000);
    }

    @Test
    public void favouritesAreSortedByChangeRefreshedByHandSelectedAndDeleted() {
        at(LocalTime.of(10, 0));
        String[] stocks = {"sh600000", "浦发银行", "sz000002", "万科A", "sh600999", "未知"};
        DbHelper db = new DbHelper();
        for (int i = 0; i < stocks.length; i += 2)
            db.save(new FavoriteStock(stocks[i].substring(2), stocks[i + 1], stocks[i].substring(0, 2)));
        openMarketTab();
        showsWithin(5000, stocks);

        at(LocalTime.of(14, 0)); // 刷新 asks at once, not on the next round
        tab.findViewById(R.id.tv_refresh).performClick();
        showsWithin(1500, stocks);

        // by change, up, then down; a stock without a quote ("--") counts as 0
        List<String> names = column(list(), R.id.tv_stock_name), rates = column(list(), R.id.tv_applies);
        List<String> up = new ArrayList<>(names);
        up.sort(Comparator.comparingDouble(n -> {
            String r = rates.get(names.indexOf(n)).replace("%", "");
            return r.equals("--") ? 0 : Double.parseDouble(r);
        }));
        List<String> down = new ArrayList<>(up);
        Collections.reverse(down);
        tab.findViewById(R.id.tv_applies).performClick();
        waitFor(() -> column(list(), R.id.tv_stock_name).equals(up), 4000);
        tab.findViewById(R.id.tv_applies).performClick();
        waitFor(() -> column(list(), R.id.tv_stock_name).equals(down), 4000);

        // 管理, 编辑: check boxes; a tap selects the row; 删除 removes it from the database and the list
        tab.findViewById(R.id.tv_black).performClick();
        tab.findViewById(R.id.tv_editor).performClick();
        settle(100);
        List<String> shownNames = column(list(), R.id.tv_stock_name);
        View wanke = list().getChildAt(shownNames.indexOf("万科A") + 1);
        assertEquals(View.VISIBLE, wanke.findViewById(R.id.cb_flag).getVisibility());
        wanke.performClick();
        assertTrue(((CheckBox) wanke.findViewById(R.id.cb_flag)).isChecked());
        tab.findViewById(R.id.tv_delete).performClick();
        assertTrue(db.findListByField("code", "000002", FavoriteStock.class).isEmpty());
        assertEquals(2, db.findAll2(FavoriteStock.class).size());
        waitFor(() -> !column(list(), R.id.tv_stock_name).contains("万科A") && column(list(), R.id.tv_stock_name).size() == 2, 4000);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_editor).getVisibility());
    }
}
