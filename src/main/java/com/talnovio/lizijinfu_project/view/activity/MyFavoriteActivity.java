/*
 * Lists the user's favorites in a paged LRecyclerView and offers an edit mode for selecting and
 * removing several at once. One shared View.OnClickListener serves the back, edit, cancel,
 * check-all and delete views; separate listeners handle row events, pull-to-refresh and load-more.
 * Selection is kept in two forms: as isShow and isSelect flags on each row bean, which the adapter
 * draws, and as row indices in selectedPositions, which drive the counter and deletion. delete
 * turns the chosen indices into DelCollect_Bean entries and passes them to
 * MinePresenter.showGifts. showMore replaces the list with a first page, and showList appends
 * further pages.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.adapter.FavoriteAdapter;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.DelCollect_Bean;
import com.talnovio.lizijinfu_project.bean.MyFavorite_Bean;
import com.talnovio.lizijinfu_project.contract.MyFavoriteView;
import com.talnovio.lizijinfu_project.callback.ui.GiftView;
import com.talnovio.lizijinfu_project.presenter.MinePresenter;
import com.talnovio.lizijinfu_project.util.ActivityStack;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_myfavorite)
public class MyFavoriteActivity extends BaseActivity implements MyFavoriteView {

    @ViewInject(R.id.tv_no_collect)
    TextView emptyView;
    @ViewInject(R.id.recyclerview_mycollection)
    LRecyclerView recyclerView;
    FavoriteAdapter adapter;
    /**
     * Shared with FavoriteAdapter, which both draws these rows and removes them in delete.
     */
    ArrayList<MyFavorite_Bean.ListBean> dataList;
    @ViewInject(R.id.my_collection_toolbar_one)
    Toolbar toolbarNormal;
    @ViewInject(R.id.my_collection_toolbar_two)
    Toolbar toolbarEditing;
    @ViewInject(R.id.rl_editor)
    private RelativeLayout editLayout;
    @ViewInject(R.id.rl_cancel)
    private RelativeLayout cancelLayout;
    @ViewInject(R.id.rl_check_all)
    private RelativeLayout checkAllLayout;
    @ViewInject(R.id.rl_back)
    private RelativeLayout backLayout;
    @ViewInject(R.id.tv_delete)
    private TextView deleteButton;
    @ViewInject(R.id.ll_delete)
    LinearLayout deleteLayout;
    @ViewInject(R.id.tv_selected_number)
    TextView selectedCountView;
    /**
     * Filled only inside delete and cleared right after the presenter call; showMessage also
     * clears it when it receives "article".
     */
    private List<DelCollect_Bean> deletedList;//批量删除列表
    //总页数
    int totalPages = 0;
    //是否处于编辑状态
    boolean editing = false;
    /**
     * reload sets this back to 1 before each first-page request.
     */
    int currentPage = 1;
    private LoadingDialog loadingDialog;
    /**
     * Size of the last page received: showMore sets it only for a non-empty page, and showList
     * overwrites it with the size of each appended page.
     */
    int loadedCount = 0;
    /**
     * Indices into dataList of the checked rows; because it is a set, toggling the same index
     * twice returns it to unselected.
     */
    HashSet<Integer> selectedPositions;
    private boolean allSelected;//是否全部选中
    GiftView presenter;
    //所有点击事件捆绑到此监听
    private View.OnClickListener clickListener = new MyFavoriteClickListener(this);

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        presenter = new MinePresenter(this, this);
        dataList = new ArrayList<>();
        deletedList = new ArrayList<>();
        selectedPositions = new HashSet<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FavoriteAdapter(this, dataList);
        // The wrapper is only a local variable; later updates call notifyDataSetChanged on the
        // inner FavoriteAdapter.
        LRecyclerViewAdapter rlAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(rlAdapter);
    }

    @Override
    protected void onNetworkConnected(int type) {
        reload();
    }

    /**
     * 重新加载第一页数据
     */
    final void reload() {
        currentPage = 1;
        presenter.selectGift(currentPage);
    }

    /**
     * 隐藏checkbox并取消所有选中
     */
    final void hideCheckboxes() {
        // isSelect is cleared too, so rows come back unchecked the next time showCheckboxes sets
        // isShow; selectedPositions is not touched here, and callers clear it themselves.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).isShow = false;
            dataList.get(i).isSelect = false;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示checkbox
     */
    final void showCheckboxes() {
        // Only isShow changes here; any existing isSelect flags are kept.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).isShow = true;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onNetworkDisconnected() {
        ToastUtils.showLongToast(MyFavoriteActivity.this, "网络连接失败，请打开网络");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(clickListener);
        editLayout.setOnClickListener(clickListener);
        cancelLayout.setOnClickListener(clickListener);
        checkAllLayout.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        adapter.setListener(new MyFavoriteItemListener(this));
        recyclerView.setOnRefreshListener(new MyFavoriteRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new MyFavoriteLoadMoreListener(this));
    }

    /**
     * 切换该位置的选中记录，并更新已选择的数量
     *
     * @param position 列表中的位置
     */
    final void toggleSelection(int position) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }
        // The label reads the set size. For example, toggling 3 and then 5 gives 已选择2项, and
        // toggling 3 again gives 已选择1项.
        selectedCountView.setText("已选择" + selectedPositions.size() + "项");
    }

    /**
     * 删除所选择的收藏
     */
    final void delete() {
        // Beans are collected by index before any removal, because each removeFavorite can shift
        // later rows. With rows [A,B,C] and positions {0,2}, the set becomes {A,C} first, so
        // removing A cannot make index 2 miss C.
        HashSet<MyFavorite_Bean.ListBean> set = new HashSet<>();
        for (Integer position : selectedPositions) {
            set.add(adapter.getFavorite(position));
        }
        for (MyFavorite_Bean.ListBean needDelete : set) {
            adapter.removeFavorite(needDelete);
            // Each removed row becomes a DelCollect_Bean that carries only its ID and state.
            DelCollect_Bean bean = new DelCollect_Bean();
            bean.setID(needDelete.getID());
            bean.setState(needDelete.getState());
            deletedList.add(bean);
        }
        presenter.showGifts(deletedList);
        // Hides the checkboxes and drops the indices; the toolbars and the editing flag are left
        // as they are.
        hideCheckboxes();
        selectedPositions.clear();
        deletedList.clear();
    }

    /**
     * 全部选中（再次调用则全部不选中）
     */
    final void selectAll() {
        // The branch depends only on allSelected. With 4 rows, the first call checks them and adds
        // indices 0 to 3; the second call unchecks them and removes those indices.
        if (!allSelected) {
            allSelected = true;
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).isSelect = true;
                selectedPositions.add(i);
            }
            adapter.notifyDataSetChanged();
        } else {
            allSelected = false;
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).isSelect = false;
                selectedPositions.remove(i);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty first page shows the empty view and clears the old rows. The dialog closes either
     * way.
     */
    @Override
    public void showMore(List<MyFavorite_Bean.ListBean> list, int totalPages) {
        // totalPages and loadedCount change only for a non-empty page, so an empty response keeps
        // their previous values.
        if (list.size() > 0) {
            //隐藏空视图
            emptyView.setVisibility(View.GONE);
            this.totalPages = totalPages;
            loadedCount = list.size();
            dataList.clear();
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
            recyclerView.refreshComplete();
        } else {
            //显示空视图
            emptyView.setVisibility(View.VISIBLE);
            dataList.clear();
            adapter.notifyDataSetChanged();
            recyclerView.refreshComplete();
        }
        loadingDialog.close();
    }

    @Override
    public void showList(List<MyFavorite_Bean.ListBean> list) {
        loadedCount = list.size();
        dataList.addAll(list);
        // The load-more footer is reset to Normal after each appended page.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        // "article" acts as a success marker: it clears pending deletion entries and shows 取消收藏成功;
        // any other text is shown exactly as received.
        if ("article".equals(message)) {
            deletedList.clear();
            ToastUtil.showLong(this, "取消收藏成功");
        } else {
            ToastUtil.showLong(this, message);
        }
    }

    @Override
    public void onBackPressed() {
        // While editing, back leaves edit mode instead of closing: it swaps the toolbars,
        // re-enables pull-to-refresh, unchecks everything, resets the counter label to 0 and hides
        // the delete bar.
        if (editing) {
            toolbarEditing.setVisibility(View.GONE);
            toolbarNormal.setVisibility(View.VISIBLE);
            editing = false;
            recyclerView.setPullRefreshEnabled(true);
            hideCheckboxes();
            selectedPositions.clear();
            allSelected = false;
            selectedCountView.setText("已选择" + selectedPositions.size() + "项");
            deleteLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            // Outside edit mode, the activity is finished through ActivityStack and slides out to
            // the right.
            ActivityStack.getInstance().finishActivity(this);
            applyRightSlideAnimation();
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyFavoriteActivity.class);
    }
}
