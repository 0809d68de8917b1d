/*
 * Handles the reply to an article request made by InterestApi.loadArticleDetail. It parses the
 * JSON body into an Article_Bean and returns it to the InterestCallback together with the position
 * given at construction. Errors are logged under "lzjf" and reported to onFailure with a fixed
 * message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.Article_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class ArticleCallback implements Callback.CommonCallback<String> {

    final InterestApi.InterestCallback callback;final InterestApi api;
    /**
     * Sent back unchanged with the bean so the listener can match each reply to the position it
     * asked for. Several requests can be in flight at once, and their replies may arrive in any
     * order.
     */
    final int position;

    ArticleCallback(InterestApi api, InterestApi.InterestCallback callback, int position) {
        this.api = api;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        Article_Bean bean = new Gson().fromJson(result, Article_Bean.class);
        callback.onArticleLoaded(bean, position);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            Log.v("lzjf", "网络错误，" + responseMsg + "," + errorResult);
        } else {
            Log.v("lzjf", "未知错误");
        }
        // The listener's failure call carries no position, so it cannot tell which request failed.
        callback.onFailure("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
