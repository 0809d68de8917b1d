/*
 * Shows a paged list of reference items for the id passed in the launching Intent. initView builds
 * the adapter chain over referenceList, and initData asks the presenter for page currentPage. The
 * results come back through the ReferenceListView callbacks showList, showMore and showEmptyState.
 * All three callbacks change the one referenceList instance that the adapter holds and then notify
 * the wrapping LRecyclerViewAdapter, so the list object must never be replaced. The helper
 * listener classes receive this activity.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.ReferenceList_Bean;
import com.talnovio.lizijinfu_project.presenter.ReferencePresenter;
import com.talnovio.lizijinfu_project.contract.ReferenceListView;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_reference_list)
public class ReferenceListActivity extends BaseActivity implements ReferenceListView {

    @ViewInject(R.id.lrv_reference_list)
    LRecyclerView recyclerView;

    @ViewInject(R.id.tv_no_data)
    private TextView noDataText;

    @ViewInject(R.id.ll_back)
    private LinearLayout backLayout;

    /**
     * Loading Dialog
     */
    private LoadingDialog loadingDialog;
    // 分页请求的起始页
    int currentPage;
    //总条数
    int totalCount;
    //分页请求的每次请求到的页面大小
    int pageSize = 0;
    //存放参考消息列表信息的容器
    List<ReferenceList_Bean.ListBean> referenceList;
    //传入的id
    String id;
    ReferencePresenter presenter;
    //适配器
    private CommonAdapter<ReferenceList_Bean.ListBean> adapter;
    //用于实现下拉刷新和上拉加载更多功能的封装类
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    public void initView() {
        // The dialog opened here is closed only by showList or showEmptyState; showMore leaves it
        // alone.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        currentPage = 1; //初始化为第一页
        // If the extra is missing, id is null and is passed on to the presenter unchanged.
        id = getIntent().getStringExtra("id");
        // The list must exist before the adapter is built, because the adapter is given this same
        // instance and later shows whatever the callbacks put into it.
        referenceList = new ArrayList<>();
        presenter = new ReferencePresenter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //实例化适配器
        adapter = new ReferenceListAdapter(this, this, R.layout.item_reference_list, referenceList);
        //将原始适配器数据使用LRecyclerViewAdapter 做一层包装
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        //将包装好的适配器进行绑定
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置刷新样式
        recyclerView.setRefreshProgressStyle(22);
        //设置下拉刷新箭头图片
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置自动加载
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
        // Needs the presenter and id that initView sets; with currentPage at 1 this requests the
        // first page.
        presenter.setSpeed(id, currentPage); //获取参考消息列表信息
    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(new ReferenceListBackClickListener(this));
        recyclerView.setOnRefreshListener(new ReferenceListRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new ReferenceListLoadMoreListener(this));
        adapter.setOnItemClickListener(new ReferenceListItemClickListener(this));
    }

    @Override
    public void showList(ReferenceList_Bean bean) {
        //如果有参考消息
        if (bean.getList().size() > 0){
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            totalCount = bean.getCount(); //设置总条数
            //如果有下拉刷新，则先清空容器数据，防止出现数据重复
            referenceList.clear();
            // The size of the first page is recorded before the items are copied in.
            pageSize = bean.getList().size(); //设置当前请求到的页面大小
            referenceList.addAll(bean.getList());
            // Ends the pull-to-refresh indicator before the list is redrawn.
            recyclerView.refreshComplete(); //通知结束定向刷新加载更多
            mLRecyclerViewAdapter.notifyDataSetChanged(); //更新数据
        }//如果没有参考消息
        else {
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Runs on both branches, so an empty result also closes the dialog.
        loadingDialog.close();
    }

    @Override
    public void showMore(ReferenceList_Bean bean) {
        // Appends to the end without clearing and does not update totalCount or pageSize.
        referenceList.addAll(bean.getList());
        recyclerView.refreshComplete(); //通知结束定向刷新加载更多
        mLRecyclerViewAdapter.notifyDataSetChanged();//更新数据
    }

    @Override
    public void showEmptyState() {
            // Resets the footer to its normal state and ends any refresh, so the list does not
            // stay stuck in a loading state when nothing comes back.
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            recyclerView.refreshComplete(); //通知结束定向刷新加载更多
            loadingDialog.close();
    }
}
