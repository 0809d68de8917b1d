/*
 * Shows one analyst's internal reference list, page by page, as a tab inside AnalystsActivity.
 * initView shows a loading dialog, reads the analyst id from the host and calls
 * presenter.showNotice for page 1. Results arrive in showInternal, which closes the dialog. The
 * refresh and load-more listeners work on this fragment's page and isRefresh fields.
 * showSubscribed restyles subscribeButton after a subscription succeeds.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseViewPagerFragment;
import com.talnovio.lizijinfu_project.bean.AnalystsInternal_Bean;
import com.talnovio.lizijinfu_project.presenter.AnalystsPresenter;
import com.talnovio.lizijinfu_project.view.activity.AnalystsActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_anaylsts_internal)
public class AnalystsInternalFragment extends BaseViewPagerFragment {

    AnalystsPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Receives the item click listener directly, unlike the other analyst tabs, which register
     * theirs on the wrapping adapter.
     */
    private CommonAdapter<AnalystsInternal_Bean.ModellistBean> adapter;
    //控件
    @ViewInject(R.id.lrv_internal)
    LRecyclerView recyclerView;

    /**
     * The total count reported by the server for this analyst's list.
     */
    int totalCount;
    /**
     * The number of rows in the most recent result.
     */
    int pageSize;

    /**
     * Restyled by showSubscribed; it must be set before that method runs.
     */
    TextView subscribeButton;

    List<AnalystsInternal_Bean.ModellistBean> dataList;
    String id;
    //默认的页面
    int page = 1;
    /**
     * True makes showInternal replace dataList. False appends the result as the next page and
     * resets the footer.
     */
    boolean isRefresh = false;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;


    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(getBaseActivity());
        // The dialog stays up until showInternal closes it.
        loadingDialog.show();
        dataList = new ArrayList<>();
        id = ((AnalystsActivity) getBaseActivity()).getId();
        presenter = new AnalystsPresenter(getBaseActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new InternalAnalystsAdapter(this, getBaseActivity(), R.layout.item_analysts_internal, dataList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        // Only page 1 is requested here; later pages come through the load-more listener.
        presenter.showNotice(id, String.valueOf(page));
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

        recyclerView.setOnRefreshListener(new InternalAnalystsRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new InternalAnalystsLoadMoreListener(this));

        // Clicks are registered on the inner CommonAdapter rather than on lRecyclerViewAdapter.
        adapter.setOnItemClickListener(new InternalAnalystsItemClickListener(this));

    }


    /**
     * Changes the button's text, color and background to the already-subscribed style, then shows
     * a long toast.
     */
    public void showSubscribed() {
        subscribeButton.setText(R.string.already_subscribe);
        subscribeButton.setTextColor(getResources().getColor(R.color.home_master_textview));
        subscribeButton.setBackgroundDrawable(getBaseActivity().getResources().getDrawable(R.drawable.bg_analysts_subscribe_button_no));
        ToastUtils.showLongToast(getActivity(), "已订阅");
    }

    /**
     * For example, count 12 with 12 rows during a refresh replaces the list with those 12. Without
     * a refresh, the rows are appended and the footer is reset.
     */
    public void showInternal(AnalystsInternal_Bean internal_bean) {
        totalCount = internal_bean.getCount();
        pageSize = internal_bean.getModellist().size();
        if (isRefresh) {
            dataList.clear();
        } else {
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }
        dataList.addAll(internal_bean.getModellist());
        lRecyclerViewAdapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        // The dialog opened in initView is closed after every result, including later pages.
        loadingDialog.close();
    }


}
