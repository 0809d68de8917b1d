/*
 * Handles a personal-information reply for RegisterApi2. The JSON body is parsed into a
 * PersonalInformation_Bean and passed to onPersonalInformation. Unlike the other callbacks in this
 * package, it writes nothing to the log; instead, the error details are put into the text passed
 * to onFailure.
 */
package com.talnovio.lizijinfu_project.api;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.PersonalInformation_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class PersonalInfoRequestCallback implements Callback.CommonCallback<String> {

    final RegisterApi2.RegisterListener callback;
    final RegisterApi2 api;

    PersonalInfoRequestCallback(RegisterApi2 api, RegisterApi2.RegisterListener callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        PersonalInformation_Bean bean = new Gson().fromJson(result, PersonalInformation_Bean.class);
        callback.onPersonalInformation(bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            // The listener receives the HTTP message and the server's error body joined by a
            // comma.
            callback.onFailure("网络错误，" + responseMsg + "," + errorResult);
        } else {
            // The exception's own message is appended here; if it is null, string concatenation
            // inserts the word "null".
            callback.onFailure("未知错误，" + ex.getMessage());
        }

    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
