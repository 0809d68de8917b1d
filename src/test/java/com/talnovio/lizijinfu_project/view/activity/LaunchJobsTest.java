/*
 * Robolectric tests that launch the splash screen against the ReplacementServer from
 * AppTestSupport and check what the app keeps in UserPrefs afterwards. The offline test makes a
 * disconnected Wi-Fi network the active one, so the splash shows a toast, sends nothing, and hands
 * over to MainActivity about a second later. The session test registers and logs in a user, then
 * edits that user on the server. It then launches the splash twice: once with the session cookie
 * in place, and once after the cookie store has been emptied.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.cookie.DbCookieStore;

import server.ReplacementServer;

import static com.talnovio.lizijinfu_project.AppTestSupport.next;
import static com.talnovio.lizijinfu_project.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1, the launch paths besides the first start of AppStartTest: without a network, and for a
 * registered user whose stored session the server refreshes or rejects.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {
    private static final String PHONE = "13108000001";
    private ReplacementServer server;
    private android.app.Application app;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void offlineTheSplashWarnsAndOpensTheMainScreenAfterOneSecond() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports a disconnected Wi-Fi network as the active one, which the splash
        // takes as having no connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The install count is read before launch so the later check compares against it and holds
        // whatever earlier tests left in the store.
        int installs = server.store.installs.size();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // Nothing has started after 800 ms, and next then waits at most 1000 ms more, so the
        // hand-over must come close to one second.
        settle(800);
        assertNull(shadowOf(app).peekNextStartedActivity());
        next(MainActivity.class, 1000);

        assertTrue(splash.isFinishing());
        // nothing was sent: no install record, no machine code kept
        assertEquals(installs, server.store.installs.size());
        // The machine code reads as the string "null" when the app never stored one.
        assertEquals("null", UserPrefs.getMachineCode(app));
    }

    @Test
    public void aStoredSessionIsRefreshedAtStartOrRejectedWhenTheServerNoLongerKnowsIt() {
        // Registers only when the store lacks this phone, so repeated runs against the same store
        // do not register it twice.
        if (server.store.userByPhone(PHONE) == null) {
            server.store.register(PHONE, "八号", "123456");
        }
        AppTestSupport.logIn(PHONE, "123456");
        // Clears what logging in started, so next below finds the MainActivity opened by the
        // splash.
        shadowOf(app).clearNextStartedActivities();
        // changed on the server since this phone logged in
        server.store.userByPhone(PHONE).addProperty("Name", "八号新名");

        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = next(MainActivity.class, 10_000);
        assertTrue(UserPrefs.getRegisterState(app));
        assertEquals("八号新名", UserPrefs.getName(app));
        // The refreshed head is the server's default image path joined to its base URL.
        assertEquals(server.baseUrl() + "img/head/default.png", UserPrefs.getHead(app));
        ((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildAt(4).performClick();
        // Clicking the fifth indicator child switches tabs, and settle lets the new tab fill its
        // name field.
        settle(100);
        assertEquals("八号新名", AppTestSupport.text(main, R.id.tv_username));

        // the session cookie is gone: the server answers "not logged in" and the app logs out
        DbCookieStore.INSTANCE.removeAll();
        // Resets the toast record so showedToast matches only toasts from the second launch.
        ShadowToast.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(MainActivity.class, 10_000);
        assertTrue(ShadowToast.showedToast("账号过期，请重新登录。"));
        assertFalse(UserPrefs.getRegisterState(app));
        // Logging out returns the stored cookie to the string "null".
        assertEquals("null", UserPrefs.getCookie(app));
    }
}
