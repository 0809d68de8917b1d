/*
 * Sends a JPush custom-message broadcast into the app under Robolectric and checks the
 * notification the receiver posts under id 100: its title, text and ticker. Tapping that
 * notification's content intent must start the splash screen, which finishes once the main screen
 * starts. The test then sends the SDK's notification-opened broadcast and checks that the next
 * started activity is the splash screen, carrying the push's extra string unchanged. The settle
 * calls let the looper deliver each broadcast and the work it starts before anything is read.
 */
package com.talnovio.lizijinfu_project.common;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.view.activity.MainActivity;
import com.talnovio.lizijinfu_project.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 70: a JPush broadcast to the push receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Before
    public void setUp() {
        // Runs before every test so that the screens started by the notification load against the
        // replacement server.
        AppTestSupport.server();
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A custom message rather than an SDK notification, so any notification that appears has
        // to be built by the app's own receiver from EXTRA_MESSAGE.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "王明远发布了新观点").putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        AppTestSupport.settle(50);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow returns null for an id nothing was posted under, so the next assertion fails
        // on a missing notification as well as on a wrong title.
        Notification n = shadowOf(nm).getNotification(100);
        assertEquals("投顾宝", shadowOf(n).getContentTitle().toString());
        assertEquals("王明远发布了新观点", shadowOf(n).getContentText().toString());
        assertEquals("您有新信息", n.tickerText.toString());

        n.contentIntent.send(); // the user taps the notification
        SplashActivity splash = AppTestSupport.next(SplashActivity.class, 5_000);
        AppTestSupport.next(MainActivity.class, 10_000);
        assertEquals(true, splash.isFinishing());

        // the SDK's own "opened" broadcast also starts the app, with the push's extras
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":1}"));
        AppTestSupport.settle(50);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("{\"id\":1}", opened.getStringExtra(JPushInterface.EXTRA_EXTRA));
        AppTestSupport.settle(300); // the main screen's tabs finish loading within this test
    }
}
