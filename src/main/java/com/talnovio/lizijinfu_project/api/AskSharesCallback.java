/*
 * Delivers the result of refundOrder in MineDataRepository, which posts a Page value to the
 * my-stock URL. The raw body is logged verbatim, parsed into MineAskShares_Bean and passed to
 * onAskSharesLoaded without a state check. Any failure is logged and turned into the listener's
 * fixed onError message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.MineAskShares_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 我的点评返回回调
 */
class AskSharesCallback implements Callback.CommonCallback<String> {
    final MineDataRepository.MineDataListener listener;
    final MineDataRepository repository;

    AskSharesCallback(MineDataRepository repository, MineDataRepository.MineDataListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // The full response is logged at verbose level before parsing, so the body appears in
        // logcat even if Gson later throws on it.
        Log.v("lzjf",result);
        Gson gson = new Gson();
        MineAskShares_Bean bean = gson.fromJson(result, MineAskShares_Bean.class);
        listener.onAskSharesLoaded(bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            Log.v("lzjf", "网络错误，" + responseMsg + "," + errorResult);
        } else {
            Log.v("lzjf","未知错误");
        }
        listener.onError("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {
    }
}
