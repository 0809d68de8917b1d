/*
 * Robolectric test that runs from the splash screen into MainActivity and drives its five-tab
 * indicator. It checks that the pager, the selection state and the MarketFragment refresh message
 * all follow each tab change. Handler message 2 on the market fragment must be queued only while
 * the market tab is current. The test then presses back three times, installing NoExit only around
 * the last press, so the app's exit call records its status instead of stopping the JVM.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.view.fragment.MarketFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static com.talnovio.lizijinfu_project.AppTestSupport.settle;
import static com.talnovio.lizijinfu_project.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 3: moving between the five tabs (the market tab refreshes its quotes only while shown) and
 * leaving the app with two presses of back within two seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {

    @Before
    public void setUp() {
        // Starts the replacement server so the splash can finish its launch requests.
        AppTestSupport.server();
    }

    /** Lets ActivityStack.exitApp run to its System.exit and stops it there. */
    private static final class NoExit extends SecurityManager {
        /**
         * The status passed to System.exit; it stays null until an exit is attempted.
         */
        Integer status;

        /**
         * Allows every other permission check, so installing this manager blocks only exit.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // Records the status, then throws so the exit never ends the test JVM.
            this.status = status;
            throw new SecurityException("exit " + status);
        }
    }

    /**
     * The SecurityManager calls are marked for removal in recent JDKs, hence the suppression.
     */
    @Test
    @SuppressWarnings("removal")
    public void tabsFollowTheIndicatorTheMarketRefreshesWhileShownAndDoubleBackLeaves() {
        // The splash is kept so the test can check at the end that exiting finishes it too.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = AppTestSupport.next(MainActivity.class, 10_000);
        ViewPager pager = main.findViewById(R.id.tabmain_viewPager);
        ViewGroup indicator = main.findViewById(R.id.tabmain_indicator);
        MarketFragment market = main.marketFragment;
        // The home tab, index 0, is the only selected indicator child on arrival.
        assertSelected(indicator, 0);
        assertEquals("首页", ((android.widget.TextView) indicator.getChildAt(0)).getText().toString());

        // the home tab's market shortcut: the pager and the indicator move, the quotes refresh
        main.findViewById(R.id.iv_quotation).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertSelected(indicator, 1);
        // The market tab must both have queued a refresh message and filled the first price.
        waitFor(() -> market.mHandler.hasMessages(2) && !AppTestSupport.text(main, R.id.tv_current_price1).isEmpty(), 5000);

        // Moving through every other tab must move the pager, update getCurrentTab, select only
        // that child, and leave no refresh pending.
        for (int tab : new int[]{2, 3, 4, 0}) {
            indicator.getChildAt(tab).performClick();
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(tab, main.getCurrentTab());
            assertSelected(indicator, tab);
            assertFalse(market.mHandler.hasMessages(2));
        }
        indicator.getChildAt(1).performClick();
        assertTrue(market.mHandler.hasMessages(2));
        indicator.getChildAt(0).performClick();
        // After a pause on the home tab, the market refresh is no longer queued.
        settle(500);
        assertFalse(market.mHandler.hasMessages(2));

        // back once: a hint; again after more than two seconds: the hint again; then within two: exit
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so the next press counts as a first press again.
        settle(2100);
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // NoExit is installed only for the third press, and the previous manager is restored in
        // finally.
        SecurityManager old = System.getSecurityManager();
        NoExit noExit = new NoExit();
        System.setSecurityManager(noExit);
        try {
            main.onBackPressed();
        } finally {
            System.setSecurityManager(old);
        }
        // Exit status 0 was requested, and both the main screen and the splash are finishing.
        assertEquals(Integer.valueOf(0), noExit.status);
        assertTrue(main.isFinishing());
        assertTrue(splash.isFinishing());
    }

    private static void assertSelected(ViewGroup indicator, int tab) {
        // Exactly the given child is selected; the message names any child that fails.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            assertEquals("tab " + i, i == tab, indicator.getChildAt(i).isSelected());
        }
    }
}
