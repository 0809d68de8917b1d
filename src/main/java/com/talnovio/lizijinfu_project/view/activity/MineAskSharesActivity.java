/*
 * Shows the user's paged list of stock questions, with pull-to-refresh, load-more and an
 * empty-state text. Every network connect calls refresh, which sets pageNo back to 1 and asks
 * MinePresenter for the first page. showData takes that first page and replaces the list, while
 * showMoreData appends a later page. The back, refresh, load-more and item-click listeners each
 * receive this activity.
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
import com.talnovio.lizijinfu_project.bean.MineAskShares_Bean;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.presenter.MinePresenter;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mineaskshares)
public class MineAskSharesActivity extends BaseActivity{
    private LoadingDialog loadingDialog;
    private CommonAdapter<MineAskShares_Bean.ListBean> adapter;
    @ViewInject(R.id.rv_MineAttention)
    LRecyclerView recyclerView;
    List<MineAskShares_Bean.ListBean> dataList;
    int pageNo, totalCount;
    @ViewInject(R.id.tv_no_ask_stock)
    private TextView noAskView;
    MinePresenter presenter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    int itemCount = 0;

    /**
     * Image options built once per activity: memory and disk caching, with person_image shown
     * while loading, on failure and for an empty URI.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnFail(R.drawable.person_image)
            .showImageForEmptyUri(R.drawable.person_image)
            .showImageOnLoading(R.drawable.person_image)
            .displayer(new ImageDisplayer(0))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();

    @Override
    public void initView() {
        dataList = new ArrayList<>();
        pageNo = 1;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        presenter = new MinePresenter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new MineAskSharesAdapter(this, this, R.layout.layout_freeaskshares_item, dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Starts in the refreshing state, so the pull header shows until refreshComplete is
        // called.
        recyclerView.setRefreshing(true);
    }

    //显示数据
    public void showData(List<MineAskShares_Bean.ListBean> result, int totalCount) {
        // A non-empty page replaces everything shown. An empty one swaps the list for noAskView
        // and leaves dataList and totalCount as they were. The loading dialog from initView closes
        // in both cases.
        if (result.size() > 0) {
            noAskView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // totalCount and itemCount (set below) hold the server total and this page's size, for
            // example 5 and 3 when three of five items arrive.
            this.totalCount = totalCount;
            dataList.clear();
            itemCount = result.size();
            dataList.addAll(result);
            recyclerView.refreshComplete();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            noAskView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        loadingDialog.close();
    }

    public void showMoreData(List<MineAskShares_Bean.ListBean> result) {
        // Appends a later page without clearing, then puts the footer back to Normal once the
        // load-more has finished.
        dataList.addAll(result);
        recyclerView.refreshComplete();
        mLRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    protected void onNetworkConnected(int type) {
        // Each reconnect, including the first, asks for page 1 again through refresh.
        refresh();
    }

    @Override
    protected void onNetworkDisconnected() {
        ToastUtils.showLongToast(this, "网络连接失败，请检查网络");
    }

    @Override
    public void initData() {

    }

    final void refresh() {
        // pageNo is set back to 1 before the presenter is asked for that page.
        pageNo = 1;
        presenter.setGiftCount(pageNo);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_toolbar_MineAttention).setOnClickListener(new MineAskSharesBackListener(this));
        recyclerView.setOnRefreshListener(new MineAskSharesRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new MineAskSharesLoadMoreListener(this));
        mLRecyclerViewAdapter.setOnItemClickListener(new MineAskSharesItemClickListener(this));

    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MineAskSharesActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Back closes with the base class's finish animation instead of the default finish.
        finishWithAnimation();
    }
}
