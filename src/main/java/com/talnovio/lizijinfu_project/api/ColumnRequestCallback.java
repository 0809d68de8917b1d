/*
 * Processes the reply to a column article request from ColumnRepository.sendReply. The JSON is
 * decoded into the bean for the column named by columnName and the listener is told. Replies for
 * page "1" are also stored as raw JSON in the AcademyData table, which ColumnRepository later
 * reads back offline by the same name.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AcademyData;
import com.talnovio.lizijinfu_project.bean.Academy_Bean;
import com.talnovio.lizijinfu_project.bean.Information_Bean;
import com.talnovio.lizijinfu_project.view.fragment.AcademyFragment;
import com.talnovio.lizijinfu_project.view.fragment.InformationFragment;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class ColumnRequestCallback implements Callback.CommonCallback<String> {
        final ColumnRepository repository;
        final String columnName;
        final ColumnRepository.ColumnCallback callback;
        /**
         * The page value sent with the request; "1" is the only value that leads to caching.
         */
        final String cacheFlag;

        ColumnRequestCallback(ColumnRepository repository, String columnName,
                              ColumnRepository.ColumnCallback callback, String cacheFlag) {
                this.repository = repository;
                this.columnName = columnName;
                this.callback = callback;
                this.cacheFlag = cacheFlag;
        }

        /**
         * Column names other than the information and academy keys get no listener call, though
         * their page "1" reply is still cached.
         */
        @Override
        public void onSuccess(String result) {
                // Handle different column types
                if (columnName.equals(InformationFragment.CACHE_KEY)) {
                        Information_Bean info = new Gson().fromJson(result, Information_Bean.class);
                        callback.onInformationLoaded(info);
                }

                if (columnName.equals(AcademyFragment.STUDY_TYPE)) {
                        Academy_Bean academy = new Gson().fromJson(result, Academy_Bean.class);
                        callback.onAcademyLoaded(academy);
                }

                // Cache the result if needed
                if (cacheFlag.equals("1")) {
                        // The first stored copy for a name is inserted; after that only its
                        // context column is overwritten, so a repeated first-page load updates the
                        // existing row instead of adding another.
                        if (!repository.localStore.existsByField("name", columnName, AcademyData.class)) {
                                repository.localStore.save(new AcademyData(result, columnName));
                        } else {
                                repository.localStore.updateField("name", columnName, "context", result, AcademyData.class);
                        }
                }
        }

        /**
         * The listener gets one fixed message for every failure, and the status code and body
         * reach only the verbose log.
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

        /**
         * Cancellation neither notifies the listener nor touches the cache.
         */
        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
}
