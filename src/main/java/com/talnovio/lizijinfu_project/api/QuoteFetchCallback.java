/*
 * Receives the time-line quote reply from QuoteRepository.postComment and fills the
 * MinutesKLineParser created for that request. The parse is chosen by the day value passed in as
 * type: "1" parses single-day minutes and "5" parses multi-day minutes. The same parser object
 * then goes to onQuoteLoaded. Errors are logged and forwarded as ex.toString().
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.talnovio.lizijinfu_project.common.MinutesKLineParser;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class QuoteFetchCallback implements Callback.CommonCallback<String> {
    final QuoteRepository.QuoteListener listener;
    final QuoteRepository repository;
    final String type;
    /**
     * QuoteRepository creates this parser fresh for each request, so each callback fills its own
     * parser and results never mix across requests.
     */
    final MinutesKLineParser quoteData;

    QuoteFetchCallback(QuoteRepository repository, String type, MinutesKLineParser quoteData, QuoteRepository.QuoteListener listener) {
        this.repository = repository;
        this.type = type;
        this.quoteData = quoteData;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // Any other type, for example "3", skips parsing, yet onQuoteLoaded still receives the
        // parser as it was constructed, unfilled.
        if ("1".equals(type)) {
            // 分时
            quoteData.parseMinutes(result);
        } else if ("5".equals(type)) {
            // 多日分时
            quoteData.parseMultiDayMinutes(result);
        }
        listener.onQuoteLoaded(quoteData);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            Log.d("lzjf", "网络错误，" + responseMsg + "," + errorResult);
        }
        // Every error reaches the listener as ex.toString(), and the 未知错误 line below is logged
        // for an HttpException too.
        listener.onQuoteError(ex.toString());
        Log.d("lzjf","未知错误" + ex.toString());
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
