/*
 * Shows a paged, pull-to-refresh list of master trading portfolios. initView builds the list and
 * shows a loading dialog, and requests go out from onNetworkConnected through
 * MasterManipulatorPresenter. Results come back through showList, which replaces or appends rows
 * depending on isRefresh. The back, refresh, load-more and item-click listeners each receive this
 * activity.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.MasterManipulatorList_Bean;
import com.talnovio.lizijinfu_project.presenter.MasterManipulatorPresenter;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 大师操盘组合
 */
@ContentView(R.layout.activity_master_manipulator)
public class MasterManipulatorActivity extends BaseActivity{

    @ViewInject(R.id.ll_back)
    private LinearLayout backView;
    @ViewInject(R.id.lrv_master_manipulator)
    LRecyclerView recyclerView;

    private CommonAdapter<MasterManipulatorList_Bean.ListBean> adapter;
    List<MasterManipulatorList_Bean.ListBean> dataList;
    //加载等待框
    private LoadingDialog loadingDialog;
    /**
     * Page numbers start at 1. This is the page asked for on a network connect that needs it.
     */
    int pageNo = 1;
    int totalCount, itemCount;
    MasterManipulatorPresenter presenter;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    /**
     * In showList, true makes the incoming page replace the list and false appends it; showList
     * itself never resets it.
     */
    boolean isRefresh = false;

    @Override
    public void initView() {
        dataList = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        presenter = new MasterManipulatorPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads from dataList, so rows change only by changing that list and notifying
        // lRecyclerViewAdapter, which wraps the adapter.
        adapter = new MasterManipulatorAdapter(this, this, R.layout.item_analysts_combination, dataList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
    }

    @Override
    protected void onNetworkConnected(int type) {
        // Runs again on every reconnect; requests the current pageNo only while nothing is shown yet,
        // on a refresh, or after a failed load-more.
        if (dataList.isEmpty() || isRefresh
                || RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
            presenter.loadMasterManipulators(String.valueOf(pageNo));
        }
    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        backView.setOnClickListener(new MasterManipulatorClickListener(this));
        recyclerView.setOnRefreshListener(new MasterManipulatorRefreshListener(this));//刷新
        recyclerView.setOnLoadMoreListener(new MasterManipulatorLoadMoreListener(this));//加载更多
        //设置item点击方法
        lRecyclerViewAdapter.setOnItemClickListener(new MasterManipulatorItemClickListener(this));
    }

    //显示列表
    public void showList(MasterManipulatorList_Bean bean){
        // totalCount is the server-reported total and itemCount the size of this page.
        // bean.getList() must not be null, since it is used here and again below.
        totalCount = bean.getCount();
        itemCount = bean.getList().size();
        if(isRefresh) {
            dataList.clear();
        }else{
            // Setting the footer back from Loading to Normal also stops onNetworkConnected from
            // treating this load-more as still pending and asking for pageNo again.
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }
        dataList.addAll(bean.getList());
        lRecyclerViewAdapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        // Closes the dialog opened in initView; every call closes it, including those for later
        // pages.
        loadingDialog.close();
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MasterManipulatorActivity.class);
    }
}
