/*
 * Lists PositionRecord_Bean.ListBean rows for the id passed as the launching Intent's "id" extra,
 * with pull-to-refresh and load-more. initView reads the id, builds the adapter chain over
 * recordList and creates a RecordPresenter held as SwitchView. initData calls resetSetting with
 * the id and pageNumber as a string. The presenter answers through PositionRecordView, with
 * showRecord for data or showEmptyState. isRefresh decides whether a result replaces recordList or
 * is appended to it; this class only sets its starting value.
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
import com.talnovio.lizijinfu_project.bean.PositionRecord_Bean;
import com.talnovio.lizijinfu_project.callback.ui.SwitchView;
import com.talnovio.lizijinfu_project.contract.PositionRecordView;
import com.talnovio.lizijinfu_project.presenter.RecordPresenter;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_position_record)
public class PositionRecordActivity extends BaseActivity implements PositionRecordView {

    private LoadingDialog loadingDialog;

    private CommonAdapter<PositionRecord_Bean.ListBean> recordAdapter;

    @ViewInject(R.id.rl_back)
    private RelativeLayout backView;

    @ViewInject(R.id.tv_no_position)
    private TextView emptyView;

    @ViewInject(R.id.lrv_position_record)
    LRecyclerView recyclerView;

    SwitchView presenter;

    List<PositionRecord_Bean.ListBean> recordList;

    String id;

    /**
     * Total from the last showRecord call, stored even when that page has no rows.
     */
    int count;

    /**
     * Size of the last non-empty page.
     */
    int itemCount;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;


    int pageNumber = 1;

    /**
     * Starts true, so the first result replaces the empty list. When false, results are appended
     * and the load-more footer is reset to Normal.
     */
    boolean isRefresh = true;


    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        id = getIntent().getStringExtra("id");
        recordList = new ArrayList<>();
        presenter = new RecordPresenter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets recordList itself, so clearing and adding to it changes what is shown
        // once the wrapper is notified.
        recordAdapter = new PositionRecordAdapter(this, this, R.layout.item_master_details, recordList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(recordAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setRefreshing(true);
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }


    @Override
    public void initData() {
        presenter.resetSetting(id, String.valueOf(pageNumber));
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(new PositionRecordBackListener(this));
        recyclerView.setOnRefreshListener(new PositionRecordRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new PositionRecordLoadMoreListener(this));
        // Item clicks are registered on the wrapper adapter.
        mLRecyclerViewAdapter.setOnItemClickListener(new PositionRecordItemClickListener(this));
    }

    @Override
    public void showRecord(PositionRecord_Bean data) {
        count = data.getCount();
        if (data.getList().size()>0) {
            itemCount = data.getList().size();
            emptyView.setVisibility(View.GONE);
            // Example: a refresh returning 10 rows leaves 10. A load-more returning 10 after 20
            // leaves 30 and puts the footer back to Normal.
            if (isRefresh) {
                recordList.clear();
            } else {
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            }
            recordList.addAll(data.getList());
            mLRecyclerViewAdapter.notifyDataSetChanged();
            recyclerView.refreshComplete();
        }else {
            // An empty page shows emptyView but keeps the rows and the recycler visible; on a
            // load-more the footer is still reset.
            emptyView.setVisibility(View.VISIBLE);
            if (!isRefresh) {
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            }
            recyclerView.refreshComplete();
        }
        loadingDialog.close();
    }

    /**
     * Shows emptyView, ends the refresh or load-more and closes the dialog without touching the
     * rows.
     */
    @Override
    public void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        if (!isRefresh) {
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }
        recyclerView.refreshComplete();
        loadingDialog.close();
    }
}
