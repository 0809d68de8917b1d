/*
 * Robolectric tests that drive the mine tab and the personal centre against a ReplacementServer
 * backend, using the static helpers imported from AppTestSupport and AccountJobsTest. Each test
 * registers a user in server.store, logs in, and then taps and types. It checks toasts, the stored
 * user record read back through me, UserPrefs and the text on screen. personalCenter is the usual
 * entry point: it stores the MainActivity it opens in main and builds PersonalCenterActivity from
 * the intent the avatar tap started. The head-photo test chains the camera or album, then the
 * crop, then the upload, with MediaScanner registered as the media provider.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.view.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.http.cookie.DbCookieStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import server.ReplacementServer;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static com.talnovio.lizijinfu_project.view.fragment.AccountJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 56-60: the mine tab's personal area and the personal centre's edits. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAreaJobsTest {
    /**
     * Set in setUp before each test; its store holds the registered users that me reads back after
     * each edit.
     */
    private ReplacementServer server;
    /**
     * Kept in a field because editTheNickname checks the mine tab's username after the edit has
     * finished.
     */
    private MainActivity main;
    /**
     * Its queue of started activities is what assertStarted and personalCenter consume, one intent
     * per read.
     */
    private ShadowApplication app;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theMineTabShowsTheLoginStateTheProfileAndItsEntries() {
        JsonObject me = server.store.register("13109000561", "个人区九", "123456");
        me.addProperty("Sex", "女");
        me.addProperty("Discribe", "长线持有");
        main = startOnMine();
        click(main, R.id.tv_my_concern);
        assertStarted(LoginActivity.class);
        logIn("13109000561", "123456");
        assertLoggedInOnMine(main, "个人区九");

        // Clears the intents queued by the login flow, so each assertStarted below sees only the
        // screen its own click opened.
        app.clearNextStartedActivities();
        int[] entries = {R.id.rl_message, R.id.tv_my_concern, R.id.tv_my_ask_stock, R.id.tv_my_reference,
                R.id.tv_my_combination, R.id.ll_my_collection, R.id.ll_contact_us, R.id.ll_setting};
        Class<?>[] screens = {MyMessageActivity.class, MineAttentionActivity.class, MineAskSharesActivity.class,
                MyReferenceActivity.class, MyCombinationActivity.class, MyFavoriteActivity.class,
                ContactUsActivity.class, SettingsActivity.class};
        // entries and screens are parallel arrays: index i pairs a click with its expected screen,
        // so a new entry needs its screen at the same index.
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertStarted(screens[i]);
        }
        // The avatar tap shows a toast first; next then waits up to 3000 ms for the personal
        // centre to appear.
        click(main, R.id.igtx_mine);
        assertEquals("个人信息", toast());
        PersonalCenterActivity pc = next(PersonalCenterActivity.class, 3000);
        assertEquals("个人区九", text(pc, R.id.tv_name));
        assertEquals("女", text(pc, R.id.tv_sex));
        assertEquals("长线持有", text(pc, R.id.tv_describe));
    }

    @Test
    public void editTheNickname() {
        ActivityController<PersonalCenterActivity> pc = personalCenter("13109000571", "旧名九");
        ModificationNameActivity edit = openTapped(pc.get(), R.id.ll_name_personal, ModificationNameActivity.class);
        assertEquals("旧名九", text(edit, R.id.ed_import_modification));
        type(edit, R.id.ed_import_modification, "新名九");
        click(edit, R.id.iv_save_modificationname);
        // The edit screen finishing marks the end of the save round trip, so the toast and the
        // server record are checked only after it.
        waitFor(edit::isFinishing, 5000);

        assertEquals("修改成功", toast());
        assertEquals("新名九", me("13109000571", "Name"));
        assertEquals("新名九", text(main, R.id.tv_username));
        // The name is checked again after a pause and resume cycle, so the test expects the
        // personal centre to show the new name on resume.
        pc.pause().resume();
        assertEquals("新名九", text(pc.get(), R.id.tv_name));
    }

    @Test
    public void editTheSex() {
        PersonalCenterActivity pc = personalCenter("13109000581", "性别九").get();
        tap(pc, R.id.ll_sex_personal);
        // The tap opens a dialog, and choosing the girl row sends the change with no separate save
        // step.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_girl_dialog).performClick();
        waitFor(() -> "修改成功".equals(toast()), 5000);

        assertEquals("女", me("13109000581", "Sex"));
        assertEquals("女", text(pc, R.id.tv_sex));
    }

    @Test
    public void editTheDescription() {
        ActivityController<PersonalCenterActivity> pc = personalCenter("13109000591", "简介九");
        DescribePersonalActivity edit = openTapped(pc.get(), R.id.ll_describe_personal, DescribePersonalActivity.class);
        type(edit, R.id.ed_news_describepersonal, "专注消费板块");
        click(edit, R.id.ll_save_describepersonal);
        waitFor(edit::isFinishing, 5000);

        assertEquals("修改成功", toast());
        assertEquals("专注消费板块", me("13109000591", "Discribe"));
        pc.pause().resume();
        assertEquals("专注消费板块", text(pc.get(), R.id.tv_describe));
    }

    @Test
    public void editsRefuseAnUnchangedOrEmptyValueAndAnExpiredSession() {
        PersonalCenterActivity pc = personalCenter("13109000592", "检查九").get();
        ModificationNameActivity name = openTapped(pc, R.id.ll_name_personal, ModificationNameActivity.class);
        // Saving the unchanged name gives "暂无修改"; the empty-name message is only reached once the
        // field has been cleared.
        click(name, R.id.iv_save_modificationname);
        assertEquals("暂无修改", toast());
        type(name, R.id.ed_import_modification, "");
        click(name, R.id.iv_save_modificationname);
        assertEquals("昵称不能为空", toast());

        DescribePersonalActivity describe = openTapped(pc, R.id.ll_describe_personal, DescribePersonalActivity.class);
        type(describe, R.id.ed_news_describepersonal, "x");
        type(describe, R.id.ed_news_describepersonal, "");
        click(describe, R.id.ll_save_describepersonal);
        assertEquals("个人描述不能为空", toast());

        DbCookieStore.INSTANCE.removeAll(); // the server no longer knows the session
        // The name screen opened above is reused; with no cookies the save is refused, so neither
        // the server record nor UserPrefs changes.
        type(name, R.id.ed_import_modification, "过期九");
        click(name, R.id.iv_save_modificationname);
        waitFor(() -> "修改失败，请重试".equals(toast()), 5000);
        assertEquals("检查九", me("13109000592", "Name"));
        assertEquals("检查九", UserPrefs.getName(pc));
    }

    @Test
    public void changeTheHeadPhotoFromTheCameraAndFromTheAlbum() throws Exception {
        PersonalCenterActivity pc = personalCenter("13109000601", "头像九").get();
        ShadowActivity screen = shadowOf(pc);
        // Granted up front so that the take-photo option is not held up by a permission request.
        app.grantPermissions(Manifest.permission.CAMERA);
        // Registered under MediaStore.AUTHORITY so the camera intent's file output can be
        // resolved; see MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);

        // the camera writes the photo where the app asked
        choose(pc, R.id.takePhotoBtn);
        ShadowActivity.IntentForResult camera = screen.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Plays the camera app: a red 40x30 JPEG is written at the path given in EXTRA_OUTPUT.
        jpeg(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.RED);
        screen.receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The bytes written as the crop result must match, byte for byte, what the server serves
        // at the uploaded HeadPortrait path.
        byte[] cropped = crop(screen, Color.GREEN);
        waitFor(() -> "修改头像成功".equals(toast()), 5000);
        String head = me("13109000601", "HeadPortrait");
        assertArrayEquals(cropped, served(head));
        // UserPrefs holds the full address: the server's baseUrl followed by the stored path.
        assertEquals(server.baseUrl() + head, UserPrefs.getHead(pc));
        Bitmap shown = ((BitmapDrawable) ((ImageView) pc.findViewById(R.id.iv_head_presonal)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth()); // the round preview cut from the 40x30 crop
        assertEquals(30, shown.getHeight());

        // the album hands back the picked image's address
        choose(pc, R.id.pickPhotoBtn);
        ShadowActivity.IntentForResult album = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picked = new File(pc.getCacheDir(), "picked.jpg");
        jpeg(picked, Color.BLUE);
        // The album returns the picked file's Uri as the result's data, unlike the camera, which
        // returns null.
        screen.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        byte[] again = crop(screen, Color.YELLOW);
        // Waits until the stored path differs from the first upload's, then compares the new
        // crop's bytes with what the server serves there.
        waitFor(() -> !head.equals(me("13109000601", "HeadPortrait")), 5000);
        assertArrayEquals(again, served(me("13109000601", "HeadPortrait")));
    }

    // ---- helpers ----

    /** A new user, logged in; from the launcher to the mine tab, then the avatar. */
    private ActivityController<PersonalCenterActivity> personalCenter(String phone, String nick) {
        server.store.register(phone, nick, "123456");
        logIn(phone, "123456");
        main = startOnMine();
        click(main, R.id.igtx_mine);
        Intent i;
        // Drains the started activities until the personal centre's intent. If the queue runs out,
        // i becomes null and the test stops with a NullPointerException.
        do {
            i = app.getNextStartedActivity();
        } while (!i.getComponent().getClassName().equals(PersonalCenterActivity.class.getName()));
        // setup runs create, start and resume, so the screen is fully shown before it is returned.
        return Robolectric.buildActivity(PersonalCenterActivity.class, i).setup();
    }

    /**
     * Reads the live record from the server store. A field the record lacks gives null from get,
     * and the getAsString call then throws.
     */
    private String me(String phone, String field) {
        return server.store.userByPhone(phone).get(field).getAsString();
    }

    /**
     * Taps the view, then waits up to 3000 ms for the given screen to start.
     */
    private static <T extends Activity> T openTapped(Activity from, int id, Class<T> screen) {
        tap(from, id);
        return next(screen, 3000);
    }

    private void assertStarted(Class<?> screen) {
        // Each call takes one intent off the queue, so calls must follow the order in which the
        // screens were started.
        assertEquals(screen.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    /** The head, then 拍照 or 从相册选择 in the sheet it opens. */
    private void choose(Activity pc, int option) {
        tap(pc, R.id.head);
        // The sheet is the latest popup window; option selects its take-photo or pick-photo
        // button.
        app.getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    /** The system crop: writes its square to the file that the app named, and returns. */
    private static byte[] crop(ShadowActivity screen, int color) throws Exception {
        // The next request for a result must be the crop intent; its "output" extra names the file
        // the app will read.
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        File out = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        jpeg(out, color);
        // The bytes are read before the result is delivered, so the caller compares the exact file
        // the app then uploads.
        byte[] bytes = Files.readAllBytes(out.toPath());
        // An empty result intent is enough, since the app reads the crop from the output file.
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        return bytes;
    }

    private byte[] served(String path) throws Exception {
        // Fetches over HTTP from the server's baseUrl plus the stored path, exactly as a client
        // would.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    private static void jpeg(File f, int color) throws Exception {
        f.getParentFile().mkdirs();
        // 40x30 is not square, so the app's round preview is cut to 30x30, which the head-photo
        // test checks.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /**
     * The media scanner, which Android asks to turn a camera intent's file:// output into a media
     * address for apps that target below R; this one keeps the file's own address.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * The remaining members are inert: only call is used by the camera flow.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
