/*
 * Handles the reply to the batch delete or uncollect request that MineDataRepository posts. The
 * JSON body is parsed into Article_Bean, and its state flag picks which status string goes to the
 * listener's onSuccess. Any failure is logged under the tag lzjf and reported to the listener as
 * one fixed onError message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.Article_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 删除文章或取消收藏回调
 */
class ArticleCallback2 implements Callback.CommonCallback<String> {
    final MineDataRepository.MineDataListener listener;
    final MineDataRepository repository;



    ArticleCallback2(MineDataRepository repository, MineDataRepository.MineDataListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        Article_Bean bean = gson.fromJson(result, Article_Bean.class);
        boolean logic = bean.isState();
        // A true state sends "article" and a false one sends "article failure", both through
        // onSuccess, so callers must compare the string rather than treat onSuccess as success.
        if (logic ) {
            listener.onSuccess("article");
        } else {
            listener.onSuccess("article failure");
        }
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
        // The HTTP message and body stay in the log; the listener only gets the fixed text.
        listener.onError("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {
    }
}
