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
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    // ---- jobs ----

    @Test
    public void newsListPagesToTheTotalAndRefreshesOnPull() {
        RecyclerView list = list(headline(), InformationFragment.class, R.id.recyclerview_infrormation);
        List<String> first = titles("App_HeadlineInfo", 1), all = new ArrayList<>(first);
        all.addAll(titles("App_HeadlineInfo", 2));
        waitFor(() -> texts(list, R.id.tv_information).equals(first), 5000);
        assertEquals("今天", texts(list, R.id.time_information).get(0));

        scrollToEnd(list);
        waitFor(() -> texts(list, R.id.tv_information).equals(all), 5000);
        scrollToEnd(list); // all 7 of 7 are shown: the footer ends the list, nothing more is asked
        settle(300);
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(list));
        assertEquals(all, texts(list, R.id.tv_information));

        list.scrollToPosition(0);
        settle(100);
        pull(list); // page 1 replaces the list, and paging starts again from there
        waitFor(() -> texts(list, R.id.tv_information).equals(first), 5000);
        scrollToEnd(list);
        waitFor(() -> texts(list, R.id.tv_information).equals(all), 5000);
    }

    @Test
    public void viewpointListShowsAnalystsPointsAndPages() {
        RecyclerView list = list(headline(), ViewpointFragment.class, R.id.lrv_Viewpoint);
        JsonObject p1 = api("pointList", "Page", "1");
        List<String> all = titles(p1);
        all.addAll(titles(api("pointList", "Page", "2")));
        waitFor(() -> texts(list, R.id.tv_title).size() == 5, 5000);
        assertEquals(all.subList(0, 5), texts(list, R.id.tv_title));
        JsonObject top = p1.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(top.get("Name").getAsString(), texts(list, R.id.tv_name).get(0));
        assertEquals(top.get("Point").getAsString(), texts(list, R.id.tv_point_analysts).get(0));
        assertEquals(" 今天" + top.get("Time").getAsString().substring(10), texts(list, R.id.tv_time).get(0));

        scrollToEnd(list);
        waitFor(() -> texts(list, R.id.tv_title).equals(all), 5000);
    }

    @Test
    public void academyListPages() {
        RecyclerView list = list(headline(), AcademyFragment.class, R.id.recyclerview_infrormation);
        List<String> all = titles("App_NewClassStudy", 1);
        all.addAll(titles("App_NewClassStudy", 2));
        waitFor(() -> texts(list, R.id.tv_conten_classroomstudy_item).equals(all.subList(0, 5)), 5000);
        scrollToEnd(list);
        waitFor(() -> texts(list, R.id.tv_conten_classroomstudy_item).equals(all), 5000);
    }

    // ---- helpers ----

    /** The main screen, on its headline tab (the fourth). */
    private static HeadlineFragment headline() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(3);
        settle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HeadlineFragment) {
                return (HeadlineFragment) f;
            }
        }
        throw new AssertionError("no headline tab");
    }

    private static RecyclerView list(HeadlineFragment headline, Class<?> page, int listId) {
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
        list.scrollBy(0, 10_000);
        list.onScrolled(0, 1); // the rows may all fit on screen, so no scroll happens
        settle(50);
    }

    /** A pull down from the top of the list, far enough to start a refresh. */
    private static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {10, 200, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], 100, ys[i], 0));
        }
    }

    private static List<String> titles(String column, int page) {
        return titles(api("articleRecommendList", "ColumnName", column, "Page", String.valueOf(page)));
    }

    private static List<String> titles(JsonObject reply) {
        List<String> l = new ArrayList<>();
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
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
