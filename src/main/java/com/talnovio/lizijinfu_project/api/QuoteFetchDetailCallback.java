/*
 * Follows the same flow as the time-line callback, but for QuoteRepository.deleteComment, which
 * fetches the index time line. Type "1" parses minutes, "5" parses multi-day minutes, and the
 * parser then goes to onQuoteLoaded. It differs in two ways: it sends the listener a readable
 * message built from the HttpException's message and body, and it logs cancellations.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.talnovio.lizijinfu_project.common.MinutesKLineParser;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class QuoteFetchDetailCallback implements Callback.CommonCallback<String> {
    final QuoteRepository.QuoteListener listener;
    final QuoteRepository repository;
    /**
     * Holds the day argument from the request, which decides the parse mode in onSuccess.
     */
    final String type;
    final MinutesKLineParser quoteData;

    QuoteFetchDetailCallback(QuoteRepository repository, String type, MinutesKLineParser quoteData, QuoteRepository.QuoteListener listener) {
        this.repository = repository;
        this.type = type;
        this.quoteData = quoteData;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // For a type other than "1" or "5" no parse runs, yet onQuoteLoaded is still called with
        // the fresh parser.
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
            // An HttpException reaches the listener with the message and body. Other errors reach
            // it with their description, and the line below is logged in both cases.
            listener.onQuoteError("网络错误，" + responseMsg + "," + errorResult);
        } else {
            listener.onQuoteError("未知错误：" + ex.toString());
        }
        Log.d("lzjf","未知错误：" + ex.toString());
    }

    @Override
    public void onCancelled(CancelledException cex) {
        // A cancellation is only logged; the listener hears nothing, so it receives neither a
        // result nor an error.
        Log.d("lzjf",cex.toString());
    }

    @Override
    public void onFinished() {

    }
}
