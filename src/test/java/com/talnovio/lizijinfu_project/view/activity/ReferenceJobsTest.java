/*
 * Drives the app under Robolectric against the replacement server to check the internal-reference
 * list, a reference's introduction, subscribing from three entry points, and reading a subscribed
 * reference's notes. Each test opens screens through the shared ProductSteps helpers, which poll
 * for rows, text or toasts. It then compares what the views show with fixed seed data. Server-side
 * effects are checked by looking for "userId|referenceId" strings in the store's columnSubs set.
 * Each subscribing test registers a distinct phone number, so the entries it looks for can only be
 * its own.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static com.talnovio.lizijinfu_project.view.activity.ProductSteps.*;
import static org.junit.Assert.*;

/** Jobs 52-55: browsing, introducing, subscribing to and reading internal references. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceJobsTest {
    /**
     * The store's set of reference subscriptions, each entry a user id and a reference id joined
     * by '|'.
     */
    private Set<String> subs;

    @Before
    public void setUp() {
        // Taken before each test from the same store that the app's requests change, so the
        // assertions can read it after each tap.
        subs = AppTestSupport.server().store.columnSubs;
    }

    /** Job 52: the list shows each reference with its prices and subscribe button. */
    @Test
    public void browseReferences() {
        View list = openList(main());
        // allText joins the row's texts. The prices appear as the row formats them: the signing
        // price first, then the original price, as the introduction's two fields show for 短线情报站.
        String row = allText(row(list, "王明远宏观内参"));
        // The row's text is the failure message, so a mismatch prints the whole row.
        assertTrue(row, row.contains("¥399 | ¥599 |") && row.contains("订阅"));
        assertTrue(allText(row(list, "短线情报站")).contains("¥199 | ¥299 |"));
    }

    /** Job 53: a row opens the introduction; opening it subscribes to nothing. */
    @Test
    public void introductionOfAReference() {
        // Registering also logs the new user in through the login screen, and the returned id is
        // the first half of the key looked up in subs.
        String me = register("13114000003");
        SubscriptionIntroductionActivity intro = openIntro(openList(main()), "短线情报站", "¥199");
        assertEquals("¥299", text(intro, R.id.tv_original_price));
        assertTrue(text(intro, R.id.tv_content).contains("盘前盘后短线机会提示。"));
        assertEquals("订阅", text(intro, R.id.btn_subscribe));
        // 702 is the id that subscribing to 短线情报站 adds in the next test; only opening the
        // introduction must not add it.
        assertFalse(subs.contains(me + "|702"));
    }

    /** Job 54: subscribing from the list, the introduction and the analyst's 内参 tab. */
    @Test
    public void subscribeFromEachEntry() {
        String me = register("13114000004");
        MainActivity main = main();
        View list = openList(main);
        // The button view is kept so its label can be read on the same view after the tap.
        View button = row(list, "短线情报站").findViewById(R.id.btn_subscribe);
        // tap clears earlier toasts and waits for this one, so the server has answered before the
        // label and the store are checked.
        tap(button, "订阅成功！");
        assertEquals("已订阅", ((TextView) button).getText().toString());
        assertTrue(subs.contains(me + "|702"));

        // The same list view is reused, so the row click opens the introduction from the list
        // already on screen; the free reference's price reads ¥0.
        SubscriptionIntroductionActivity intro = openIntro(list, "价值投资笔记", "¥0");
        tap(intro.findViewById(R.id.btn_subscribe), "订阅成功！");
        assertEquals("已订阅", text(intro, R.id.btn_subscribe));
        assertTrue(subs.contains(me + "|703"));

        AnalystsActivity a = openAnalyst(main, "王明远");
        View tabList = tab(a, R.id.rb_internal, R.id.lrv_internal, "王明远宏观内参");
        // From the analyst's tab, the answer to a successful subscribe is the toast 已订阅 rather
        // than 订阅成功！.
        tap(row(tabList, "王明远宏观内参").findViewById(R.id.btn_subscribe), "已订阅");
        assertEquals("已订阅", text(row(tabList, "王明远宏观内参"), R.id.btn_subscribe));
        assertTrue(subs.contains(me + "|701"));
    }

    /** Job 55: Mine → 我的内参 → a reference's notes → one note (seed user, read only). */
    @Test
    public void readSubscribedReferences() {
        // The seed account is logged in directly, not registered, because the test needs a
        // subscription that already exists.
        AppTestSupport.logIn("13800138000", "123456");
        MainActivity main = main();
        ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(4);
        // tv_my_reference sits on the pager's page at index 4, selected just above.
        main.findViewById(R.id.tv_my_reference).performClick();
        MyReferenceActivity mine = next(MyReferenceActivity.class, 5000);
        row(mine.findViewById(R.id.lrv_my_reference), "王明远宏观内参").performClick();
        ReferenceListActivity notes = next(ReferenceListActivity.class, 5000);
        View list = notes.findViewById(R.id.lrv_reference_list);
        // The note's row must show its time, 20:00 in the seed data.
        assertTrue(allText(row(list, "本周策略：关注政策主线")).contains("20:00"));
        row(list, "流动性跟踪").performClick();
        ReferenceDetailsActivity note = next(ReferenceDetailsActivity.class, 5000);
        // The details arrive after the screen opens, so the title is waited for before the content
        // is read.
        waitFor(() -> "流动性跟踪".equals(text(note, R.id.tv_title)), 5000);
        assertTrue(text(note, R.id.tv_content).contains("资金面维持宽松，市场风险偏好回升。"));
    }
}
