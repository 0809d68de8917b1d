/*
 * Receives the reply to confirmOrder in MineDataRepository, which posts an AnalysisID to the
 * revoke-subscription endpoint. The body is parsed by Gson into Article_Bean and handed to
 * onArticleLoaded without any check. Errors are logged, with the message and body for an
 * HttpException, and then reported through onError with one fixed string.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.Article_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 取消点评请求回调
 */
class ArticleDetailCallback implements Callback.CommonCallback<String> {
    final MineDataRepository.MineDataListener listener;
    final MineDataRepository repository;

    ArticleDetailCallback(MineDataRepository repository, MineDataRepository.MineDataListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        Article_Bean bean = gson.fromJson(result, Article_Bean.class);
        // There is no state check here: the listener gets the bean whatever its state flag, and
        // must inspect it itself.
        listener.onArticleLoaded(bean);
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
