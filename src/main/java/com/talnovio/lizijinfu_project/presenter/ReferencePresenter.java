/*
 * Presenter that forwards list and detail queries to ReferenceApi and routes the ReferenceListener
 * callbacks to one view. Each instance holds either a ReferenceListView or a ReferenceDetailsView,
 * depending on the constructor used, and the other stays null. onReferenceList therefore needs the
 * list constructor and onReferenceDetails the details one.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;
import android.util.Log;

import com.talnovio.lizijinfu_project.api.ReferenceApi;
import com.talnovio.lizijinfu_project.bean.ReferenceDetails_Bean;
import com.talnovio.lizijinfu_project.bean.ReferenceList_Bean;
import com.talnovio.lizijinfu_project.contract.ReferenceDetailsView;
import com.talnovio.lizijinfu_project.contract.ReferenceListView;
import com.talnovio.lizijinfu_project.callback.network.SearchCallback;
import com.talnovio.lizijinfu_project.callback.ui.SpeedView;

public class ReferencePresenter implements SpeedView, ReferenceApi.ReferenceListener {
    private Context mContext;
    private SearchCallback model;
    private ReferenceListView listView;
    private ReferenceDetailsView detailView;
    /**
     * Last queryType given to setSpeed; it picks showList or showMore when results arrive, and is
     * 0 until setSpeed runs.
     */
    private int queryType;

    public ReferencePresenter(Context context, ReferenceListView view){
        mContext = context;
        listView = view;
        model = new ReferenceApi();

    }
    public ReferencePresenter(Context context, ReferenceDetailsView view){
        mContext = context;
        detailView = view;
        model = new ReferenceApi();

    }

    @Override
    public void setSpeed(String timeSpan, int queryType) {
        // Stored before the request so onReferenceList sees it; a later setSpeed overwrites it, so
        // overlapping requests all use the newest value.
        this.queryType = queryType;
        model.search(timeSpan, String.valueOf(queryType),this);
    }

    @Override
    public void setSpeedLabel(String label) {
        model.search(label, this);
    }

    @Override
    public void onReferenceList(ReferenceList_Bean bean) {
        // queryType 1 calls showList; any other value, including the default 0, calls showMore.
        if (queryType == 1) {
            listView.showList(bean);
        } else {
            listView.showMore(bean);
        }
    }

    @Override
    public void onReferenceDetails(ReferenceDetails_Bean bean) {
        detailView.showDetail(bean);
    }

    @Override
    public void onFailure(String exception) {
        Log.d("lzjf", "返回错误信息" + exception);
        // A null list view means the presenter was built with the details constructor.
        if (listView != null){
            listView.showEmptyState();
        }else {
            detailView.showEmptyState();
        }
    }
}
