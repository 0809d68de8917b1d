/*
 * Issues quote time-line requests. Both methods create a new MinutesKLineParser, post code and day
 * with plain xUtils RequestParams, and pass the parser and the day to a callback that fills the
 * parser and reports through QuoteListener. postComment targets the stock time line with
 * QuoteFetchCallback; deleteComment targets the index time line with QuoteFetchDetailCallback.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.callback.network.CommentCallback;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class QuoteRepository implements CommentCallback {

    @Override
    public void postComment(String code, String day, QuoteListener listener) {
        MinutesKLineParser quoteData = new MinutesKLineParser();
        String url = ApiUrls.stockTimeLineUrl;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("code",code);
        // The day value also becomes the callback's type, so only "1" or "5" produce parsed data.
        params.addBodyParameter("day",day);
        x.http().post(params, new QuoteFetchCallback(this,day,quoteData,listener));
    }

    @Override
    public void deleteComment(String code, String day, QuoteListener listener) {
        MinutesKLineParser quoteData = new MinutesKLineParser();
        String url = ApiUrls.stockIndexTimelineUrl;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("code",code);
        params.addBodyParameter("day",day);
        x.http().post(params, new QuoteFetchDetailCallback(this,day,quoteData,listener));
    }

    public interface QuoteListener {
        void onQuoteLoaded(MinutesKLineParser response);
        void onQuoteError(String msg);
    }
}
