/*
 * Exercises the home tab and the screens it leads to: analyst groups, banners and adverts, paged
 * lists, the free question hub and asking questions. Each test runs against the replacement server
 * and compares what the views show with what the server's API returns for the same request.
 * openHome builds a fresh main screen and waits for its home content, and openHub and askFromHub
 * build on it. api posts with the app's stored login cookie, so the expected data belongs to the
 * same user the app is logged in as. pagesToTheEnd scrolls a paged list to its end footer, and
 * rows and row skip the list's own non-item entries by view type.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.view.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.ReplacementServer;

import static com.talnovio.lizijinfu_project.AppTestSupport.allText;
import static com.talnovio.lizijinfu_project.AppTestSupport.next;
import static com.talnovio.lizijinfu_project.AppTestSupport.settle;
import static com.talnovio.lizijinfu_project.AppTestSupport.text;
import static com.talnovio.lizijinfu_project.AppTestSupport.toast;
import static com.talnovio.lizijinfu_project.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home jobs 8-19: the home page and the screens it opens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private ReplacementServer server;
    private MainActivity main;
    /**
     * The home fragment's root view, replaced each time openHome builds a new main screen.
     */
    private View home;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    /** Job 8: the home page shows the server's home data, pulls to refresh, and shows the cache offline. */
    @Test
    public void homePageShowsServerDataRefreshesOnPullAndShowsTheCacheOffline() {
        // Logging in first means the app's home request and the api call below carry the same
        // cookie.
        AppTestSupport.logIn("13800138000", "123456");
        JsonObject m = api("stockQuestionsHome").getAsJsonObject("model");
        openHome();
        JsonObject top = m.getAsJsonArray("Masterlist").get(0).getAsJsonObject();
        String shown = allText(home);
        // (incomes move with the market's minutes, so the names are compared)
        assertTrue(shown, shown.contains("高手操盘 | 更多 > | " + top.get("Name").getAsString() + " | 总收益 | "));
        JsonObject gain = m.getAsJsonArray("GainList").get(0).getAsJsonObject();
        assertTrue(shown.contains("1. | " + gain.get("Name").getAsString() + " | "));
        JsonObject op = m.getAsJsonArray("OperateRecordlist").get(0).getAsJsonObject();
        assertTrue(shown.contains(op.get("Name").getAsString() + " | " + op.get("Time").getAsString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_load_more).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_login_look).getVisibility());
        // The banner view holds its pager as its first child, and the pager's page count must
        // match the server's banner list.
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.ad_view)).getChildAt(0);
        assertEquals(m.getAsJsonArray("Bannerlist").size(), banners.getAdapter().getCount());
        // the first load's refresh has ended: its header is pushed back out of sight
        View header = ((ViewGroup) home.findViewById(R.id.springview_home)).getChildAt(0);
        assertFalse(shown.contains("正在刷新"));

        // The drag runs from y 100 to 700, far past the header, so letting go starts a refresh.
        pull(home.findViewById(R.id.springview_home));
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("正在刷新", text(header, R.id.default_header_title));
        // The refresh has ended once the header is no longer visible.
        waitFor(() -> header.getVisibility() != View.VISIBLE, 10_000);
        assertTrue(allText(home).contains(top.get("Name").getAsString()));

        // the network is gone: a new start shows the cached home data
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // A new main screen is built while offline, so the names can only come from the cache
        // saved by the earlier loads.
        openHome();
        assertEquals("网络断开，请检查网络", toast());
        assertTrue(allText(home).contains(top.get("Name").getAsString() + " | 总收益"));
    }

    /** Job 9: the three analyst groups hold the server's analysts by type; a photo opens the analyst. */
    @Test
    public void analystGroupsShowAnalystsByTypeAndOpenOne() {
        openHome();
        // AnalysisList holds every analyst, and State values 1, 2 and 3 pick the three groups in
        // tab order.
        JsonArray all = api("stockQuestionsHome").getAsJsonObject("model").getAsJsonArray("AnalysisList");
        int[] tabs = {R.id.tv_analysts_wenjian, R.id.tv_analysts_duanxian, R.id.tv_analysts_zuizhuanqian};
        HomeFragment f = main.getHomeFragment();
        for (int g = 0; g < 3; g++) {
            home.findViewById(tabs[g]).performClick();
            settle(100);
            // g values 0, 1 and 2 map to the first, second and third group fragment.
            View group = (g == 0 ? f.getAnalystsFragment1() : g == 1 ? f.getAnalystsFragment2() : f.getAnalystsFragment3()).getView();
            StringBuilder want = new StringBuilder();
            for (int i = 0; i < all.size(); i++) {
                JsonObject a = all.get(i).getAsJsonObject();
                // An analyst with State 2, name X and 5 replies adds "X | 5 | 提问 | " to the
                // expected text of group g = 1.
                if (a.get("State").getAsInt() == g + 1) want.append(a.get("Name").getAsString()).append(" | ").append(a.get("ReplyNum").getAsString()).append(" | 提问 | ");
            }
            // Each group must hold at least one analyst, so an empty group cannot pass the
            // equality below.
            assertTrue(want.length() > 0);
            assertEquals(want.toString(), allText(group));
        }
        // The first photo in the third group opens an analyst screen, and that screen must contain
        // the name shown in the group.
        f.getAnalystsFragment3().getView().findViewById(R.id.iv_head_analystsfragment1).performClick();
        AnalystsActivity a = next(AnalystsActivity.class, 5000);
        waitFor(() -> allText(a.getWindow().getDecorView()).contains("简介"), 10_000);
        assertTrue(allText(a.getWindow().getDecorView()).contains(text(f.getAnalystsFragment3().getView(), R.id.tv_name_analystsfragment1)));
    }

    /** Job 10: a banner opens its article or the in-app browser; the login cookie goes only to the app's host. */
    @Test
    public void bannersAndAdvertOpenTheArticleOrTheBrowserWithTheCookieOnlyForTheAppHost() {
        AppTestSupport.logIn("13800138000", "123456");
        // The stored cookie is the value the browser must carry for the app's own host.
        String cookie = UserPrefs.getCookie(RuntimeEnvironment.getApplication());
        JsonObject m = api("stockQuestionsHome").getAsJsonObject("model");
        JsonArray bl = m.getAsJsonArray("Bannerlist");
        openHome();
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.ad_view)).getChildAt(0);
        // Banner 0 must be of type 0, so the article branch is the one being tested.
        assertEquals(0, bl.get(0).getAsJsonObject().get("Type").getAsInt());
        banners.getChildAt(0).performClick();   // type 0: an article
        ArticleActivity article = next(ArticleActivity.class, 5000);
        waitFor(() -> shadowOf(web(article)).getLastLoadDataWithBaseURL() != null, 10_000);
        // The article page's title, fetched straight from the server, must appear in the data the
        // article screen loaded.
        String title = pageTitle(server.baseUrl() + "h5/article?id=" + bl.get(0).getAsJsonObject().get("ArticleID").getAsString());
        assertTrue(shadowOf(web(article)).getLastLoadDataWithBaseURL().data.contains(title));

        // Banner 1 is expected to open its Url in WebActivity, carrying the cookie.
        banners.getChildAt(1).performClick();   // another type: its link in the browser
        assertBrowserLoads(bl.get(1).getAsJsonObject().get("Url").getAsString(), cookie);
        home.findViewById(R.id.iv_ad_home).performClick();
        String ad = m.getAsJsonArray("Advertlist").get(0).getAsJsonObject().get("Url").getAsString();
        WebActivity w = assertBrowserLoads(ad, cookie);
        // the page, as the web engine reports it: its title in the toolbar, the progress bar while loading
        WebView wv = web(w);
        // The chrome client's callbacks are called directly: a progress of 40 shows the bar, and a
        // received title fills the toolbar.
        shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 40);
        assertEquals(View.VISIBLE, w.findViewById(R.id.pb_loading_web).getVisibility());
        shadowOf(wv).getWebChromeClient().onReceivedTitle(wv, pageTitle(ad));
        assertEquals(pageTitle(ad), text(w, R.id.toolbar_textview));

        ViewPager tabs = main.findViewById(R.id.tabmain_viewPager);
        // Tab 2 holds the view iv_adview_fragmentthelive, whose advert link comes first in
        // liveRoomAllList's BannerList; settle gives the tab time to load.
        tabs.setCurrentItem(2);
        settle(1500);
        main.findViewById(R.id.iv_adview_fragmentthelive).performClick();
        assertBrowserLoads(api("liveRoomAllList").getAsJsonObject("model").getAsJsonArray("BannerList").get(0).getAsJsonObject()
                .get("Url").getAsString(), cookie);

        // A host under the reserved .invalid domain is not the app's host, so the browser must
        // neither set the cookie nor attach the bridge.
        String away = "http://example.invalid/page";
        Intent i = WebActivity.getStartIntent(main, WebActivity.TYPE_CAROUSEL, away);
        WebView outside = web(Robolectric.buildActivity(WebActivity.class, i).setup().get());
        assertEquals(away, shadowOf(outside).getLastLoadedUrl());
        assertNull(CookieManager.getInstance().getCookie(away));
        assertNull(shadowOf(outside).getJavascriptInterface("lzjfAPP"));
    }

    /** Job 11: the analysts' trades need a login first, then page to the server's total. */
    @Test
    public void allTradesNeedLoginThenPageToTheEnd() {
        openHome();
        // When logged out, home shows the login link, and the more-trades entry opens login
        // instead of the list.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login_look).getVisibility());
        home.findViewById(R.id.tv_moredynamic_homedynamic).performClick();
        next(LoginActivity.class, 5000);
        // After logging in outside the app, the same click on the same home view opens the trade
        // list.
        AppTestSupport.logIn("13800138000", "123456");
        home.findViewById(R.id.tv_moredynamic_homedynamic).performClick();
        DynamicMoreActivity d = next(DynamicMoreActivity.class, 5000);
        pagesToTheEnd(d, R.id.rv_dynamicmore, api("recordList"), "Name");
    }

    /** Job 12: the master combinations, paged. */
    @Test
    public void masterCombinationsPageToTheEnd() {
        openHome();
        home.findViewById(R.id.ll_master_more).performClick();
        pagesToTheEnd(next(MasterManipulatorActivity.class, 5000), R.id.lrv_master_manipulator, api("masterOperate"), "CombinationName");
    }

    /** Job 13: the recommended stocks, paged; a row opens its recommendation page. */
    @Test
    public void recommendedStocksPageAndOpenARecommendation() {
        openHome();
        home.findViewById(R.id.iv_jiangu).performClick();
        RecommendStockActivity r = next(RecommendStockActivity.class, 5000);
        // first is the first row of page 1, and its ID builds the expected recommendation URL.
        JsonObject first = pagesToTheEnd(r, R.id.lrv_recommend_stock, api("appraisalList"), "StockName");
        RecyclerView rv = r.findViewById(R.id.lrv_recommend_stock);
        // Scrolling back to the top makes the first row's details view the one findViewById finds.
        rv.scrollToPosition(0);
        settle(100);
        rv.findViewById(R.id.rl_recommend_stock_details).performClick();
        WebActivity w = next(WebActivity.class, 5000);
        assertEquals("诊股详情", text(w, R.id.toolbar_textview));
        assertEquals(server.baseUrl() + "h5/appraisal?id=" + first.get("ID").getAsString(), shadowOf(web(w)).getLastLoadedUrl());
    }

    /** Job 14: find analysts: the list, paged, and a search by name. */
    @Test
    public void findAnalystsPagesAndSearchesByName() {
        openHome();
        home.findViewById(R.id.tv_more_analysts).performClick();
        FindInterestActivity f = next(FindInterestActivity.class, 5000);
        pagesToTheEnd(f, R.id.lrv_find_interest, api("analysisList"), "Name");
        EditText search = f.findViewById(R.id.ed_search_name);
        search.requestFocus();
        RecyclerView rv = f.findViewById(R.id.lrv_find_interest);
        for (String name : new String[]{"张", "陈静"}) {   // a second search replaces the first's results
            search.setText(name);
            JsonArray found = api("analysisList", "Name", name).getAsJsonArray("list");
            // After each search, the row count must equal the server's result count for the same
            // name.
            settle(800);
            waitFor(() -> rows(rv) == found.size(), 5000);
            // The list must begin with the first result's name.
            assertTrue(allText(rv).startsWith(found.get(0).getAsJsonObject().get("Name").getAsString() + " | "));
        }
    }

    /** Job 15: the free question hub: star analysts and answered questions; a card opens its analyst. */
    @Test
    public void questionHubShowsStarAnalystsAndAnsweredQuestions() {
        FreeAskSharesActivity hub = openHub();
        JsonObject m = api("askShares").getAsJsonObject("model");
        String shown = allText(hub.getWindow().getDecorView());
        JsonArray stars = m.getAsJsonArray("StockAnalysislist");
        for (int i = 0; i < stars.size(); i++) {
            JsonObject a = stars.get(i).getAsJsonObject();
            // Each star analyst appears as name, type and reply count, in that order.
            assertTrue(shown, shown.contains(a.get("Name").getAsString() + " | " + a.get("Type").getAsString() + " | " + a.get("ReplyNum").getAsString()));
        }
        JsonObject reply = m.getAsJsonArray("Replylist").get(0).getAsJsonObject();
        assertTrue(shown.contains(reply.get("AskContent").getAsString() + " | " + reply.get("AnalysisName").getAsString()));
        // The card in the second include must open the analyst at stars[1].
        hub.findViewById(R.id.include_freeaskshares2).findViewById(R.id.rl_head_specialist).performClick();
        AnalystsActivity a = next(AnalystsActivity.class, 5000);
        waitFor(() -> allText(a.getWindow().getDecorView()).contains(stars.get(1).getAsJsonObject().get("Name").getAsString()), 10_000);
    }

    /** Job 16: more stock diagnoses, paged. */
    @Test
    public void moreDiagnosesPageToTheEnd() {
        FreeAskSharesActivity hub = openHub();
        hub.findViewById(R.id.tv_more_freeskshareshead).performClick();
        pagesToTheEnd(next(MoreDiagnoseStockActivity.class, 5000), R.id.rv_MoreDiagnoseStock, api("replyList"), "AskContent");
    }

    /** Job 17: more experts, paged. */
    @Test
    public void moreExpertsPageToTheEnd() {
        FreeAskSharesActivity hub = openHub();
        hub.findViewById(R.id.tv_MoreSpecialist_freeaskshares).performClick();
        pagesToTheEnd(next(MoreSpecialistActivity.class, 5000), R.id.rv_MoreSpecialist, api("specialist"), "Name");
    }

    /** Job 18: an answered question opens its answer page. */
    @Test
    public void answeredQuestionOpensItsAnswerPage() {
        FreeAskSharesActivity hub = openHub();
        // The first reply's AskID builds the expected answer URL.
        String id = api("askShares").getAsJsonObject("model").getAsJsonArray("Replylist").get(0).getAsJsonObject().get("AskID").getAsString();
        // row(…, 0) is the first item row after the list's own header entries.
        row(hub.findViewById(R.id.rv_freeaskshares), 0).performClick();
        WebActivity w = next(WebActivity.class, 5000);
        assertEquals("回答详情", text(w, R.id.toolbar_textview));
        assertEquals(server.baseUrl() + "h5/answer?id=" + id, shadowOf(web(w)).getLastLoadedUrl());
    }

    /**
     * Job 19: a free question and one to a named analyst; the count of questions asked, an empty
     * question refused, and both questions in "my questions".
     */
    @Test
    public void askAFreeQuestionAndOneToAnAnalyst() {
        // A fresh phone gives a user with no questions, so the count starts at 0; the name is "问股"
        // plus substring(7), here "0019".
        String phone = "13110000019";
        server.store.register(phone, "问股" + phone.substring(7), "pass1910");
        AppTestSupport.logIn(phone, "pass1910");
        QueryActivity q = askFromHub();
        assertEquals("0", text(q, R.id.tv_AddStockAsk_quiz));
        // An empty question is refused with a toast, and the screen stays open.
        q.findViewById(R.id.submit_quiz).performClick();
        assertEquals("问题内容不能为空", toast());
        assertFalse(q.isFinishing());
        ((EditText) q.findViewById(R.id.ed_import_quiz)).setText("平安银行能拿多久？");
        settle(400); // xUtils drops a second click within 300 ms
        q.findViewById(R.id.submit_quiz).performClick();
        waitFor(q::isFinishing, 10_000);
        assertEquals("提交成功", toast());
        // A new hub and question screen must show the count raised to 1.
        assertEquals("1", text(askFromHub(), R.id.tv_AddStockAsk_quiz));

        // A new main screen is built to ask the first analyst group a question by name.
        openHome();
        HomeAnalystsFragment1 group = main.getHomeFragment().getAnalystsFragment1();
        String name = text(group.getView(), R.id.tv_name_analystsfragment2);
        group.getView().findViewById(R.id.bt_ask_analystsfragment2).performClick();
        QueryActivity named = next(QueryActivity.class, 5000);
        // The toolbar names the analyst read from the group's row.
        assertEquals("正在向" + name + "提问", text(named, R.id.toolbar_textview_quiz));
        ((EditText) named.findViewById(R.id.ed_import_quiz)).setText("五粮液怎么看？");
        named.findViewById(R.id.submit_quiz).performClick();
        waitFor(named::isFinishing, 10_000);

        ViewPager tabs = main.findViewById(R.id.tabmain_viewPager);
        // Tab 4 is the mine page, which holds the my-questions entry.
        tabs.setCurrentItem(4);
        settle(1000);
        main.findViewById(R.id.tv_my_ask_stock).performClick();
        MineAskSharesActivity mine = next(MineAskSharesActivity.class, 5000);
        waitFor(() -> allText(mine.getWindow().getDecorView()).contains("平安银行能拿多久？"), 10_000);
        assertTrue(allText(mine.getWindow().getDecorView()).contains("五粮液怎么看？"));
    }

    /** The login-gated entries open the login screen first and nothing else. */
    @Test
    public void loginGatedEntriesOpenTheLoginScreenFirst() {
        openHome();
        View[] gated = {home.findViewById(R.id.tv_login_look),
                main.getHomeFragment().getAnalystsFragment1().getView().findViewById(R.id.bt_ask_analystsfragment1)};
        for (View v : gated) {
            v.performClick();
            next(LoginActivity.class, 5000);
        }
        FreeAskSharesActivity hub = openHub();
        hub.findViewById(R.id.iv_query).performClick();
        next(LoginActivity.class, 5000);
        hub.findViewById(R.id.include_freeaskshares1).findViewById(R.id.bt_include_freeaskshares).performClick();
        next(LoginActivity.class, 5000);
        hub.findViewById(R.id.tv_MoreSpecialist_freeaskshares).performClick();
        MoreSpecialistActivity experts = next(MoreSpecialistActivity.class, 5000);
        RecyclerView rv = experts.findViewById(R.id.rv_MoreSpecialist);
        waitFor(() -> rows(rv) > 0, 10_000);
        rv.findViewById(R.id.bt_quiz_morespecialist).performClick();
        next(LoginActivity.class, 5000);
        // After the login screens taken above, no other screen may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- helpers ----

    private void openHome() {
        // Each call builds a new main screen, and home is read from its home fragment.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = main.getHomeFragment().getView();
        // The master list turning visible marks that the home data has been shown.
        waitFor(() -> main.getHomeFragment().getView().findViewById(R.id.rc_home_master).getVisibility() == View.VISIBLE, 10_000);
        settle(200);
    }

    private FreeAskSharesActivity openHub() {
        openHome();
        home.findViewById(R.id.iv_FreeAskShares_home).performClick();
        FreeAskSharesActivity hub = next(FreeAskSharesActivity.class, 5000);
        // The hub counts as ready once its answered-question list has rows.
        waitFor(() -> rows(hub.findViewById(R.id.rv_freeaskshares)) > 0, 10_000);
        return hub;
    }

    private QueryActivity askFromHub() {
        openHub().findViewById(R.id.iv_query).performClick();
        QueryActivity q = next(QueryActivity.class, 5000);
        // The question screen gets time to show its question count before it is read.
        settle(1000);
        return q;
    }

    /** Loads page 1, scrolls to the end page by page, and checks rows and order against the server's list. */
    private JsonObject pagesToTheEnd(Activity a, int listId, JsonObject page1, String key) {
        RecyclerView rv = a.findViewById(listId);
        // count is the server's total and list is page 1. The total must exceed one page, so that
        // paging is actually exercised.
        int total = page1.get("count").getAsInt();
        JsonArray first = page1.getAsJsonArray("list");
        waitFor(() -> rows(rv) == first.size(), 10_000);
        assertTrue(total > first.size());
        assertTrue(allText(rv).contains(first.get(0).getAsJsonObject().get(key).getAsString()));
        // Each try scrolls 10 000 px down, until the list's last text is the no-more footer.
        waitFor(() -> {
            rv.scrollBy(0, 10_000);
            return allText(rv).endsWith("没有更多了 | ");
        }, 10_000);
        // After the last page, the item rows must equal the server's total exactly.
        assertEquals(total, rows(rv));
        return first.get(0).getAsJsonObject();
    }

    /** The item rows of an LRecyclerView (not its refresh header, header views or footer). */
    private static int rows(RecyclerView rv) {
        int n = 0;
        // LRecyclerView's own entries use view types at or below Integer.MIN_VALUE + 2, and any
        // higher type counts as an item row.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) if (rv.getAdapter().getItemViewType(p) > Integer.MIN_VALUE + 2) n++;
        return n;
    }

    private static View row(RecyclerView rv, int k) {
        int p = 0;
        while (rv.getAdapter().getItemViewType(p) <= Integer.MIN_VALUE + 2) p++;
        rv.scrollToPosition(p + k);
        settle(50);
        return rv.findViewHolderForAdapterPosition(p + k).itemView;
    }

    private static WebView web(Activity a) {
        return find(a.getWindow().getDecorView());
    }

    private static WebView find(View v) {
        // A depth-first search that returns the first WebView in the tree, or null if there is
        // none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = find(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    private WebActivity assertBrowserLoads(String url, String cookie) {
        WebActivity w = next(WebActivity.class, 5000);
        // The browser must load exactly this url, and CookieManager must hold the app's cookie for
        // it.
        assertEquals(url, shadowOf(web(w)).getLastLoadedUrl());
        assertEquals(cookie, CookieManager.getInstance().getCookie(url));
        return w;
    }

    /** The title of a server page, fetched as a browser would. */
    private static String pageTitle(String url) {
        try {
            String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
            // Takes the text between the first <title> and </title>; 7 is the length of "<title>".
            return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        } catch (java.io.IOException e) {
            // An IOException becomes an assertion failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** A pull down on the refresh layout, past its header, and let go. */
    private static void pull(View spring) {
        long t = SystemClock.uptimeMillis();
        // Points at x 200 and y 100, 140, 400, 700 and 700, 20 ms apart: down, three moves, up.
        float[] ys = {100, 140, 400, 700, 700};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < ys.length; k++) {
            MotionEvent e = MotionEvent.obtain(t, t + k * 20, actions[k], 200, ys[k], 0);
            spring.dispatchTouchEvent(e);
            // recycle returns the event to MotionEvent's pool once it has been dispatched.
            e.recycle();
        }
    }

    /** A POST to the server's API, with the app's login cookie, as the app sends it. */
    private JsonObject api(String route, String... kv) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + route).openConnection();
            c.setDoOutput(true);
            String cookie = UserPrefs.getCookie(RuntimeEnvironment.getApplication());
            // A stored value of "null" counts as no cookie, so no Cookie header is sent.
            if (!"null".equals(cookie)) c.setRequestProperty("Cookie", cookie);
            StringBuilder body = new StringBuilder();
            // kv alternates names and values: ("Name", "张") gives "Name=%E5%BC%A0&", and the
            // trailing & is left in place.
            for (int k = 0; k < kv.length; k += 2) body.append(kv[k]).append('=').append(URLEncoder.encode(kv[k + 1], "UTF-8")).append('&');
            // try-with-resources closes the body before the reply is read.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
