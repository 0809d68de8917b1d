/*
 * Shows pages of RecommendStock_Bean.ListBean rows with pull-to-refresh and load-more. initData is
 * empty; onNetworkConnected requests the data by passing pageNumber to
 * RecommendStockPresenter.loadRecommendStocks. showList replaces or appends rows depending on
 * isRefresh, and showNetworkError only rewrites emptyView's text. openStockDetail opens
 * WebActivity for one row. The refresh, load-more, close and retry listener classes get the
 * activity and can reach its package-private fields.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.RecommendStock_Bean;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.presenter.RecommendStockPresenter;
import com.talnovio.lizijinfu_project.util.ActivityStack;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_recomment_stock)
public class RecommendStockActivity extends BaseActivity {

    @ViewInject(R.id.lrv_recommend_stock)
    LRecyclerView recyclerView;

    @ViewInject(R.id.rl_back)
    private RelativeLayout backView;

    @ViewInject(R.id.tv_no_data)
    private TextView emptyView;

    /**
     * Page passed to loadRecommendStocks; starts at 1.
     */
    int pageNumber = 1;

    int totalCount;

    int itemCount;

    /**
     * Starts false, so the first result takes the append branch. That branch adds to the still
     * empty dataList and sets the footer to Normal.
     */
    boolean isRefresh = false;

    DbHelper helper;

    /**
     * Caches in memory and on disk, shows person_image while loading, on failure and for an empty
     * URI, and stretches images exactly.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageOnFail(R.drawable.person_image)
            .showImageForEmptyUri(R.drawable.person_image)
            .showImageOnLoading(R.drawable.person_image)
            .displayer(new ImageDisplayer(0))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();

    private CommonAdapter<RecommendStock_Bean.ListBean> stockAdapter;

    RecommendStockPresenter presenter;

    private LoadingDialog loadingDialog;

    List<RecommendStock_Bean.ListBean> dataList;

    private LRecyclerViewAdapter recyclerAdapter = null;

    @Override
    public void initView() {
        dataList = new ArrayList<>();
        helper = new DbHelper();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        presenter = new RecommendStockPresenter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets dataList itself, so clearing and adding to it is what recyclerAdapter
        // shows once notified.
        stockAdapter = new RecommendStockAdapter(this, this, R.layout.item_recommend_stock, dataList);
        recyclerAdapter = new LRecyclerViewAdapter(stockAdapter);
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    protected void onNetworkConnected(int type) {
        // A connected callback requests the current pageNumber only while no rows are loaded, on a
        // refresh, or after a failed load-more.
        if (dataList.isEmpty() || isRefresh
                || RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
            // Example: with 20 rows loaded, isRefresh false and the footer Normal, nothing is
            // requested. With the footer still Loading, the same pageNumber is asked for again.
            presenter.loadRecommendStocks(String.valueOf(pageNumber));
        }
    }

    @Override
    protected void onNetworkDisconnected() {
        // Losing the network closes the dialog and shows a long toast; the rows are kept.
        loadingDialog.close();
        ToastUtil.showLong(this,"网络异常，请检查网络");
    }

    @Override
    public void initData() {
    }

    public void showList(RecommendStock_Bean data) {
        // A non-empty page shows the recycler and updates totalCount and itemCount. An empty one
        // shows emptyView and hides the recycler without calling refreshComplete. The dialog
        // closes either way.
        if (data.getList().size()>0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            totalCount = data.getCount();
            itemCount = data.getList().size();
            if (isRefresh) {
                dataList.clear();
            } else {
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            }
            dataList.addAll(data.getList());
            recyclerAdapter.notifyDataSetChanged();
            recyclerView.refreshComplete();
        }else{
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        loadingDialog.close();
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(new RecommendStockCloseListener(this));
        recyclerView.setOnRefreshListener(new RecommendStockRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new RecommendStockLoadMoreListener(this));
        // Tapping emptyView runs the retry listener.
        emptyView.setOnClickListener(new RecommendStockRetryClickListener(this));
    }

    void openStockDetail(RecommendStock_Bean.ListBean data){
        // Opens WebActivity with the TYPE_RECOMMEND_STOCK type and the row's ID.
        startActivity(WebActivity.getStartIntent(this,WebActivity.TYPE_RECOMMEND_STOCK,data.getID()));
    }

    public void showNetworkError() {
        // Changes only the text and closes the dialog; emptyView's visibility is left as it was.
        emptyView.setText("网络似乎处理点问题！");
        loadingDialog.close();
    }

    @Override
    public void onBackPressed() {
        // Back press removes the current activity through ActivityStack, then plays the
        // right-slide transition.
        ActivityStack.getInstance().finishCurrentActivity();
        applyRightSlideAnimation();
    }
}
