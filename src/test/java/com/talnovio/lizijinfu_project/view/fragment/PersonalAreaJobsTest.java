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
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.view.activity.ContactUsActivity;
import com.talnovio.lizijinfu_project.view.activity.DescribePersonalActivity;
import com.talnovio.lizijinfu_project.view.activity.LoginActivity;
import com.talnovio.lizijinfu_project.view.activity.MainActivity;
import com.talnovio.lizijinfu_project.view.activity.MineAskSharesActivity;
import com.talnovio.lizijinfu_project.view.activity.MineAttentionActivity;
import com.talnovio.lizijinfu_project.view.activity.ModificationNameActivity;
import com.talnovio.lizijinfu_project.view.activity.MyCombinationActivity;
import com.talnovio.lizijinfu_project.view.activity.MyFavoriteActivity;
import com.talnovio.lizijinfu_project.view.activity.MyMessageActivity;
import com.talnovio.lizijinfu_project.view.activity.MyReferenceActivity;
import com.talnovio.lizijinfu_project.view.activity.PersonalCenterActivity;
import com.talnovio.lizijinfu_project.view.activity.SettingsActivity;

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

import static com.talnovio.lizijinfu_project.AppTestSupport.logIn;
import static com.talnovio.lizijinfu_project.AppTestSupport.next;
import static com.talnovio.lizijinfu_project.AppTestSupport.text;
import static com.talnovio.lizijinfu_project.AppTestSupport.toast;
import static com.talnovio.lizijinfu_project.AppTestSupport.waitFor;
import static com.talnovio.lizijinfu_project.view.fragment.AccountJobsTest.newUser;
import static com.talnovio.lizijinfu_project.view.fragment.AccountJobsTest.startOnMine;
import static com.talnovio.lizijinfu_project.view.fragment.AccountJobsTest.tap;
import static com.talnovio.lizijinfu_project.view.fragment.AccountJobsTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 56-60: the mine tab's personal area and the personal centre's edits. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAreaJobsTest {
    private ReplacementServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void theMineTabShowsTheLoginStateTheProfileAndItsEntries() throws Exception {
        JsonObject me = user("13109000561", "个人区九");
        me.addProperty("Sex", "女");
        me.addProperty("Discribe", "长线持有");
        main = startOnMine();
        main.findViewById(R.id.tv_my_concern).performClick();
        assertStarted(LoginActivity.class);
        logIn("13109000561", "123456");
        assertEquals("个人区九", text(main, R.id.tv_username));

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // what the login left
        }
        int[] entries = {R.id.rl_message, R.id.tv_my_concern, R.id.tv_my_ask_stock, R.id.tv_my_reference,
                R.id.tv_my_combination, R.id.ll_my_collection, R.id.ll_contact_us, R.id.ll_setting};
        Class<?>[] screens = {MyMessageActivity.class, MineAttentionActivity.class, MineAskSharesActivity.class,
                MyReferenceActivity.class, MyCombinationActivity.class, MyFavoriteActivity.class,
                ContactUsActivity.class, SettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertStarted(screens[i]);
        }
        main.findViewById(R.id.igtx_mine).performClick();
        assertEquals("个人信息", toast());
        PersonalCenterActivity pc = next(PersonalCenterActivity.class, 3000);
        assertEquals("个人区九", text(pc, R.id.tv_name));
        assertEquals("女", text(pc, R.id.tv_sex));
        assertEquals("长线持有", text(pc, R.id.tv_describe));
    }

    @Test
    public void editTheNickname() throws Exception {
        JsonObject me = user("13109000571", "旧名九");
        ActivityController<PersonalCenterActivity> pc = personalCenter("13109000571");
        tap(pc.get(), R.id.ll_name_personal);
        ModificationNameActivity edit = next(ModificationNameActivity.class, 3000);
        assertEquals("旧名九", text(edit, R.id.ed_import_modification));
        type(edit, R.id.ed_import_modification, "新名九");
        edit.findViewById(R.id.iv_save_modificationname).performClick();
        waitFor(edit::isFinishing, 5000);

        assertEquals("修改成功", toast());
        assertEquals("新名九", me.get("Name").getAsString());
        assertEquals("新名九", text(main, R.id.tv_username));
        pc.pause().resume();
        assertEquals("新名九", text(pc.get(), R.id.tv_name));
    }

    @Test
    public void editTheSex() throws Exception {
        JsonObject me = user("13109000581", "性别九");
        PersonalCenterActivity pc = personalCenter("13109000581").get();
        tap(pc, R.id.ll_sex_personal);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_girl_dialog).performClick();
        waitFor(() -> "修改成功".equals(toast()), 5000);

        assertEquals("女", me.get("Sex").getAsString());
        assertEquals("女", text(pc, R.id.tv_sex));
    }

    @Test
    public void editTheDescription() throws Exception {
        JsonObject me = user("13109000591", "简介九");
        ActivityController<PersonalCenterActivity> pc = personalCenter("13109000591");
        tap(pc.get(), R.id.ll_describe_personal);
        DescribePersonalActivity edit = next(DescribePersonalActivity.class, 3000);
        type(edit, R.id.ed_news_describepersonal, "专注消费板块");
        edit.findViewById(R.id.ll_save_describepersonal).performClick();
        waitFor(edit::isFinishing, 5000);

        assertEquals("修改成功", toast());
        assertEquals("专注消费板块", me.get("Discribe").getAsString());
        pc.pause().resume();
        assertEquals("专注消费板块", text(pc.get(), R.id.tv_describe));
    }

    @Test
    public void editsRefuseAnUnchangedOrEmptyValueAndAnExpiredSession() throws Exception {
        JsonObject me = user("13109000592", "检查九");
        PersonalCenterActivity pc = personalCenter("13109000592").get();
        tap(pc, R.id.ll_name_personal);
        ModificationNameActivity name = next(ModificationNameActivity.class, 3000);
        name.findViewById(R.id.iv_save_modificationname).performClick();
        assertEquals("暂无修改", toast());
        type(name, R.id.ed_import_modification, "");
        name.findViewById(R.id.iv_save_modificationname).performClick();
        assertEquals("昵称不能为空", toast());

        tap(pc, R.id.ll_describe_personal);
        DescribePersonalActivity describe = next(DescribePersonalActivity.class, 3000);
        type(describe, R.id.ed_news_describepersonal, "x");
        type(describe, R.id.ed_news_describepersonal, "");
        describe.findViewById(R.id.ll_save_describepersonal).performClick();
        assertEquals("个人描述不能为空", toast());

        // the server no longer knows the session
        DbCookieStore.INSTANCE.removeAll();
        type(name, R.id.ed_import_modification, "过期九");
        name.findViewById(R.id.iv_save_modificationname).performClick();
        waitFor(() -> "修改失败，请重试".equals(toast()), 5000);
        assertEquals("检查九", me.get("Name").getAsString());
        assertEquals("检查九", UserPrefs.getName(pc));
    }

    @Test
    public void changeTheHeadPhotoFromTheCameraAndFromTheAlbum() throws Exception {
        JsonObject me = user("13109000601", "头像九");
        PersonalCenterActivity pc = personalCenter("13109000601").get();
        ShadowActivity screen = shadowOf(pc);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);

        // the camera: it writes the photo where the app asked
        tap(pc, R.id.head);
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choice.getContentView().findViewById(R.id.takePhotoBtn).performClick();
        ShadowActivity.IntentForResult camera = screen.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        jpeg(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.RED);
        screen.receiveResult(camera.intent, Activity.RESULT_OK, null);
        byte[] cropped = crop(screen, Color.GREEN);
        waitFor(() -> "修改头像成功".equals(toast()), 5000);
        String head = me.get("HeadPortrait").getAsString();
        assertArrayEquals(cropped, served(head));
        assertEquals(server.baseUrl() + head, UserPrefs.getHead(pc));
        Bitmap shown = ((BitmapDrawable) ((ImageView) pc.findViewById(R.id.iv_head_presonal)).getDrawable()).getBitmap();
        // the round preview, cut from the 40x30 crop
        assertEquals(30, shown.getWidth());
        assertEquals(30, shown.getHeight());

        // the album: it hands back the picked image's address
        tap(pc, R.id.head);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pickPhotoBtn).performClick();
        ShadowActivity.IntentForResult album = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picked = new File(pc.getCacheDir(), "picked.jpg");
        jpeg(picked, Color.BLUE);
        screen.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        cropped = crop(screen, Color.YELLOW);
        waitFor(() -> !head.equals(me.get("HeadPortrait").getAsString()), 5000);
        assertArrayEquals(cropped, served(me.get("HeadPortrait").getAsString()));
    }

    // ---- helpers ----

    private JsonObject user(String phone, String nick) throws Exception {
        newUser(phone, nick, "123456");
        return server.store.userByPhone(phone);
    }

    /** Logged in, from the launcher to the mine tab, then the avatar. */
    private ActivityController<PersonalCenterActivity> personalCenter(String phone) {
        logIn(phone, "123456");
        main = startOnMine();
        main.findViewById(R.id.igtx_mine).performClick();
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!i.getComponent().getClassName().equals(PersonalCenterActivity.class.getName()));
        return Robolectric.buildActivity(PersonalCenterActivity.class, i).setup();
    }

    private static void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The system crop: writes the square it cut to the file the app named, and returns. */
    private static byte[] crop(ShadowActivity screen, int color) throws Exception {
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        File out = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        jpeg(out, color);
        byte[] bytes = Files.readAllBytes(out.toPath());
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        return bytes;
    }

    private byte[] served(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    private static void jpeg(File f, int color) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /**
     * The media scanner, which Android asks to turn a camera intent's file:// output into a media
     * address for apps that target below R; here it keeps the file's own address.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
