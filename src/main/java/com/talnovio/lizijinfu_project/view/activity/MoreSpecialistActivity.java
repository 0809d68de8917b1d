/*
 * Shows a paged list of specialist rows in an LRecyclerView with pull-to-refresh, load-more and
 * item clicks. It follows the same flow as the diagnosis list: initView creates the shared
 * dataList, wraps MoreSpecialistAdapter in an LRecyclerViewAdapter and opens a loading dialog. A
 * network-connected event calls refresh, which asks ListPresenter.setBrightness for page 1.
 * showMore then replaces the rows and closes the dialog, and showList appends rows and resets the
 * footer. The back listener is attached to the toolbar view whose id is
 * iv_toolbar_MoreDiagnoseStock.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.blankj.utilcode.utils.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;
import com.talnovio.lizijinfu_project.contract.MoreSpecialistView;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.presenter.ListPresenter;
import com.talnovio.lizijinfu_project.util.ActivityStack;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_morespecialist)
public class MoreSpecialistActivity extends BaseActivity implements MoreSpecialistView {
    private LoadingDialog loadingDialog;
    @ViewInject(R.id.rv_MoreSpecialist)
    LRecyclerView recyclerView;
    /**
     * The adapter keeps this same instance, so the callbacks refresh the rows by calling clear and
     * addAll on it, never by reassigning it.
     */
    List<MoreSpecialist_Bean.ListBean> dataList;
    int totalPages;
    ListPresenter presenter;
    private CommonAdapter<MoreSpecialist_Bean.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Holds the size of the first page from showMore; appended pages do not update it.
     */
    int loadedCount = 0;
    int currentPage;
    /**
     * Image loading options: memory and disk caching, with person_image shown while loading, on
     * error and for an empty URI, and stretched exactly to fit.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnFail(R.drawable.person_image)
            .showImageForEmptyUri(R.drawable.person_image)
            .showImageOnLoading(R.drawable.person_image)
            .displayer(new ImageDisplayer(0))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();

    @Override
    public void initView() {
        dataList = new ArrayList<>();
        currentPage = 1;
        loadingDialog = new LoadingDialog(this);
        // Only showMore closes this dialog.
        loadingDialog.show();
        presenter = new ListPresenter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new MoreSpecialistAdapter(this, this, R.layout.layout_morespecialist_item, dataList);
        // initListener registers item clicks on this wrapper, so it needs initView to have run
        // first.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setRefreshing(true);
    }

    @Override
    protected void onNetworkConnected(int type) {
        refresh();
    }

    final void refresh() {
        currentPage = 1;
        // Every refresh asks for page 1 because currentPage is reset just above.
        presenter.setBrightness(currentPage);
    }

    @Override
    protected void onNetworkDisconnected() {
        ToastUtils.showLongToast(MoreSpecialistActivity.this, "网络连接失败，请检查网络");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Each listener receives this activity instance; the back listener is bound to the view
        // with id iv_toolbar_MoreDiagnoseStock.
        findViewById(R.id.iv_toolbar_MoreDiagnoseStock).setOnClickListener(new MoreSpecialistBackListener(this));
        recyclerView.setOnRefreshListener(new MoreSpecialistRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new MoreSpecialistLoadMoreListener(this));
        mLRecyclerViewAdapter.setOnItemClickListener(new MoreSpecialistItemListener(this));
    }

    @Override
    public void showMore(List<MoreSpecialist_Bean.ListBean> list, int totalPages) {
        this.totalPages = totalPages;
        // The old rows are dropped before the new page is added, so a pull-to-refresh replaces the
        // list instead of growing it.
        dataList.clear();
        loadedCount = list.size();
        dataList.addAll(list);
        recyclerView.refreshComplete();
        mLRecyclerViewAdapter.notifyDataSetChanged();
        // Closing here ends the initial loading state once the first page has arrived.
        loadingDialog.close();
    }

    @Override
    public void showList(List<MoreSpecialist_Bean.ListBean> list) {
        // New rows are added after the existing ones; totalPages and loadedCount stay as showMore
        // left them.
        dataList.addAll(list);
        recyclerView.refreshComplete();
        // The load-more footer returns to Normal after each appended page.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MoreSpecialistActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Finishes through ActivityStack instead of calling super, then plays the right-slide
        // animation.
        ActivityStack.getInstance().finishCurrentActivity();
        applyRightSlideAnimation();
    }

}
