/*
 * Handles the reply to UserApi's login request by parsing the body into Register_Bean and passing
 * it to onRegistered together with the xUtils shared cookie store. Request errors are not logged;
 * they become descriptive failure text for onFailure instead.
 */
package com.talnovio.lizijinfu_project.api;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.Register_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.cookie.DbCookieStore;

class RegisterCallback implements Callback.CommonCallback<String> {
    final UserApi api;
    final UserApi.UserListener listener;

    RegisterCallback(UserApi api, UserApi.UserListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Register_Bean bean = new Gson().fromJson(result, Register_Bean.class);
        // DbCookieStore.INSTANCE is the library's single cookie store, so the listener gets the
        // same store that the xUtils HTTP client uses for later requests.
        DbCookieStore cookieStore = DbCookieStore.INSTANCE;

        // No state check is made before onRegistered, so a rejected login still arrives here and
        // the bean must be inspected.
        listener.onRegistered(bean, cookieStore);

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // An HttpException contributes its message and response body to the text; any other
        // exception contributes only getMessage().
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            listener.onFailure("网络错误，" + responseMsg + "," + errorResult);
        } else { // 其他错误
            listener.onFailure("未知错误，" + ex.getMessage());

        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
