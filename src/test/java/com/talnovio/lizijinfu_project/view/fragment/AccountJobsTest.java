/*
 * Drives the account flows through the real screens against a replacement server: two-step
 * registration, login, password reset and logout, plus the validation and error paths of each. The
 * server is obtained in setUp, and startOnMine reaches the mine tab by way of the splash screen.
 * From there the tests open screens by clicking their entry views, type into fields, and wait for
 * toasts or for activities to finish. Verification codes are read back from the server with
 * lastCode. serverLogIn asks the login API directly, so a password can be checked without going
 * through the app.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.view.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.cookie.DbCookieStore;

import java.net.*;
import java.nio.charset.StandardCharsets;

import server.ReplacementServer;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static org.junit.Assert.*;

/**
 * Jobs 4-7 from the mine tab: register, log in, reset the password, log out; then the checks and
 * error paths they rest on. Users of these tests have phones 13109000xxx.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Its store holds the registered users, and register and userByPhone read and write it
     * directly; lastCode returns the code recorded for a phone.
     */
    private ReplacementServer server;
    /**
     * Assigned in each test; its mine tab is checked again after other screens have finished.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void registerWithPhoneAndCodeLeavesTheUserLoggedIn() {
        String phone = "13109000401";
        main = startOnMine();
        RegisterActivity reg = open(main, R.id.tv_enter_register, RegisterActivity.class);
        type(reg, R.id.setphone_enrollingone, phone);
        click(reg, R.id.getcode_enrolingone);
        waitFor(() -> "验证码发送成功".equals(toast()), 5000);
        assertFalse(reg.findViewById(R.id.getcode_enrolingone).isEnabled());
        // The code typed is the one the server recorded for this phone, so this step passes
        // without any outside delivery.
        type(reg, R.id.ed_setcode_enrolingone, server.lastCode(phone));
        tap(reg, R.id.tv_nextstep_enrollingone);
        // The nickname field exists only once step two is shown, so finding it marks that the code
        // was accepted.
        waitFor(() -> reg.findViewById(R.id.ed_NickName_enrollingtwo) != null, 5000);
        type(reg, R.id.ed_NickName_enrollingtwo, "注册九");
        type(reg, R.id.ed_password_enrollingtwo, "abc123");
        type(reg, R.id.ed_affirmpassword_enrollingone, "abc123");
        tap(reg, R.id.rl_accomplish_enrollingtwo);
        // A successful registration finishes the register screen; the test then checks the server
        // record, the stored state and the mine tab.
        waitFor(reg::isFinishing, 10_000);

        assertEquals("注册九", server.store.userByPhone(phone).get("Name").getAsString());
        // getRegisterState is the stored flag these tests treat as logged in.
        assertTrue(UserPrefs.getRegisterState(main));
        assertLoggedInOnMine(main, "注册九");
    }

    @Test
    public void logInShowsTheProfileOnTheHomeAndMineTabs() {
        main = startOnMine();
        assertEquals(View.VISIBLE, shown(main, R.id.tv_login_look));
        LoginActivity login = open(main, R.id.tv_enter_login, LoginActivity.class);
        type(login, R.id.ed_Username_register, "13800138000");
        type(login, R.id.ed_Password_register, "123456");
        tap(login, R.id.but_enrolling);
        waitFor(login::isFinishing, 10_000);

        assertLoggedInOnMine(main, "测试用户");
        // home: the masters' records, for logged-in users only, are loaded again
        ListView records = main.findViewById(R.id.itv_dynamic);
        // The list fills asynchronously, so the test waits for its adapter count before checking
        // visibility.
        waitFor(() -> records.getAdapter().getCount() > 0, 5000);
        assertEquals(View.GONE, shown(main, R.id.tv_login_look));
        assertEquals(View.VISIBLE, records.getVisibility());
    }

    @Test
    public void resetTheForgottenPasswordInTwoStepsThenLogInWithTheNewOne() throws Exception {
        String phone = "13109000402";
        // The user is put straight into the server's store, so only the reset itself goes through
        // the app.
        server.store.register(phone, "重置九", "123456");
        main = startOnMine();
        LoginActivity login = open(main, R.id.tv_enter_login, LoginActivity.class);
        // The reset screen opens from the login screen, and the login screen stays open for the
        // final login.
        ForgotPasswordActivity reset = open(login, R.id.tv_forget_password, ForgotPasswordActivity.class);
        type(reset, R.id.ed_set_phone, phone);
        click(reset, R.id.tv_get_code);
        waitFor(() -> "验证码发送成功".equals(toast()), 5000);
        type(reset, R.id.ed_set_code, server.lastCode(phone));
        tap(reset, R.id.tv_nextstep);
        waitFor(() -> reset.findViewById(R.id.ed_forgetpassword_enrollingtwo) != null, 5000);
        type(reset, R.id.ed_forgetpassword_enrollingtwo, "654321");
        type(reset, R.id.ed_affirmpassword_enrollingtwo, "654321");
        tap(reset, R.id.tv_again_enrollingtwo);
        waitFor(reset::isFinishing, 5000);
        assertEquals("修改成功", toast());

        // The old password must now fail at the server's own API, checked outside the app.
        assertFalse(serverLogIn(phone, "123456"));
        // The new password is typed into the login screen that is still open.
        type(login, R.id.ed_Username_register, phone);
        type(login, R.id.ed_Password_register, "654321");
        tap(login, R.id.but_enrolling);
        waitFor(login::isFinishing, 10_000);
        assertLoggedInOnMine(main, "重置九");
    }

    @Test
    public void logOutFromSettingsShowsTheLoggedOutMineTab() {
        // The session is set up before the app starts, and the assertion that follows shows the
        // mine tab opening already logged in.
        logIn("13800138000", "123456");
        main = startOnMine();
        assertLoggedInOnMine(main, "测试用户");
        SettingsActivity settings = open(main, R.id.ll_setting, SettingsActivity.class);
        click(settings, R.id.tv_exit_login);
        // Logging out goes through a confirm dialog; its yes button is found on the latest dialog
        // shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_logout).performClick();
        settle(50);

        assertTrue(settings.isFinishing());
        assertEquals("注销成功", toast());
        assertLoggedOutOnMine(main);
        assertEquals(View.VISIBLE, shown(main, R.id.tv_login_look));
    }

    @Test
    public void registerChecksThePhoneTheCodeAndThePasswords() {
        String phone = "13109000403";
        main = startOnMine();
        RegisterActivity reg = open(main, R.id.tv_enter_register, RegisterActivity.class);
        View phoneTip = reg.findViewById(R.id.tv_correctphone_enrollingone);
        // Both an empty phone and one starting with 2 must bring up the phone tip. The tip is
        // hidden before each try, so every assertion is about that try alone.
        for (String bad : new String[]{"", "23109000403"}) {
            phoneTip.setVisibility(View.GONE);
            type(reg, R.id.setphone_enrollingone, bad);
            click(reg, R.id.getcode_enrolingone);
            assertEquals(bad, View.VISIBLE, phoneTip.getVisibility());
        }
        // A phone the server already knows gets the already-registered toast instead of a code.
        type(reg, R.id.setphone_enrollingone, "13800138000");
        click(reg, R.id.getcode_enrolingone);
        waitFor(() -> "该手机号已注册".equals(toast()), 5000);

        type(reg, R.id.setphone_enrollingone, phone);
        click(reg, R.id.getcode_enrolingone);
        // Here the sent code is confirmed by the server's record rather than by the toast.
        waitFor(() -> server.lastCode(phone) != null, 5000);
        tap(reg, R.id.tv_nextstep_enrollingone);
        // The toast is checked without waiting, so an empty code is refused in the app before any
        // request.
        assertEquals("请输入手机号码和验证码", toast());
        String code = server.lastCode(phone);
        // wrong never returns the real code, so the server rejects it and step two must not
        // appear.
        type(reg, R.id.ed_setcode_enrolingone, wrong(code));
        tap(reg, R.id.tv_nextstep_enrollingone);
        waitFor(() -> "验证码错误".equals(toast()), 5000);
        assertNull(reg.findViewById(R.id.ed_NickName_enrollingtwo));

        type(reg, R.id.ed_setcode_enrolingone, code);
        tap(reg, R.id.tv_nextstep_enrollingone);
        waitFor(() -> reg.findViewById(R.id.ed_NickName_enrollingtwo) != null, 5000);
        type(reg, R.id.ed_NickName_enrollingtwo, "不一致");
        type(reg, R.id.ed_password_enrollingtwo, "abc123");
        // The mismatch tip shows as soon as the confirmation differs; no submit is needed for it.
        type(reg, R.id.ed_affirmpassword_enrollingone, "abc124");
        assertEquals("两次输入的密码不一致", text(reg, R.id.tv_affirmpassword_enrollingone));
        assertEquals(View.VISIBLE, shown(reg, R.id.tv_affirmpassword_enrollingone));
        tap(reg, R.id.rl_accomplish_enrollingtwo);
        // After the refused submit, the phone still has no user on the server and the screen stays
        // open.
        settle(500);
        assertNull(server.store.userByPhone(phone));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void logInRefusesAWrongOrShortPasswordAndAnEmptyPhone() {
        main = startOnMine();
        LoginActivity login = open(main, R.id.tv_enter_login, LoginActivity.class);
        type(login, R.id.ed_Username_register, "13800138000");
        // Seven digits pass the local length check, so the refusal comes from the server.
        type(login, R.id.ed_Password_register, "1234567");
        tap(login, R.id.but_enrolling);
        waitFor(() -> "用户名或密码错误".equals(toast()), 5000);

        // Three characters show the length tip, and the tap is refused locally with a toast.
        type(login, R.id.ed_Password_register, "123");
        assertEquals(View.VISIBLE, shown(login, R.id.password_limit));
        tap(login, R.id.but_enrolling);
        assertEquals("请输入正确的帐号密码", toast());
        type(login, R.id.ed_Password_register, "123456");
        type(login, R.id.ed_Username_register, "");
        // Toasts are cleared so that the second, identical message must come from this tap and not
        // the one before it.
        ShadowToast.reset();
        tap(login, R.id.but_enrolling);
        assertEquals("请输入正确的帐号密码", toast());
        settle(300);
        assertFalse(login.isFinishing());
        // No failed attempt may leave a stored logged-in state.
        assertFalse(UserPrefs.getRegisterState(login));
    }

    @Test
    public void resetChecksThePhoneTheCodeAndThePasswords() throws Exception {
        String phone = "13109000404";
        server.store.register(phone, "重置检查", "123456");
        main = startOnMine();
        LoginActivity login = open(main, R.id.tv_enter_login, LoginActivity.class);
        ForgotPasswordActivity reset = open(login, R.id.tv_forget_password, ForgotPasswordActivity.class);
        // A number that is not in the store is refused at the code step.
        type(reset, R.id.ed_set_phone, "13109000499");
        click(reset, R.id.tv_get_code);
        waitFor(() -> "该手机号未注册".equals(toast()), 5000);

        type(reset, R.id.ed_set_phone, phone);
        click(reset, R.id.tv_get_code);
        waitFor(() -> "验证码发送成功".equals(toast()), 5000);
        String code = server.lastCode(phone);
        type(reset, R.id.ed_set_code, wrong(code));
        tap(reset, R.id.tv_nextstep);
        waitFor(() -> "验证码错误".equals(toast()), 5000);
        type(reset, R.id.ed_set_code, code);
        tap(reset, R.id.tv_nextstep);
        waitFor(() -> reset.findViewById(R.id.ed_forgetpassword_enrollingtwo) != null, 5000);
        type(reset, R.id.ed_forgetpassword_enrollingtwo, "654321");
        // The passwords differ in one digit, so the tip shows and the submit changes nothing.
        type(reset, R.id.ed_affirmpassword_enrollingtwo, "654322");
        assertEquals(View.VISIBLE, shown(reset, R.id.tv_affirmpassword_want_three));
        tap(reset, R.id.tv_again_enrollingtwo);
        settle(500);
        assertFalse(reset.isFinishing());
        // The old password still works at the server, which shows the refused reset left it
        // unchanged.
        assertTrue(serverLogIn(phone, "123456"));
    }

    @Test
    public void anExpiredSessionAtTheStartLogsOut() {
        logIn("13800138000", "123456");
        // the server does not know the session that the app keeps
        DbCookieStore.INSTANCE.removeAll();
        // A login-token cookie the server does not hold is added for the server's base URL.
        DbCookieStore.INSTANCE.add(URI.create(server.baseUrl()), new HttpCookie(".AspNet.Lizitoken", "expired"));
        main = startOnMine();
        // showedToast checks every toast shown, not just the latest one.
        assertTrue(ShadowToast.showedToast("账号过期，请重新登录。"));
        assertFalse(UserPrefs.getRegisterState(main));
        assertLoggedOutOnMine(main);
    }

    // ---- helpers, also of PersonalAreaJobsTest ----

    /** From the launcher to the main screen, then the mine tab. */
    static MainActivity startOnMine() {
        // next returns the main screen that the splash screen starts, waiting at most 10 000 ms.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = next(MainActivity.class, 10_000);
        ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(4);
        settle(100);
        return main;
    }

    /**
     * Clicks the entry view and returns the screen of the given class that it starts, waiting at
     * most 3000 ms.
     */
    static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from, id);
        return next(screen, 3000);
    }

    static void click(Activity a, int id) {
        // performClick runs the listener immediately with no pause, so views bound by xUtils'
        // @Event need tap instead.
        a.findViewById(id).performClick();
    }

    /** A click on a view bound by xUtils' @Event, which drops a click within 300 ms of the last one. */
    static void tap(Activity a, int id) {
        settle(300);
        click(a, id);
    }

    /**
     * setText fires the field's TextWatchers, so live checks such as the mismatch tip run as they
     * would for typed text.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Logged in means the name is shown and both entry links are hidden; assertLoggedOutOnMine
     * checks the reverse.
     */
    static void assertLoggedInOnMine(Activity main, String name) {
        assertEquals(name, text(main, R.id.tv_username));
        assertEquals(View.VISIBLE, shown(main, R.id.tv_username));
        assertEquals(View.GONE, shown(main, R.id.tv_enter_login));
        assertEquals(View.GONE, shown(main, R.id.tv_enter_register));
    }

    private static void assertLoggedOutOnMine(Activity main) {
        assertEquals(View.GONE, shown(main, R.id.tv_username));
        assertEquals(View.VISIBLE, shown(main, R.id.tv_enter_login));
        assertEquals(View.VISIBLE, shown(main, R.id.tv_enter_register));
    }

    /**
     * 000000 maps to 111111 and any other code maps to 000000, so the result always differs from
     * the real code.
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Whether the server takes this password, asked at its login API. */
    private boolean serverLogIn(String phone, String password) throws Exception {
        // setDoOutput makes the connection send a POST with a form body. Values are not
        // URL-encoded, which works for the digit-only phones and passwords used here.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("Username=" + phone + "&Password=" + password).getBytes(StandardCharsets.UTF_8));
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The answer is the reply's boolean "state" field; a reply without it throws.
        return JsonParser.parseString(reply).getAsJsonObject().get("state").getAsBoolean();
    }
}
