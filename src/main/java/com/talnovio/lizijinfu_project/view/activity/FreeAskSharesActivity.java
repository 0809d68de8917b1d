/*
 * Shows a pull-to-refresh list of replies with a header holding up to four analyst cards. initView
 * shows the loading dialog, builds the header and the per-slot view arrays, and wraps the reply
 * adapter so the header can be attached. A network-connected event starts loading through the
 * presenter. showFreeAskShares refills both lists in place, fills or hides the header slots,
 * toggles the no-data text, ends the refresh and closes the dialog. Click, refresh and scroll
 * handling is done by separate listener classes, each given this activity in initListener.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.FreeAskShares_Bean;
import com.talnovio.lizijinfu_project.contract.FreeAskSharesView;
import com.talnovio.lizijinfu_project.callback.ui.VolumeView;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.presenter.ListPresenter;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 免费问股页面
 * 继承自BaseActivity
 * 实现FreeAskSharesView接口
 */

@ContentView(R.layout.activity_freeaskshares)
public class FreeAskSharesActivity extends BaseActivity implements FreeAskSharesView {

    //建议ListView
    @ViewInject(R.id.rv_freeaskshares) private LRecyclerView recyclerView;
    //显示精彩解答
    @ViewInject(R.id.tv_splendid_freeaskshares) private TextView splendidTitle;
    @ViewInject(R.id.ll_splendid_freeaskshares) LinearLayout splendidLayout;
    //recyclerView适配器
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    //建议ListView的列表项数据来源：实时建议列表（Bean）
    ArrayList<FreeAskShares_Bean.ModelBean.ReplylistBean> replyList = null;
    //市场操盘手的列表数据来源：操盘手列表（Bean）
    ArrayList<FreeAskShares_Bean.ModelBean.StockAnalysislistBean> stockAnalysisList = null;
    //recyclerView的列表项适配器
    private CommonAdapter<FreeAskShares_Bean.ModelBean.ReplylistBean> adapter = null;
    //数据加载Presenter
    private VolumeView presenter;
    //加载进度对话框（自定义组件）
    private LoadingDialog loadingDialog ;
    //“市场操盘手”下面的头像数组（4个头像放在recyclerView的headerView中）
    private ImageView[] headPhotos ;

    /**
     * Parallel arrays indexed by header slot 0 to 3; index i in every array belongs to the views
     * inside include_freeaskshares(i+1).
     */
    private TextView[] nameViews;
    private TextView[] typeViews;
    private TextView[] replyNumViews;
    private Button[] followButtons;
    private View[] headItemViews;
    private RelativeLayout[] specialistLayouts;
    /**
     * Inflated and attached as the list header in initView; initListener looks up the more links
     * inside it, so initView must run before initListener.
     */
    View headView;
    /**
     * headerView中“精彩解答”的布局
     */
    LinearLayout splendidHeadLayout;
    /**
     * “市场操盘手”标题
     * headerView中精彩解答标题
     * "暂无数据"提示
     */
    private TextView masterTitle,splendidHeadTitle,noDataText;

    int headIndex,headCount;

    /**
     * 头像图片加载设置
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageOnFail(R.drawable.person_image)
            .showImageForEmptyUri(R.drawable.person_image)
            .showImageOnLoading(R.drawable.person_image)
            .displayer(new ImageDisplayer(0))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

    /**
     * The two lists are created before the adapter so the adapter holds these same instances,
     * which showFreeAskShares later clears and refills instead of replacing.
     */
    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // Kept as a VolumeView; loadData starts a load only through this reference.
        presenter = new ListPresenter(this,this);
        replyList = new ArrayList<>();
        stockAnalysisList = new ArrayList<>();
        // Each array has four slots to match the four include layouts in the header.
        headPhotos = new ImageView[4];
        nameViews = new TextView[4];
        typeViews = new TextView[4];
        replyNumViews = new TextView[4];
        followButtons = new Button[4];
        headItemViews = new View[4];
        specialistLayouts = new RelativeLayout[4];
        //以Activity根布局（content）为父布局inflate头部布局，但不附加到父布局上
        headView = LayoutInflater.from(this)
                .inflate(R.layout.layout_freeaskshares_head, (ViewGroup) (findViewById(android.R.id.content)),false);
        // All four includes share the same child ids, so each child is searched inside its own
        // include; a plain headView.findViewById would return the first match only.
        headPhotos[0] = ((ImageView) headView.findViewById(R.id.include_freeaskshares1).findViewById(R.id.iv_HeadPhoto_freeaskshares));
        headPhotos[1] = ((ImageView) headView.findViewById(R.id.include_freeaskshares2).findViewById(R.id.iv_HeadPhoto_freeaskshares));
        headPhotos[2] = ((ImageView) headView.findViewById(R.id.include_freeaskshares3).findViewById(R.id.iv_HeadPhoto_freeaskshares));
        headPhotos[3] = ((ImageView) headView.findViewById(R.id.include_freeaskshares4).findViewById(R.id.iv_HeadPhoto_freeaskshares));

