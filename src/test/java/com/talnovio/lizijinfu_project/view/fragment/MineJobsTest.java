/*
 * Tests the mine tab's entries against the replacement server, reading and seeding its store only
 * inside synchronized blocks on store. mineTab builds MainActivity directly and switches its pager
 * to page 4, open clicks an entry and returns the activity it starts, and rows waits for a list to
 * show text. Tests either log in a fixed account or make a fresh one with newUser, so server
 * records belong to that test alone. They then check what the screens show, the intents they
 * launch, and the store's collects and feedback lists.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.application.BaseApplication;
import com.talnovio.lizijinfu_project.util.FileUtils;
import com.talnovio.lizijinfu_project.view.activity.ArticleActivity;
import com.talnovio.lizijinfu_project.view.activity.ContactUsActivity;
import com.talnovio.lizijinfu_project.view.activity.LoginActivity;
import com.talnovio.lizijinfu_project.view.activity.MainActivity;
import com.talnovio.lizijinfu_project.view.activity.MineAskSharesActivity;
import com.talnovio.lizijinfu_project.view.activity.MineAttentionActivity;
import com.talnovio.lizijinfu_project.view.activity.MyCombinationActivity;
import com.talnovio.lizijinfu_project.view.activity.MyFavoriteActivity;
import com.talnovio.lizijinfu_project.view.activity.MyMessageActivity;
import com.talnovio.lizijinfu_project.view.activity.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

import static com.talnovio.lizijinfu_project.AppTestSupport.allText;
import static com.talnovio.lizijinfu_project.AppTestSupport.next;
import static com.talnovio.lizijinfu_project.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 61-65, 68, 69: the mine tab's entries. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Set in setUp; collects and feedbackCount read the store through it.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    /** Lets the replies still in flight (the other tabs' loads) land within this test. */
    @After
    public void tearDown() {
        AppTestSupport.settle(300);
    }

    /** The main screen on the mine tab. */
    static MainActivity mineTab() {
        // Built without the splash screen; page 4 of the pager is the mine tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(4);
        AppTestSupport.settle(100);
        return main;
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return next(type, 5_000);
    }

    /** Waits until the list shows rows, and gives their texts. */
    static String rows(Activity a, int listId) {
        ViewGroup list = a.findViewById(listId);
        // Needs both a visible list and some text, so a list that is hidden or still empty keeps
        // the wait going, up to 10 000.
        waitFor(() -> list.getVisibility() == View.VISIBLE && allText(list).length() > 0, 10_000);
        return allText(list);
    }

    /** A user of this issue's own, logged in through the login screen; gives the server's user id. */
    static String newUser(String phone) {
        ReplacementServer server = AppTestSupport.server();
        String id;
        synchronized (server.store) {
            // Every new user gets password 123456 and a name of u plus the phone from index 7,
            // e.g. 13115000065 gives u0065.
            id = server.store.register(phone, "u" + phone.substring(7), "123456").get("ID").getAsString();
        }
        // The same password, so the app holds this user's session for the screens that follow.
        AppTestSupport.logIn(phone, "123456");
        return id;
    }

    /** The views with this id below the root, in layout order. */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        // Depth-first: a node comes before its children, and children in index order; a match
        // nested inside another match is listed too.
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** The collections the server holds for a user, as "ID/State". */
    List<String> collects(String uid) {
        List<String> out = new ArrayList<>();
        synchronized (server.store) {
            // Each collect is {user, item id, state}; only this user's are kept, in store order.
            for (String[] c : server.store.collects) if (c[0].equals(uid)) out.add(c[1] + "/" + c[2]);
        }
        return out;
    }

    @Test
    public void myMessagesShowTheNoticesForMe() {
        AppTestSupport.logIn("13800138000", "123456");
        MyMessageActivity a = open(mineTab(), R.id.rl_message, MyMessageActivity.class);
        String shown = rows(a, R.id.rv_my_message);
        assertTrue(shown, shown.contains("您的问题已有分析师回答。"));
    }

    @Test
    public void myCombinationsShowTheSubscribedOnes() {
        AppTestSupport.logIn("13800138000", "123456");
        MyCombinationActivity a = open(mineTab(), R.id.tv_my_combination, MyCombinationActivity.class);
        String shown = rows(a, R.id.rv_my_combination);
        assertTrue(shown, shown.contains("王明远"));
    }

    @Test
    public void myFollowedAnalystsAreListed() {
        AppTestSupport.logIn("13800138000", "123456");
        MineAttentionActivity a = open(mineTab(), R.id.tv_my_concern, MineAttentionActivity.class);
        String shown = rows(a, R.id.rv_MineAttention);
        assertTrue(shown, shown.contains("李思涵"));
    }

    @Test
    public void myQuestionsShowTheirAnswers() {
        AppTestSupport.logIn("13800138000", "123456");
        MineAskSharesActivity a = open(mineTab(), R.id.tv_my_ask_stock, MineAskSharesActivity.class);
        String shown = rows(a, R.id.rv_MineAttention);
        assertTrue(shown, shown.contains("恒瑞医药后市如何？"));
    }

    @Test
    public void myCollectionsOpenOneAndDeleteSeveralAtOnce() {
        String uid = newUser("13115000065");
        synchronized (server.store) {
            for (String id : new String[]{"101/1", "301/0", "102/1"}) {
                // Each is inserted at index 0, so the store ends with 102, 301, 101 in front, the
                // order the rows show.
                server.store.collects.add(0, new String[]{uid, id.split("/")[0], id.split("/")[1]});
            }
        }
        MyFavoriteActivity a = open(mineTab(), R.id.ll_my_collection, MyFavoriteActivity.class);
        String shown = rows(a, R.id.recyclerview_mycollection);
        assertTrue(shown, shown.contains("新能源汽车销量同比大增") && shown.contains("降准之后，关注券商与地产链"));

        List<View> items = all(a.findViewById(R.id.recyclerview_mycollection), R.id.rl_content);
        assertEquals(3, items.size());
        // Row 1 is 301 with state 0; it opens the article screen with the expert type and that id.
        items.get(1).performClick(); // the viewpoint
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertArrayEquals(new String[]{ArticleActivity.typeExpert, "301"}, article.getStringArrayExtra(ArticleActivity.keyArticle));

        a.findViewById(R.id.rl_editor).performClick();
        // In edit mode, taps select instead of opening; ticking rows 0 and 1 (102 and 301) must
        // leave only 101.
        items.get(0).performClick();
        items.get(1).performClick();
        assertEquals("已选择2项", AppTestSupport.text(a, R.id.tv_selected_number));
        a.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> "取消收藏成功".equals(AppTestSupport.toast()), 5_000);
        assertEquals(List.of("101/1"), collects(uid));
        assertEquals(1, all(a.findViewById(R.id.recyclerview_mycollection), R.id.rl_content).size());
    }

    @Test
    public void deletingWithNothingSelectedSendsNothing() {
        AppTestSupport.logIn("13800138000", "123456");
        // Read before anything else; the store must be unchanged after the delete.
        List<String> before = collects("U1");
        MyFavoriteActivity a = open(mineTab(), R.id.ll_my_collection, MyFavoriteActivity.class);
        rows(a, R.id.recyclerview_mycollection);
        // a row ticked before back left editing is no longer selected
        a.findViewById(R.id.rl_editor).performClick();
        all(a.findViewById(R.id.recyclerview_mycollection), R.id.rl_content).get(0).performClick();
        a.onBackPressed();
        a.findViewById(R.id.rl_editor).performClick();
        assertEquals("已选择0项", AppTestSupport.text(a, R.id.tv_selected_number));
        a.findViewById(R.id.tv_delete).performClick();
        AppTestSupport.settle(300);
        // An empty selection only shows ErrorMsg5; the store and the row count stay as before.
        assertEquals(a.getString(R.string.ErrorMsg5), AppTestSupport.toast());
        assertEquals(before, collects("U1"));
        assertEquals(before.size(), all(a.findViewById(R.id.recyclerview_mycollection), R.id.rl_content).size());
    }

    @Test
    public void clearingTheImageCacheEmptiesTheSizeShown() {
        MainActivity main = mineTab();
        File cache = new File(BaseApplication.getImageCachePath());
        // Waits for the home tab's images, then settles, so the size read next has stopped
        // growing.
        waitFor(() -> FileUtils.getFileSize(cache) > 0, 10_000); // the home tab's pictures
        AppTestSupport.settle(300);
        long before = FileUtils.getFileSize(cache);
        SettingsActivity s = open(main, R.id.ll_setting, SettingsActivity.class);
        // The settings screen must show the same byte count in FileUtils' format.
        assertEquals(FileUtils.formatFileSize(before), AppTestSupport.text(s, R.id.tv_cache_number));
        s.findViewById(R.id.ll_clear_cache).performClick();
        confirm();
        // Moves the main looper's clock six seconds on, running what the clear posted within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("清理完成", AppTestSupport.toast());
        assertEquals("", AppTestSupport.text(s, R.id.tv_cache_number));
        assertEquals(0, FileUtils.getFileSize(cache));
    }

    /** Presses 确定 in the confirm dialog: the screens put it on the negative button. */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs what the click posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the feedback panel of the settings screen. */
    static SettingsActivity feedbackPanel() {
        SettingsActivity s = open(mineTab(), R.id.ll_setting, SettingsActivity.class);
        s.findViewById(R.id.ll_user_feedback).performClick();
        // The title change shows the panel opened within the same screen.
        assertEquals("用户反馈", AppTestSupport.text(s, R.id.tv_setting_title));
        return s;
    }

    int feedbackCount() {
        synchronized (server.store) {
            // Read under the store lock, like every other store access here.
            return server.store.feedback.size();
        }
    }

    @Test
    public void feedbackIsStoredOnTheServer() {
        String uid = newUser("13115000067");
        SettingsActivity s = feedbackPanel();
        ((EditText) s.findViewById(R.id.et_feedback_content)).setText("希望增加港股行情");
        s.findViewById(R.id.rl_submit).performClick();
        waitFor(() -> "反馈提交成功".equals(AppTestSupport.toast()), 5_000);
        // On success the panel closes back to 设置 and the box is emptied.
        assertEquals("设置", AppTestSupport.text(s, R.id.tv_setting_title));
        assertEquals("", AppTestSupport.text(s, R.id.et_feedback_content));
        synchronized (server.store) {
            boolean stored = false;
            for (com.google.gson.JsonObject f : server.store.feedback) {
                // Passes if any stored entry has this user id and text; |= keeps the first match.
                stored |= uid.equals(f.get("UserID").getAsString()) && "希望增加港股行情".equals(f.get("Content").getAsString());
            }
            assertTrue(stored);
        }
    }

    @Test
    public void emptyFeedbackIsRefused() {
        AppTestSupport.logIn("13800138000", "123456");
        SettingsActivity s = feedbackPanel();
        int before = feedbackCount();
        // With nothing typed, the screen refuses before sending anything.
        s.findViewById(R.id.rl_submit).performClick();
        assertEquals("反馈信息不能为空", AppTestSupport.toast());
        // blanks pass the screen's check; the server refuses them
        ((EditText) s.findViewById(R.id.et_feedback_content)).setText("   ");
        s.findViewById(R.id.rl_submit).performClick();
        waitFor(() -> "反馈失败，请重新提交".equals(AppTestSupport.toast()), 5_000);
        assertEquals("用户反馈", AppTestSupport.text(s, R.id.tv_setting_title));
        // Neither attempt may add a feedback entry.
        assertEquals(before, feedbackCount());
    }

    @Test
    public void loginGatedEntriesOpenTheLoginScreenFirst() {
        MainActivity main = mineTab();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int id : new int[]{R.id.rl_message, R.id.tv_my_combination, R.id.tv_my_concern, R.id.tv_my_ask_stock,
                R.id.ll_my_collection, R.id.iv_message_home}) {
            // Logged out, each entry must start the login screen; each check consumes one recorded
            // start.
            main.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        }
        SettingsActivity s = open(main, R.id.ll_setting, SettingsActivity.class);
        s.findViewById(R.id.ll_user_feedback).performClick();
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // The feedback panel stays closed and the title stays 设置.
        assertEquals("设置", AppTestSupport.text(s, R.id.tv_setting_title));
    }

    @Test
    public void customerServiceIsCalledOnceThePhonePermissionIsGrantedAndTheVersionShown() {
        ContactUsActivity c = open(mineTab(), R.id.ll_contact_us, ContactUsActivity.class);
        assertEquals("当前版本V1.0 正式版", AppTestSupport.text(c, R.id.tv_AppVersion_contactus));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        c.findViewById(R.id.ll_call_contactus).performClick();
        confirm();
        // Without the permission, the first call request only asks for CALL_PHONE; what starts is
        // not a call, and nothing else follows.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(c).getLastRequestedPermission().requestedPermissions);
        assertNotEquals(Intent.ACTION_CALL, app.getNextStartedActivity().getAction()); // the system's permission dialog, no call
        assertNull(app.getNextStartedActivity());

        app.grantPermissions(Manifest.permission.CALL_PHONE);
        AppTestSupport.settle(350); // a second @Event click within 300 ms would be dropped
        c.findViewById(R.id.ll_call_contactus).performClick();
        confirm();
        Intent call = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call must use ACTION_CALL with the number's tel: URI.
        assertEquals("tel:0000-00000000", call.getDataString());
    }

    @Test
    public void sharingTheAppAnswersTheShareListener() {
        mineTab().findViewById(R.id.ll_invite_friends).performClick();
        ShadowAlertDialog panel = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The share panel lists QQ first; choosing it must show the share listener's success
        // toast.
        assertEquals("QQ", panel.getItems()[0].toString());
        panel.clickOnItem(0);
        assertEquals("QQ 分享成功啦", AppTestSupport.toast());
    }
}
