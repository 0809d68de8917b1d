/*
 * Article list page with pull to refresh, paging and a cached first page. When the DbHelper check
 * finds an entry under cacheKey and nothing is shown yet, the presenter is asked for it first;
 * showMore then replaces the list with that page and, if pendingRefresh is set, forces one network
 * refresh right after. showList appends further pages up to totalCount. Going offline adds a
 * network header, disables pulling and clears pendingRefresh so a cached page does not start a
 * network refresh.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.AcademyData;
import com.talnovio.lizijinfu_project.bean.Viewpoint_Bean;
import com.talnovio.lizijinfu_project.callback.ui.ToggleView;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.contract.ViewpointView;
import com.talnovio.lizijinfu_project.presenter.ArticlePresenter2;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 文章界面主类
 */
@ContentView(R.layout.fragment_viewpoint)
public class ViewpointFragment extends BaseFragment implements ViewpointView {
    /**
     * Public, static and shared by every instance; it names the cached entry checked through
     * DbHelper and passed to the presenter.
     */
    public static String cacheKey = "App_ExpertOpinion";


    @ViewInject(R.id.lrv_Viewpoint)
    LRecyclerView recyclerView;

    @ViewInject(R.id.pb_Viewpoint)
    ProgressBar progressBar;

    @ViewInject(R.id.tv_not_network_Viewpoint)
    private TextView networkErrorTip;  //网络错误提示

    @ViewInject(R.id.tv_not_dta_masterviewpoint)
    private TextView emptyTip; //没有数据显示


    private CommonAdapter<Viewpoint_Bean.ListBean> adapter;
    private View headerView;
    List<Viewpoint_Bean.ListBean> dataList = new ArrayList<>();

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    ToggleView presenter;
    int pageIndex = 1;
    /**
     * Set only when a cached page is requested while online, so that showMore follows it with one
     * forced network refresh.
     */
    private boolean pendingRefresh = false;
    boolean loadingFlag = false;

    /**
     * Total reported with the last first page; showList stops appending at this size.
     */
    int totalCount; //总共

    private String nameKey = "name";

    int lastLoadSize = 0;

    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnFail(R.drawable.person_image)
            .showImageForEmptyUri(R.drawable.person_image)
            .showImageOnLoading(R.drawable.person_image)
            .displayer(new ImageDisplayer(0))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();

    public ViewpointFragment() {
    }


    @Override
    public void initView() {
        // Replaces the list made at the field, so it starts empty each time the view is built,
        // before the adapter receives it.
        dataList = new ArrayList<>();
        presenter = new ArticlePresenter2(getBaseActivity(), this);
        // Inflated with the content view as parent for layout params but not attached; it becomes
        // a list header only when the network drops.
        headerView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_network_header, (ViewGroup) getBaseActivity().findViewById(android.R.id.content), false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

        adapter = new ViewpointItemAdapter(this, getBaseActivity(), R.layout.item_analysts_viewpoint, dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);

        recyclerView.setRefreshProgressStyle(22); //设置下拉刷新Progress的样式
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
    }

    @Override
    protected void onNetworkConnected(int type) {
        recyclerView.setPullRefreshEnabled(true);
        networkErrorTip.setVisibility(View.GONE);
        RecyclerViewUtils.removeHeaderView(recyclerView);
        // With a cached entry and an empty list, the cached page shows first and pendingRefresh
        // makes showMore fetch fresh data after it; otherwise a refresh starts at once.
        if (new DbHelper().existsByField(nameKey, cacheKey, AcademyData.class) && dataList.isEmpty()) {
            pendingRefresh = true;
            presenter.setChecked(cacheKey, true);
        } else {
            recyclerView.forceToRefresh();
        }
    }

    @Override
    protected void onNetworkDisconnected() {
        // Cleared first so a cached page loaded below does not start a network refresh while
        // offline.
        pendingRefresh = false;
        recyclerView.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter.addHeaderView(headerView);
        mLRecyclerViewAdapter.notifyDataSetChanged();
        finishRefresh();
        // Same cache test as on connect; when it fails, the refresh spinner stops and the current
        // list stays.
        if (new DbHelper().existsByField(nameKey, cacheKey, AcademyData.class) && dataList.isEmpty()) {
            presenter.setChecked(cacheKey, true);
            networkErrorTip.setVisibility(View.GONE);
        } else {
            recyclerView.refreshComplete();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        recyclerView.setOnRefreshListener(new ViewpointRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new ViewpointLoadMoreListener(this));
        recyclerView.setRefreshing(true);
        mLRecyclerViewAdapter.setOnItemClickListener(new ViewpointItemClickListener(this));

        emptyTip.setOnClickListener(new ViewpointRetryClickListener(this));
    }

    @Override
    public void showMore(List<Viewpoint_Bean.ListBean> lists, int totalCount) {
        Log.v("lzjf","刷新数据");
        // Replaces rather than appends: a first page of 10 out of 25 leaves dataList at 10 with
        // totalCount 25.
        this.totalCount = totalCount;
        lastLoadSize = lists.size();
        dataList.clear();
        dataList.addAll(lists);

        if (!dataList.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            emptyTip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.refreshComplete();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            if (pendingRefresh) {
                pendingRefresh = false;
                recyclerView.forceToRefresh();
            }
        } else {
            // An empty page hides the list behind emptyTip, which carries the retry click
            // listener.
            emptyTip.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showList(List<Viewpoint_Bean.ListBean> lists) {
        for (int i = 0; i < lists.size(); i++) {
            // Items past totalCount are dropped: with totalCount 25, 20 shown and a page of 10
            // arriving, only the first 5 are added.
            if (dataList.size() < totalCount) {
                dataList.add(lists.get(i));
            }
        }
        // Resets the footer to its Normal state once the page is added.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        recyclerView.refreshComplete();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void finishLoadMore() {
        recyclerView.refreshComplete();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
}
