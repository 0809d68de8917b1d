/*
 * Displays headline articles in a recycler with pull-to-refresh and load-more, fed by
 * ArticlePresenter2 through the InformationView callbacks. On connect it asks the presenter (via
 * setChecked) for the cached record under CACHE_KEY when nothing is shown yet, or otherwise forces
 * a refresh. On disconnect it adds a network header and disables pull refresh. showMore replaces
 * the list and records the server total, and showList appends later pages up to that total.
 * isRefreshing makes a cache-served first page get followed by one forced refresh.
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
import com.talnovio.lizijinfu_project.bean.Information_Bean;
import com.talnovio.lizijinfu_project.callback.ui.ToggleView;
import com.talnovio.lizijinfu_project.contract.InformationView;
import com.talnovio.lizijinfu_project.bean.AcademyData;
import com.talnovio.lizijinfu_project.presenter.ArticlePresenter2;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_information)
public class InformationFragment extends BaseFragment implements InformationView {
    public static String CACHE_KEY = "App_HeadlineInfo";
    @ViewInject(R.id.pb_information)
    ProgressBar progressBar;
    @ViewInject(R.id.recyclerview_infrormation)
    LRecyclerView listView;
    private View networkHeaderView;
    @ViewInject(R.id.tv_not_network_information)
    private TextView noNetworkText;
    @ViewInject(R.id.tv_not_dta_information)
    private TextView noDataText;

    ToggleView infoPresenter;

    List<Information_Bean.ListBean> dataList = new ArrayList<>();
    private CommonAdapter<Information_Bean.ListBean> infoAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    int pageIndex = 1;
    /**
     * Upper bound for showList: appending stops once dataList holds this many items.
     */
    int totalCount;
    /**
     * Set when the cache record is requested, so showMore triggers one network refresh after
     * showing it.
     */
    private boolean isRefreshing = false;
    private LoadingDialog loadingDialog;
    private String keyName = "name";
    /**
     * Size of the last page delivered to showMore.
     */
    int loadedCount = 0;

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(getBaseActivity());
        // Stays open until showMore or the no-cache disconnect branch closes it.
        loadingDialog.show();
        infoPresenter = new ArticlePresenter2(getBaseActivity(),this);
        // Inflated with the activity's content view as parent for layout params but not attached;
        // it becomes a list header only on disconnect.
        networkHeaderView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_network_header, (ViewGroup) getBaseActivity().findViewById(android.R.id.content), false);
        listView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        infoAdapter = new InformationAdapter(this,getBaseActivity(),R.layout.layout_information_item,dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(infoAdapter);
        listView.setAdapter(mLRecyclerViewAdapter);
        listView.setRefreshProgressStyle(22);
        listView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
    }

    @Override
    protected void onNetworkConnected(int networkType) {
        listView.setPullRefreshEnabled(true);
        noNetworkText.setVisibility(View.GONE);
        // Drops the header that onNetworkDisconnected adds.
        RecyclerViewUtils.removeHeaderView(listView);
        // With a cache record and an empty list, the cached page is requested first and
        // isRefreshing schedules the network refresh after it.
        if (new DbHelper().existsByField(keyName,CACHE_KEY,AcademyData.class) && dataList.isEmpty()){
            isRefreshing = true;
            infoPresenter.setChecked(CACHE_KEY,true);
        } else {
            listView.forceToRefresh();
        }
    }

    @Override
    protected void onNetworkDisconnected() {
        isRefreshing = false;
        listView.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter.addHeaderView(networkHeaderView);
        mLRecyclerViewAdapter.notifyDataSetChanged();
        finishRefresh();
        // With a cache record and nothing shown, the cached page is still requested offline;
        // otherwise the dialog and refresh indicator are closed directly.
        if (new DbHelper().existsByField(keyName,CACHE_KEY,AcademyData.class) && dataList.isEmpty()){
            infoPresenter.setChecked(CACHE_KEY,true);
            noNetworkText.setVisibility(View.GONE);
        } else {
            loadingDialog.close();
            listView.refreshComplete();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        listView.setOnRefreshListener(new InformationRefreshListener(this));
        listView.setOnLoadMoreListener(new InformationLoadMoreListener(this));
        mLRecyclerViewAdapter.setOnItemClickListener(new InformationItemClickListener(this));
        noDataText.setOnClickListener(new InformationEmptyClickListener(this));
    }

    @Override
    public void showMore(List<Information_Bean.ListBean> lists,int total) {
        totalCount = total;
        // With total 50 and a first page of 10, dataList holds 10 and totalCount caps later
        // appends at 50.
        loadedCount = lists.size();
        dataList.clear();
        dataList.addAll(lists);
        if(!dataList.isEmpty()){
            progressBar.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.refreshComplete();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // The flag is cleared before refreshing so the network delivery that follows does not
            // refresh again.
            if(isRefreshing){
                isRefreshing = false;
            listView.forceToRefresh();
            }
        }else{
            noDataText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // Closed in both branches, including an empty first page.
        loadingDialog.close();
    }

    @Override
    public void showList(List<Information_Bean.ListBean> lists) {
        // Stops adding once the total is reached: with totalCount 25, 20 items held and a page of
        // 10, only 5 are added.
        for(int i=0;i<lists.size() && dataList.size() < totalCount;i++){
            dataList.add(lists.get(i));
        }
        // Resets the load-more footer so another page can be requested.
        RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
        listView.refreshComplete();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void finishLoadMore() {
        listView.refreshComplete();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
}
