/*
 * Shows a paged list of the analyst's viewpoints. initView opens a loading dialog, binds
 * viewPointList to an AnalystsViewpointAdapter wrapped in an LRecyclerViewAdapter, and requests
 * page 1 through the presenter's showAlert. showViewPoints takes each page and either replaces or
 * appends rows according to isRefresh, then closes the dialog. The refresh, load-more and
 * item-click listeners are each given this fragment, and they share page, isRefresh, count and
 * listSize with it.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseViewPagerFragment;
import com.talnovio.lizijinfu_project.bean.AnalystsViewpoint_Bean;
import com.talnovio.lizijinfu_project.callback.ui.SettingsView;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.presenter.AnalystsPresenter;
import com.talnovio.lizijinfu_project.view.activity.AnalystsActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_analysts_viewpoint)
public class AnalystsViewPointFragment extends BaseViewPagerFragment
{
    private LoadingDialog loadingDialog;
    private CommonAdapter<AnalystsViewpoint_Bean.ListBean> adapter;
    private LRecyclerViewAdapter wrapperAdapter = null;

    @ViewInject(R.id.lrv_analysts_viewpoint)
    LRecyclerView recyclerView;

    /**
     * 1-based page number sent as a string. It is package-private, so same-package listeners
     * handed this fragment can change it.
     */
    int page = 1;
    /**
     * true means the next result replaces viewPointList; false means it is appended and the footer
     * is reset.
     */
    boolean isRefresh = false;
    int count;
    /**
     * Size of the latest page only. For example, after pages of 10 and 4 rows it is 4 while
     * viewPointList holds 14.
     */
    int listSize;

    List<AnalystsViewpoint_Bean.ListBean> viewPointList;
    String id;

    /**
     * Avatar image options: images are cached in memory and on disk, and person_image is shown
     * while loading, on failure and for an empty URI.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnFail(R.drawable.person_image)
            .showImageForEmptyUri(R.drawable.person_image)
            .showImageOnLoading(R.drawable.person_image)
            .displayer(new ImageDisplayer(0))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();

    SettingsView viewPointPresenter;
    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(getBaseActivity());
        loadingDialog.show();
        viewPointList = new ArrayList<>();
        viewPointPresenter = new AnalystsPresenter(getBaseActivity(),this);
        // The host must be AnalystsActivity, or this cast throws.
        id = ((AnalystsActivity) getBaseActivity()).getId();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new AnalystsViewpointAdapter(this, getBaseActivity(), R.layout.item_analysts_viewpoint, viewPointList);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        // Rows are shown through the wrapper so LRecyclerView can add its header and footer around
        // them.
        recyclerView.setAdapter(wrapperAdapter);

        // The first page is requested only once the adapter is attached.
        viewPointPresenter.showAlert(id, String.valueOf(page));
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

    /**
     * The item-click listener is set on wrapperAdapter, so initView must run first; otherwise
     * wrapperAdapter is still null.
     */
    @Override
    public void initListener()
    {
        //设置下拉刷新移动监听
        recyclerView.setOnRefreshListener(new AnalystsRefreshListener(this));
        //设置加载更多移动监听
        recyclerView.setOnLoadMoreListener(new AnalystsLoadMoreListener(this));
        //设置ITEM点击事件
        wrapperAdapter.setOnItemClickListener(new AnalystsItemClickListener(this));
    }

    /**
     * 显示看点
     * @param analystsViewpoint_bean
     */
    public void showViewPoints(AnalystsViewpoint_Bean analystsViewpoint_bean)
    {
         count = analystsViewpoint_bean.getCount();
         // A null list from getList() throws here, before any state is changed.
         listSize = analystsViewpoint_bean.getList().size();
        //判断是否刷新
        if (isRefresh)
            viewPointList.clear();
        else
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);

        // New rows are added after any kept rows. On a refresh, the list was emptied first.
        viewPointList.addAll(analystsViewpoint_bean.getList());

        // The wrapper is notified so positions shifted by the header stay correct.
        wrapperAdapter.notifyDataSetChanged();
        // Stops the pull-to-refresh spinner. After a load-more, the footer was already reset
        // above.
        recyclerView.refreshComplete();
        loadingDialog.close();
    }

}
