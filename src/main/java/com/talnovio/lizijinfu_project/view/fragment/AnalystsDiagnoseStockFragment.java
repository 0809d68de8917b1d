/*
 * Shows one analyst's stock-diagnosis list, page by page, as a tab inside AnalystsActivity, with
 * the same flow as the other analyst tabs. initView shows a loading dialog, takes the analyst id
 * from the host and calls presenter.showWarning for page 1. The answer arrives in
 * showDiagnoseStock. The refresh and load-more listeners built in initListener take this fragment
 * and change its page and isRefresh before asking again. isRefresh decides whether new rows
 * replace or extend dataList.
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
import com.talnovio.lizijinfu_project.bean.AnalystsDiagnoseStock_Bean;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.presenter.AnalystsPresenter;
import com.talnovio.lizijinfu_project.view.activity.AnalystsActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_anaylsts_diagnose)
public class AnalystsDiagnoseStockFragment extends BaseViewPagerFragment {
    /**
     * Its result for this tab is handled by showDiagnoseStock.
     */
    AnalystsPresenter presenter;
    private LoadingDialog loadingDialog;
    //适配器
    private CommonAdapter<AnalystsDiagnoseStock_Bean.ListBean> adapter;
    //控件
    @ViewInject(R.id.lrv_analysts_diagnose_stock)
    LRecyclerView recyclerView;
    //数据总数
    int totalCount;
    //本页数据数量
    int pageSize;
    /**
     * The adapter is given this same list in initView, so rows change only through this field
     * followed by notifyDataSetChanged.
     */
    List<AnalystsDiagnoseStock_Bean.ListBean> dataList;
    //签约分析师ID
    String id;
    //默认的页面
    int page = 1;
    /**
     * Set by the refresh listener to mean replace. When false, the result is treated as the next
     * page and appended.
     */
    boolean isRefresh = false;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    /**
     * One placeholder is used for loading, a missing URI and load errors, and images are cached in
     * memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnFail(R.drawable.person_image)     //加载图片出现问题，会显示该图片
            .showImageForEmptyUri(R.drawable.person_image)
            .showImageOnLoading(R.drawable.person_image) //默认显示图片
            .displayer(new ImageDisplayer(0))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();

    @Override
    public void initView() {
        //加载中的圆圈
        loadingDialog = new LoadingDialog(getBaseActivity());
        // Closed only in showDiagnoseStock, so the dialog covers the wait for the first page.
        loadingDialog.show();

        dataList = new ArrayList<>();
        // Requires the host to be AnalystsActivity; the id it returns is sent with every page
        // request.
        id = ((AnalystsActivity) getBaseActivity()).getId();
        presenter = new AnalystsPresenter(getBaseActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new AnalystsDiagnoseStockItemAdapter(this, getBaseActivity(), R.layout.layout_freeaskshares_item, dataList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        // Page 1 is fetched as soon as the view is built, passed as a string.
        presenter.showWarning(id, String.valueOf(page));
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
        // The listeners hold this fragment to read and set page, isRefresh and the totals.
        recyclerView.setOnRefreshListener(new AnalystsDiagnoseStockRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new AnalystsDiagnoseStockLoadMoreListener(this));
        lRecyclerViewAdapter.setOnItemClickListener(new DiagnoseStockItemClickListener(this));
    }

    /**
     * For example, count 40 with 10 rows after two earlier pages gives totalCount 40, pageSize 10
     * and 30 rows in dataList when not refreshing.
     */
    public void showDiagnoseStock(AnalystsDiagnoseStock_Bean diagnoseStock_bean) {

        totalCount = diagnoseStock_bean.getCount();
        pageSize = diagnoseStock_bean.getList().size();
        if (isRefresh) {
            dataList.clear();
        } else {
            // This only runs for a load-more. It clears the footer's loading state so another page
            // can be requested.
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }
        dataList.addAll(diagnoseStock_bean.getList());
        lRecyclerViewAdapter.notifyDataSetChanged();
        // The refresh is completed after the rows are in the adapter, so the list never stops its
        // animation while still empty.
        recyclerView.refreshComplete();
        loadingDialog.close();
    }
}
