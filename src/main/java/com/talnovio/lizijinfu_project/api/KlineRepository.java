/*
 * Starts K-line loads on new threads. pay runs KlineFetchTask and refund runs KlineFallbackTask,
 * and each takes a parser created fresh for that call.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.callback.network.PaymentCallback;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;

public class KlineRepository implements PaymentCallback {
    public interface KlineCallback {
        void onKlineLoaded(MinutesKLineParser klineData);
        void onError(String errorMsg);
    }
    /**
     * Replaced on every call and read only by the task constructors.
     */
    MinutesKLineParser klineData;
    @Override
    public void pay(final String beginDay, final String code,
                    final String time, final String type, KlineCallback callback) {

        // This must be assigned before the task is built, because the task's constructor reads the
        // field on this thread.
        klineData = new MinutesKLineParser();
        new Thread(new KlineFetchTask(this, beginDay, code, time, type, callback)).start();
    }
    @Override
    public void refund(final String beginDay, final String code,
                    final String time, final String type, KlineCallback callback) {

        klineData = new MinutesKLineParser();
        new Thread(new KlineFallbackTask(this, beginDay, code, time, type, callback)).start();
    }
}
