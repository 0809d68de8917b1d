/*
 * Connects an article screen to an InformationApi model. View calls are forwarded to the model
 * with this presenter as listener, and results return through the show callbacks, which either
 * pass the bean to the view or toast and update the cover icon and favorited flag. The scroll
 * handler compares the scaled web content height with the bottom edge of the visible area to pick
 * a view state. The touch handler sums movement between down and up to detect a short tap, keeping
 * its running state on the view between events.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.api.InformationApi;
import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;
import com.talnovio.lizijinfu_project.bean.Article_Bean;
import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;
import com.talnovio.lizijinfu_project.bean.GetPointDetail_Bean;
import com.talnovio.lizijinfu_project.bean.Information_Bean;
import com.talnovio.lizijinfu_project.contract.ArticleView;
import com.talnovio.lizijinfu_project.callback.network.ListCallback;
import com.talnovio.lizijinfu_project.callback.ui.PlayerView;
import com.talnovio.lizijinfu_project.view.activity.ArticleActivity;

public class ArticlePresenter implements PlayerView, InformationApi.InformationListener {

    private Context mContext;
    private ArticleView articleView;
    /**
     * Typed as ListCallback but built as InformationApi. Every call passes this presenter, and
     * results arrive through the InformationListener methods below.
     */
    private ListCallback articleModel;

    public ArticlePresenter(Context mContext, ArticleView articleView) {
        this.mContext = mContext;
        this.articleView = articleView;
        articleModel = new InformationApi();
    }

    @Override
    public void bindText(String id, String type) {
        // The two checks run independently, so a type matching neither constant sends no request.
        if (ArticleActivity.typeHeadline.equals(type))
            articleModel.loadList(id, this);
        if (ArticleActivity.typeExpert.equals(type))
            articleModel.toggleFavorite(id, this);
    }

    @Override
    public void hideKeyboard() {
        // The content height is multiplied by the scale to get pixels comparable with scrollY. For
        // example, content 1000 at scale 2 gives 2000, and scrollY 1500 plus height 500 gives a
        // bottom edge of 2000, so the difference is 0 and the bottom branch runs.
        int contentHeight = (int) (articleView.getWebView().getContentHeight() * articleView.getWebView().getScale());
        int scrollHeight = articleView.getWebView().getScrollY() + articleView.getWebView().getHeight();
        if (contentHeight - scrollHeight <= 0) {
            // scrolled to the bottom of the content
            articleView.showLoading();
        } else if (scrollHeight - articleView.getWebView().getHeight() <= 0) {
            // still at the top of the page
            articleView.hideControls();
        } else if (articleView.getState() - scrollHeight < 0) {
            // bottom edge has passed the stored position
            articleView.showPlayer();
            articleView.play();
        } else {
            articleView.pause();
            articleView.showLoading();
        }
        // Runs after every branch, so the view always receives the latest bottom edge.
        articleView.setPlayMode(scrollHeight);
    }

    @Override
    public void onTouch(MotionEvent event) {
        // getActionMasked removes pointer-index bits so the cases match. Actions other than down,
        // move and up are ignored.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                articleView.setTouchX(event.getX());
                articleView.setTouchY(event.getY());
                // Totals are reset on each down, so every gesture is measured on its own.
                articleView.setMovedX(0);
                articleView.setMovedY(0);
                articleView.setDownTime(System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_MOVE:
                long movedX = articleView.getMovedX();
                long movedY = articleView.getMovedY();
                // Absolute distances are added per axis, so back-and-forth motion accumulates
                // instead of cancelling. Moving 10 right then 10 left gives movedX 20. The touch
                // point is then moved so the next step is measured from here.
                movedX += Math.abs(event.getX() - articleView.getTouchX());
                movedY += Math.abs(event.getY() - articleView.getTouchY());
                articleView.setMovedX(movedX);
                articleView.setMovedY(movedY);
                articleView.setTouchX(event.getX());
                articleView.setTouchY(event.getY());
                break;
            case MotionEvent.ACTION_UP:
                long pressTime = System.currentTimeMillis() - articleView.getDownTime();
                // A tap means under 500 ms and under 30 total movement on each axis. A 300 ms
                // press with movedX 20 hides the player, but a 600 ms press does not.
                if (pressTime < 500 && articleView.getMovedX() < 30 && articleView.getMovedY() < 30)
                    articleView.hidePlayer();
                break;
        }
    }

    @Override
    public void showToast(String id) {
        articleModel.cancelRequest(id, this);
    }

    @Override
    public void showDialog(String msg) {
        articleModel.refreshList(msg, this);
    }

    @Override
    public void bindImage(String id, String pageNum) {
        // When either argument is null, no request is made.
        if (id != null && pageNum != null)
            articleModel.loadList(id, pageNum, this);
    }

    @Override
    public void showArticle(Article_Bean bean) {

        articleView.showArticle(bean);
    }

    @Override
    public void showPointDetail(GetPointDetail_Bean bean) {

        articleView.showPointDetail(bean);
    }

    @Override
    public void showInformation(Information_Bean bean) {
        // On success the icon and flag switch to favorited. On failure only a toast is shown, and
        // the icon and flag keep their old values.
        if (bean.isState()) {
            ToastUtils.showLongToast(mContext, "收藏成功");
            articleView.getCoverView().setImageResource(R.drawable.icon_already_collect);
            articleView.setFavorited(true);
        }
        else ToastUtils.showLongToast(mContext,"收藏失败");
    }

    @Override
    public void showDynamicMore(DynamicMore_Bean bean) {
        if (bean.isState()) {
            ToastUtils.showLongToast(mContext, "收藏成功");
            articleView.getCoverView().setImageResource(R.drawable.icon_already_collect);
            articleView.setFavorited(true);
        }
        else ToastUtils.showLongToast(mContext,"收藏失败");
    }

    @Override
    public void showAnalystsCombination(AnalystsCombination_Bean bean) {
        // Reverses the favorite state: the icon goes back to icon_collect and the flag to false. A
        // failure only toasts.
        if (bean.isState()) {
            ToastUtils.showLongToast(mContext, "取消收藏");
            articleView.getCoverView().setImageResource(R.drawable.icon_collect);
            articleView.setFavorited(false);
        }
        else ToastUtils.showLongToast(mContext,"取消收藏失败");
    }

    @Override
    public void showError(String msg) {

        // The message argument is ignored, and a fixed string resource is always shown.
        ToastUtils.showLongToast(mContext, R.string.ErrorMsg1);
    }
}
