/*
 * Shows a searchable list of people to follow, with pull-to-refresh and load-more.
 * onNetworkConnected requests the current page from FollowPresenter. bindList either replaces the
 * list while refreshing or appends it after a load-more. The handler, refresh runnable and all
 * listeners receive this activity and share its package-visible state: page, refreshing, keyword
 * and the list. setSubscribed updates one row's subscribe flag in place.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.utils.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.FindInterest_Bean;
import com.talnovio.lizijinfu_project.presenter.FollowPresenter;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_fing_interest)
public class FindInterestActivity extends BaseActivity {

    @ViewInject(R.id.ll_back)
    private LinearLayout backLayout;

    @ViewInject(R.id.lrv_find_interest)
    LRecyclerView recyclerView;

    /**
     * Backing list of adapter, created in initView and mutated in place by bindList and
     * setSubscribed.
     */
    List<FindInterest_Bean.ListBean> dataList;

    private LoadingDialog loadingDialog;

    @ViewInject(R.id.ed_search_name)
    private EditText searchEdit;


    FollowPresenter presenter;
    CommonAdapter<FindInterest_Bean.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Page number sent to loadFollowList, kept as an int and converted to a string for the
     * request.
     */
    int page = 1;
    int totalCount;
    int itemCount;

    boolean refreshing = false;
    private boolean subscribed;
    String keyword;
    public Handler mHandler;

    /**
     * Built in the constructor so the handler exists before any lifecycle callback runs.
     */
    public FindInterestActivity() {
        mHandler = new FindInterestHandler(this);
    }

    /**
     * Records the flag and updates the matching row. position is one ahead of the dataList index,
     * so position 3 changes dataList entry 2.
     */
    public void setSubscribed(boolean subscribed, int position) {
        this.subscribed = subscribed;
        this.dataList.get(position - 1).setSubscribe(subscribed);
        this.mLRecyclerViewAdapter.notifyDataSetChanged();
    }


    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // The presenter receives this activity twice, as context and as the view it reports back
        // to.
        presenter = new FollowPresenter(this, this);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FindInterestAdapter(this, this, R.layout.item_find_interest, dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);

    }

    @Override
    protected void onNetworkConnected(int type) {
        // Requests the current page only when its response would replace the list, fill an empty
        // one or bring the page that a failed load-more left behind.
        if (refreshing || dataList.isEmpty()
                || RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
            presenter.loadFollowList(String.valueOf(page));
        }
    }

    @Override
    protected void onNetworkDisconnected() {
        loadingDialog.close();
        ToastUtils.showLongToast(this, "网络异常，请检查网络");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(new FindInterestBackClickListener(this));
        recyclerView.setOnRefreshListener(new FindInterestRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new FindInterestLoadMoreListener(this));
        searchEdit.addTextChangedListener(new FindInterestTextWatcher(this));
        searchEdit.setOnFocusChangeListener(new FindInterestFocusListener(this));
    }

    /**
     * Built at field initialisation and bound to this activity, for code that posts it through
     * mHandler.
     */
    Runnable refreshRunnable = new FindInterestRefreshRunnable(this);

    public void bindList(FindInterest_Bean bean) {
        // Stores the server total and this page's size on every response, whether it replaces or
        // appends.
        totalCount = bean.getCount();
        itemCount = bean.getList().size();
        // While refreshing, the old rows are cleared so the page replaces them. Otherwise the
        // footer returns to Normal and the page is appended. refreshing itself is not reset here.
        if (refreshing) {
            dataList.clear();
        } else {
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }
        dataList.addAll(bean.getList());
        mLRecyclerViewAdapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        loadingDialog.close();
    }

    public static Intent newIntent(Context context) {

        Intent intent = new Intent(context, FindInterestActivity.class);
        return intent;

    }
    @Override
    public void onBackPressed() {
        // Runs the shared exit animation and then applies the right-slide transition as well.
        finishWithAnimation();
        applyRightSlideAnimation();
    }


}
