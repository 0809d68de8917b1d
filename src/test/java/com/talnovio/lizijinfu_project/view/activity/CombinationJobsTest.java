/*
 * Robolectric tests for the combination details screen, run against the replacement server. Each
 * test opens the screen from a freshly built main activity through ProductSteps.openCombination.
 * The tests then read its labels, tap subscribe, or follow its two 更多 links to the position and
 * trade-record lists. Subscribing needs a registered user and is checked twice: on screen, and in
 * the server store's comboSubs set.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static com.talnovio.lizijinfu_project.view.activity.ProductSteps.*;
import static org.junit.Assert.*;

/** Jobs 49-51: a combination's details, subscribing to it, its positions and trade records. */
@RunWith(RobolectricTestRunner.class)
public class CombinationJobsTest {
    /**
     * Kept so the tests can read the server's store directly after acting through the screens.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    /** Job 49: the details show the server's combination, its last changes and its positions. */
    @Test
    public void detailsShowTheCombination() {
        CombinationDetailsActivity c = openCombination(main());
        assertEquals("20%", text(c, R.id.tv_target_profit));
        assertEquals("-8%", text(c, R.id.tv_stop_line));
        assertEquals("王明远", text(c, R.id.tv_analysts_name));
        assertEquals("最长期限90天", text(c, R.id.tv_term));
        assertEquals("中国平安(601318)", text(c, R.id.tv_stock_one));
        assertEquals("招商银行(600036)", text(c, R.id.tv_stock_two));
        assertTrue(allText(row(c.findViewById(R.id.lrv_combination_details), "贵州茅台")).contains("600519"));
        assertEquals("订阅", text(c, R.id.tv_subscribe));
    }

    /** Job 50: a logged-in user subscribes; the label and the count change, the server keeps it. */
    @Test
    public void subscribeToTheCombination() {
        String me = register("13114000002");
        CombinationDetailsActivity c = openCombination(main());
        // The count is read before the tap, so the check is relative to whatever the seed data
        // holds rather than to a fixed number.
        int subscribers = Integer.parseInt(text(c, R.id.tv_subscribe_number));
        tap(c.findViewById(R.id.rl_subscribe), "订阅成功！");
        assertEquals("已订阅", text(c, R.id.tv_subscribe));
        assertEquals(subscribers + 1, Integer.parseInt(text(c, R.id.tv_subscribe_number)));
        // The key is the user id, a bar and the combination id, here 601, the combination
        // openCombination opens.
        assertTrue(server.store.comboSubs.contains(me + "|601"));
    }

    /** Job 51: 更多 opens the current positions and the trade records. */
    @Test
    public void positionsAndTradeRecords() {
        CombinationDetailsActivity c = openCombination(main());
        c.findViewById(R.id.tv_present_more).performClick();
        PositionRecordActivity p = next(PositionRecordActivity.class, 5000);
        View positions = p.findViewById(R.id.lrv_position_record);
        assertTrue(allText(row(positions, "中国平安")).contains("601318"));
        // The positions list must hold exactly three rows, counted through ProductSteps.rows.
        assertEquals(3, ProductSteps.rows(positions));

        // The second link is clicked on the same details screen object c; nothing navigates back
        // from the position screen first.
        c.findViewById(R.id.tv_change_more).performClick();
        WarehouseRecordActivity w = next(WarehouseRecordActivity.class, 5000);
        View records = w.findViewById(R.id.lrv_warehouse_record);
        assertTrue(allText(row(records, "中国平安(601318)")).contains("买入"));
        assertTrue(allText(row(records, "招商银行(600036)")).contains("卖出"));
        // The trade records hold four rows, more than the positions, because buys and sells are
        // listed separately.
        assertEquals(4, ProductSteps.rows(records));
    }
}
