/*
 * Shows a live-room viewpoint list that grows from two ends: onRecordsLoaded appends batches at
 * the end, and prependRecord puts single records at the top. When the network connects, the host
 * LiveCharacterActivity is asked for page number page, which onRecordsLoaded advances after each
 * batch. Pull-to-refresh is off. The load-more and scroll listeners attached in initListener each
 * receive this fragment.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.GetTeacherLiveChatRecordList_Bean;
import com.talnovio.lizijinfu_project.callback.ui.LiveChatView;
import com.talnovio.lizijinfu_project.contract.BlankView;
import com.talnovio.lizijinfu_project.presenter.LiveRoomPresenter;
import com.talnovio.lizijinfu_project.view.activity.LiveCharacterActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播详情-观点
 */
@ContentView(R.layout.fragment_livecharacter_viewpoint)
public class LiveCharacterViewpointFragment extends BaseFragment implements BlankView {
    @ViewInject(R.id.rv_viewpoint)
    LRecyclerView recyclerView;
    private CommonAdapter<GetTeacherLiveChatRecordList_Bean.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    LiveCharacterActivity activity3;

    LiveChatView presenter;
    ArrayList<GetTeacherLiveChatRecordList_Bean.ListBean> dataList;
    /**
     * Next page to request; it starts at 1 and only onRecordsLoaded increments it.
     */
    int page = 1;
    int totalCount;
    /**
     * Size of the first batch that arrived while the list was still empty.
     */
    int loadedCount=0;

    @Override
    public void initView() {
        // Kept so onNetworkConnected can call the host's requestChatList; the cast requires a
        // LiveCharacterActivity host.
        activity3 = (LiveCharacterActivity) getBaseActivity();
        presenter = new LiveRoomPresenter(getBaseActivity(), this);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setHasFixedSize(true);
        adapter = new LiveViewpointAdapter(this, getBaseActivity(), R.layout.item_viewpoint_livecharacter, dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
    }

    /**
     * Prepended records change neither page nor loadedCount.
     */
    public void prependRecord(GetTeacherLiveChatRecordList_Bean.ListBean info) {
        dataList.add(0, info);
        adapter.notifyDataSetChanged();
    }

    /**
     * Always appends and advances page, whatever the batch size. Example: from page 1 with an
     * empty list, a batch of 20 with totalCount 55 gives 20 rows, loadedCount 20 and page 2. A
     * second batch of 20 then gives 40 rows and page 3, with loadedCount still 20. If
     * prependRecord ran first, the list is not empty and loadedCount stays 0.
     */
    public void onRecordsLoaded(List<GetTeacherLiveChatRecordList_Bean.ListBean> beanList,int totalCount) {
        this.totalCount = totalCount;
        if (dataList.size() == 0) {
            loadedCount = beanList.size();
        }
        dataList.addAll(beanList);
        adapter.notifyDataSetChanged();
        page++;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    protected void onNetworkConnected(int netType) {
        // Requests the page after the last one loaded; activity3 is set in initView, so this
        // depends on initView having run.
        activity3.requestChatList(page);
    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        recyclerView.setOnLoadMoreListener(new LiveViewpointLoadMoreListener(this));
        recyclerView.setLScrollListener(new ViewpointScrollListener(this));
    }
}
