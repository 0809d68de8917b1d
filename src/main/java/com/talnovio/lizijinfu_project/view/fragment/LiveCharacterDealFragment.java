/*
 * Shows the trading list for a live-room page. The list is loaded page by page through a
 * LiveRoomPresenter that receives this fragment as its view. initView must run before initData and
 * initListener, because it creates the presenter, the list and the adapter that both of them use.
 * initData asks for page 1. showMore then replaces the whole list and closes the loading dialog,
 * while showList appends a further batch and resets the footer. page, totalCount and loadedCount
 * hold the paging state between those calls.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseViewPagerFragment;
import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;
import com.talnovio.lizijinfu_project.callback.ui.LiveChatView;
import com.talnovio.lizijinfu_project.contract.AnalystsCombinationView;
import com.talnovio.lizijinfu_project.presenter.LiveRoomPresenter;
import com.talnovio.lizijinfu_project.view.activity.LiveCharacterActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播详情-交易
 */
@ContentView(R.layout.fragment_livecharacter_deal)
public class LiveCharacterDealFragment extends BaseViewPagerFragment implements AnalystsCombinationView {

    @ViewInject(R.id.rv_deal)
    LRecyclerView recyclerView;
    /**
     * The adapter shares this list by reference, so it is changed in place and only assigned once,
     * in initView.
     */
    ArrayList<AnalystsCombination_Bean.ListBean> dataList;
    private CommonAdapter<AnalystsCombination_Bean.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LiveCharacterActivity activity2;

    LiveChatView presenter;
    String userId;
    private LoadingDialog loadingDialog;
    int page;
    int totalCount;
    /**
     * Size of the batch shown by the last showMore; showList appends rows without changing it.
     */
    int loadedCount=0;

    @Override
    public void initView() {
        // The cast requires a LiveCharacterActivity host, and the user ID read from it is what
        // refresh sends with each request.
        activity2= (LiveCharacterActivity) getBaseActivity();
        presenter=new LiveRoomPresenter(getBaseActivity(),this);
        dataList = new ArrayList<>();
        userId=activity2.getUserID();
        page=1;
        loadingDialog=new LoadingDialog(getBaseActivity());
        // The dialog stays up until showMore closes it; showList leaves it open.
        loadingDialog.show();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setHasFixedSize(true);
        adapter = new LiveDealAdapter(this, getBaseActivity(), R.layout.item_analysts_combination, dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Starts the pull-to-refresh indicator at once; showMore ends it with refreshComplete.
        recyclerView.setRefreshing(true);
    }

    @Override
    protected void onNetworkConnected(int netType) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {
        refresh();
    }

    /**
     * Always requests page 1 with the stored user ID, whatever page was reached before.
     */
    final void refresh(){
        page=1;
        presenter.setPosition(userId,page);
    }

    @Override
    public void initListener() {
        // Each of the three listeners receives this fragment; adapter and recyclerView are null
        // until initView has run.
        adapter.setOnItemClickListener(new LiveDealItemClickListener(this));
        recyclerView.setOnRefreshListener(new LiveDealRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new LiveDealLoadMoreListener(this));
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Replaces rather than extends the list. Example: a first page of 10 out of 42 records leaves
     * dataList at 10 rows, loadedCount at 10 and totalCount at 42. An empty beanList clears the
     * list and sets loadedCount to 0.
     */
    @Override
    public void showMore(List<AnalystsCombination_Bean.ListBean> beanList,int totalCount) {
        this.totalCount=totalCount;
        dataList.clear();
        loadedCount = beanList.size();
        dataList.addAll(beanList);
        recyclerView.refreshComplete();
        mLRecyclerViewAdapter.notifyDataSetChanged();
        loadingDialog.close();
    }

    /**
     * Appends the batch to whatever is shown, so calling it before showMore adds to an empty list.
     * After that, the footer is set back to its Normal state.
     */
    @Override
    public void showList(List<AnalystsCombination_Bean.ListBean> beanList) {
        dataList.addAll(beanList);
        mLRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }
}
