/*
 * Forwards four-string requests to KlineRepository through pay and refund, and delivers the parsed
 * K-line data to DataResultView on the main thread. openUrl and closeUrl differ only in which
 * repository method they call, and both register this instance as the callback. Results return
 * through onKlineLoaded or onError.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.callback.network.PaymentCallback;
import com.talnovio.lizijinfu_project.callback.ui.LoginView;
import com.talnovio.lizijinfu_project.contract.DataResultView;
import com.talnovio.lizijinfu_project.api.KlineRepository;

public class WxPresenter implements LoginView , KlineRepository.KlineCallback{
    private DataResultView wxView;
    private Context mContext;
    private PaymentCallback model ;

    public WxPresenter(Context context, DataResultView wxView) {
        mContext = context;
        this.wxView = wxView;
        model = new KlineRepository();
    }

    @Override
    public void openUrl(String code, String symbol, String text, String orderId) {
        model.pay(code,symbol,text,orderId,this);
    }

    @Override
    public void closeUrl(String code, String symbol, String text, String orderId) {
        model.refund(code,symbol,text,orderId,this);
    }

    /**
     * parser is final because the anonymous Runnable below captures it.
     */
    @Override
    public void onKlineLoaded(final MinutesKLineParser parser) {
        // The parser is handed over without any state or null check. It arrives on the loader's
        // worker thread, and showData draws the charts, so it runs on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                wxView.showData(parser);
            }
        });
    }

    @Override
    public void onError(String msg) {
        // A non-null message is only logged at debug level under the tag "dbg"; the view is not
        // notified and the user sees nothing.
        if (msg!=null) {
            Log.d("dbg",msg);
        }
    }
}
