/*
 * Shows a pull-to-refresh, load-more list of academy items held in dataList, which the adapter
 * wraps. The ArticlePresenter2 presenter fills the list through two callbacks: showMore replaces
 * the list and sets totalCount, and showList appends a page but never grows past totalCount.
 * Network callbacks drive the flow. On connect, a cached record for STUDY_TYPE combined with an
 * empty list loads the cache first, and needRefresh queues a forced refresh for after that data
 * arrives. Otherwise the refresh is forced at once. On disconnect, pull-to-refresh is disabled, a
 * network header is added, and cached data is requested if there is any.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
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
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.Academy_Bean;
import com.talnovio.lizijinfu_project.bean.AcademyData;
import com.talnovio.lizijinfu_project.callback.ui.ToggleView;
import com.talnovio.lizijinfu_project.contract.AcademyView;
import com.talnovio.lizijinfu_project.presenter.ArticlePresenter2;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_academy)
public class AcademyFragment extends BaseFragment implements AcademyView {


    /**
     * Field value that is looked up together with cacheKey in DbHelper, and also the key passed to
     * presenter.setChecked to load the cached list.
     */
    public static String STUDY_TYPE = "App_NewClassStudy";


    private CommonAdapter<Academy_Bean.ListBean> adapter;
    //下拉刷新和上拉加载
    @ViewInject(R.id.pb_information)
    ProgressBar progressBar;
    @ViewInject(R.id.recyclerview_infrormation)
    LRecyclerView recyclerView;

    @ViewInject(R.id.tv_not_network_information)
    private TextView networkErrorView;
    @ViewInject(R.id.tv_not_dta_academy)
    private TextView emptyView;
    /**
     * Declared as ToggleView, but initView assigns an ArticlePresenter2. The rest of the fragment
     * only calls setChecked on it.
     */
    ToggleView presenter;

    private View headerView;
    //总计多少数据总数
    int totalCount;
    //数据集合
    List<Academy_Bean.ListBean> dataList = new ArrayList<>();
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    //默认的页面
    int page = 1;

    //默认不用预加载数据
    private boolean needRefresh = false;

    //加上拉加载更多的标准
    boolean isLoadingMore = false;


    /**
     * Field name used with STUDY_TYPE in the existsByField lookups on AcademyData, which decide
     * whether cached data can be shown.
     */
    private String cacheKey = "name";


    @Override
    public void initView() {
        // The presenter gets this fragment as its AcademyView, so its results arrive in showMore,
        // showList, finishRefresh and finishLoadMore.
        presenter = new ArticlePresenter2(getBaseActivity(), this);

        // The header is inflated against the activity's content view so its layout params resolve,
        // but it is not attached; it is only added when the network is lost.
        headerView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_network_header, (ViewGroup) getBaseActivity().findViewById(android.R.id.content), false);

        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        //设置Adapter
        adapter = new AcademyAdapter(this, getBaseActivity(), R.layout.layout_academy_item, dataList);
        //设置recycler适配器
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        //设置recycler重写的适配器
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置LRecyclerView
        recyclerView.setRefreshProgressStyle(22);
        //设置刷新图标
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

    }

    //初始化网络
    @Override
    protected void onNetworkConnected(int type) {
        //有网络
        //可以刷新
        recyclerView.setPullRefreshEnabled(true);
        //设置网络错误
        networkErrorView.setVisibility(View.GONE);

        //根据头部的view移除头部
        RecyclerViewUtils.removeHeaderView(recyclerView);
        // Cached data is used only while nothing is displayed yet. needRefresh makes showMore
        // follow the cached result with forceToRefresh, so fresh network data replaces the cache.
        if (new DbHelper().existsByField(cacheKey,STUDY_TYPE, AcademyData.class) && dataList.isEmpty()) {
            // The flag is set before setChecked in case the presenter answers right away and
            // showMore needs to see it.
            needRefresh = true;
            presenter.setChecked(STUDY_TYPE, true);
        } else {
            //强制刷新
            recyclerView.forceToRefresh();
        }
    }

    @Override
    protected void onNetworkDisconnected() {
        //无网络
        //不能刷新
        needRefresh = false;
        // Without a network, pulling down cannot fetch anything, so pull-to-refresh is turned off
        // until onNetworkConnected turns it on again.
        recyclerView.setPullRefreshEnabled(false);
        //添加headerView
        mLRecyclerViewAdapter.addHeaderView(headerView);
        // The adapter is notified so the header view just added appears at once.
        mLRecyclerViewAdapter.notifyDataSetChanged();
        //完成刷新
        finishRefresh();

        // The same cache test as on connect. Here the cached list is the only data available, so
        // the network-error view is hidden.
        if (new DbHelper().existsByField(cacheKey,STUDY_TYPE, AcademyData.class) && dataList.isEmpty()) {
            presenter.setChecked(STUDY_TYPE, true);
            networkErrorView.setVisibility(View.GONE);
        }else {
            // With no cache, or a list that is already filled, only the refresh animation is
            // stopped.
            recyclerView.refreshComplete();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        //下拉刷新
        recyclerView.setOnRefreshListener(new AcademyRefreshListener(this));
        //上拉加载更多
        recyclerView.setOnLoadMoreListener(new AcademyLoadMoreListener(this));
        //初始化刷新
        recyclerView.setRefreshing(true);

        /**
         * 点击事件
         */
        mLRecyclerViewAdapter.setOnItemClickListener(new AcademyItemClickListener(this));
        // Tapping the empty view starts a retry through its own listener.
        emptyView.setOnClickListener(new AcademyRetryClickListener(this));
    }



    @Override
    public void showMore(List<Academy_Bean.ListBean> list, int totalCount) {
        // Replaces the list instead of extending it. For example, 10 items with totalCount 35
        // leave dataList at size 10 and loadedCount at 10.
        this.totalCount = totalCount;
        loadedCount = list.size();
        dataList.clear();
        dataList.addAll(list);
        // Only a non-empty result swaps the loading and empty views for the list and completes the
        // refresh.
        if (!dataList.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.refreshComplete();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // When the data came from the cache, the flag is cleared first so the forced refresh
            // cannot repeat, then a network refresh is started.
            if (needRefresh) {
                needRefresh = false;
                recyclerView.forceToRefresh();
            }
        } else {
            // An empty result hides the list and shows the empty view, which can be tapped to
            // retry.
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Size of the latest batch passed to showMore.
     */
    int loadedCount = 0;

    /**
     * Appends a page but stops at totalCount, so duplicate or extra rows from the server are not
     * shown.
     */
    @Override
    public void showList(List<Academy_Bean.ListBean> list) {
        // 只添加到数据总数为止
        for (int i = 0; i < list.size(); i++) {
            // For example, with totalCount 35 and dataList at 30, a page of 10 adds only 5 items,
            // then the loop breaks.
            if (dataList.size() < totalCount) {
                dataList.add(list.get(i));
            } else {
                break;
            }
        }
        // Resets the footer from its loading state so the next scroll to the bottom can load
        // again.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        recyclerView.refreshComplete();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }


    @Override
    public void finishRefresh() {
        // Only hides the initial progress bar; the list's refresh state is not changed here.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void finishLoadMore() {
        // Ends any pull or load animation and redraws the list with its current contents.
        recyclerView.refreshComplete();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
}
