/*
 * Shows the position-change records for one id in a pull-to-refresh, load-more list. initView
 * reads the id from the "id" extra, builds the list, and starts the refresh indicator and loading
 * dialog; initData then requests page currentPage through the presenter. Results come back through
 * showRecord and showEmptyState, and each of them ends the refresh and closes the dialog.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.WarehouseRecord_Bean;
import com.talnovio.lizijinfu_project.callback.ui.SwitchView;
import com.talnovio.lizijinfu_project.contract.WarehouseRecordView;
import com.talnovio.lizijinfu_project.presenter.RecordPresenter;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 调仓记录
 */
@ContentView(R.layout.activity_warehouse_record)
public class WarehouseRecordActivity extends BaseActivity implements WarehouseRecordView {
    private LoadingDialog loadingDialog;
    @ViewInject(R.id.rl_back)
    private RelativeLayout backLayout;
    @ViewInject(R.id.tv_no_position)
    private TextView noPositionText;
    @ViewInject(R.id.lrv_warehouse_record)
    LRecyclerView recyclerView;

    /**
     * The adapter holds this same list, so it is changed in place; this class assigns it only in
     * initView.
     */
    List<WarehouseRecord_Bean.ListBean> warehouseList;
    private CommonAdapter<WarehouseRecord_Bean.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Declared as SwitchView but built as a RecordPresenter; initData calls its updateSetting with
     * the id and the page number as a string.
     */
    SwitchView presenter;
    String id;

    int currentPage = 1;
    /**
     * itemCount is the size of the last non-empty page and count is the server's total, both set
     * in showRecord.
     */
    int itemCount;
    int count;

    /**
     * Starts true, so the first loaded page clears the list before adding; false appends and
     * resets the load-more footer.
     */
    boolean isRefresh = true;

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(WarehouseRecordActivity.this);
        loadingDialog.show();

        id = getIntent().getStringExtra("id");
        warehouseList = new ArrayList<>();
        presenter = new RecordPresenter(this, WarehouseRecordActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WarehouseRecordAdapter(this, WarehouseRecordActivity.this, R.layout.item_warehouse_record, warehouseList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // The pull-to-refresh indicator shows from the start and is stopped by refreshComplete in
        // showRecord or showEmptyState.
        recyclerView.setRefreshing(true);
    }

    @Override
    protected void onNetworkConnected(int networkType) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {
        presenter.updateSetting(id, String.valueOf(currentPage));
    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(new WarehouseRecordBackClickListener(this));
        recyclerView.setOnRefreshListener(new WarehouseRecordRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new WarehouseRecordLoadMoreListener(this));
        mLRecyclerViewAdapter.setOnItemClickListener(new WarehouseRecordItemClickListener(this));
    }

    @Override
    public void showRecord(WarehouseRecord_Bean bean) {
        // count is updated on every result, empty or not, while itemCount keeps its old value on
        // an empty page.
        count = bean.getCount();
        // An empty page leaves the current rows in place and shows the no-position text.
        if (bean.getList().size() > 0) {
            itemCount = bean.getList().size();
            noPositionText.setVisibility(View.GONE);
            // For example, a refresh returning 10 rows replaces the list with those 10, while a
            // load-more returning 10 grows 20 rows to 30.
            if (isRefresh) {
                warehouseList.clear();
            } else {
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            }
            warehouseList.addAll(bean.getList());
            mLRecyclerViewAdapter.notifyDataSetChanged();
            recyclerView.refreshComplete();
        } else {
            noPositionText.setVisibility(View.VISIBLE);
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            recyclerView.refreshComplete();
        }
        loadingDialog.close();

    }

    @Override
    public void showEmptyState() {
        // Unlike showRecord, this leaves count, itemCount and the rows untouched.
        noPositionText.setVisibility(View.VISIBLE);
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        recyclerView.refreshComplete();
        loadingDialog.close();
    }
}
