/*
 * Bridges a ResultParserView and a QuoteRepository. zoomIn and zoomOut pass their two strings to
 * the repository, with this presenter as the listener. The repository answers through
 * onQuoteLoaded or onQuoteError, which forward to the view. The constructor creates the
 * repository, so each presenter owns its own model instance.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;

import com.talnovio.lizijinfu_project.api.QuoteRepository;
import com.talnovio.lizijinfu_project.contract.ResultParserView;
import com.talnovio.lizijinfu_project.callback.network.CommentCallback;
import com.talnovio.lizijinfu_project.callback.ui.ZoomView;
import com.talnovio.lizijinfu_project.common.MinutesKLineParser;

public class AccountPresenter implements ZoomView
        , QuoteRepository.QuoteListener {

    private Context mContext;
    private ResultParserView view;
    private CommentCallback model;

    public AccountPresenter(Context mContext, ResultParserView view) {

        this.mContext = mContext;
        this.view = view;
        model = new QuoteRepository();
    }

    @Override
    public void zoomIn(String userName, String password) {

        model.postComment(userName, password, this);
    }

    @Override
    public void zoomOut(String accountNo, String password) {

        model.deleteComment(accountNo, password, this);
    }

    @Override
    public void onQuoteLoaded(MinutesKLineParser result) {

        view.showResult(result);
    }

    @Override
    public void onQuoteError(String message) {

        // On error only the loading indicator is hidden; the message string is not shown anywhere.
        view.hideLoading();
    }
}
