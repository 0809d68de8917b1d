package com.talnovio.lizijinfu_project.user;

import android.content.Context;

import com.talnovio.lizijinfu_project.util.SpUtils;

/**
 * 用户信息: the login state and profile of the current user, kept in SpUtils' preferences file.
 * Every String getter answers the string "null" when nothing was stored (callers test for it).
 */
public class UserPrefs {

    private static final String KEY_REGISTER_STATE = "registerState";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_SEX = "sex";
    private static final String KEY_HEAD = "head";
    private static final String KEY_DISCRIBE = "discribe";
    private static final String KEY_COOKIE = "cookie";
    private static final String KEY_MACHINE_CODE = "machineCode";
    private static final String KEY_APP_VERSION_FLAG = "appVersionFlag";
    private static final String KEY_FIRST_LOGIN = "firstLogin";

    private static final String NONE = "null";

    /** 是否已登录 */
    public static boolean getRegisterState(Context context) {
        return (Boolean) SpUtils.get(context, KEY_REGISTER_STATE, false);
    }

    public static void setRegisterState(Context context, boolean state) {
        SpUtils.put(context, KEY_REGISTER_STATE, state);
    }

    public static void setId(Context context, String id) {
        putString(context, KEY_ID, id);
    }

    public static String getName(Context context) {
        return getString(context, KEY_NAME);
    }

    public static void setName(Context context, String name) {
        putString(context, KEY_NAME, name);
    }

    public static String getSex(Context context) {
        return getString(context, KEY_SEX);
    }

    public static void setSex(Context context, String sex) {
        putString(context, KEY_SEX, sex);
    }

    /** 头像: an absolute URL. */
    public static String getHead(Context context) {
        return getString(context, KEY_HEAD);
    }

    public static void setHead(Context context, String head) {
        putString(context, KEY_HEAD, head);
    }

    /** 个人简介 */
    public static String getDiscribe(Context context) {
        return getString(context, KEY_DISCRIBE);
    }

    public static void setDiscribe(Context context, String discribe) {
        putString(context, KEY_DISCRIBE, discribe);
    }

    /** The session cookie as "name=value"; "null" when logged out. */
    public static String getCookie(Context context) {
        return getString(context, KEY_COOKIE);
    }

    public static void setCookie(Context context, String cookie) {
        putString(context, KEY_COOKIE, cookie);
    }

    /** 机器码: generated once on first start. */
    public static String getMachineCode(Context context) {
        return getString(context, KEY_MACHINE_CODE);
    }

    public static void setMachineCode(Context context, String machineCode) {
        putString(context, KEY_MACHINE_CODE, machineCode);
    }

    /** true when the installed version is the newest one. */
    public static boolean isAppVersionFlag(Context context) {
        return (Boolean) SpUtils.get(context, KEY_APP_VERSION_FLAG, false);
    }

    public static void setAppVersionFlag(Context context, boolean flag) {
        SpUtils.put(context, KEY_APP_VERSION_FLAG, flag);
    }

    /** 是否第一次启动 */
    public static boolean isFirstLogin(Context context) {
        return (Boolean) SpUtils.get(context, KEY_FIRST_LOGIN, true);
    }

    public static void setFirstLogin(Context context, boolean first) {
        SpUtils.put(context, KEY_FIRST_LOGIN, first);
    }

    private static String getString(Context context, String key) {
        return (String) SpUtils.get(context, key, NONE);
    }

    // SpUtils.put throws on null, so a missing value is stored as "null".
    private static void putString(Context context, String key, String value) {
        SpUtils.put(context, key, value == null ? NONE : value);
    }
}
