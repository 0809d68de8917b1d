/*
 * Shows an analyst's current live session and a list of past sessions. initView opens a loading
 * dialog and binds dataList to a TheLiveAdapter, with pull-to-refresh turned off. initData asks an
 * AnalystsPresenter for the data through setSubtitle, using the id from AnalystsActivity.
 * showLiveInfo fills the title and popularity from the first ongoing session and stores its ID and
 * type in liveId and liveType for the click listener on theLiveView. It replaces the past-session
 * rows only when the result has any.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseViewPagerFragment;
import com.talnovio.lizijinfu_project.bean.AnalystsTheLive_Bean;
import com.talnovio.lizijinfu_project.callback.ui.SettingsView;
import com.talnovio.lizijinfu_project.presenter.AnalystsPresenter;
import com.talnovio.lizijinfu_project.view.activity.AnalystsActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_anaylsts_the_live)
public class AnalystsTheLiveFragment extends BaseViewPagerFragment
{
    private LoadingDialog loadingDialog;
    private CommonAdapter<AnalystsTheLive_Bean.ModelBean.LivedlistBean> adapter;
    private LRecyclerViewAdapter wrapperAdapter;

    @ViewInject(R.id.lrv_analysts_the_live)
    private LRecyclerView recyclerView;
    @ViewInject(R.id.tv_sentiment)
    private TextView sentimentView;
    @ViewInject(R.id.tv_the_live)
    TextView theLiveView;

    private SettingsView theLivePresenter;

    private List<AnalystsTheLive_Bean.ModelBean.LivedlistBean> dataList;
    String id;

    //直播列表ID
    String liveId;
    /**
     * Together with liveId, it keeps its default (0 and null) until a result with an ongoing
     * session arrives. A click that comes before then sees those defaults.
     */
    int liveType;

    @Override
    public void initView()
    {
         loadingDialog = new LoadingDialog(getActivity());
         loadingDialog.show();
         id = ((AnalystsActivity)getBaseActivity()).getId();
         theLivePresenter = new AnalystsPresenter(getActivity(),this);
         dataList = new ArrayList<>();
         recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
         adapter = new TheLiveAdapter(this,getActivity(),R.layout.item_the_lived,dataList);
         wrapperAdapter = new LRecyclerViewAdapter(adapter);
         recyclerView.setAdapter(wrapperAdapter);
         // Pull-to-refresh is turned off, so the list loads only through initData.
         recyclerView.setPullRefreshEnabled(false);

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData()
    {
        theLivePresenter.setSubtitle(id);
    }

    @Override
    public void initListener()
    {
        theLiveView.setOnClickListener(new AnalystsTheLiveClickListener(this));
    }

    /**
     * 显示直播类型
     * @param analystsTheLive_bean
     */
    public void showLiveInfo(AnalystsTheLive_Bean analystsTheLive_bean)
    {
        //当直播有数据，设置Title数据
        if(analystsTheLive_bean.getModel().getLivinglist().size()>0)
        {
            // Only the first ongoing session is used; any further entries in the living list are
            // ignored.
            theLiveView.setText(analystsTheLive_bean.getModel().getLivinglist().get(0).getName());
            sentimentView.setText("人气："+analystsTheLive_bean.getModel().getLivinglist().get(0).getOnlineName());
            liveId = analystsTheLive_bean.getModel().getLivinglist().get(0).getID();
            liveType = analystsTheLive_bean.getModel().getLivinglist().get(0).getType();
        }else
        {
            // liveId and liveType are not reset here, so values from an earlier result that had a
            // live session stay in place.
            theLiveView.setText("暂无直播");
            sentimentView.setText("人气：0");
        }

        //当直播列表有数据
        if (analystsTheLive_bean.getModel().getLivedlist().size()>0)
        {
            // This block runs only for a non-empty past list. An empty result leaves the rows
            // already shown untouched.
            dataList.clear();
            dataList.addAll(analystsTheLive_bean.getModel().getLivedlist());
            adapter.notifyDataSetChanged();
        }
        // Runs in every branch, so the dialog closes whatever the result holds.
        loadingDialog.close();
    }



}
