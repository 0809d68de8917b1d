/*
 * Requests the user's message details from MinePresenter once the network is connected and lists
 * them in a plain RecyclerView backed by dataList. showDetail is the callback. A successful
 * response with rows replaces the list and shows it, and a failed response hides the list and
 * shows the empty-state TextView. There is no loading dialog and no paging here, and a network
 * drop does nothing.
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
import com.talnovio.lizijinfu_project.bean.MyMessage_Bean;
import com.talnovio.lizijinfu_project.contract.MyMessageView;
import com.talnovio.lizijinfu_project.callback.ui.GiftView;
import com.talnovio.lizijinfu_project.presenter.MinePresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_message)
public class MyMessageActivity extends BaseActivity implements MyMessageView {
    @ViewInject(R.id.rv_my_message)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.tv_no_message)
    private TextView emptyView;
    @ViewInject(R.id.rl_back)
    private RelativeLayout backLayout;
    private CommonAdapter<MyMessage_Bean.ListBean> adapter;
    private List<MyMessage_Bean.ListBean> dataList;
    /**
     * The field is private and set only at its declaration, so the request always sends "1".
     */
    private int currentPage = 1;
    /**
     * Typed as GiftView but assigned a MinePresenter in initView.
     */
    private GiftView presenter;
    //返回键
    private View.OnClickListener backClickListener = new MyMessageBackListener(this);

    @Override
    public void initView() {
        dataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter = new MinePresenter(this, this);
        // The adapter shares dataList, so showDetail updates the rows by mutating that list.
        adapter = new MyMessageAdapter(this, this, R.layout.item_my_message, dataList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onNetworkConnected(int type) {
        presenter.showGiftDetail(String.valueOf(currentPage));
    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(backClickListener);
    }

    //获取消息明细的回调
    @Override
    public void showDetail(MyMessage_Bean myMessageBean) {
        // A successful but empty list changes nothing: the old rows and the current visibility
        // stay as they were.
        if (myMessageBean.isState()) {
            List<MyMessage_Bean.ListBean> list = myMessageBean.getList();
            if (list.size() > 0) {
                dataList.clear();
                mRecyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            // On failure dataList is left as it is and only hidden from view.
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyMessageActivity.class);
    }

}
