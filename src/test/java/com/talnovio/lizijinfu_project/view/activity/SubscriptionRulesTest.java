/*
 * Checks three rules across screens. A visitor who taps follow, subscribe or a personal list is
 * sent to the login screen, and the server's follow and subscription sets keep their sizes. A
 * second subscribe to a held reference or combination is answered as already subscribed and
 * changes nothing. Paged lists load a page on each scroll to the end until they hold the server's
 * total, and a refresh starts again from the first page. The paging test shrinks the store's page
 * size to 2 and puts it back to 5 in a finally block.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import server.ReplacementServer;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static com.talnovio.lizijinfu_project.view.activity.ProductSteps.*;
import static org.junit.Assert.*;

/** The rules under jobs 42, 50 and 54-55: login first, "already subscribed", paging to the total. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRulesTest {
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    /** Following, subscribing and the user's own lists send a visitor to log in and change nothing. */
    @Test
    public void visitorsAreSentToLogIn() {
        // The sizes of the follow, combination and reference subscription sets before any tap.
        List<Integer> before = sizes();
        MainActivity main = main();
        main.findViewById(R.id.iv_find_interest).performClick();
        row(next(FindInterestActivity.class, 5000).findViewById(R.id.lrv_find_interest), "王明远")
                .findViewById(R.id.rb_add_focus).performClick();
        // Each assertLogin takes the next started intent, so every tap is checked on its own; a
        // tap that started nothing leaves started() null and fails.
        assertLogin();
        AnalystsActivity a = openAnalyst(main, "王明远");
        a.findViewById(R.id.iv_focus).performClick();
        assertLogin();
        row(tab(a, R.id.rb_internal, R.id.lrv_internal, "王明远宏观内参"), "王明远宏观内参").findViewById(R.id.btn_subscribe).performClick();
        assertLogin();
        row(openList(main), "王明远宏观内参").findViewById(R.id.btn_subscribe).performClick();
        assertLogin();
        openCombination(main).findViewById(R.id.rl_subscribe).performClick();
        assertLogin();
        ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(4);
        main.findViewById(R.id.tv_my_reference).performClick();
        assertLogin();
        main.findViewById(R.id.tv_my_concern).performClick();
        assertLogin();
        // Lets any request a tap did send reach the server before the sizes are compared.
        AppTestSupport.settle(300);
        // List equality compares the three sizes in order.
        assertEquals(before, sizes());
    }

    /** A subscription already held counts as subscribed wherever the screen still offered it. */
    @Test
    public void alreadySubscribedCountsAsSubscribed() {
        String me = register("13114000005");
        MainActivity main = main();
        // The list and the profile tab are opened before subscribing, so their rows keep the state
        // they loaded with.
        View list = openList(main);
        AnalystsActivity a = openAnalyst(main, "王明远");
        View tabList = tab(a, R.id.rb_internal, R.id.lrv_internal, "王明远宏观内参");
        tap(openIntro(list, "王明远宏观内参", "¥399").findViewById(R.id.btn_subscribe), "订阅成功！");
        // 701 is the id of 王明远宏观内参.
        assertTrue(server.store.columnSubs.contains(me + "|701"));
        // both screens still show 订阅: the server answers 你已订阅该内参！
        tap(row(list, "王明远宏观内参").findViewById(R.id.btn_subscribe), "你已订阅该内参！");
        // After the server's answer the list's button turns to 已订阅 all the same.
        assertEquals("已订阅", text(row(list, "王明远宏观内参"), R.id.btn_subscribe));
        tap(row(tabList, "王明远宏观内参").findViewById(R.id.btn_subscribe), "已订阅");
        assertEquals("已订阅", text(row(tabList, "王明远宏观内参"), R.id.btn_subscribe));

        CombinationDetailsActivity c = openCombination(main);
        tap(c.findViewById(R.id.rl_subscribe), "订阅成功！");
        // The subscriber count is read once the first subscription has succeeded.
        int subscribers = Integer.parseInt(text(c, R.id.tv_subscribe_number));
        tap(c.findViewById(R.id.rl_subscribe), "已经订阅过！");
        // The repeated subscribe leaves the count as it was after the first.
        assertEquals(subscribers, Integer.parseInt(text(c, R.id.tv_subscribe_number)));
        // 601 is the id of the combination 稳健价值一号.
        assertTrue(server.store.comboSubs.contains(me + "|601"));
    }

    /** Scrolling to the end loads page after page until the list holds the server's total; a refresh starts over. */
    @Test
    public void listsPageToTheirTotal() {
        server.store.pageSize = 2;
        try {
            MainActivity main = main();
            View references = openList(main);
            // Waits for the first page before counting, since rows() reads the adapter at once.
            row(references, "短线情报站");
            // With 2 per page, the list holds 2 rows, then 4 after one scroll, and a further
            // scroll adds nothing.
            assertPages(references, 2, 4);
            CombinationDetailsActivity c = openCombination(main);
            c.findViewById(R.id.tv_change_more).performClick();
            View records = next(WarehouseRecordActivity.class, 5000).findViewById(R.id.lrv_warehouse_record);
            row(records, "招商银行");
            assertPages(records, 2, 4);
            refresh(records);
            // After a refresh the list is back to its first 2 rows and pages again to 4.
            assertPages(records, 2, 4);
            c.findViewById(R.id.tv_present_more).performClick();
            View positions = next(PositionRecordActivity.class, 5000).findViewById(R.id.lrv_position_record);
            // Positions end on a short page: 2 rows, then 3.
            waitFor(() -> rows(positions) == 2, 5000);
            assertPages(positions, 2, 3);
            refresh(positions);
            assertPages(positions, 2, 3);
        } finally {
            // Put back to 5 even when an assertion fails, because the store outlives the test.
            server.store.pageSize = 5;
        }
    }

    private static void assertPages(View list, int... counts) {
        // For each expected count, the rows are checked and one scroll is made.
        for (int n : counts) {
            assertEquals(n, rows(list));
            scroll(list);
        }
        // After the last scroll the footer must read TheEnd and the count must stay as it was, so
        // a scroll past the total loads nothing.
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState((RecyclerView) list));
        assertEquals(counts[counts.length - 1], rows(list));
    }

    private static void refresh(View list) {
        ((LRecyclerView) list).forceToRefresh();
        // Gives the refresh time to replace the rows with the first page.
        settle(800);
    }

    private static void assertLogin() {
        // The next started intent must name LoginActivity; if no intent was started, getComponent
        // fails on null.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    private List<Integer> sizes() {
        return Arrays.asList(server.store.follows.size(), server.store.comboSubs.size(), server.store.columnSubs.size());
    }
}
