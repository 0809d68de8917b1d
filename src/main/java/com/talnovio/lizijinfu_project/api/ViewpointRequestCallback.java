/*
 * Handles the viewpoint list reply posted by ColumnRepository.sendReplyDraft. The JSON is decoded
 * into Viewpoint_Bean and given to the listener, and for page "1" the raw text is stored in the
 * AcademyData table under viewpointName. ColumnRepository's offline method reads that row back for
 * the viewpoint key, so the name passed in must match that key for the cached copy to be found.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AcademyData;
import com.talnovio.lizijinfu_project.bean.Viewpoint_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class ViewpointRequestCallback implements Callback.CommonCallback<String> {
        final ColumnRepository repository;
        final ColumnRepository.ColumnCallback callback;
        final String cacheFlag;
        /**
         * The cache row name; it comes from the point argument and is never sent to the server.
         */
        final String viewpointName;

        ViewpointRequestCallback(ColumnRepository repository, ColumnRepository.ColumnCallback callback,
                                 String cacheFlag, String viewpointName) {
                this.repository = repository;
                this.callback = callback;
                this.cacheFlag = cacheFlag;
                this.viewpointName = viewpointName;
        }

        @Override
        public void onSuccess(String result) {
                Viewpoint_Bean viewpoint = new Gson().fromJson(result, Viewpoint_Bean.class);
                callback.onViewpointLoaded(viewpoint);

                // Cache the result if needed
                if (cacheFlag.equals("1")) {
                        // The first stored copy is inserted and the context column is overwritten
                        // after that, so later first-page loads refresh the stored reply.
                        if (!repository.localStore.existsByField("name", viewpointName, AcademyData.class)) {
                                repository.localStore.save(new AcademyData(result, viewpointName));
                        } else {
                                repository.localStore.updateField("name", viewpointName, "context", result, AcademyData.class);
                        }
                }
        }

        /**
         * Every failure reaches the listener with the same fixed text and leaves the cache
         * unchanged.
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
                        // 其他错误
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
