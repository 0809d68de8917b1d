/*
 * Provides a stock search screen. A text watcher on searchEdit, a click listener on each result
 * and the back and clear buttons are handed to helper classes that receive this activity. Results
 * arrive in showSearchResult, which replaces the contents of stockList in place and notifies the
 * adapter. The presenter, DbHelper, handler and delayed runnable live in package-visible fields so
 * that those helpers can reach them.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;
import com.talnovio.lizijinfu_project.callback.ui.RoomListView;
import com.talnovio.lizijinfu_project.presenter.SearchStockPresenter;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_searck_stock)
public class SearchStockActivity extends BaseActivity {

    @ViewInject(R.id.ed_search_name_and_id)
    EditText searchEdit;

    @ViewInject(R.id.rl_back)
    private RelativeLayout backLayout;

    @ViewInject(R.id.tv_show_stock)
    TextView resultTitleText;

    @ViewInject(R.id.lrv_search_stock)
    private LRecyclerView recyclerView;

    @ViewInject(R.id.ll_delete)
    LinearLayout deleteLayout;

    /**
     * This is the same list instance the adapter was given, so it is only cleared and refilled,
     * never reassigned.
     */
    ArrayList<SearchStock_Bean.ShowapiResBodyBean.ListBean> stockList;

    /**
     * Built as a SearchStockPresenter but held through its RoomListView type.
     */
    RoomListView presenter;

    DbHelper searchHelper;

    CommonAdapter<SearchStock_Bean.ShowapiResBodyBean.ListBean> adapter;

    private LRecyclerViewAdapter recyclerAdapter = null;

    /**
     * The handler and runnable are created with the activity itself, before initView runs.
     */
    public Handler mHandler = new SearchStockHandler(this);
    Runnable delayedSearchTask = new SearchStockDelayRunnable(this);

    @Override
    public void initView() {
        presenter = new SearchStockPresenter(this);
        stockList = new ArrayList<>();
        searchHelper = new DbHelper();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-down refresh is turned off, so the list changes only through showSearchResult.
        recyclerView.setPullRefreshEnabled(false);
        adapter = new SearchStockAdapter(this, this, R.layout.item_market_search_stock, stockList);
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerAdapter);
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
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        adapter.setOnItemClickListener(new SearchStockItemClickListener(this));
        backLayout.setOnClickListener(new SearchStockBackClickListener(this));
        deleteLayout.setOnClickListener(new SearchStockClearClickListener(this));
    }

    /**
     * 显示返回的搜索结果
     */
    public void showSearchResult(SearchStock_Bean bean) {
        //如果没有搜索到结果
        if (bean.getShowapi_res_body().getList() == null || bean.getShowapi_res_body().getList().size() <= 0) {
            // A null or empty result hides the title and empties the list before returning.
            resultTitleText.setVisibility(View.GONE);
            // Clearing stops results from an earlier query from staying on screen.
            stockList.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // getShowapi_res_body() must not be null, or the checks above fail before this point.
        resultTitleText.setVisibility(View.VISIBLE);
        //刷新Adapter
        stockList.clear();
        stockList.addAll(bean.getShowapi_res_body().getList());
        // Notifies the inner adapter directly; the LRecyclerViewAdapter wraps it.
        adapter.notifyDataSetChanged();
    }

}
