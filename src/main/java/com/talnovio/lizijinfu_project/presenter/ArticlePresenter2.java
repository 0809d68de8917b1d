/*
 * Loads paged article lists from ColumnRepository and sends each result to one of three list
 * views: information, viewpoint or academy. Each constructor binds one view. The three request
 * methods record isLoadMore and call the repository with this instance as the callback. The
 * repository answers through one of the three loaded callbacks, or through onError. Every loaded
 * callback reads isLoadMore at the moment it runs, so the value left by the latest request decides
 * whether rows are appended or replaced.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.Academy_Bean;
import com.talnovio.lizijinfu_project.bean.Information_Bean;
import com.talnovio.lizijinfu_project.bean.Viewpoint_Bean;
import com.talnovio.lizijinfu_project.callback.ui.ToggleView;
import com.talnovio.lizijinfu_project.contract.AcademyView;
import com.talnovio.lizijinfu_project.contract.InformationView;
import com.talnovio.lizijinfu_project.contract.ViewpointView;
import com.talnovio.lizijinfu_project.api.ColumnRepository;

/* 分析师文章【学习-学院】【观点】【消息】 */
public class ArticlePresenter2 implements ToggleView, ColumnRepository.ColumnCallback {
    private InformationView informationView;
    private ViewpointView viewpointView;
    private AcademyView academyView;
    private Context mContext;
    private ColumnRepository model ;
    private int type;
    /**
     * Read by each loaded callback: true sends the page to showMore together with the total count,
     * false replaces the list through showList.
     */
    private boolean isLoadMore=false;       //默认第一次进来是false

    public ArticlePresenter2(Context context, AcademyView academyView) {
        mContext = context;
        this.academyView = academyView;
        model = new ColumnRepository();
    }

    public ArticlePresenter2(Context context, ViewpointView viewpointView) {
        mContext = context;
        this.viewpointView = viewpointView;
        model = new ColumnRepository();
    }

    public ArticlePresenter2(Context context, InformationView informationView) {
        mContext = context;
        this.informationView = informationView;
        model = new ColumnRepository();
    }

    @Override
    public void setVisible(String pagesize, int currentPage,boolean isLoadMore) {
        // The page number goes out as a string, so currentPage 2 is sent as "2". isLoadMore and
        // type are written only after sendReply returns, so a callback runs with whatever values
        // are current at that moment.
        model.sendReply(pagesize, String.valueOf(currentPage),this);
        this.isLoadMore = isLoadMore;
        type = currentPage;
    }

    @Override
    public void setEnabled(String pagesize, int currentPage,boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        // Same page conversion as setVisible, but the flag is set before the call and the
        // repository's sendReplyDraft is used.
        model.sendReplyDraft(pagesize, String.valueOf(currentPage),this);
    }

    @Override
    public void setChecked(String pagesize,boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        // This request carries only pagesize and no page number.
        model.sendReply(pagesize, this);
    }


    /**
     * 最新消息
     * */
    @Override
    public void onInformationLoaded(Information_Bean information) {
        // finishRefresh runs before the state check, so the refresh indicator stops even when
        // nothing is shown. This callback uses informationView, so it relies on the instance
        // having been built with an InformationView.
        informationView.finishRefresh();
        // A false state shows nothing and no toast; only the refresh indicator is stopped.
        if (information.isState()) {
            if (isLoadMore)
                informationView.showMore(information.getList(), information.getCount());
            else
                informationView.showList(information.getList());
        }
    }

    /**
     * 观点
     * */
    @Override
    public void onViewpointLoaded(Viewpoint_Bean viewpoint) {
        // Same flow as the information callback, but on viewpointView.
        viewpointView.finishRefresh();
        if (viewpoint.isState()) {
            if (isLoadMore)
                viewpointView.showMore(viewpoint.getList(),viewpoint.getCount());
            else
                viewpointView.showList(viewpoint.getList());
        }
    }

    /**
     * 学院
     * */
    @Override
    public void onAcademyLoaded(Academy_Bean academy) {
        // Same flow again, on academyView.
        academyView.finishRefresh();
        if (academy.isState()) {
            if (isLoadMore)
                academyView.showMore(academy.getList(), academy.getCount());
            else
                academyView.showList(academy.getList());
        }
    }


    /**
     * The toast text comes from the ErrorMsg4 resource, and the msg argument is ignored.
     */
    @Override
    public void onError(String msg) {
        /**[接口连接失败]*/
        ToastUtils.showLongToast(mContext, R.string.ErrorMsg4);
        // Only the view set by the constructor is non-null. Each check picks that one view to stop
        // its refresh and load-more indicators.
        if (informationView!=null) {
            informationView.finishRefresh();
            informationView.finishLoadMore();
        }
        if (viewpointView!=null) {
            viewpointView.finishRefresh();
            viewpointView.finishLoadMore();
        }
        if (academyView!=null) {
            academyView.finishRefresh();
            academyView.finishLoadMore();
        }
    }
}
