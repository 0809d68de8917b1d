package com.talnovio.lizijinfu_project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.talnovio.lizijinfu_project.view.activity.AnalystsActivity;
import com.talnovio.lizijinfu_project.view.activity.HomeSearchKeywordActivity;
import com.talnovio.lizijinfu_project.view.activity.MainActivity;
import com.talnovio.lizijinfu_project.view.activity.RecommendStockActivity;
import com.talnovio.lizijinfu_project.view.activity.SearchStockActivity;
import com.talnovio.lizijinfu_project.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20 and 23 from the home tab: the keyword search, and adding favourites from every list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeSearchJobsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        server();
        Robolectric.buildActivity(SplashActivity.class).setup();
        main = next(MainActivity.class, 10_000);
    }

    private View home() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return f.getView();
        return null;
    }

    private static List<String> names(JsonArray list, String key) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : list) l.add(e.getAsJsonObject().get(key).getAsString());
        return l;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void type(Activity a, int box, String text) {
        ((EditText) a.findViewById(box)).setText(text);
    }

    /** The keyword's hits of one kind (1 articles, 2 analysts) from the server. */
    private static List<String> hits(String keyword, int source, String key) {
        JsonArray l = new JsonArray();
        for (JsonElement e : api("searchResult", "Content", keyword, "Page", "1").getAsJsonArray("list"))
            if (e.getAsJsonObject().get("Source").getAsInt() == source) l.add(e);
        return names(l, key);
    }

    @Test
    public void keywordSearchFindsArticlesAnalystsAndStocksEachOpeningItsScreen() {
        home().findViewById(R.id.rl_search_keyword).performClick();
        HomeSearchKeywordActivity k = next(HomeSearchKeywordActivity.class, 5000);
        ViewGroup articles = k.findViewById(R.id.rv_article), analysts = k.findViewById(R.id.rv_analyst), stocks = k.findViewById(R.id.rv_stock);

        type(k, R.id.ed_search, "股"); // more than three articles: three, then all behind 查看更多
        List<String> titles = hits("股", 1, "Title");
        waitFor(() -> column(articles, R.id.tv_content).equals(titles.subList(0, 3)), 5000);
        k.findViewById(R.id.tv_look_more_article).performClick();
        waitFor(() -> column(articles, R.id.tv_content).equals(titles), 2000);
        articles.getChildAt(1).performClick();
        assertArrayEquals(new String[]{"App_HeadlineInfo", hits("股", 1, "ID").get(1)}, started().getStringArrayExtra("Article"));

        type(k, R.id.ed_search, "王");
        waitFor(() -> column(analysts, R.id.tv_name).equals(hits("王", 2, "Name")) && analysts.getChildCount() > 0, 5000);
        analysts.getChildAt(0).performClick();
        assertArrayEquals(new String[]{"A1"}, started().getStringArrayExtra("Analysts"));

        type(k, R.id.ed_search, "银行");
        List<String> found = names(api("stockName", "name", "银行").getAsJsonObject("showapi_res_body").getAsJsonArray("list"), "name");
        waitFor(() -> column(stocks, R.id.tv_stock_name).equals(found), 5000);
        assertEquals(View.VISIBLE, k.findViewById(R.id.tv_no_analyst).getVisibility());
        stocks.getChildAt(2).performClick();
        assertArrayEquals(new String[]{"000001", "sz"}, started().getStringArrayExtra("StockDetails"));
    }

    @Test
    public void stocksAreAddedOnceFromKeywordSearchRecommendationsAndAnAnalystsTabAndShownOnTheMarketTab() {
        home().findViewById(R.id.iv_jiangu).performClick();
        RecommendStockActivity r = next(RecommendStockActivity.class, 5000);
        ViewGroup rows = r.findViewById(R.id.lrv_recommend_stock);
        waitFor(() -> column(rows, R.id.tv_stock_name).contains("腾讯控股"), 5000);
        View maotai = rows.getChildAt(column(rows, R.id.tv_stock_name).indexOf("腾讯控股") + 1);
        maotai.findViewById(R.id.rb_add_stock).performClick();
        assertEquals("添加成功", toast());
        maotai.findViewById(R.id.rb_add_stock).performClick();
        assertEquals("已添加过", toast());

        AnalystsActivity a = (AnalystsActivity) Robolectric.buildActivity(AnalystsActivity.class, AnalystsActivity.newIntent(main, "A6")).setup().get();
        a.findViewById(R.id.rb_recommend_stock).performClick();
        ViewGroup tab = a.findViewById(R.id.lrv_analysts_recommend_stock);
        waitFor(() -> column(tab, R.id.tv_stock_name).contains("腾讯控股"), 5000);
        tab.getChildAt(column(tab, R.id.tv_stock_name).indexOf("腾讯控股") + 1).findViewById(R.id.rb_add_stock).performClick();
        assertEquals("已添加", toast());

        home().findViewById(R.id.rl_search_keyword).performClick();
        HomeSearchKeywordActivity k = next(HomeSearchKeywordActivity.class, 5000);
        type(k, R.id.ed_search, "万科");
        ViewGroup stocks = k.findViewById(R.id.rv_stock);
        waitFor(() -> column(stocks, R.id.tv_stock_name).equals(Arrays.asList("万科A")), 5000);
        stocks.getChildAt(0).findViewById(R.id.rl_add).performClick();
        stocks.getChildAt(0).findViewById(R.id.rl_add).performClick();
        assertEquals("已添加", toast());

        DbHelper db = new DbHelper();
        assertEquals(1, db.findListByField("code", "00700", FavoriteStock.class).size());
        assertEquals(2, db.findAll2(FavoriteStock.class).size());
        ((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildAt(1).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MarketFragment) {
                ViewGroup list = f.getView().findViewById(R.id.lrv_optional);
                waitFor(() -> column(list, R.id.tv_stock_name).equals(Arrays.asList("腾讯控股", "万科A")), 5000);
            }
    }

    @Test
    public void emptySearchesShowThatNothingWasFoundAndClearingSendsNothing() {
        home().findViewById(R.id.rl_search_keyword).performClick();
        HomeSearchKeywordActivity k = next(HomeSearchKeywordActivity.class, 5000);
        type(k, R.id.ed_search, "无此内容");
        waitFor(() -> k.findViewById(R.id.tv_no_stock).getVisibility() == View.VISIBLE, 5000);
        waitFor(() -> k.findViewById(R.id.tv_no_article).getVisibility() == View.VISIBLE, 2000);
        assertEquals(View.VISIBLE, k.findViewById(R.id.tv_no_analyst).getVisibility());

        k.startActivity(new Intent(k, SearchStockActivity.class));
        SearchStockActivity s = next(SearchStockActivity.class, 5000);
        ViewGroup rows = s.findViewById(R.id.lrv_search_stock);
        type(s, R.id.ed_search_name_and_id, "60"); // two digits go as a name
        List<String> sixty = names(api("stockName", "name", "60").getAsJsonObject("showapi_res_body").getAsJsonArray("list"), "name");
        waitFor(() -> !sixty.isEmpty() && column(rows, R.id.tv_stock_name).equals(sixty), 5000);
        type(s, R.id.ed_search_name_and_id, "无此股票"); // nothing found: the title goes, the rows stay
        waitFor(() -> s.findViewById(R.id.tv_show_stock).getVisibility() == View.GONE, 5000);
        assertEquals(sixty, column(rows, R.id.tv_stock_name));

        s.findViewById(R.id.ll_delete).performClick();
        settle(1000);
        assertEquals("", text(s, R.id.ed_search_name_and_id));
        assertEquals(View.GONE, s.findViewById(R.id.ll_delete).getVisibility());
        assertEquals(new ArrayList<>(), column(rows, R.id.tv_stock_name));
    }
}
