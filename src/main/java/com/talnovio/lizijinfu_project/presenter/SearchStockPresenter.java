/*
 * Serves two kinds of screen over one BroaderMarketRepository. Built with a
 * BroaderMarketStockView, it receives market details; built with a SearchStockActivity, it
 * receives search results. showRoomList and showRoom call the repository's loadTags overloads with
 * a stock list or a single code. The repository answers through onMarketLoaded, onStockFound or
 * onError. Each instance has only one of view and activity set, so it must only trigger requests
 * whose callback uses the field it holds.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;

import com.talnovio.lizijinfu_project.api.BroaderMarketRepository;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;
import com.talnovio.lizijinfu_project.contract.BroaderMarketStockView;
import com.talnovio.lizijinfu_project.callback.network.TagCallback;
import com.talnovio.lizijinfu_project.callback.ui.RoomListView;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.view.activity.SearchStockActivity;

import java.util.List;

public class SearchStockPresenter implements RoomListView
        , BroaderMarketRepository.BroaderMarketCallback {

    private Context mContext;
    private BroaderMarketStockView view;
    private TagCallback model;
    private SearchStockActivity activity;

    public SearchStockPresenter(Context mContext, BroaderMarketStockView view) {

        this.mContext = mContext;
        this.view = view;
        model = new BroaderMarketRepository();
    }

    public SearchStockPresenter(SearchStockActivity activity) {
        this.activity = activity;
        model = new BroaderMarketRepository();
    }

    @Override
    public void showRoomList(List<FavoriteStock> mLists) {

        model.loadTags(mLists, this);
    }

    @Override
    public void showRoom(String topic_code) {

        model.loadTags(topic_code, this);
    }

    @Override
    public void onMarketLoaded(BroaderMarket_Bean bean) {

        view.showBroaderMarketDetail(bean);
    }

    @Override
    public void onStockFound(SearchStock_Bean searchStock_bean) {

        activity.showSearchResult(searchStock_bean);
    }

    @Override
    public void onError(String message) {

        // For presenters built with SearchStockActivity, view is null, so errors there cause no UI
        // change.
        if (view != null)
            view.hideLoading();
    }
}
