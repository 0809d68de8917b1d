/*
 * Handles the home data reply. The JSON is decoded into HomeData_Bean and given to the listener,
 * then the raw text is stored under cacheKey so that HomeRepository's offline method can rebuild
 * the same bean later. Errors are logged and reported with a fixed message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AcademyData;
import com.talnovio.lizijinfu_project.bean.HomeData_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class HomeRequestCallback implements Callback.CommonCallback<String> {
        final HomeRepository repository;
        final HomeRepository.HomeCallback callback;
        final String cacheKey;

        HomeRequestCallback(HomeRepository repository,
                            HomeRepository.HomeCallback callback, String cacheKey) {
                this.repository = repository;
                this.callback = callback;
                this.cacheKey = cacheKey;
        }

        /**
         * There is no page check here, unlike the column callbacks, so every successful reply
         * replaces the cached copy. The listener is notified before the write, so a storage
         * failure happens after the data was already delivered.
         */
        @Override
        public void onSuccess(String result) {
                HomeData_Bean homeData = new Gson().fromJson(result, HomeData_Bean.class);
                callback.onHomeDataLoaded(homeData);
                if (!repository.localStore.existsByField("name", cacheKey, AcademyData.class)) {
                        repository.localStore.save(new AcademyData(result, cacheKey));
                } else {
                        repository.localStore.updateField("name", cacheKey, "context", result, AcademyData.class);
                }
        }

        /**
         * Only the message given to the listener is fixed; the HTTP status and body go to the
         * verbose log alone.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) {
                        HttpException httpEx = (HttpException) ex;
                        int responseCode = httpEx.getCode();
                        String responseMsg = httpEx.getMessage();
                        String errorResult = httpEx.getResult();
                        Log.v("lzjf", "网络错误，" + responseMsg + "," + errorResult);
                } else {
                        Log.v("lzjf", "未知错误");
                }

                callback.onError("错误信息");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
}
