/*
 * Receives the article that InformationApi.loadList(articleId, listener) fetches by id. Gson
 * parses it into an Article_Bean, shown through showArticle. Failures are logged and reported
 * through showError with a fixed message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.Article_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 功能: 通过id查询资讯回调
 */
class ArticleByIdCallback implements Callback.CommonCallback<String> {

    final InformationApi owner;
    final InformationApi.InformationListener listener;


    ArticleByIdCallback(InformationApi owner, InformationApi.InformationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gsons = new Gson();
        // The bean is handed over without any field being inspected. A null or empty body gives
        // null.
        Article_Bean article_bean = gsons.fromJson(result, Article_Bean.class);
        listener.showArticle(article_bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // 有网络，服务内部错误
        if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());

        } else {
            Log.v("lzjf", "未知错误");
        }
        // Reached after either log branch, so the listener cannot tell an HTTP error from any
        // other failure.
        listener.showError("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
