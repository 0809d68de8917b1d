/*
 * Home live page listing video lives and text live rooms in two lists under a banner advert.
 * LiveRoomPresenter is created in initView and delivers data through showLiveData, which refills
 * both backing lists, swaps each list with its empty text and ends the SpringView refresh. Network
 * callbacks gate refreshing: on connect the error header hides, a refresh starts and the presenter
 * timer begins; on disconnect the header shows and pulling is disabled. initView must run before
 * initListener, which sets click listeners on the wrapper adapters built there.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseViewPagerFragment;
import com.talnovio.lizijinfu_project.bean.TheLive_Bean;
import com.talnovio.lizijinfu_project.callback.ui.LiveChatView;
import com.talnovio.lizijinfu_project.common.PullRefreshHeader;
import com.talnovio.lizijinfu_project.contract.TheLiveView;
import com.talnovio.lizijinfu_project.presenter.LiveRoomPresenter;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.widgets.SpringView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 首页直播界面主类
 */

@ContentView(R.layout.fragment_thelive)
public class TheLiveFragment extends BaseViewPagerFragment implements TheLiveView {

    @ViewInject(R.id.springview_thelive)
    private SpringView refreshLayout;

    /**
     * Wrapped below in LRecyclerViewAdapter; notifyDataSetChanged is called on these inner
     * adapters after the lists change.
     */
    private CommonAdapter<TheLive_Bean.ModelBean.VedioLiveListBean> liveVideoAdapter; //视频直播Adapter
    private CommonAdapter<TheLive_Bean.ModelBean.LiveRoomListBean> transcriptAdapter; //文字直播Adapter

    @ViewInject(R.id.rv_livevideo_fragmentthelive)
    private LRecyclerView liveVideoList; //视频直播list

    @ViewInject(R.id.rv_transcript_fragmentthelive)
    private LRecyclerView transcriptList; //文字直播list

    @ViewInject(R.id.tv_live_thelive)
    private TextView liveTitle; //视频直播标题

    @ViewInject(R.id.tv_textview_thelive)
    private TextView textTitle; //文字直播标题

    @ViewInject(R.id.iv_adview_fragmentthelive)
    private ImageView adView; //广告栏
    /**
     * Set by showLiveData from the first banner; null until a non-empty banner list arrives.
     */
    String bannerUrl;

    @ViewInject(R.id.tv_not_data_thelive1)
    private TextView emptyTextOne; //没有数据显示的text

    @ViewInject(R.id.tv_not_data_thelive2)
    private TextView emptyTextTwo; //没有数据显示的text

    @ViewInject(R.id.il_headnetwork_thelive)
    private View networkHeader;   //错误view

    /**
     * Backing lists shared with the item adapters; they are cleared and refilled in place so the
     * adapters keep the same instances.
     */
    ArrayList<TheLive_Bean.ModelBean.VedioLiveListBean> liveVideoData; //视频直播集合
    ArrayList<TheLive_Bean.ModelBean.LiveRoomListBean> liveRoomData; //文字直播集合

    private LRecyclerViewAdapter liveVideoWrapperAdapter = null; //需要使用框架包装过的adapter
    private LRecyclerViewAdapter transcriptWrapperAdapter = null; //需要使用框架包装过的adapter

    LiveChatView presenter; //直播页面presenter

    public TheLiveFragment() {
    } //直播界面构造方法

