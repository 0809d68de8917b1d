/*
 * Shows a paged list of MyReference_Bean.ModellistBean rows with pull-to-refresh and load-more.
 * initView opens a loading dialog, builds the adapter chain over referenceList, creates a
 * MinePresenter held as GiftView and starts the refresh indicator. initData passes pageNumber to
 * the presenter, and initListener hands this activity to the back, refresh, load-more and item
 * listener classes. Results come back through showList, which replaces the rows, or appendList,
 * which adds after them. Both change the one referenceList the adapter wraps, by clearing and
 * adding to it.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.MyReference_Bean;
import com.talnovio.lizijinfu_project.callback.ui.GiftView;
import com.talnovio.lizijinfu_project.presenter.MinePresenter;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_reference)
public class MyReferenceActivity extends BaseActivity {

    @ViewInject(R.id.rl_back)
    private RelativeLayout backView;


    /**
     * Page number handed to the presenter by initData; initView sets it to 1. Like the other
     * package-private fields, classes in this package can read or change it.
     */
    int pageNumber;

    /**
     * Total reported with the last non-empty list passed to showList; appendList leaves it as it
     * was.
     */
    int totalCount;

    @ViewInject(R.id.lrv_my_reference)
    LRecyclerView recyclerView;

    @ViewInject(R.id.tv_no_reference)
    private TextView emptyView;

    List<MyReference_Bean.ModellistBean> referenceList;

    private CommonAdapter<MyReference_Bean.ModellistBean> referenceAdapter;

    private LoadingDialog loadingDialog;

    /**
     * Size of the last non-empty list passed to showList, e.g. 10 rows gives 10; appendList does
     * not update it.
     */
    int itemCount = 0;

    GiftView presenter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        pageNumber =1;
        referenceList =new ArrayList<>();
        presenter =new MinePresenter(this,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets referenceList itself, so later clear and addAll calls on that list are
        // what it shows once notified.
        referenceAdapter = new MyReferenceAdapter(this,this,R.layout.item_analysts_internal,referenceList);
        // LRecyclerViewAdapter wraps the row adapter and adds the refresh header and loading
        // footer; change notifications go to this wrapper.
        mLRecyclerViewAdapter =new LRecyclerViewAdapter(referenceAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // The refresh indicator stays up until showList or appendList calls refreshComplete.
        recyclerView.setRefreshing(true);
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {
        presenter.setGiftPrice(pageNumber);
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(new MyReferenceBackListener(this));
        recyclerView.setOnRefreshListener(new MyReferenceRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new MyReferenceLoadMoreListener(this));
        referenceAdapter.setOnItemClickListener(new MyReferenceItemListener(this));
    }

    /**
     * Replaces the rows only for a non-empty list. An empty list shows emptyView and hides the
     * recycler while referenceList keeps its old rows. The dialog closes in both branches.
     */
    public void showList(List<MyReference_Bean.ModellistBean> list, int count) {
        if (list.size()>0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            totalCount = count;
            referenceList.clear();
            itemCount = list.size();
            referenceList.addAll(list);
            recyclerView.refreshComplete();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }else{
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        loadingDialog.close();
    }

    /**
     * Adds a later page after the rows already shown and sets the footer back to Normal. An empty
     * list adds nothing but still resets the footer.
     */
    public void appendList(List<MyReference_Bean.ModellistBean> list) {
        referenceList.addAll(list);
        recyclerView.refreshComplete();
        mLRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    public static Intent getStartIntent(Context context){
        return new Intent(context,MyReferenceActivity.class);
    }
}
