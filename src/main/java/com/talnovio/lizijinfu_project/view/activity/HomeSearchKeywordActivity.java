/*
 * Shows search results in three sections: articles, analysts and stocks. Text changes go to
 * SearchTextWatcher, with a handler and a delayed task kept as fields. showKeywordResult splits
 * keyword results by source into articles and analysts, and showStockResult fills the stock
 * section. Each section displays at most three items from a short list bound to its adapter, while
 * a second list keeps more results. The no-result text and the look-more link are switched by
 * comparing these lists.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.SearchKeyword_Bean;
import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;
import com.talnovio.lizijinfu_project.contract.SearchResultView;
import com.talnovio.lizijinfu_project.callback.ui.ShareView;
import com.talnovio.lizijinfu_project.presenter.SearchPresenter;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_home_search)
public class HomeSearchKeywordActivity extends BaseActivity implements SearchResultView{

    @ViewInject(R.id.sv_home) private ScrollView scrollView;
    @ViewInject(R.id.rv_article) private RecyclerView articleRecycler;
    @ViewInject(R.id.rv_analyst) private RecyclerView analystRecycler;
    @ViewInject(R.id.rv_stock) private RecyclerView stockRecycler;
    @ViewInject(R.id.ed_search) EditText searchEdit;
    @ViewInject(R.id.tv_look_more_analyst) TextView lookMoreAnalyst;
    @ViewInject(R.id.tv_no_analyst) TextView noAnalyst;
    @ViewInject(R.id.tv_look_more_article) TextView lookMoreArticle;
    @ViewInject(R.id.tv_no_article) TextView noArticle;
    @ViewInject(R.id.tv_look_more_stock) TextView lookMoreStock;
    @ViewInject(R.id.tv_no_stock) TextView noStock;
    @ViewInject(R.id.ll_stock) LinearLayout stockLayout;
    @ViewInject(R.id.ll_article) LinearLayout articleLayout;
    @ViewInject(R.id.ll_analyst) LinearLayout analystLayout;
    @ViewInject(R.id.ll_delete) LinearLayout deleteLayout;
    @ViewInject(R.id.rl_back) private RelativeLayout backLayout;

    ShareView presenter;
    CommonAdapter<SearchKeyword_Bean.ListBean> articleAdapter;
    CommonAdapter<SearchKeyword_Bean.ListBean> analystAdapter;
    CommonAdapter<SearchStock_Bean.ShowapiResBodyBean.ListBean> stockAdapter;
    List<SearchKeyword_Bean.ListBean> articleList;
    List<SearchKeyword_Bean.ListBean> analystList;
    List<SearchStock_Bean.ShowapiResBodyBean.ListBean> stockList;
    /**
     * Hold more results than the three-item display lists; the look-more links depend on the
     * difference.
     */
    List<SearchKeyword_Bean.ListBean> allArticles;
    List<SearchKeyword_Bean.ListBean> allAnalysts;
    List<SearchStock_Bean.ShowapiResBodyBean.ListBean> allStocks;
    DbHelper model;

    int pageNo = 1;

    public static Intent newIntent(Context context) {
        return new Intent(context, HomeSearchKeywordActivity.class);
    }

    @Override
    @TargetApi(value = 21)
    public void initView() {
        // All lists are created before the adapters, which keep these instances and see in-place
        // changes.
        articleList = new ArrayList<>();
        analystList = new ArrayList<>();
        stockList = new ArrayList<>();
        allAnalysts = new ArrayList<>();
        allArticles = new ArrayList<>();
        allStocks = new ArrayList<>();
        presenter = new SearchPresenter(this, this);
        model = new DbHelper();

        articleRecycler.setLayoutManager(new HotStockLayoutManager(this,this));
        analystRecycler.setLayoutManager(new HotAnalystLayoutManager(this,this));
        stockRecycler.setLayoutManager(new HotArticleLayoutManager(this, this));

        // The show methods change these lists and then notify the adapters.
        articleAdapter = new KeywordArticleAdapter(this,this,
                R.layout.item_home_search, articleList);
        analystAdapter = new KeywordAnalystAdapter(this, this,
                R.layout.item_home_search_analyst, analystList);
        stockAdapter = new KeywordStockAdapter(this, this,
                R.layout.item_market_search_stock, stockList);

        stockRecycler.setAdapter(stockAdapter);
        articleRecycler.setAdapter(articleAdapter);
        analystRecycler.setAdapter(analystAdapter);
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }


    /**
     * Field initializers run during construction, so the handler and task exist before initView
     * and initListener.
     */
    public Handler mHandler = new SearchKeywordHandler(this);

    Runnable searchRunnable = new SearchKeywordDelayTask(this);


    @Override
    public void initData() {
    }

    /**
     * One listener serves delete, the three look-more links and back, so it must tell them apart
     * by the clicked view.
     */
    private View.OnClickListener clickListener = new SearchKeywordActionListener(this);

    @Override
    public void initListener() {
        deleteLayout.setOnClickListener(clickListener);
        lookMoreAnalyst.setOnClickListener(clickListener);
        lookMoreArticle.setOnClickListener(clickListener);
        lookMoreStock.setOnClickListener(clickListener);
        backLayout.setOnClickListener(clickListener);
        articleAdapter.setOnItemClickListener(new KeywordArticleItemListener(this));
        analystAdapter.setOnItemClickListener( new KeywordAnalystItemListener(this));
        stockAdapter.setOnItemClickListener( new KeywordStockItemListener(this));
        searchEdit.addTextChangedListener( new SearchTextWatcher(this));
    }

    /**
     * Only a result with state true changes anything; otherwise the previous articles and analysts
     * stay on screen.
     */
    @Override
    public void showKeywordResult(SearchKeyword_Bean user) {
        if (user.isState()) {
            articleList.clear();
            analystList.clear();
            allArticles.clear();
            allAnalysts.clear();
            // Source 1 is an article and source 2 an analyst; other values are skipped. With
            // sources 1,1,2,1,1, articleList gets the first three articles, allArticles four and
            // analystList one.
            for (int i = 0; i < user.getList().size(); i++) {
                if (user.getList().get(i).getSource() == 1) {
                    if (articleList.size() < 3)
                        articleList.add(user.getList().get(i));
                    allArticles.add(user.getList().get(i));
                } else if (user.getList().get(i).getSource() == 2) {
                    if (analystList.size() < 3)
                        analystList.add(user.getList().get(i));
                    allAnalysts.add(user.getList().get(i));
                }
            }
            // After a successful result the section is shown even when empty, so the no-analyst
            // text can appear.
            analystLayout.setVisibility(View.VISIBLE);
            if (analystList.size() > 0){
                noAnalyst.setVisibility(View.GONE);

                // Equal sizes mean three or fewer analysts, so no look-more link; in the example
                // above only the article link shows, since four differs from three.
                if (allAnalysts.size() == analystList.size()) {
                    lookMoreAnalyst.setVisibility(View.GONE);
                }else {
                    lookMoreAnalyst.setVisibility(View.VISIBLE);
                }
            }else {
                lookMoreAnalyst.setVisibility(View.GONE);
                noAnalyst.setVisibility(View.VISIBLE);
            }
            articleLayout.setVisibility(View.VISIBLE);
            if (articleList.size()>0){
                noArticle.setVisibility(View.GONE);

                if (allArticles.size() == articleList.size()) {
                    lookMoreArticle.setVisibility(View.GONE);
                }else {
                    lookMoreArticle.setVisibility(View.VISIBLE);
                }

            }else {
                lookMoreArticle.setVisibility(View.GONE);
                noArticle.setVisibility(View.VISIBLE);
            }

            // Only the keyword adapters are notified; the stock list is handled by
            // showStockResult.
            analystAdapter.notifyDataSetChanged();
            articleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showStockResult(SearchStock_Bean user) {
        // The stock section is shown for every stock result, whether empty or not.
        stockLayout.setVisibility(View.VISIBLE);
        // A null or empty list clears the shown stocks but not allStocks, which keeps what the
        // last non-empty result left there.
        if (user.getShowapi_res_body().getList()==null||
                user.getShowapi_res_body().getList().size() <= 0) {
            lookMoreStock.setVisibility(View.GONE);
            noStock.setVisibility(View.VISIBLE);
            stockList.clear();
        } else {
            stockList.clear();
            allStocks.clear();
            noStock.setVisibility(View.GONE);
            // With more than three stocks, e.g. five, stockList gets items 0 to 2 and allStocks
            // all five; with three or fewer allStocks stays empty after the clear above.
            if (user.getShowapi_res_body().getList().size() > 3) {
                stockList.add(user.getShowapi_res_body().getList().get(0));
                stockList.add(user.getShowapi_res_body().getList().get(1));
                stockList.add(user.getShowapi_res_body().getList().get(2));
                allStocks.addAll(user.getShowapi_res_body().getList());
                lookMoreStock.setVisibility(View.VISIBLE);
            } else {
                stockList.addAll(user.getShowapi_res_body().getList());
                lookMoreStock.setVisibility(View.GONE);
            }
        }
        // Runs on both branches, so an empty result also clears the shown stock rows.
        stockAdapter.notifyDataSetChanged();
    }
}