    @Override
    public void initView() {
        presenter = new LiveRoomPresenter(getBaseActivity(), this);
        liveVideoData = new ArrayList<>();
        liveRoomData = new ArrayList<>();

        //直播下拉刷新
        refreshLayout.setType(SpringView.Type.FOLLOW);
        refreshLayout.setHeader(new PullRefreshHeader(getBaseActivity()));

        // Each list gets its own layout manager instance, since a LayoutManager can be attached to
        // only one RecyclerView.
        liveVideoList.setLayoutManager(new NoScrollLinearLayoutManager(this, getBaseActivity()));
        transcriptList.setLayoutManager(new NoScrollLinearLayoutManager2(this, getBaseActivity()));

        liveVideoAdapter = new LiveItemAdapter(this, getBaseActivity(), R.layout.layout_itemlive_thelive, liveVideoData); //视频直播目录
        transcriptAdapter = new TranscriptItemAdapter(this, getBaseActivity(), R.layout.layout_itemtranscript_thelive, liveRoomData); //文字直播目录

        liveVideoWrapperAdapter = new LRecyclerViewAdapter(liveVideoAdapter);
        transcriptWrapperAdapter = new LRecyclerViewAdapter(transcriptAdapter);

        liveVideoList.setAdapter(liveVideoWrapperAdapter);
        transcriptList.setAdapter(transcriptWrapperAdapter);

        // Pulling to refresh is handled by refreshLayout, so the lists' own pull refresh and
        // footers are turned off.
        liveVideoList.setPullRefreshEnabled(false);
        transcriptList.setPullRefreshEnabled(false);

        RecyclerViewUtils.removeFooterView(liveVideoList);
        RecyclerViewUtils.removeFooterView(transcriptList);

        // Fake bold draws the titles bold through the paint without needing a bold typeface.
        liveTitle.getPaint().setFakeBoldText(true);
        textTitle.getPaint().setFakeBoldText(true);
    }

    /**
     * Only the first banner is used; with none, the advert and its link stay as they were. Its
     * picUrl is relative and is prefixed with ApiUrls.baseUrl.
     */
    @Override
    public void showLiveData(List<TheLive_Bean.ModelBean.BannerListBean> mliveAd,
                             List<TheLive_Bean.ModelBean.VedioLiveListBean> liveData,
                             List<TheLive_Bean.ModelBean.LiveRoomListBean> textLiveData) {
        //广告图
        if (!mliveAd.isEmpty()) {
            String picUrl = mliveAd.get(0).getPicUrl();
            ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + picUrl, adView);
            bannerUrl = mliveAd.get(0).getUrl();
        }

        //直播数据更新
        liveVideoData.clear();
        liveRoomData.clear();

        liveVideoData.addAll(liveData);
        liveRoomData.addAll(textLiveData);

        // An empty result hides the list behind the empty text without notifying the adapter; the
        // list is notified the next time data arrives.
        if (!liveVideoData.isEmpty()) {
            liveVideoAdapter.notifyDataSetChanged();
            emptyTextOne.setVisibility(View.GONE);
            liveVideoList.setVisibility(View.VISIBLE);
        } else {
            emptyTextOne.setVisibility(View.VISIBLE);
            liveVideoList.setVisibility(View.GONE);
        }
        if (!liveRoomData.isEmpty()) {
            transcriptAdapter.notifyDataSetChanged();
            emptyTextTwo.setVisibility(View.GONE);
            transcriptList.setVisibility(View.VISIBLE);
        } else {
            emptyTextTwo.setVisibility(View.VISIBLE);
            transcriptList.setVisibility(View.GONE);
        }

        // Runs for empty and non-empty results alike, so the refresh header closes every time data
        // arrives.
        refreshLayout.finishRefreshAndLoad();
    }

    @Override
    protected void onNetworkConnected(int type) {
        networkHeader.setVisibility(View.GONE);
        refreshLayout.setEnable(true);
        // Refreshing is enabled before startRefresh, because it was turned off while offline.
        refreshLayout.startRefresh();
        presenter.startTimer();
    }

    @Override
    protected void onNetworkDisconnected() {
        networkHeader.setVisibility(View.VISIBLE);
        // Pulling is blocked while offline; the lists keep whatever they last showed.
        refreshLayout.setEnable(false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Item clicks go on the wrapper adapters built in initView; the advert click goes to
        // WebLinkClickListener, which receives this fragment.
        liveVideoWrapperAdapter.setOnItemClickListener(new LiveVideoItemClickListener(this));
        transcriptWrapperAdapter.setOnItemClickListener(new LiveCharacterItemClickListener(this));
        refreshLayout.setListener(new TheLiveRefreshListener(this));
        adView.setOnClickListener(new WebLinkClickListener(this));
    }

    @Override
    public SpringView getSpringView() {
        // Exposes the refresh layout through the TheLiveView contract.
        return refreshLayout;
    }

}
