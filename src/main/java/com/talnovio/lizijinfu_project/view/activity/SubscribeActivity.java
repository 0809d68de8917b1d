/*
 * Shows the user's subscription list in a pull-to-refresh, load-more LRecyclerView. initView
 * builds the list, the presenter and a loading dialog, and the first page is requested once the
 * network connects. The presenter's result arrives in onSubscribeListLoaded or showError, and each
 * of them ends the refresh indicator and closes the dialog. Back, refresh, load-more and item taps
 * go to separate listener classes that receive this activity.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.SubscribeList_Bean;
import com.talnovio.lizijinfu_project.presenter.SubscribePresenter;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 订阅列表
 */
@ContentView(R.layout.activity_subscribe)
public class SubscribeActivity extends BaseActivity {
    /**
     * Shown at the end of initView and closed on load success, on load error and on network loss.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onNetworkConnected(int networkType) {
        // The first request starts here, not in initData, so a reconnect requests the page
        // currentPage points at only while no rows have loaded yet.
        if (dataList.isEmpty()) {
            presenter.subscribe(String.valueOf(currentPage));
        }
    }

    @Override
    protected void onNetworkDisconnected() {
        // The dialog is closed so it is not left open while offline, and a long toast reports the
        // network error.
        loadingDialog.close();
        ToastUtil.showLong(SubscribeActivity.this, "网络异常，请检查网络");
    }

    private CommonAdapter<SubscribeList_Bean.ListBean> adapter;
    @ViewInject(R.id.lrv_subscribe)
    LRecyclerView recyclerView;

    @ViewInject(R.id.tv_not_data_subscribe)
    TextView noDataText;
    /**
     * totalCount holds the server's total and pageItemCount the size of the last page received;
     * every successful load overwrites both.
     */
    int totalCount;
    int pageItemCount;

    @ViewInject(R.id.ll_back)
    private LinearLayout backLayout;
    SubscribePresenter presenter;
    List<SubscribeList_Bean.ListBean> dataList;
    int currentPage = 1;
    /**
     * When true, the next loaded page replaces the rows; when false, it is appended and the
     * load-more footer is reset. It starts false, so the first page is appended to the empty list.
     */
    boolean isRefresh = false;

    private LRecyclerViewAdapter lRecyclerViewAdapter = null;

    @Override
    public void initView() {
        dataList = new ArrayList<>();
        presenter = new SubscribePresenter(SubscribeActivity.this, this);

        loadingDialog = new LoadingDialog(SubscribeActivity.this);
        loadingDialog.show();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over dataList itself, so later changes to that list show after
        // notifyDataSetChanged on the wrapping LRecyclerViewAdapter.
        adapter = new SubscribeAdapter(SubscribeActivity.this, SubscribeActivity.this, R.layout.item_analysts_internal, dataList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(new SubscribeClickListener(this));
        recyclerView.setOnRefreshListener(new SubscribeRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new SubscribeLoadMoreListener(this));
        adapter.setOnItemClickListener(new SubscribeItemClickListener(this));
    }

    /**
     * 加载订阅列表成功
     */
    public void onSubscribeListLoaded(SubscribeList_Bean bean) {
        // For example, a page with 10 rows out of 37 sets totalCount to 37 and pageItemCount to
        // 10.
        totalCount = bean.getCount();
        pageItemCount = bean.getList().size();

        if (isRefresh) {
            dataList.clear();
        } else {
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }

        dataList.addAll(bean.getList());

        // The empty text and the list swap visibility, so an empty result after a refresh hides
        // the list entirely.
        if (!dataList.isEmpty()) {
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        lRecyclerViewAdapter.notifyDataSetChanged();
        loadingDialog.close();
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SubscribeActivity.class);
    }

    /**
     * 加载失败
     */
    public void showError(String error) {
        ToastUtil.showLong(SubscribeActivity.this, error);
        // On a failed append the footer returns to Normal so a later scroll can try again; rows
        // already shown stay.
        if (!isRefresh) {
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }
        recyclerView.refreshComplete();
        loadingDialog.close();
    }
}