        nameViews[0] = ((TextView) headView.findViewById(R.id.include_freeaskshares1).findViewById(R.id.tv_Name_freeaskshares));
        nameViews[1] = ((TextView) headView.findViewById(R.id.include_freeaskshares2).findViewById(R.id.tv_Name_freeaskshares));
        nameViews[2] = ((TextView) headView.findViewById(R.id.include_freeaskshares3).findViewById(R.id.tv_Name_freeaskshares));
        nameViews[3] = ((TextView) headView.findViewById(R.id.include_freeaskshares4).findViewById(R.id.tv_Name_freeaskshares));

        typeViews[0] = ((TextView) headView.findViewById(R.id.include_freeaskshares1).findViewById(R.id.tv_Type_freeaskshares));
        typeViews[1] = ((TextView) headView.findViewById(R.id.include_freeaskshares2).findViewById(R.id.tv_Type_freeaskshares));
        typeViews[2] = ((TextView) headView.findViewById(R.id.include_freeaskshares3).findViewById(R.id.tv_Type_freeaskshares));
        typeViews[3] = ((TextView) headView.findViewById(R.id.include_freeaskshares4).findViewById(R.id.tv_Type_freeaskshares));

        replyNumViews[0] = ((TextView) headView.findViewById(R.id.include_freeaskshares1).findViewById(R.id.tv_ReplyNum_freeaskshares));
        replyNumViews[1] = ((TextView) headView.findViewById(R.id.include_freeaskshares2).findViewById(R.id.tv_ReplyNum_freeaskshares));
        replyNumViews[2] = ((TextView) headView.findViewById(R.id.include_freeaskshares3).findViewById(R.id.tv_ReplyNum_freeaskshares));
        replyNumViews[3] = ((TextView) headView.findViewById(R.id.include_freeaskshares4).findViewById(R.id.tv_ReplyNum_freeaskshares));

        followButtons[0] = ((Button) headView.findViewById(R.id.include_freeaskshares1).findViewById(R.id.bt_include_freeaskshares));
        followButtons[1] = ((Button) headView.findViewById(R.id.include_freeaskshares2).findViewById(R.id.bt_include_freeaskshares));
        followButtons[2] = ((Button) headView.findViewById(R.id.include_freeaskshares3).findViewById(R.id.bt_include_freeaskshares));
        followButtons[3] = ((Button) headView.findViewById(R.id.include_freeaskshares4).findViewById(R.id.bt_include_freeaskshares));

        // The include roots themselves, used to show or hide a whole analyst card at once.
        headItemViews[0] = headView.findViewById(R.id.include_freeaskshares1);
        headItemViews[1] = headView.findViewById(R.id.include_freeaskshares2);
        headItemViews[2] = headView.findViewById(R.id.include_freeaskshares3);
        headItemViews[3] = headView.findViewById(R.id.include_freeaskshares4);

        specialistLayouts[0] = ((RelativeLayout) headView.findViewById(R.id.include_freeaskshares1).findViewById(R.id.rl_head_specialist));
        specialistLayouts[1] = ((RelativeLayout) headView.findViewById(R.id.include_freeaskshares2).findViewById(R.id.rl_head_specialist));
        specialistLayouts[2] = ((RelativeLayout) headView.findViewById(R.id.include_freeaskshares3).findViewById(R.id.rl_head_specialist));
        specialistLayouts[3] = ((RelativeLayout) headView.findViewById(R.id.include_freeaskshares4).findViewById(R.id.rl_head_specialist));

        masterTitle = ((TextView) headView.findViewById(R.id.tv_master_manipulator));
        splendidHeadTitle = ((TextView) headView.findViewById(R.id.tv_splendid_freeaskshareshead));
        noDataText = ((TextView) headView.findViewById(R.id.tv_not_data_freeaskshares));

        splendidHeadLayout = ((LinearLayout) headView.findViewById(R.id.ll_splendid_freeaskshareshead));
        //使这几个文字加粗
        masterTitle.getPaint().setFakeBoldText(true);
        splendidHeadTitle.getPaint().setFakeBoldText(true);
        splendidTitle.getPaint().setFakeBoldText(true);

        //动态设置recyclerView布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //动态设置recyclerView适配器
        adapter = new FreeAskReplyAdapter(this,this,
                R.layout.layout_freeaskshares_item, replyList);

        // The header and pull-to-refresh work on this wrapper, not on the inner CommonAdapter, so
        // refreshes notify the wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        //移除recyclerView的底部布局
        RecyclerViewUtils.removeFooterView(recyclerView);

        // The header is added after the footer is removed, so the list ends up with only this
        // header around the replies.
        mLRecyclerViewAdapter.addHeaderView(headView);

        // Redraws so the header appears while the reply list is still empty.
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onNetworkConnected(int type) {
        // Runs on every connect event, so reconnecting loads the data again.
        loadData();
    }

