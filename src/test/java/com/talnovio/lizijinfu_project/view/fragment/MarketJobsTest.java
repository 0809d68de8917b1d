/*
 * Tests the market tab's index cards and favourite quotes against the server's own stockList
 * reply, their timed and manual refresh, the stock search screen, and sorting and deleting
 * favourites. openMarketTab saves favourites as flat code, name, market triples before launching,
 * so the tab has them on its first load. shown flattens the three index cards and every row into
 * one string, and expected builds the same string from the server, so a test passes only when all
 * values agree. Each time-dependent test calls marketAt with a time of day, and tearDown passes it
 * null after every test.
 */
package com.talnovio.lizijinfu_project.view.fragment;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalTime;
import java.util.*;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21-24 on the 自选 tab: index and favourite quotes, stock search, adding, managing. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {
    private MainActivity main;
    /**
     * Root view of the MarketFragment, set by openMarketTab; list, shown and the clicks all read
     * from it.
     */
    private View tab;

    @After
    public void tearDown() {
        // Runs after every test, failing ones included, so a time set by one test does not reach
        // the next.
        marketAt(null);
    }

    /** The launcher, then the 自选 tab; favourites (code, name, market) saved first. */
    private void openMarketTab(String... favourites) {
        server();
        // Favourites must come in whole triples, or favourites[i + 2] runs past the end.
        for (int i = 0; i < favourites.length; i += 3) new DbHelper().save(new FavoriteStock(favourites[i], favourites[i + 1], favourites[i + 2]));
        Robolectric.buildActivity(SplashActivity.class).setup();
        main = next(MainActivity.class, 10_000);
        ((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildAt(1).performClick();
        // Stays null if no MarketFragment is attached; with several, the last one found wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MarketFragment) tab = f.getView();
    }

    private ViewGroup list() {
        return tab.findViewById(R.id.lrv_optional);
    }

    /** The three index cards, then each favourite's name, price and change. */
    private String shown() {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tv_current_price1, R.id.tv_diff_money1, R.id.tv_diff_rate1, R.id.tv_current_price2,
                R.id.tv_diff_money2, R.id.tv_diff_rate2, R.id.tv_current_price3, R.id.tv_diff_money3, R.id.tv_diff_rate3})
            s.append(text(tab, id)).append(' ');
        // The row count comes from the name column; the price and change columns must be at least
        // as long, or get(i) throws.
        for (int i = 0; i < column(list(), R.id.tv_stock_name).size(); i++)
            for (int id : new int[]{R.id.tv_stock_name, R.id.tv_new_price, R.id.tv_applies}) s.append(column(list(), id).get(i)).append(' ');
        return s.toString();
    }

    /** The same from the server's quotes for these favourites (code, name, market); "--" without a quote. */
    private static String expected(String... favourites) {
        List<String> form = new ArrayList<>();
        // Each triple becomes a form pair, e.g. {"600036", "招商银行", "sh"} gives StockList[0] =
        // sh600036.
        for (int i = 0; i < favourites.length; i += 3) Collections.addAll(form, "StockList[" + i / 3 + "]", favourites[i + 2] + favourites[i]);
        JsonObject b = api("stockList", form.toArray(new String[0])).getAsJsonObject("showapi_res_body");
        StringBuilder s = new StringBuilder();
        // Cards are matched by code in this fixed order, not indexList order; a code missing from
        // the reply adds nothing.
        for (String code : new String[]{"sh000001", "sz399001", "sz399006"})
            for (JsonElement e : b.getAsJsonArray("indexList"))
                if (code.equals(e.getAsJsonObject().get("code").getAsString()))
                    s.append(String.format("%s %s %s%% ", e.getAsJsonObject().get("nowPrice").getAsString(),
                            e.getAsJsonObject().get("diff_money").getAsString(), e.getAsJsonObject().get("diff_rate").getAsString()));
        for (int i = 0; i < favourites.length; i += 3) {
            // Quotes are read by position, so the reply's list must follow the request's order.
            JsonObject q = b.getAsJsonArray("list").get(i / 3).getAsJsonObject();
            String price = q.get("nowPrice").getAsString(), rate = q.get("diff_rate").getAsString();
            // An empty price or rate becomes "--", and the rate keeps its percent sign, giving
            // "--%".
            s.append(String.format("%s %s %s%% ", favourites[i + 1], price.isEmpty() ? "--" : price, rate.isEmpty() ? "--" : rate));
        }
        return s.toString();
    }

    private void showsWithin(long ms, String... favourites) {
        String want = expected(favourites);
        // The wait only reports a timeout; asserting again in the catch turns it into a diff of
        // wanted against shown text.
        try {
            waitFor(() -> shown().equals(want), ms);
        } catch (AssertionError e) {
            assertEquals(want, shown());
        }
    }

    @Test
    public void marketTabShowsIndexesAndFavouriteQuotesEveryThreeSecondsWhileShown() {
        marketAt(LocalTime.of(10, 0));
        String[] favourite = {"600036", "招商银行", "sh"};
        openMarketTab(favourite);
        showsWithin(5000, favourite);
        marketAt(LocalTime.of(13, 30)); // the next round, with no tap, shows 13:30
        // Within 4000 ms, so the new values must come from the tab's own next round, not from a
        // tap.
        showsWithin(4000, favourite);

        // Captured before leaving the tab; after tab 0 is shown and the time changes, the hidden
        // tab's text must stay the same for 4000 ms.
        String shown = shown();
        ((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildAt(0).performClick();
        marketAt(LocalTime.of(14, 30)); // hidden, the tab asks no more
        settle(4000);
        assertEquals(shown, shown());
    }

    @Test
    public void searchByCodeOrNameAddsAFavouriteOnceAndOpensTheStock() {
        openMarketTab();
        tab.findViewById(R.id.iv_search_stock).performClick();
        SearchStockActivity search = next(SearchStockActivity.class, 5000);
        ViewGroup rows = search.findViewById(R.id.lrv_search_stock);
        // Each pair is the text typed and the stockName field it should be sent as: digits as
        // stockid, words as name.
        for (String[] typed : new String[][]{{"600", "stockid"}, {"银行", "name"}}) {
            ((EditText) search.findViewById(R.id.ed_search_name_and_id)).setText(typed[0]);
            List<String> found = new ArrayList<>();
            for (JsonElement e : api("stockName", typed[1], typed[0]).getAsJsonObject("showapi_res_body").getAsJsonArray("list"))
                found.add(e.getAsJsonObject().get("name").getAsString());
            waitFor(() -> column(rows, R.id.tv_stock_name).equals(found), 5000);
        }
        // The rows still show the last search; +1 skips the header child.
        View row = rows.getChildAt(column(rows, R.id.tv_stock_code).indexOf("600036") + 1); // after the header
        row.findViewById(R.id.rl_add).performClick();
        row.findViewById(R.id.rl_add).performClick(); // a second time: only a message
        assertEquals("已添加", toast());
        // One stored row for the code proves the second tap saved nothing.
        List<?> stored = new DbHelper().findListByField("code", "600036", FavoriteStock.class);
        assertEquals(1, stored.size());
        assertEquals("招商银行 sh", ((FavoriteStock) stored.get(0)).getName() + " " + ((FavoriteStock) stored.get(0)).getMarket());

        // Tapping the row must open the stock with code, then market, and finish the search
        // screen.
        row.performClick();
        assertArrayEquals(new String[]{"600036", "sh"},
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringArrayExtra("StockDetails"));
        assertTrue(search.isFinishing());
        // the tab, still shown behind, lists it on its next round
        waitFor(() -> column(list(), R.id.tv_stock_name).equals(Arrays.asList("招商银行")), 4000);
    }

    @Test
    public void favouritesAreRefreshedByHandSortedByChangeSelectedAndDeleted() {
        marketAt(LocalTime.of(10, 0));
        String[] favourites = {"600000", "浦发银行", "sh", "000002", "万科A", "sz", "600999", "未知", "sh"};
        openMarketTab(favourites);
        showsWithin(5000, favourites);
        marketAt(LocalTime.of(14, 0)); // 刷新 asks at once, before the next round
        tab.findViewById(R.id.tv_refresh).performClick();
        // A 1500 ms limit is shorter than a three-second round, so the new values must come from
        // 刷新.
        showsWithin(1500, favourites);

        // by change, up, then down; no quote ("--") counts as 0
        List<String> names = column(list(), R.id.tv_stock_name), rates = column(list(), R.id.tv_applies);
        List<String> up = new ArrayList<>(names);
        up.sort(Comparator.comparingDouble(n -> {
            // Sort keys are the screen's own rates, with "--%" as 0; e.g. rates 1.2%, --%, -0.5%
            // put the names in the order -0.5, 0, 1.2.
            String r = rates.get(names.indexOf(n)).replace("%", "");
            return r.equals("--") ? 0 : Double.parseDouble(r);
        }));
        List<String> down = new ArrayList<>(up);
        Collections.reverse(down);
        // The first tap on the change header must sort ascending, the second descending.
        for (List<String> order : Arrays.asList(up, down)) {
            tab.findViewById(R.id.tv_applies).performClick();
            waitFor(() -> column(list(), R.id.tv_stock_name).equals(order), 4000);
        }

        // 管理, 编辑: check boxes; a tap selects the row; 删除 removes it from the database and the list
        tab.findViewById(R.id.tv_black).performClick();
        tab.findViewById(R.id.tv_editor).performClick();
        settle(100);
        // +1 skips the header child, as in the search list.
        View wanke = list().getChildAt(column(list(), R.id.tv_stock_name).indexOf("万科A") + 1);
        wanke.performClick();
        assertTrue(((CheckBox) wanke.findViewById(R.id.cb_flag)).isShown() && ((CheckBox) wanke.findViewById(R.id.cb_flag)).isChecked());
        tab.findViewById(R.id.tv_delete).performClick();
        DbHelper db = new DbHelper();
        assertTrue(db.findListByField("code", "000002", FavoriteStock.class).isEmpty());
        // Removing one of three favourites leaves two in the database, and the edit bar must then
        // be hidden.
        assertEquals(2, db.findAll2(FavoriteStock.class).size());
        waitFor(() -> column(list(), R.id.tv_stock_name).size() == 2 && !column(list(), R.id.tv_stock_name).contains("万科A"), 4000);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_editor).getVisibility());
    }
}
