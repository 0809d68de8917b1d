/*
 * Connects the analyst screens to AnalystApi: the SettingsView methods send requests, and the
 * answers come back to this same object through the AnalystCallback methods. Each constructor
 * stores a context, one target view and a new AnalystApi. Each result callback hands its bean to
 * one fixed view field. The follow, unfollow and subscribe answers also update the activity or the
 * internal fragment and show a toast.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.api.AnalystApi;
import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;
import com.talnovio.lizijinfu_project.bean.AnalystsDetails_Bean;
import com.talnovio.lizijinfu_project.bean.AnalystsDiagnoseStock_Bean;
import com.talnovio.lizijinfu_project.bean.AnalystsInternal_Bean;
import com.talnovio.lizijinfu_project.bean.AnalystsTheLive_Bean;
import com.talnovio.lizijinfu_project.bean.AnalystsViewpoint_Bean;
import com.talnovio.lizijinfu_project.bean.Article_Bean;
import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;
import com.talnovio.lizijinfu_project.bean.RecommendStock_Bean;
import com.talnovio.lizijinfu_project.bean.State_Bean;
import com.talnovio.lizijinfu_project.callback.network.CollectCallback;
import com.talnovio.lizijinfu_project.callback.ui.SettingsView;
import com.talnovio.lizijinfu_project.view.activity.AnalystsActivity;
import com.talnovio.lizijinfu_project.view.fragment.AnalystsCombinationFragment;
import com.talnovio.lizijinfu_project.view.fragment.AnalystsDiagnoseStockFragment;
import com.talnovio.lizijinfu_project.view.fragment.AnalystsInternalFragment;
import com.talnovio.lizijinfu_project.view.fragment.AnalystsRecommendStockFragment;
import com.talnovio.lizijinfu_project.view.fragment.AnalystsTheLiveFragment;
import com.talnovio.lizijinfu_project.view.fragment.AnalystsViewPointFragment;

public class AnalystsPresenter implements SettingsView, AnalystApi.AnalystCallback {

    /**
     * Each constructor fills only one of these seven view fields and leaves the rest null. Each
     * on...Loaded callback reads only its own field, so a result must reach a presenter that was
     * built with the matching view.
     */
    private AnalystsViewPointFragment viewpointFragment;
    private AnalystsCombinationFragment combinationFragment;
    private AnalystsDiagnoseStockFragment diagnoseFragment;
    private AnalystsRecommendStockFragment recommendFragment;
    private AnalystsInternalFragment internalFragment;
    private AnalystsTheLiveFragment theLiveFragment;
    private AnalystsActivity activity;
    /**
     * Typed as CollectCallback, but every constructor assigns a new AnalystApi, and nothing
     * reassigns it.
     */
    private CollectCallback request;
    private Context mContext;

    public AnalystsPresenter(Context context, AnalystsActivity activity) {
        this.mContext = context;
        this.activity = activity;
        request = new AnalystApi();
    }

    public AnalystsPresenter(Context context, AnalystsViewPointFragment fragment) {
        this.mContext = context;
        this.viewpointFragment = fragment;
        request = new AnalystApi();
    }

    public AnalystsPresenter(Context context, AnalystsCombinationFragment fragment) {
        this.mContext = context;
        this.combinationFragment = fragment;
        request = new AnalystApi();
    }

    public AnalystsPresenter(Context context, AnalystsDiagnoseStockFragment fragment) {
        this.mContext = context;
        this.diagnoseFragment = fragment;
        request = new AnalystApi();
    }

    public AnalystsPresenter(Context context, AnalystsRecommendStockFragment fragment) {
        this.mContext = context;
        this.recommendFragment = fragment;
        request = new AnalystApi();
    }

    public AnalystsPresenter(Context context, AnalystsInternalFragment fragment) {
        this.mContext = context;
        this.internalFragment = fragment;
        request = new AnalystApi();
    }

    public AnalystsPresenter(Context context, AnalystsTheLiveFragment fragment) {
        this.mContext = context;
        this.theLiveFragment = fragment;
        request = new AnalystApi();
    }

    /**
     * The SettingsView methods do no UI work of their own. Each maps onto one request overload and
     * passes this presenter as the callback, so the result arrives later in one of the methods
     * below. The one-argument and two-argument overloads of the same request name are separate
     * calls.
     */
    @Override
    public void setTitle(String code) {
        request.addItem(code, this);
    }

    @Override
    public void showInfo(String analystId, String analystName) {
        request.addItem(analystId, analystName, this);
    }

    @Override
    public void showWarning(String title, String code) {
        request.removeItem(title, code, this);
    }

    @Override
    public void showTip(String analystGroup, String analystIds) {
        request.updateItem(analystGroup, analystIds, this);
    }

    @Override
    public void showNotice(String title, String status) {
        request.fetchItem(title, status, this);
    }

    @Override
    public void showAlert(String analystGroup, String analystName) {
        request.queryItem(analystGroup, analystName, this);
    }

    @Override
    public void setSubtitle(String analystStatus) {
        request.removeItem(analystStatus, this);
    }

    @Override
    public void setIcon(String analystId) {
        request.updateItem(analystId, this);
    }

    @Override
    public void setBadge(String analystStatus) {
        request.fetchItem(analystStatus, this);
    }

    @Override
    public void setHint(String analystId) {
        request.queryItem(analystId, this);
    }

    /**
     * Only the activity constructor sets activity, so details must be requested through a
     * presenter built with AnalystsActivity.
     */
    @Override
    public void onDetailsLoaded(AnalystsDetails_Bean analystsDetails) {
        activity.showDetails(analystsDetails);
    }

    @Override
    public void onCombinationLoaded(AnalystsCombination_Bean combinationBean) {
        combinationFragment.showCombination(combinationBean);
    }

    @Override
    public void onDiagnoseStockLoaded(AnalystsDiagnoseStock_Bean diagonstocksBean) {
        diagnoseFragment.showDiagnoseStock(diagonstocksBean);
    }

    @Override
    public void onRecommendStockLoaded(RecommendStock_Bean recommendStocksBean) {
        recommendFragment.showRecommendStocks(recommendStocksBean);
    }

    @Override
    public void onInternalLoaded(AnalystsInternal_Bean internalBean) {
        internalFragment.showInternal(internalBean);
    }

    @Override
    public void onViewpointLoaded(AnalystsViewpoint_Bean viewpointBean) {
        viewpointFragment.showViewPoints(viewpointBean);
    }

    @Override
    public void onTheLiveLoaded(AnalystsTheLive_Bean theliveBean) {
        theLiveFragment.showLiveInfo(theliveBean);
    }





    /**
     * A true state sets the focus button back to the add-focus icon and clears the activity's
     * concern flag, so the screen returns to its not-followed look. A false state only shows a
     * toast and leaves the icon and the flag as they were.
     */
    @Override
    public void onArticleLoaded(Article_Bean articleBean) {
        if (articleBean.isState()) {
            ToastUtils.showLongToast(mContext, "取消关注成功");
            activity.getFocusView().setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_add_focus));
            activity.setConcern(false);
        } else {
            ToastUtils.showLongToast(mContext, "取消失败");
        }
    }

    /**
     * Mirror of onArticleLoaded: a true state shows the already-focused icon and sets concern to
     * true, while a false state leaves both unchanged.
     */
    @Override
    public void onSpecialistLoaded(MoreSpecialist_Bean specialistBean) {
        if (specialistBean.isState()) {
            ToastUtils.showLongToast(mContext, "添加关注成功");
            activity.getFocusView().setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_already_focus));
            activity.setConcern(true);
        } else {
            ToastUtils.showLongToast(mContext, "添加关注失败成功");
        }
    }

    /**
     * Needs the internal-fragment constructor. A false state only shows a retry toast and does not
     * touch the fragment.
     */
    @Override
    public void onStateLoaded(State_Bean stateBean) {
        if (stateBean.getState()) {
            internalFragment.showSubscribed();
        } else {
            ToastUtils.showLongToast(mContext, "订阅失败，请重试");
        }
    }

    /**
     * Every failure is logged under the tag lzjf. The server text is checked only when
     * internalFragment is set; every other failure shows the ErrorMsg3 string resource.
     */
    @Override
    public void onFailure(String msg) {
        Log.d("lzjf", msg);
        if (internalFragment != null) {
            // an "already subscribed" answer is treated as subscribed
            if ("你已订阅该内参！".equals(msg)) {
                internalFragment.showSubscribed();
            } else {
                ToastUtils.showLongToast(mContext, R.string.ErrorMsg3);
            }
        } else {
            ToastUtils.showLongToast(mContext, R.string.ErrorMsg3);
        }

    }

}
