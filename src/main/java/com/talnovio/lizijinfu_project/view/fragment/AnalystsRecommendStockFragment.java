/*
 * Shows a paged list of stocks recommended by the analyst whose id the host AnalystsActivity
 * supplies. initView opens a loading dialog, binds dataList to a RecommendStockAdapter wrapped in
 * an LRecyclerViewAdapter, and asks an AnalystsPresenter for page 1 through showTip.
 * showRecommendStocks takes each page of results and either replaces the rows or appends them,
 * depending on isRefresh. The refresh and load-more listeners set up in initListener are given
 * this fragment, and they share page, isRefresh, count and listSize with it. openStockWeb opens
 * one stock's page in WebActivity.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseViewPagerFragment;
import com.talnovio.lizijinfu_project.bean.RecommendStock_Bean;
import com.talnovio.lizijinfu_project.callback.ui.SettingsView;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.presenter.AnalystsPresenter;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.talnovio.lizijinfu_project.view.activity.AnalystsActivity;
import com.talnovio.lizijinfu_project.view.activity.WebActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_recommend_stock)
public class AnalystsRecommendStockFragment extends BaseViewPagerFragment
{
    private LoadingDialog loadingDialog;
    private CommonAdapter<RecommendStock_Bean.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @ViewInject(R.id.lrv_analysts_recommend_stock)
    LRecyclerView recyclerView;

    /**
     * 1-based page number. It is sent to the presenter as a string, so the first request in
     * initView asks for "1". It is package-private, so classes in the same package that are handed
     * this fragment can change it.
     */
    int page = 1;
    /**
     * When true, showRecommendStocks clears the old rows before adding the new ones. When false,
     * the page is appended and the load-more footer goes back to Normal.
     */
    boolean isRefresh = false;
    int count;
    /**
     * Holds the size of the latest page only, not the running total. For example, after pages of
     * 10 and 7 rows it is 7 while dataList holds 17.
     */
    int listSize;
    DbHelper helper;
    SettingsView recommendStockPresenter;

    List<RecommendStock_Bean.ListBean> dataList;

    String id;

    /**
     * Image options for the list's avatars. Images are cached in memory and on disk, and
     * person_image is shown while loading, on failure and for an empty URI.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnFail(R.drawable.person_image)
            .showImageForEmptyUri(R.drawable.person_image)
            .showImageOnLoading(R.drawable.person_image)
            .displayer(new ImageDisplayer(0))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();

    @Override
    public void initView()
    {
         // The dialog is shown before the first request so it covers the initial load.
         // showRecommendStocks closes it.
         loadingDialog = new LoadingDialog(getBaseActivity());
         loadingDialog.show();

         dataList = new ArrayList<>();
         helper = new DbHelper();
         recommendStockPresenter = new AnalystsPresenter(getBaseActivity(),this);
         // The cast requires the host to be AnalystsActivity; any other host throws
         // ClassCastException here.
         id = ((AnalystsActivity)getBaseActivity()).getId();
         recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
         adapter = new RecommendStockAdapter(this,getBaseActivity(),R.layout.item_recommend_stock,dataList);
         // LRecyclerView needs its own wrapper adapter for the refresh header and load-more
         // footer. Change notifications therefore go through mLRecyclerViewAdapter.
         mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
         recyclerView.setAdapter(mLRecyclerViewAdapter);

        // The request is sent only after the adapter is attached, so rows that arrive later have a
        // list to go into.
        recommendStockPresenter.showTip(id, String.valueOf(page));

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
          //设置下拉刷新移动监听
          recyclerView.setOnRefreshListener(new RecommendStockRefreshListener(this));
          //设置加载更多移动监听
          recyclerView.setOnLoadMoreListener(new RecommendStockLoadMoreListener(this));
    }

    /**
     * 打开个股web
     * @param recommendStockLrv
     */
    final void openStockWeb(RecommendStock_Bean.ListBean recommendStockLrv)
    {
        // The first element tells WebActivity which kind of page to open. The second is the
        // stock's ID.
        String[] stockLink = new String[]{WebActivity.TYPE_RECOMMEND_STOCK,recommendStockLrv.getID()};//设置访问个股的参数
        Bundle bundle = new Bundle();
        bundle.putStringArray(WebActivity.EXTRA_TYPE,stockLink);
        startActivity(WebActivity.getStartIntent(getBaseActivity()).putExtras(bundle));
        // Called after startActivity so the slide animation applies to this transition.
        applyLeftSlideAnimation();
    }

    /**
     * 给adapter设置数据
     * @param recommendStock_bean
     */
    public void showRecommendStocks(RecommendStock_Bean recommendStock_bean)
    {
         count = recommendStock_bean.getCount();
         // getList() must not be null: a null list throws NullPointerException here, before any
         // state is changed.
         listSize = recommendStock_bean.getList().size();
         if (isRefresh)
         {
             // A refresh replaces all rows, so earlier pages are dropped before the new page is
             // added.
             dataList.clear();
         } else
         {
             // On a load-more, the footer is reset to Normal so the next scroll to the bottom can
             // trigger loading again.
             RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
         }
         dataList.addAll(recommendStock_bean.getList());
         // The wrapper is notified rather than the inner adapter, so its positions, which are
         // shifted by the header, stay in step with the data.
         mLRecyclerViewAdapter.notifyDataSetChanged();
         // Ends any pull-to-refresh spinner. It is also called after a load-more, where there is
         // no spinner to stop.
         recyclerView.refreshComplete();
         loadingDialog.close();

    }

}