    @Override
    protected void onNetworkDisconnected() {
        // The dialog is closed here too, so it does not stay on screen when no data can arrive.
        ToastUtils.showLongToast(this,"网络连接失败，请检查网络");
        loadingDialog.close();
    }

    @Override
    public void initData() {
    }

    /**
     * 加载实时建议与操盘手信息
     */
    final void loadData(){
        // Only forwards the request to the presenter built in initView.
        presenter.toggleMute();
    }


    /**
     * 刷新完成，刷新recyclerView列表
     */
    private void refreshFinish(){
        // refreshComplete stops the pull-to-refresh indicator; the wrapper is then notified so
        // both header and reply items redraw.
        recyclerView.refreshComplete();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }


    /**
     * 显示实时建议与市场操盘手数据
     * @param dataBean
     */
    @Override
    public void showFreeAskShares(FreeAskShares_Bean.ModelBean dataBean) {
        //两个列表源数据
        replyList.clear();
        // Clearing and refilling keeps the list instances the adapter was built with; addAll needs
        // non-null lists from the bean.
        stockAnalysisList.clear();
        replyList.addAll(dataBean.getReplylist());
        stockAnalysisList.addAll(dataBean.getStockAnalysislist());

        //显示实际数据包含的头像布局（数量由stockAnalysisList.size()决定）
        for (int i = 0; i < stockAnalysisList.size(); i++){
            // stockAnalysisList may hold at most four entries. A fifth would index past the
            // four-slot arrays and throw ArrayIndexOutOfBoundsException. Slots past size() are
            // hidden after this loop.
            headItemViews[i].setVisibility(View.VISIBLE);

            // The bean carries a path that is appended to ApiUrls.baseUrl; options shows
            // person_image while loading, on failure and for an empty URI.
            ImageLoader.getInstance().displayImage(ApiUrls.baseUrl+
                    stockAnalysisList.get(i).getHeadPhoto(),headPhotos[i],options);
            nameViews[i].setText(stockAnalysisList.get(i).getName());
            typeViews[i].setText(stockAnalysisList.get(i).getType());
            // Concatenating with an empty string turns the reply count into text for setText.
            replyNumViews[i].setText(""+stockAnalysisList.get(i).getReplyNum());
            //设置每一个头像布局中按钮与布局的点击事件
            followButtons[i].setOnClickListener(new AnalysisItemClickListener(this,i));
            specialistLayouts[i].setOnClickListener(new AnalystItemClickListener(this,i));
        }
        // Hides the leftover slots, e.g. with two analysts slots 2 and 3; INVISIBLE keeps their
        // space so the shown cards keep their place.
        for (int i = stockAnalysisList.size(); i < headItemViews.length; i++){
            headItemViews[i].setVisibility(View.INVISIBLE);
        }

        //是否显示暂无数据
        if (!replyList.isEmpty()){
            noDataText.setVisibility(View.GONE);
        }else {
            noDataText.setVisibility(View.VISIBLE);
        }

        // The list is redrawn and the refresh ended before the dialog closes, for both first load
        // and pull-to-refresh.
        refreshFinish();  //刷新listView
        loadingDialog.close();  //关闭对话框
    }


    /**
     * 设置标题栏、recyclerView及其headerView中控件的监听
     */
    @Override
    public void initListener() {
        // Each listener gets the activity so it can reach its views and methods.
        findViewById(R.id.iv_toolbar_FreeAskShares).setOnClickListener(new FreeAskRefreshClickListener(this));
        recyclerView.setOnRefreshListener(new PullRefreshListener(this));
        mLRecyclerViewAdapter.setOnItemClickListener(new ReplyItemClickListener(this));
        //设置精彩解说文字布局点击事件（更多按钮）
        headView.findViewById(R.id.tv_more_freeskshareshead).setOnClickListener(new ViewMoreDiagnoseListener(this));
        //设置实时建议文字布局点击事件（更多按钮）
        findViewById(R.id.tv_more_freeskshares).setOnClickListener(new ViewMoreDiagnoseStockListener(this));
        //设置加载更多操盘手布局点击事件
        headView.findViewById(R.id.tv_MoreSpecialist_freeaskshares).setOnClickListener(new MoreSpecialistClickListener(this));

        // Scroll handling is also passed the activity.
        recyclerView.addOnScrollListener(new FreeAskScrollListener(this));
    }

    /**
     * Bound by the xUtils Event annotation; registered users go to QueryActivity with two empty
     * strings, others to the login screen.
     */
    @Event(R.id.iv_query)
    private void freeaskshares(View view){
        if (UserPrefs.getRegisterState(this)){
            startActivity(QueryActivity.newIntent(this,"",""));
        }else {
            startActivity(LoginActivity.createIntent(this));
        }
    }

    public static Intent newIntent(Context context){
        return  new Intent(context , FreeAskSharesActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Uses the base class animated finish instead of the default back handling.
        finishWithAnimation();
    }
}
