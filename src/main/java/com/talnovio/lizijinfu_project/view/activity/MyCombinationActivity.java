/*
 * Loads the user's combinations through MinePresenter and shows them in a plain RecyclerView, or
 * in an empty-state TextView when there are none. onNetworkConnected sends the request with
 * currentPage as text. showCombination is the callback: it fills the shared dataList, switches
 * which view is visible and closes the loading dialog opened in initView. Nothing happens when the
 * network drops.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.MyCombination_Bean;
import com.talnovio.lizijinfu_project.contract.MyCombinationView;
import com.talnovio.lizijinfu_project.callback.ui.GiftView;
import com.talnovio.lizijinfu_project.presenter.MinePresenter;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的组合
 */
@ContentView(R.layout.activity_my_combination)
public class MyCombinationActivity extends BaseActivity implements MyCombinationView {
    @ViewInject(R.id.rv_my_combination)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.tv_no_combination)
    private TextView emptyView;
    @ViewInject(R.id.rl_back)
    private RelativeLayout backLayout;
    private CommonAdapter<MyCombination_Bean.ListBean> adapter;
    List<MyCombination_Bean.ListBean> dataList;
    /**
     * Declared as GiftView but holds a MinePresenter, so every call goes through the GiftView
     * methods.
     */
    private GiftView presenter;
    private LoadingDialog loadingDialog;
    /**
     * The field is private and set only here, so every request sends "1".
     */
    private int currentPage = 1;

    @Override
    public void initView() {
        presenter = new MinePresenter(this, this);
        dataList = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same dataList instance, so clearing and refilling it in
        // showCombination updates the rows.
        adapter = new MyCombinationAdapter(this, this, R.layout.item_my_combination, dataList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onNetworkConnected(int type) {
        presenter.showGiftTip(String.valueOf(currentPage));
    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(new MyCombinationBackListener(this));
        // Needs initView to have run first, because adapter is null until then.
        adapter.setOnItemClickListener(new MyCombinationItemListener(this));
    }

    //加载组合列表的回调
    @Override
    public void showCombination(MyCombination_Bean myCombination) {
        // There are three outcomes. When state is false, a server-error toast is shown and the
        // list is left untouched. An empty list shows the empty view and hides the RecyclerView
        // without clearing dataList. Otherwise the rows are replaced.
        if (myCombination.isState()) {
            if (myCombination.getList().size() > 0) {
                //隐藏空视图
                emptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                dataList.clear();
                dataList.addAll(myCombination.getList());
                adapter.notifyDataSetChanged();
            }else{
                emptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showLong(this, "服务器出错了！");
        }
        // This runs on every path, including the server-error path, so the dialog closes after any
        // response.
        loadingDialog.close();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyCombinationActivity.class);
    }
}
