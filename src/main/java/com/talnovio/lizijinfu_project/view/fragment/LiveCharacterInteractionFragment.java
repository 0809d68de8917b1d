/*
 * Shows a live-room chat record list that, within this class, changes only through prependRecord,
 * which puts each new record at the top. Pull-to-refresh is turned off and the footer is removed,
 * so the list does no paging, and initData and initListener do nothing. initView must run before
 * prependRecord, since it creates the list and the adapter.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.GetTeacherLiveChatRecordList_Bean;
import com.talnovio.lizijinfu_project.callback.ui.LiveChatView;
import com.talnovio.lizijinfu_project.contract.EmptyView;
import com.talnovio.lizijinfu_project.presenter.LiveRoomPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播详情-互动
 */
@ContentView(R.layout.fragment_livecharacter_interaction)
public class LiveCharacterInteractionFragment extends BaseFragment implements EmptyView {
    @ViewInject(R.id.rv_interaction)
    private LRecyclerView recyclerView;
    private CommonAdapter<GetTeacherLiveChatRecordList_Bean.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * The newest record sits at index 0 because prependRecord always inserts there.
     */
    private ArrayList<GetTeacherLiveChatRecordList_Bean.ListBean> dataList;

    LiveChatView presenter;

    @Override
    public void initView() {
        // The presenter receives this fragment as its EmptyView.
        presenter = new LiveRoomPresenter(getBaseActivity(), this);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setHasFixedSize(true);
        adapter = new LiveInteractionAdapter(this, getBaseActivity(),R.layout.item_interaction_livecharacter, dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        // Removing the footer after setAdapter leaves no load-more row under the records.
        RecyclerViewUtils.removeFooterView(recyclerView);
    }

    /**
     * Each call moves all earlier records down by one; for example, prepending C to [B, A] gives
     * [C, B, A]. The notify goes to the inner CommonAdapter, not to the LRecyclerViewAdapter that
     * wraps it.
     */
    public void prependRecord(GetTeacherLiveChatRecordList_Bean.ListBean info) {
        dataList.add(0, info);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    protected void onNetworkConnected(int netType) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
