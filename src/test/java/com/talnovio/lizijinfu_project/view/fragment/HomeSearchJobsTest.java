/*
 * Drives the app from the splash screen to the main screen with the test server running, then
 * tests the home tab's keyword search and the screens that add favourite stocks. Tests reach
 * screens mostly through openFromHome, which clicks a button on the HomeFragment and takes the
 * activity that click started. Expected rows are not hard-coded: hits asks the same server the
 * screens use, so the assertions follow whatever data it holds. started reads the extra passed to
 * the last launched screen, and add finds a stock's row by name and returns the toast its add
 * button shows.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.talnovio.lizijinfu_project.view.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20 and 23 from the home tab: the keyword search, and adding favourites from every list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeSearchJobsTest {
    /**
     * Set in setUp to the main screen that the splash screen leads to; openFromHome and the
     * market-tab check search its fragments.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Started before any activity is built, so the screens' first requests already meet it.
        server();
        Robolectric.buildActivity(SplashActivity.class).setup();
        main = next(MainActivity.class, 10_000);
    }

    private <T extends Activity> T openFromHome(int button, Class<T> screen) {
        // Clicks the button on each attached HomeFragment; if none is attached, nothing is
        // clicked, and next decides alone.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) f.getView().findViewById(button).performClick();
        return next(screen, 5000);
    }

    private static String[] started(String key) {
        // Takes the next recorded activity start, so each call consumes one launch; reading it
        // right after a single tap gives that tap's intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringArrayExtra(key);
    }

    /** The server's hits for the keyword: stocks (source 0), articles (1) or analysts (2). */
    private static List<String> hits(String keyword, int source, String key) {
        List<String> l = new ArrayList<>();
        // Source 0 asks stockName by name and keeps every row; any other source asks searchResult
        // for page 1 and keeps rows whose Source equals it, e.g. hits("股", 1, "Title") gives the
        // article titles in server order.
        for (JsonElement e : source == 0 ? api("stockName", "name", keyword).getAsJsonObject("showapi_res_body").getAsJsonArray("list")
                : api("searchResult", "Content", keyword, "Page", "1").getAsJsonArray("list"))
            if (source == 0 || e.getAsJsonObject().get("Source").getAsInt() == source) l.add(e.getAsJsonObject().get(key).getAsString());
        return l;
    }

    @Test
    public void keywordSearchFindsArticlesAnalystsAndStocksEachOpeningItsScreen() {
        HomeSearchKeywordActivity k = openFromHome(R.id.rl_search_keyword, HomeSearchKeywordActivity.class);
        EditText box = k.findViewById(R.id.ed_search);
        ViewGroup articles = k.findViewById(R.id.rv_article), analysts = k.findViewById(R.id.rv_analyst), stocks = k.findViewById(R.id.rv_stock);

        box.setText("股"); // more than three articles: three, then all behind 查看更多
        List<String> titles = hits("股", 1, "Title");
        // Before 查看更多 only the first three titles show; subList(0, 3) throws if the server has
        // fewer than three.
        waitFor(() -> column(articles, R.id.tv_content).equals(titles.subList(0, 3)), 5000);
        k.findViewById(R.id.tv_look_more_article).performClick();
        waitFor(() -> column(articles, R.id.tv_content).equals(titles), 2000);
        articles.getChildAt(1).performClick();
        // Child 1 is the second article, so the extra must pair the article kind with the second
        // article hit's ID.
        assertArrayEquals(new String[]{"App_HeadlineInfo", hits("股", 1, "ID").get(1)}, started("Article"));

        box.setText("王");
        // The child-count check stops an empty list from matching an empty hit list before any
        // analyst row appears.
        waitFor(() -> column(analysts, R.id.tv_name).equals(hits("王", 2, "Name")) && analysts.getChildCount() > 0, 5000);
        analysts.getChildAt(0).performClick();
        assertArrayEquals(new String[]{hits("王", 2, "ID").get(0)}, started("Analysts"));

        box.setText("银行");
        waitFor(() -> column(stocks, R.id.tv_stock_name).equals(hits("银行", 0, "name")), 5000);
        // For this keyword the analyst list must be empty, so its empty notice is visible.
        assertEquals(View.VISIBLE, k.findViewById(R.id.tv_no_analyst).getVisibility());
        stocks.getChildAt(2).performClick();
        // The third row tapped must pass the third stock hit's code, then its market.
        assertArrayEquals(new String[]{hits("银行", 0, "code").get(2), hits("银行", 0, "market").get(2)}, started("StockDetails"));
    }

    /** Taps "+" on the row of that stock, and returns the message shown. */
    private static String add(ViewGroup rows, String name, int button) {
        // Waiting for the name first keeps the indexOf lookup below from giving -1.
        waitFor(() -> column(rows, R.id.tv_stock_name).contains(name), 5000);
        // Clearing older toasts makes toast() report only what this tap shows.
        ShadowToast.reset();
        // A list with a header has a first child without a stock-name field; header is then 1 and
        // shifts the index, e.g. a name at column position 2 is child 3.
        int header = rows.getChildAt(0).findViewById(R.id.tv_stock_name) == null ? 1 : 0;
        rows.getChildAt(column(rows, R.id.tv_stock_name).indexOf(name) + header).findViewById(button).performClick();
        return toast();
    }

    @Test
    public void stocksAreAddedOnceFromRecommendationsAnAnalystsTabAndKeywordSearchAndShownOnTheMarketTab() {
        ViewGroup recommended = openFromHome(R.id.iv_jiangu, RecommendStockActivity.class).findViewById(R.id.lrv_recommend_stock);
        // The first add succeeds; the same stock again gives 已添加过 instead.
        assertEquals("添加成功", add(recommended, "腾讯控股", R.id.rb_add_stock));
        assertEquals("已添加过", add(recommended, "腾讯控股", R.id.rb_add_stock));

        // Built directly from newIntent for analyst A6, not reached through the home tab.
        AnalystsActivity analyst = Robolectric.buildActivity(AnalystsActivity.class, AnalystsActivity.newIntent(main, "A6")).setup().get();
        analyst.findViewById(R.id.rb_recommend_stock).performClick(); // 荐股
        // The stock was already added on the recommendations screen, so this screen answers 已添加.
        assertEquals("已添加", add(analyst.findViewById(R.id.lrv_analysts_recommend_stock), "腾讯控股", R.id.rb_add_stock));

        HomeSearchKeywordActivity k = openFromHome(R.id.rl_search_keyword, HomeSearchKeywordActivity.class);
        ((EditText) k.findViewById(R.id.ed_search)).setText("万科");
        // Only the repeat's message is checked.
        add(k.findViewById(R.id.rv_stock), "万科A", R.id.rl_add);
        assertEquals("已添加", add(k.findViewById(R.id.rv_stock), "万科A", R.id.rl_add));

        // Five add taps across three screens leave two rows, one per distinct stock.
        assertEquals(2, new DbHelper().findAll2(FavoriteStock.class).size());
        ((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildAt(1).performClick();
        // Tab 1 is the market tab; its favourite list must show both stocks in this order.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MarketFragment)
                waitFor(() -> column(f.getView().findViewById(R.id.lrv_optional), R.id.tv_stock_name).equals(Arrays.asList("腾讯控股", "万科A")), 5000);
    }

    @Test
    public void emptySearchesShowThatNothingWasFoundAndClearingEmptiesTheList() {
        HomeSearchKeywordActivity k = openFromHome(R.id.rl_search_keyword, HomeSearchKeywordActivity.class);
        ((EditText) k.findViewById(R.id.ed_search)).setText("无此内容");
        // A keyword with no hits shows the empty notices for stocks, articles and analysts.
        waitFor(() -> k.findViewById(R.id.tv_no_stock).isShown() && k.findViewById(R.id.tv_no_article).isShown(), 5000);
        assertTrue(k.findViewById(R.id.tv_no_analyst).isShown());

        // Started from the keyword screen, so next can hand the new screen back.
        k.startActivity(new Intent(k, SearchStockActivity.class));
        SearchStockActivity s = next(SearchStockActivity.class, 5000);
        ViewGroup rows = s.findViewById(R.id.lrv_search_stock);
        EditText box = s.findViewById(R.id.ed_search_name_and_id);
        box.setText("60"); // two digits go as a name
        List<String> sixty = hits("60", 0, "name");
        // The non-empty check stops the wait passing on an empty list before rows load.
        waitFor(() -> !sixty.isEmpty() && column(rows, R.id.tv_stock_name).equals(sixty), 5000);
        box.setText("无此股票"); // nothing found: the title and the rows go
        waitFor(() -> !s.findViewById(R.id.tv_show_stock).isShown(), 5000);
        assertTrue(column(rows, R.id.tv_stock_name).isEmpty());

        // The delete button must empty the box, hide itself and leave no rows.
        s.findViewById(R.id.ll_delete).performClick();
        settle(1000);
        assertEquals("", box.getText().toString());
        assertFalse(s.findViewById(R.id.ll_delete).isShown());
        assertTrue(column(rows, R.id.tv_stock_name).isEmpty());
    }
}
