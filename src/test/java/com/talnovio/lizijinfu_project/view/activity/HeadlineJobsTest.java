/*
 * Robolectric tests, on a tall 360×1600 dp screen, for the main screen's headline tab and for the
 * article screen, all run against the replacement server. The list tests reach each page's
 * RecyclerView through the activity's and the headline fragment's fragment managers. They fetch
 * the expected titles by posting the same API forms the app posts. They then poll until the rows
 * on screen match, scrolling to the end to load the next page and pulling to refresh. The article
 * tests build ArticleActivity with a [type, id] extra, wait for the HTML handed to the shadow
 * WebView, and read collected state from the server store while holding its lock. The remaining
 * tests cover login-gated collecting, screens that close when nothing is found, first-page caching
 * shown offline, and the DateUtils relative-date formats under a shifted default time zone.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.AcademyData;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.talnovio.lizijinfu_project.view.fragment.AcademyFragment;
import com.talnovio.lizijinfu_project.view.fragment.HeadlineFragment;
import com.talnovio.lizijinfu_project.view.fragment.InformationFragment;
import com.talnovio.lizijinfu_project.view.fragment.ViewpointFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import server.ReplacementServer;

import static com.talnovio.lizijinfu_project.AppTestSupport.settle;
import static com.talnovio.lizijinfu_project.AppTestSupport.toast;
import static com.talnovio.lizijinfu_project.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The headline tab (jobs 35-37: news, viewpoints and academy lists) and the article screen
 * (jobs 38-40: reading, collecting, sharing), then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HeadlineJobsTest {
    /**
     * Gives the tests access to the server's store; the collected and register helpers lock on
     * that store.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    // ---- jobs ----

    @Test
    public void newsListPagesToTheTotalAndRefreshesOnPull() {
        // Expected titles come straight from the server, pages 1 and 2, so the test needs no fixed
        // titles; all is page 1 followed by page 2.
        RecyclerView list = list(headline(), InformationFragment.class, R.id.recyclerview_infrormation);
        List<String> first = titles("App_HeadlineInfo", 1), all = new ArrayList<>(first);
        all.addAll(titles("App_HeadlineInfo", 2));
        // texts reads only attached rows, and the tall screen qualifier lets a whole page fit, so
        // equality with page 1 means exactly that page is shown.
        waitFor(() -> texts(list, R.id.tv_information).equals(first), 5000);
        // The top row's date is shown relative to today rather than as a full date.
        assertEquals("今天", texts(list, R.id.time_information).get(0));

        scrollToEnd(list);
        waitFor(() -> texts(list, R.id.tv_information).equals(all), 5000);
        scrollToEnd(list); // all 7 of 7 are shown: the footer ends the list, nothing more is asked
        settle(300);
        // The footer reports TheEnd once the shown count reaches the server's total, and the rows
        // stay as they were.
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(list));
        assertEquals(all, texts(list, R.id.tv_information));

        // The list is scrolled back to the top first because the pull gesture only starts a
        // refresh from there.
        list.scrollToPosition(0);
        settle(100);
        pull(list); // page 1 replaces the list, and paging starts again from there
        waitFor(() -> texts(list, R.id.tv_information).equals(first), 5000);
        scrollToEnd(list);
        waitFor(() -> texts(list, R.id.tv_information).equals(all), 5000);
    }

    @Test
    public void viewpointListShowsAnalystsPointsAndPages() {
        // Built directly instead of through headline(), because this test reaches the viewpoint
        // page through the home tab's shortcut.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(300);
        main.findViewById(R.id.iv_popular_opinion).performClick(); // home's "popular opinions"
        settle(300);
        // The shortcut must switch the main pager to its fourth tab (headline) and the inner pager
        // to its second page (viewpoints).
        assertEquals(3, ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).getCurrentItem());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.tabheadline_viewPager)).getCurrentItem());
        RecyclerView list = list(headline(main), ViewpointFragment.class, R.id.lrv_Viewpoint);
        // Page 1 is kept whole so the top row's name, point and time can be compared, not just its
        // title.
        JsonObject p1 = api("pointList", "Page", "1");
        List<String> all = titles(p1);
        all.addAll(titles(api("pointList", "Page", "2")));
        // The first load shows five rows, and they must equal the first five of pages 1 and 2
        // taken together.
        waitFor(() -> texts(list, R.id.tv_title).size() == 5, 5000);
        assertEquals(all.subList(0, 5), texts(list, R.id.tv_title));
        JsonObject top = p1.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(top.get("Name").getAsString(), texts(list, R.id.tv_name).get(0));
        assertEquals(top.get("Point").getAsString(), texts(list, R.id.tv_point_analysts).get(0));
        // For a Time like "yyyy-MM-dd 09:30", substring(10) keeps " 09:30" with its leading space,
        // so the row must read " 今天 09:30".
        assertEquals(" 今天" + top.get("Time").getAsString().substring(10), texts(list, R.id.tv_time).get(0));

        scrollToEnd(list);
        waitFor(() -> texts(list, R.id.tv_title).equals(all), 5000);
    }

    @Test
    public void academyListPages() {
        RecyclerView list = list(headline(), AcademyFragment.class, R.id.recyclerview_infrormation);
        List<String> all = titles("App_NewClassStudy", 1);
        all.addAll(titles("App_NewClassStudy", 2));
        // As with viewpoints, the first load shows the first five academy titles before the scroll
        // brings in the rest.
        waitFor(() -> texts(list, R.id.tv_conten_classroomstudy_item).equals(all.subList(0, 5)), 5000);
        scrollToEnd(list);
        waitFor(() -> texts(list, R.id.tv_conten_classroomstudy_item).equals(all), 5000);
    }


    @Test
    public void readAnArticleWithItsTextSizeAndTheBarsThatHideOnScroll() {
        RecyclerView list = list(headline(), InformationFragment.class, R.id.recyclerview_infrormation);
        String title = titles("App_HeadlineInfo", 1).get(0);
        waitFor(() -> texts(list, R.id.tv_information).contains(title), 5000);
        // Child 0 can be the refresh header, which has no title view, so the loop walks down to
        // the first real row.
        int row = 0;
        while (list.getChildAt(row).findViewById(R.id.tv_information) == null) {
            row++; // past the refresh header
        }
        list.getChildAt(row).performClick();
        ArticleActivity a = AppTestSupport.next(ArticleActivity.class, 5000);
        // Waits until the activity has handed HTML to the WebView; before that the shadow has no
        // recorded load.
        WebView web = loaded(a);
        assertEquals("资讯", AppTestSupport.text(a, R.id.toolbar_textview));
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        // The page is loaded with the server root as base URL, so relative links in the article
        // resolve against the server.
        assertEquals(server.baseUrl(), page.baseUrl);
        assertTrue(page.data.contains("<h1>" + title + "</h1>"));
        // The shadow WebView never finishes a page by itself, so the test calls the client's
        // onPageFinished; that should show the container and dismiss the loading dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, page.baseUrl); // the engine ends the page
        assertEquals(View.VISIBLE, a.webviewContainer.getVisibility());
        assertFalse(a.loadingDialog.isShowing());

        a.findViewById(R.id.LinearLayout_textsize).performClick();
        // The text-size button toggles the zoom: the first click sets 120, the next click restores
        // 100.
        assertEquals(120, web.getSettings().getTextZoom());
        settle(400); // xUtils drops a second click within 300 ms
        a.findViewById(R.id.LinearLayout_textsize).performClick();
        assertEquals(100, web.getSettings().getTextZoom());

        // Without this the shadow content has no height, so the scrolls below would not move.
        tall(web);
        View toolbar = a.findViewById(R.id.activity_Article_toolbar), bottom = a.findViewById(R.id.LinearLayout_bottom_tools_Article);
        web.scrollTo(0, 400); // down: both bars slide away
        settle(700);
        assertTrue(toolbar.getHeight() > 0 && bottom.getTranslationY() > 0);
        // Scrolling down moves the toolbar up by its full height, to within half a pixel.
        assertEquals(-toolbar.getHeight(), toolbar.getTranslationY(), 0.5f);
        web.scrollTo(0, 200); // back up: both return
        settle(700);
        assertEquals(0f, toolbar.getTranslationY() + bottom.getTranslationY(), 0.5f);
        long t = SystemClock.uptimeMillis(); // a tap hides the bottom bar
        // A down and an up at the same point 50 ms apart make a tap.
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        settle(700);
        assertTrue(bottom.getTranslationY() > 0);
        a.findViewById(R.id.toolbar_iv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void collectAndUncollectAnArticleAndAViewpoint() {
        // register returns the new user's ID, and logIn signs the app in with the password
        // register used.
        String phone = "13113000001", uid = register(phone);
        AppTestSupport.logIn(phone, "123456");
        ActivityController<ArticleActivity> c = article(ArticleActivity.typeHeadline, "102");
        collect(c.get(), "收藏成功", R.drawable.icon_already_collect);
        // A collect record is [uid, id, state]; state "1" is a headline article, and "0" is the
        // viewpoint collected below.
        assertTrue(collected(uid, "102", "1"));
        // The first screen is torn down so that the second one must read the collected state from
        // the server.
        c.pause().stop().destroy();

        ArticleActivity again = article(ArticleActivity.typeHeadline, "102").get();
        assertEquals(R.drawable.icon_already_collect, icon(again)); // the server's state
        collect(again, "取消收藏", R.drawable.icon_collect);
        assertFalse(collected(uid, "102", "1"));

        collect(article(ArticleActivity.typeExpert, "302").get(), "收藏成功", R.drawable.icon_already_collect);
        assertTrue(collected(uid, "302", "0"));
    }

    @Test
    public void shareAViewpoint() {
        ActivityController<ArticleActivity> c = article(ArticleActivity.typeExpert, "301");
        c.get().findViewById(R.id.LinerLayout_III).performClick();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // The share panel must list exactly these five targets, in this order.
        assertEquals("QQ|QZONE|SMS|EMAIL|MORE", String.join("|", shadowOf(panel).getItems()));
        shadowOf(panel).clickOnItem(0);
        assertEquals("QQ 分享成功啦", toast());

        settle(400); // xUtils drops a second click within 300 ms
        c.get().findViewById(R.id.LinerLayout_III).performClick(); // a rotation closes the open panel
        panel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(panel.isShowing());
        // An empty Configuration is enough to run the activity's configuration-change path, which
        // must dismiss the open panel.
        c.configurationChange(new Configuration());
        assertFalse(panel.isShowing());
    }

    // ---- rules ----

    @Test
    public void collectingNeedsLoginAndWhatIsNotFoundCloses() {
        // No user is logged in for this test, so collecting must open LoginActivity and leave the
        // icon unchanged.
        ArticleActivity a = article(ArticleActivity.typeHeadline, "101").get();
        a.findViewById(R.id.Button_collect_information).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.icon_collect, icon(a));

        // The server has no id 999, so the screen must close itself and show a not-found toast,
        // with different text for articles and viewpoints.
        ArticleActivity gone = article(ArticleActivity.typeHeadline, "999").get();
        waitFor(gone::isFinishing, 5000);
        assertEquals("未找到该文章", toast());
        ArticleActivity gonePoint = article(ArticleActivity.typeExpert, "999").get();
        waitFor(gonePoint::isFinishing, 5000);
        assertEquals("未找到该观点", toast());
        // opened without its type and id, the screen closes too
        assertTrue(Robolectric.buildActivity(ArticleActivity.class, ArticleActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get().isFinishing());
    }

    @Test
    public void listsCacheTheirFirstPageAndShowItOffline() {
        HeadlineFragment online = headline();
        RecyclerView news = list(online, InformationFragment.class, R.id.recyclerview_infrormation);
        RecyclerView points = list(online, ViewpointFragment.class, R.id.lrv_Viewpoint);
        // Both lists reach five rows online; this first load is what the app caches.
        waitFor(() -> texts(news, R.id.tv_information).size() == 5 && texts(points, R.id.tv_title).size() == 5, 5000);
        for (String key : new String[]{"App_HeadlineInfo", "App_ExpertOpinion", "App_NewClassStudy"}) {
            // Each column's first page must be stored as exactly one AcademyData row named by its
            // key.
            assertEquals(key, 1, new DbHelper().findListByField("name", key, AcademyData.class).size());
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline for every screen built
        // after this.
        shadowOf(cm).setActiveNetworkInfo(null);

        // A new main screen is built after the network was cut, so its lists must fall back to the
        // cache.
        HeadlineFragment offline = headline();
        for (Object[] p : new Object[][]{{InformationFragment.class, R.id.recyclerview_infrormation, R.id.tv_information},
                {ViewpointFragment.class, R.id.lrv_Viewpoint, R.id.tv_title}, {AcademyFragment.class, R.id.recyclerview_infrormation, R.id.tv_conten_classroomstudy_item}}) {
            RecyclerView l = list(offline, (Class<?>) p[0], (Integer) p[1]);
            waitFor(() -> texts(l, (Integer) p[2]).size() == 5, 5000);
            // Offline, each list keeps its five cached rows and begins with the no-network notice.
            assertTrue(AppTestSupport.allText(l).startsWith("网络不可用，请检查网络设置"));
        }
        // The offline news rows must be the same titles, in the same order, as the online ones.
        assertEquals(texts(news, R.id.tv_information), texts(list(offline, InformationFragment.class, R.id.recyclerview_infrormation), R.id.tv_information));
    }

    @Test
    public void relativeDatesCountDaysInTheLocalZone() {
        // The default zone is JVM-wide, so it is saved here and restored in the finally block for
        // the other tests.
        TimeZone jvm = TimeZone.getDefault();
        try {
            // a zone east of UTC in which today's midnight is still yesterday in UTC
            long utcMinute = System.currentTimeMillis() % 86_400_000L / 60_000;
            // East is half the minutes left until the next UTC midnight, at least 1, so the local
            // date matches the UTC date; at 20:00 UTC, utcMinute is 1200 and east is (1440-1200)/2
            // = 120, giving GMT+02:00.
            int east = (int) Math.max(1, (1440 - utcMinute) / 2);
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", east / 60, east % 60)));
            Calendar day = Calendar.getInstance();
            String today = day(day, "yyyy-MM-dd"), md = day(day, "MM-dd");
            day.add(Calendar.DATE, -1);
            String yesterday = day(day, "yyyy-MM-dd");
            day.add(Calendar.DATE, -1);
            String before = day(day, "yyyy-MM-dd");
            // Dates in the current year drop their year, so the expected text for two days ago
            // depends on whether it crosses New Year.
            boolean sameYear = before.startsWith(today.substring(0, 4));

            assertEquals("今天", DateUtils.formatRelativeDay(today));
            assertEquals("昨天", DateUtils.formatRelativeDay(yesterday));
            assertEquals(sameYear ? before.substring(5) : before, DateUtils.formatRelativeDay(before));
            // A date older than yesterday from another year is returned unchanged.
            assertEquals("2001-05-06", DateUtils.formatRelativeDay("2001-05-06"));

            // The date-time form puts a space before 今天 and 昨天 and keeps the time.
            assertEquals(" 今天 00:00", DateUtils.formatRelativeDateTime(today + " 00:00"));
            assertEquals(" 昨天 23:59", DateUtils.formatRelativeDateTime(yesterday + " 23:59"));
            assertEquals(sameYear ? before.substring(5) + " 08:00" : before + " 08:00", DateUtils.formatRelativeDateTime(before + " 08:00"));
            assertEquals("2001-05-06 07:00", DateUtils.formatRelativeDateTime("2001-05-06 07:00"));

            // The month-day input has no year and is still recognised as today.
            assertEquals(" 今天 00:00", DateUtils.formatRelativeMonthDateTime(md + " 00:00"));
            assertEquals(before.substring(5) + " 08:00", DateUtils.formatRelativeMonthDateTime(before.substring(5) + " 08:00"));
        } finally {
            TimeZone.setDefault(jvm);
        }
    }

    // ---- helpers ----

    private static String day(Calendar c, String pattern) {
        // SimpleDateFormat uses the default zone set above, so these strings agree with what
        // DateUtils sees.
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /** The article screen as the lists open it: [type, ID] under "Article". */
    private static ActivityController<ArticleActivity> article(String type, String id) {
        // keyArticle carries a two-element array: type first, then the id.
        android.content.Intent i = ArticleActivity.newIntent(RuntimeEnvironment.getApplication())
                .putExtra(ArticleActivity.keyArticle, new String[]{type, id});
        ActivityController<ArticleActivity> c = Robolectric.buildActivity(ArticleActivity.class, i).setup();
        // Gives the screen's first requests time to run before callers use it.
        settle(50);
        return c;
    }

    /** Waits for the server's article in the page and returns its web view. */
    private static WebView loaded(ArticleActivity a) {
        waitFor(() -> shadowOf(a.webView).getLastLoadDataWithBaseURL() != null, 5000);
        return a.webView;
    }

    private static int icon(ArticleActivity a) {
        // The drawable's resource id tells the collected icon from the plain one.
        return shadowOf(((ImageView) a.findViewById(R.id.iv_favorite_ariticle)).getDrawable()).getCreatedFromResId();
    }

    private static void collect(ArticleActivity a, String said, int icon) {
        loaded(a);
        a.findViewById(R.id.Button_collect_information).performClick();
        // Polls until the expected toast appears, since the collect request finishes off the main
        // thread.
        waitFor(() -> said.equals(toast()), 5000);
        assertEquals(icon, icon(a));
    }

    private boolean collected(String uid, String id, String state) {
        // The lock keeps this read in step with the register helper, which takes the same lock on
        // the store.
        synchronized (server.store) {
            for (String[] c : server.store.collects) {
                if (c[0].equals(uid) && c[1].equals(id) && c[2].equals(state)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A new user of this test with the password 123456; returns its id. */
    private String register(String phone) {
        synchronized (server.store) {
            // The store's register returns the new user as JSON; only its ID is kept.
            return server.store.register(phone, "u" + phone, "123456").get("ID").getAsString();
        }
    }

    /** Lays the page out taller than the screen, as the web engine would for a long article. */
    private static void tall(WebView web) {
        // The real provider is kept so every call other than the two overridden ones still reaches
        // it.
        Object engine = ReflectionHelpers.getField(web, "mProvider");
        try {
            Class<?> type = Class.forName("android.webkit.WebViewProvider", false, WebView.class.getClassLoader());
            // The proxy answers getContentHeight with 5000 and getScale with 1, which makes the
            // content much taller than the view.
            ReflectionHelpers.setField(web, "mProvider", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (p, m, args) -> m.getName().equals("getContentHeight") ? 5000 : m.getName().equals("getScale") ? 1f : m.invoke(engine, args)));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen, on its headline tab (the fourth). */
    private static HeadlineFragment headline() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(3);
        settle(300);
        return headline(main);
    }

    private static HeadlineFragment headline(MainActivity main) {
        // Returns the first HeadlineFragment among the main screen's fragments, and fails the test
        // if none has been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HeadlineFragment) {
                return (HeadlineFragment) f;
            }
        }
        throw new AssertionError("no headline tab");
    }

    private static RecyclerView list(HeadlineFragment headline, Class<?> page, int listId) {
        // The pages are child fragments of the headline fragment; the matching page must already
        // have a view, because getView is dereferenced here.
        for (Fragment f : headline.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(listId);
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** The texts of the views with this id in the rows on screen, top to bottom. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> l = new ArrayList<>();
        // Only attached rows are read, not the adapter's whole data, so the result is what is on
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                l.add(((TextView) v).getText().toString());
            }
        }
        return l;
    }

    /** A scroll to the last row: the list asks for the next page then. */
    private static void scrollToEnd(RecyclerView list) {
        // 10,000 px is more than any page here, so the list stops at its last row.
        list.scrollBy(0, 10_000);
        // Calling onScrolled directly makes the load-more listener run even when the list could
        // not move.
        list.onScrolled(0, 1); // the rows may all fit on screen, so no scroll happens
        settle(50);
    }

    /** A pull down from the top of the list, far enough to start a refresh. */
    private static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 10, moves to 200 and then 600, and lifts at 600, with events
        // 20 ms apart: a 590 px drag.
        int[] ys = {10, 200, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], 100, ys[i], 0));
        }
    }

    private static List<String> titles(String column, int page) {
        // Asks the article list route for one column's page, the same form the lists post.
        return titles(api("articleRecommendList", "ColumnName", column, "Page", String.valueOf(page)));
    }

    private static List<String> titles(JsonObject reply) {
        List<String> l = new ArrayList<>();
        // Takes the Title of each element of the reply's "list" array, in order.
        for (JsonElement e : reply.getAsJsonArray("list")) {
            l.add(e.getAsJsonObject().get("Title").getAsString());
        }
        return l;
    }

    /** Posts a form to the server as the app does (no session) and returns its JSON reply. */
    private static JsonObject api(String route, String... kv) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().baseUrl() + "api/" + route).openConnection();
            c.setDoOutput(true);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                // Pairs are joined as key=value with &, and only values are URL-encoded; ("Page",
                // "2") becomes "Page=2".
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The reply is read as UTF-8 and must be a JSON object; an I/O error is turned into an
            // AssertionError so the test fails.
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
