/*
 * Shows the user's paged list of followed entries, with pull-to-refresh, load-more and an
 * empty-state text. It implements MineAttentionView so MinePresenter, built with this activity,
 * can hand it pages. Every network connect calls refresh, which sets pageNo back to 1 and asks for
 * the first page through scrollGifts. showMore takes that first page and replaces the list, while
 * showList appends a later page.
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
import com.talnovio.lizijinfu_project.bean.MineAttention_Bean;
import com.talnovio.lizijinfu_project.contract.MineAttentionView;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.presenter.MinePresenter;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mineattention)
public class MineAttentionActivity extends BaseActivity implements MineAttentionView {
    private LoadingDialog loadingDialog;
    private CommonAdapter<MineAttention_Bean.ListBean> adapter;
    @ViewInject(R.id.rv_MineAttention)
    LRecyclerView recyclerView;
    List<MineAttention_Bean.ListBean> dataList;
    int pageNo, totalCount;
    MinePresenter presenter;
    @ViewInject(R.id.tv_no_attention)
    private TextView noAttentionView;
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
    /**
     * List positions; showMore adds one entry for each item of a non-empty first page.
     */
    ArrayList<Integer> attentionPositions = new ArrayList<>();

    @Override
    public void initView() {
        dataList = new ArrayList<>();
        pageNo = 1;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        presenter = new MinePresenter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new MineAttentionAdapter(this, this, R.layout.layout_mineattention_item, dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Starts in the refreshing state, so the pull header shows until refreshComplete is
        // called.
        recyclerView.setRefreshing(true);
    }

    //显示数据
    @Override
    public void showMore(List<MineAttention_Bean.ListBean> result, int totalCount) {
        // An empty result shows noAttentionView in place of the list and changes none of dataList,
        // totalCount or attentionPositions. The loading dialog closes in both branches.
        if (result.size() > 0) {
            noAttentionView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            this.totalCount = totalCount;
            dataList.clear();
            itemCount = result.size();
            dataList.addAll(result);
            // Adds one position per item, 0 through result.size()-1, for example 0, 1, 2 for three
            // items, appending to what attentionPositions already holds.
            for (int i = 0; i < result.size(); i++) {
                attentionPositions.add(new Integer(i));
            }
            recyclerView.refreshComplete();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            noAttentionView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        loadingDialog.close();
    }

    @Override
    public void showList(List<MineAttention_Bean.ListBean> result) {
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
        presenter.scrollGifts(pageNo);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_toolbar_MineAttention).setOnClickListener(new MineAttentionBackListener(this));
        recyclerView.setOnRefreshListener(new MineAttentionRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new MineAttentionLoadMoreListener(this));
        mLRecyclerViewAdapter.setOnItemClickListener(new MineAttentionItemClickListener(this));

    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MineAttentionActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Back closes with the base class's finish animation instead of the default finish.
        finishWithAnimation();
    }
}
