package com.talnovio.lizijinfu_project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.view.activity.ForgotPasswordActivity;
import com.talnovio.lizijinfu_project.view.activity.LoginActivity;
import com.talnovio.lizijinfu_project.view.activity.MainActivity;
import com.talnovio.lizijinfu_project.view.activity.RegisterActivity;
import com.talnovio.lizijinfu_project.view.activity.SettingsActivity;
import com.talnovio.lizijinfu_project.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.cookie.DbCookieStore;

import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.ReplacementServer;

import static com.talnovio.lizijinfu_project.AppTestSupport.logIn;
import static com.talnovio.lizijinfu_project.AppTestSupport.next;
import static com.talnovio.lizijinfu_project.AppTestSupport.settle;
import static com.talnovio.lizijinfu_project.AppTestSupport.text;
import static com.talnovio.lizijinfu_project.AppTestSupport.toast;
import static com.talnovio.lizijinfu_project.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 4-7 from the mine tab: register, log in, reset the password, log out; then the checks
 * and error paths they rest on. Users of these tests have phones 13109000xxx.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private ReplacementServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void registerWithPhoneAndCodeLeavesTheUserLoggedIn() {
        String phone = "13109000401";
        main = startOnMine();
        main.findViewById(R.id.tv_enter_register).performClick();
        RegisterActivity reg = next(RegisterActivity.class, 3000);
        type(reg, R.id.setphone_enrollingone, phone);
        reg.findViewById(R.id.getcode_enrolingone).performClick();
        waitFor(() -> "验证码发送成功".equals(toast()), 5000);
        assertFalse(reg.findViewById(R.id.getcode_enrolingone).isEnabled());
        type(reg, R.id.ed_setcode_enrolingone, server.lastCode(phone));
        tap(reg, R.id.tv_nextstep_enrollingone);
        waitFor(() -> reg.findViewById(R.id.ed_NickName_enrollingtwo) != null, 5000);
        type(reg, R.id.ed_NickName_enrollingtwo, "注册九");
        type(reg, R.id.ed_password_enrollingtwo, "abc123");
        type(reg, R.id.ed_affirmpassword_enrollingone, "abc123");
        tap(reg, R.id.rl_accomplish_enrollingtwo);
        waitFor(reg::isFinishing, 10_000);

        assertEquals("注册九", server.store.userByPhone(phone).get("Name").getAsString());
        assertTrue(UserPrefs.getRegisterState(main));
        assertLoggedInOnMine("注册九");
    }

    @Test
    public void logInShowsTheProfileOnTheHomeAndMineTabs() {
        main = startOnMine();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login_look).getVisibility());
        main.findViewById(R.id.tv_enter_login).performClick();
        LoginActivity login = next(LoginActivity.class, 3000);
        type(login, R.id.ed_Username_register, "13800138000");
        type(login, R.id.ed_Password_register, "123456");
        tap(login, R.id.but_enrolling);
        waitFor(login::isFinishing, 10_000);

        assertLoggedInOnMine("测试用户");
        // home: the analysts' records, for logged-in users only, are loaded again
        ListView records = main.findViewById(R.id.itv_dynamic);
        waitFor(() -> records.getAdapter().getCount() > 0, 5000);
        assertEquals(View.GONE, main.findViewById(R.id.tv_login_look).getVisibility());
        assertEquals(View.VISIBLE, records.getVisibility());
    }

    @Test
    public void resetTheForgottenPasswordInTwoStepsThenLogInWithTheNewOne() throws Exception {
        String phone = "13109000402";
        newUser(phone, "重置九", "123456");
        main = startOnMine();
        main.findViewById(R.id.tv_enter_login).performClick();
        LoginActivity login = next(LoginActivity.class, 3000);
        login.findViewById(R.id.tv_forget_password).performClick();
        ForgotPasswordActivity reset = next(ForgotPasswordActivity.class, 3000);
        type(reset, R.id.ed_set_phone, phone);
        reset.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> "验证码发送成功".equals(toast()), 5000);
        type(reset, R.id.ed_set_code, server.lastCode(phone));
        tap(reset, R.id.tv_nextstep);
        waitFor(() -> reset.findViewById(R.id.ed_forgetpassword_enrollingtwo) != null, 5000);
        type(reset, R.id.ed_forgetpassword_enrollingtwo, "654321");
        type(reset, R.id.ed_affirmpassword_enrollingtwo, "654321");
        tap(reset, R.id.tv_again_enrollingtwo);
        waitFor(reset::isFinishing, 5000);
        assertEquals("修改成功", toast());

        assertFalse(post("login", "Username=" + phone + "&Password=123456").get("state").getAsBoolean());
        type(login, R.id.ed_Username_register, phone);
        type(login, R.id.ed_Password_register, "654321");
        tap(login, R.id.but_enrolling);
        waitFor(login::isFinishing, 10_000);
        assertLoggedInOnMine("重置九");
    }

    @Test
    public void logOutFromSettingsShowsTheLoggedOutMineTab() {
        logIn("13800138000", "123456");
        main = startOnMine();
        assertLoggedInOnMine("测试用户");
        main.findViewById(R.id.ll_setting).performClick();
        SettingsActivity settings = next(SettingsActivity.class, 3000);
        settings.findViewById(R.id.tv_exit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_logout).performClick();
        settle(50);

        assertTrue(settings.isFinishing());
        assertEquals("注销成功", toast());
        assertFalse(UserPrefs.getRegisterState(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_enter_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_enter_register).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_username).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login_look).getVisibility());
    }

    @Test
    public void registerChecksThePhoneTheCodeAndThePasswords() {
        String phone = "13109000403";
        main = startOnMine();
        main.findViewById(R.id.tv_enter_register).performClick();
        RegisterActivity reg = next(RegisterActivity.class, 3000);
        View phoneTip = reg.findViewById(R.id.tv_correctphone_enrollingone);
        for (String bad : new String[]{"", "1310900", "23109000403"}) {
            phoneTip.setVisibility(View.GONE);
            type(reg, R.id.setphone_enrollingone, bad);
            reg.findViewById(R.id.getcode_enrolingone).performClick();
            assertEquals(bad, View.VISIBLE, phoneTip.getVisibility());
        }
        // a phone that is already registered: the server says so
        type(reg, R.id.setphone_enrollingone, "13800138000");
        reg.findViewById(R.id.getcode_enrolingone).performClick();
        waitFor(() -> "该手机号已注册".equals(toast()), 5000);
        assertNull(server.lastCode("13800138000"));

        type(reg, R.id.setphone_enrollingone, phone);
        reg.findViewById(R.id.getcode_enrolingone).performClick();
        waitFor(() -> server.lastCode(phone) != null, 5000);
        tap(reg, R.id.tv_nextstep_enrollingone);
        assertEquals("请输入手机号码和验证码", toast());
        String code = server.lastCode(phone);
        type(reg, R.id.ed_setcode_enrolingone, code.equals("000000") ? "111111" : "000000");
        tap(reg, R.id.tv_nextstep_enrollingone);
        waitFor(() -> "验证码错误".equals(toast()), 5000);
        assertNull(reg.findViewById(R.id.ed_NickName_enrollingtwo));

        type(reg, R.id.ed_setcode_enrolingone, code);
        tap(reg, R.id.tv_nextstep_enrollingone);
        waitFor(() -> reg.findViewById(R.id.ed_NickName_enrollingtwo) != null, 5000);
        type(reg, R.id.ed_password_enrollingtwo, "abc123");
        type(reg, R.id.ed_affirmpassword_enrollingone, "abc124");
        assertEquals("两次输入的密码不一致", text(reg, R.id.tv_affirmpassword_enrollingone));
        assertEquals(View.VISIBLE, reg.findViewById(R.id.tv_affirmpassword_enrollingone).getVisibility());
        type(reg, R.id.ed_NickName_enrollingtwo, "不一致");
        tap(reg, R.id.rl_accomplish_enrollingtwo);
        settle(500);
        assertNull(server.store.userByPhone(phone));
        assertFalse(reg.isFinishing());
        // the same passwords, but no nickname
        type(reg, R.id.ed_affirmpassword_enrollingone, "abc123");
        type(reg, R.id.ed_NickName_enrollingtwo, "");
        tap(reg, R.id.rl_accomplish_enrollingtwo);
        assertEquals("请输入昵称和密码", toast());
        settle(300);
        assertNull(server.store.userByPhone(phone));
    }

    @Test
    public void logInRefusesAWrongOrShortPasswordAndAnEmptyPhone() {
        main = startOnMine();
        main.findViewById(R.id.tv_enter_login).performClick();
        LoginActivity login = next(LoginActivity.class, 3000);
        type(login, R.id.ed_Username_register, "13800138000");
        type(login, R.id.ed_Password_register, "1234567");
        tap(login, R.id.but_enrolling);
        waitFor(() -> "用户名或密码错误".equals(toast()), 5000);

        type(login, R.id.ed_Password_register, "123");
        assertEquals(View.VISIBLE, login.findViewById(R.id.password_limit).getVisibility());
        tap(login, R.id.but_enrolling);
        assertEquals("请输入正确的帐号密码", toast());
        type(login, R.id.ed_Password_register, "123456");
        type(login, R.id.ed_Username_register, "");
        tap(login, R.id.but_enrolling);
        assertEquals("请输入正确的帐号密码", toast());
        settle(300);
        assertFalse(login.isFinishing());
        assertFalse(UserPrefs.getRegisterState(login));
    }

    @Test
    public void resetChecksThePhoneTheCodeAndThePasswords() throws Exception {
        String phone = "13109000404";
        newUser(phone, "重置检查", "123456");
        main = startOnMine();
        main.findViewById(R.id.tv_enter_login).performClick();
        next(LoginActivity.class, 3000).findViewById(R.id.tv_forget_password).performClick();
        ForgotPasswordActivity reset = next(ForgotPasswordActivity.class, 3000);
        type(reset, R.id.ed_set_phone, "1310900");
        reset.findViewById(R.id.tv_get_code).performClick();
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tv_correct_phone).getVisibility());
        type(reset, R.id.ed_set_phone, "13109000499");
        reset.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> "该手机号未注册".equals(toast()), 5000);

        type(reset, R.id.ed_set_phone, phone);
        reset.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> "验证码发送成功".equals(toast()), 5000);
        String code = server.lastCode(phone);
        type(reset, R.id.ed_set_code, code.equals("000000") ? "111111" : "000000");
        tap(reset, R.id.tv_nextstep);
        waitFor(() -> "验证码错误".equals(toast()), 5000);
        type(reset, R.id.ed_set_code, code);
        tap(reset, R.id.tv_nextstep);
        waitFor(() -> reset.findViewById(R.id.ed_forgetpassword_enrollingtwo) != null, 5000);
        type(reset, R.id.ed_forgetpassword_enrollingtwo, "654321");
        type(reset, R.id.ed_affirmpassword_enrollingtwo, "654322");
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tv_affirmpassword_want_three).getVisibility());
        tap(reset, R.id.tv_again_enrollingtwo);
        settle(500);
        assertFalse(reset.isFinishing());
        assertTrue(post("login", "Username=" + phone + "&Password=123456").get("state").getAsBoolean());
    }

    @Test
    public void anExpiredSessionAtTheStartLogsOut() {
        logIn("13800138000", "123456");
        // the server no longer knows the session that the app keeps
        URI site = URI.create(server.baseUrl());
        DbCookieStore.INSTANCE.removeAll();
        DbCookieStore.INSTANCE.add(site, new HttpCookie(".AspNet.Lizitoken", "expired"));
        main = startOnMine();
        assertTrue(ShadowToast.showedToast("账号过期，请重新登录。"));
        assertFalse(UserPrefs.getRegisterState(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_enter_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_username).getVisibility());
    }

    // ---- helpers ----

    /** From the launcher to the main screen, then the mine tab. */
    static MainActivity startOnMine() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = next(MainActivity.class, 10_000);
        ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(4);
        settle(100);
        return main;
    }

    private void assertLoggedInOnMine(String name) {
        assertEquals(name, text(main, R.id.tv_username));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_username).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_enter_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_enter_register).getVisibility());
    }

    /** A click on a view bound by xUtils' @Event, which drops a click within 300 ms of the last one. */
    static void tap(Activity a, int id) {
        settle(300);
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A user of this test, registered at the server's API as the app registers. */
    static void newUser(String phone, String nick, String password) throws Exception {
        post("sendRegisterCode", "phone=" + phone);
        String token = post("validateCode", "phone=" + phone + "&code=" + AppTestSupport.server().lastCode(phone)).get("Token").getAsString();
        post("phoneRegister", "phone=" + phone + "&token=" + token + "&NickName=" + URLEncoder.encode(nick, "UTF-8") + "&Password=" + password);
    }

    static JsonObject post(String api, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().baseUrl() + "api/" + api).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
