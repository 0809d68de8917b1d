/*
 * Handles the reply to UserApi's personal-information request by parsing the body into
 * PersonalInformation_Bean for onPersonalInformation. Unlike most callbacks in this package,
 * onError logs nothing and instead builds the failure text from the exception, so the listener
 * sees the actual cause.
 */
package com.talnovio.lizijinfu_project.api;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.PersonalInformation_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class PersonalInformationCallback implements Callback.CommonCallback<String> {
    final UserApi api;
    final UserApi.UserListener listener;

    PersonalInformationCallback(UserApi api, UserApi.UserListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // The bean is passed on with no state check, so the listener must judge from its fields
        // whether the lookup worked.
        PersonalInformation_Bean bean = new Gson().fromJson(result, PersonalInformation_Bean.class);

        listener.onPersonalInformation(bean);

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // For example, an HttpException whose message is M and whose response body is B gives
        // onFailure the fixed prefix followed by M, a comma and B; any other exception gives a
        // different prefix followed by its getMessage(), which may be null.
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
