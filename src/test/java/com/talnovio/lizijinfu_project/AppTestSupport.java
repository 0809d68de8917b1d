package com.talnovio.lizijinfu_project;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.view.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the job tests: one replacement server for the whole run (user.ApiUrls reads its
 * address once, from the system properties set here before the app's classes load), and waiting
 * for xUtils callbacks by idling the main looper.
 */
public final class AppTestSupport {
    private static ReplacementServer server;

    private AppTestSupport() {
    }

    public static synchronized ReplacementServer server() {
        if (server == null) {
            try {
                server = ReplacementServer.start(0, 0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("lzjf.baseUrl", server.baseUrl());
            System.setProperty("lzjf.wsUrl", server.wsUrl());
            if (Boolean.getBoolean("lzjf.log")) {
                org.robolectric.shadows.ShadowLog.stream = System.out;
            }
        }
        return server;
    }

    /**
     * Runs the main looper, its clock moving on with real time, until the condition holds;
     * fails after the timeout. Counted in steps of real sleep: Robolectric's clock is not real.
     */
    public static void waitFor(BooleanSupplier done, long timeoutMs) {
        for (long waited = 0; !done.getAsBoolean(); waited += STEP) {
            if (waited > timeoutMs) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            step();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, so that replies in flight arrive. */
    public static void settle(long ms) {
        for (long waited = 0; waited < ms; waited += STEP) {
            step();
        }
    }

    private static final long STEP = 10;

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
        try {
            Thread.sleep(STEP);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity that the app starts, and creates it as the system would. */
    public static <T extends Activity> T next(Class<T> type, long timeoutMs) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = app.getNextStartedActivity();
            while (i != null && !type.getName().equals(i.getComponent().getClassName())) {
                i = app.getNextStartedActivity();
            }
            found[0] = i;
            return i != null;
        }, timeoutMs);
        ActivityController<T> c = Robolectric.buildActivity(type, found[0]).setup();
        settle(50);
        return c.get();
    }

    /**
     * Logs in through the app's own login screen (job 5) and waits until the session is stored;
     * the seed user 13800138000 has the password 123456.
     */
    public static void logIn(String phone, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_Username_register)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_Password_register)).setText(password);
        settle(300); // xUtils drops an @Event click within 300 ms of the last one, of any screen
        login.findViewById(R.id.but_enrolling).performClick();
        waitFor(() -> UserPrefs.getRegisterState(login) && !"null".equals(UserPrefs.getName(login)), 10_000);
    }

    /**
     * The replacement server's answer to a form POST on api/route (keys and values alternate),
     * for the values a screen should show.
     */
    public static com.google.gson.JsonObject api(String route, String... form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + "api/" + route).openConnection();
            c.setDoOutput(true);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(java.net.URLEncoder.encode(form[i], "UTF-8")).append('=')
                        .append(java.net.URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            try (java.io.Reader r = new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
                return com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of a TextView found by id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Fixes the replacement market's clock at this time of the latest weekday (China time), so
     * quotes hold still until it is moved; null lets it run with real time again.
     */
    public static void marketAt(java.time.LocalTime t) {
        java.time.ZoneId china = java.time.ZoneId.of("Asia/Shanghai");
        java.time.LocalDate d = java.time.LocalDate.now(china);
        while (d.getDayOfWeek().getValue() > 5) {
            d = d.minusDays(1);
        }
        server().store.market.clock = t == null ? java.time.Clock.system(china)
                : java.time.Clock.fixed(d.atTime(t).atZone(china).toInstant(), china);
    }

    /** The text of the view with this id in each row of a list, in order; rows without it are skipped. */
    public static java.util.List<String> column(ViewGroup list, int id) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    /** The latest toast's text, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Collects the texts of all TextViews below a view, for printing and finding. */
    public static String allText(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return; // nor what a hidden parent holds
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                sb.append(t).append(" | ");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
