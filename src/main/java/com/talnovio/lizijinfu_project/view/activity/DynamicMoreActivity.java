/*
 * Shows a paged list of dynamic items in a pull-to-refresh LRecyclerView. refresh resets page to 1
 * and calls the presenter's setProgress. Through the DynamicMoreView contract, showMore replaces
 * the list with page one and showList appends later pages. Refresh, load-more, item-click and back
 * listeners all receive this activity. The package-visible page, totalCount and itemCount fields,
 * plus getLoadingDialog, give them and the presenter access to the paging state and the dialog.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;
import com.talnovio.lizijinfu_project.callback.ui.BrightnessView;
import com.talnovio.lizijinfu_project.contract.DynamicMoreView;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.presenter.DynamicMorePresenter;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_dynamicmore)
public class DynamicMoreActivity extends BaseActivity implements DynamicMoreView {

    @ViewInject(R.id.rv_dynamicmore)
    LRecyclerView recyclerView;

    @ViewInject(R.id.tv_no_dynamic)
    private TextView noDynamicText;

    /**
     * Backing list of adapter, cleared and refilled in place by showMore and extended by showList.
     */
    List<DynamicMore_Bean.ListBean> dataList;
    private LoadingDialog loadingDialog;

    private CommonAdapter<DynamicMore_Bean.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    BrightnessView presenter;

    /**
     * Page to request next from the presenter. Both initView and refresh set it to 1.
     */
    int page;
    /**
     * Total reported by the last non-empty first page; a zero total leaves the old value.
     */
    int totalCount;
    /**
     * Number of items on the last first page delivered by showMore.
     */
    int itemCount =0;

    /**
     * Uses the person_image drawable while loading, for an empty URI and on failure, with memory
     * and disk caching and stretched exact scaling.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.person_image)
            .showImageForEmptyUri(R.drawable.person_image)
            .showImageOnLoading(R.drawable.person_image)
            .displayer(new ImageDisplayer(0))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
    @Override
    public void initView() {
        dataList=new ArrayList<>();
        page=1;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        presenter=new DynamicMorePresenter(this,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter=new DynamicMoreAdapter(this,this,R.layout.layout_homedynamic_item,dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Starts in the refreshing state; showMore or showList ends it through refreshComplete.
        recyclerView.setRefreshing(true);

    }

    /**
     * Handles page 1. A total of zero empties the list, reveals the empty label and ends the
     * refresh, leaving totalCount as it was.
     */
    @Override
    public void showMore(List<DynamicMore_Bean.ListBean> list,int totalCount) {
        if (totalCount==0){
            noDynamicText.setVisibility(View.VISIBLE);
            dataList.clear();
            recyclerView.refreshComplete();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            loadingDialog.close();
        }else {
            this.totalCount=totalCount;
            noDynamicText.setVisibility(View.GONE);
            dataList.clear();
            itemCount=list.size();
            dataList.addAll(list);
            recyclerView.refreshComplete();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            loadingDialog.close();
        }

    }

    /**
     * Appends a later page, ends any refresh and returns the footer to Normal. It does not touch
     * the empty label or the loading dialog.
     */
    @Override
    public void showList(List<DynamicMore_Bean.ListBean> list) {
        dataList.addAll(list);
        recyclerView.refreshComplete();
        mLRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    protected void onNetworkConnected(int type) {
        // Every reconnect reloads page 1, so pages already appended are dropped once showMore
        // replaces the list.
        refresh();
    }

    @Override
    protected void onNetworkDisconnected() {
        // Only a toast; the loading dialog stays as it is.
        ToastUtils.showLongToast(this, "网络连接失败，请检查网络");
    }

    @Override
    public void initData() {

    }

    /**
     * Resets to the first page before requesting, so the response reaches showMore as a
     * replacement.
     */
    final void refresh(){
        page=1;
        presenter.setProgress(page);
    }
    @Override
    public void initListener() {
        findViewById(R.id.iv_toolbar_dynamicmore).setOnClickListener(new DynamicMoreBackListener(this));

        recyclerView.setOnRefreshListener(new DynamicMoreRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new DynamicMoreLoadMoreListener(this));
        mLRecyclerViewAdapter.setOnItemClickListener(new DynamicMoreItemClickListener(this));
    }
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, DynamicMoreActivity.class);
        return intent;
    }
    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }
}
