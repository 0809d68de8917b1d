package com.talnovio.lizijinfu_project.view.activity;

import android.support.v4.view.ViewPager;

import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

import static com.talnovio.lizijinfu_project.AppTestSupport.allText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The program's start, as its host runs it: the launcher activity against the replacement server,
 * until the splash hands over to the main screen; prints what the screen then shows
 * (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void launchRecordsTheInstallChecksTheVersionAndOpensTheMainScreen() {
        int installs = server.store.installs.size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = AppTestSupport.next(MainActivity.class, 10_000);

        assertTrue(splash.isFinishing());
        // no machine code yet: the install was posted, and its code is kept
        assertEquals(installs + 1, server.store.installs.size());
        assertFalse(UserPrefs.getMachineCode(main).equals("null"));
        assertTrue(UserPrefs.isAppVersionFlag(main));

        AppTestSupport.settle(1500);
        ViewPager pager = main.findViewById(R.id.tabmain_viewPager);
        System.out.println("tabs: " + allText(main.findViewById(R.id.tabmain_indicator)));
        for (int tab : new int[]{0, 1, 2, 3}) {
            pager.setCurrentItem(tab);
            AppTestSupport.settle(1500);
            System.out.println("tab " + tab + ": " + allText(pager.getChildAt(tab)));
        }
        assertEquals(3, pager.getCurrentItem());
    }
}
