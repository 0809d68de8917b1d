/*
 * Serves several screens of the user's own area from one class. Each constructor stores the
 * Context and exactly one view or activity, so every other view field stays null. Every request
 * goes to a MineDataRepository with this presenter as the listener. Paging methods record
 * pageIndex before sending, and the load callbacks read it to choose between a first-page display,
 * which also receives a total count, and an append. A callback for another screen's data would
 * reach a null field, so an instance must only trigger requests whose results belong to its own
 * screen.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.api.MineDataRepository;
import com.talnovio.lizijinfu_project.bean.Article_Bean;
import com.talnovio.lizijinfu_project.bean.DelCollect_Bean;
import com.talnovio.lizijinfu_project.bean.MineAskShares_Bean;
import com.talnovio.lizijinfu_project.bean.MineAttention_Bean;
import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;
import com.talnovio.lizijinfu_project.bean.MyCombination_Bean;
import com.talnovio.lizijinfu_project.bean.MyFavorite_Bean;
import com.talnovio.lizijinfu_project.bean.MyMessage_Bean;
import com.talnovio.lizijinfu_project.bean.MyReference_Bean;
import com.talnovio.lizijinfu_project.contract.MineAttentionView;
import com.talnovio.lizijinfu_project.contract.MyCombinationView;
import com.talnovio.lizijinfu_project.contract.MyFavoriteView;
import com.talnovio.lizijinfu_project.contract.MyMessageView;
import com.talnovio.lizijinfu_project.callback.network.OrderCallback;
import com.talnovio.lizijinfu_project.callback.ui.GiftView;
import com.talnovio.lizijinfu_project.view.activity.MineAskSharesActivity;
import com.talnovio.lizijinfu_project.view.activity.MyReferenceActivity;

import java.util.List;

public class MinePresenter implements GiftView, MineDataRepository.MineDataListener {

    private MyFavoriteView favoriteView;
    private MyMessageView messageView;
    private MyCombinationView combinationView;
    private MineAttentionView attentionView;
    private MineAskSharesActivity askSharesActivity;
    private MyReferenceActivity referenceActivity;
    private Context context;
    private OrderCallback model;
    /**
     * Last page number requested; the callbacks compare it with 1, so a paging call must set it
     * before its reply arrives.
     */
    private int pageIndex;

    /**
     * Each constructor makes a fresh MineDataRepository, so separate presenters never share a
     * model object.
     */
    public MinePresenter(Context context, MyFavoriteView favoriteView) {

        this.context = context;
        this.favoriteView = favoriteView;
        model = new MineDataRepository();
    }

    public MinePresenter(Context context, MyMessageView messageView) {

        this.context = context;
        this.messageView = messageView;
        model = new MineDataRepository();
    }

    public MinePresenter(Context context, MyCombinationView combinationView) {

        this.context = context;
        this.combinationView = combinationView;
        model = new MineDataRepository();
    }

    public MinePresenter(Context context, MineAttentionView attentionView) {

        this.context = context;
        this.attentionView = attentionView;
        model = new MineDataRepository();
    }

    public MinePresenter(Context context, MineAskSharesActivity askSharesActivity) {

        this.context = context;
        this.askSharesActivity = askSharesActivity;
        model = new MineDataRepository();
    }

    public MinePresenter(Context context, MyReferenceActivity referenceActivity) {

        this.context = context;
        this.referenceActivity = referenceActivity;
        model = new MineDataRepository();
    }

    @Override
    public void selectGift(int pageIndex) {

        // Stored before the request so that onFavoriteLoaded, onAttentionLoaded, onAskSharesLoaded
        // and onReferenceLoaded can tell page 1 from later pages.
        this.pageIndex = pageIndex;
        model.loadOrders(String.valueOf(pageIndex), this);
    }

    @Override
    public void showGifts(List<DelCollect_Bean> giftLists) {

        // This loadOrders overload takes the list itself rather than a page string, and it leaves
        // pageIndex unchanged.
        model.loadOrders(giftLists, this);
    }

    @Override
    public void scrollGifts(int pageIndex) {

        this.pageIndex = pageIndex;
        // cancelOrder, refundOrder and reviewOrder receive the page number as a string; for
        // example, 3 becomes "3".
        model.cancelOrder(String.valueOf(pageIndex), this);
    }

    @Override
    public void sendGift(String position) {

        model.confirmOrder(position, this);
    }

    @Override
    public void cancelGift(String orderCode) {

        model.payOrder(orderCode, this);
    }

    @Override
    public void setGiftCount(int pageIndex) {

        this.pageIndex = pageIndex;
        model.refundOrder(String.valueOf(pageIndex), this);
    }

    @Override
    public void setGiftPrice(int pageIndex) {

        this.pageIndex = pageIndex;
        model.reviewOrder(String.valueOf(pageIndex), this);
    }

    @Override
    public void showGiftDetail(String location) {

        model.shipOrder(location, this);
    }

    @Override
    public void showGiftTip(String giftId) {

        model.trackOrder(giftId, this);
    }

    @Override
    public void onFavoriteLoaded(MyFavorite_Bean bean) {

        // Nothing is shown when the state flag is false. On page 1 the list and total count go to
        // showMore; on any other page, such as 2, the list goes to showList.
        if (bean.isState()) {
            if (pageIndex == 1) {
                favoriteView.showMore(bean.getList(), bean.getCount());
            } else {
                favoriteView.showList(bean.getList());
            }
        }
    }

    @Override
    public void onMessageLoaded(MyMessage_Bean bean) {

        messageView.showDetail(bean);
    }

    @Override
    public void onCombinationLoaded(MyCombination_Bean bean) {

        combinationView.showCombination(bean);
    }

    @Override
    public void onAttentionLoaded(MineAttention_Bean bean) {

        if (bean.isState()) {
            if (pageIndex == 1) {
                attentionView.showMore(bean.getList(), bean.getCount());
            } else {
                attentionView.showList(bean.getList());
            }
        }
    }

    @Override
    public void onArticleLoaded(Article_Bean bean) {

        // The toast text depends only on the state flag; no view is updated.
        if (bean.isState()) {
            ToastUtils.showLongToast(context, "取消关注成功");
        } else {
            ToastUtils.showLongToast(context, "取消失败");
        }
    }

    @Override
    public void onSpecialistLoaded(MoreSpecialist_Bean bean) {

        if (bean.isState()) {
            ToastUtils.showLongToast(context, "添加关注成功");
        } else {
            ToastUtils.showLongToast(context, "添加关注失败成功");
        }
    }

    @Override
    public void onAskSharesLoaded(MineAskShares_Bean mineAskShares_bean) {

        if (mineAskShares_bean.isState()) {
            if (pageIndex == 1) {
                askSharesActivity.showData(mineAskShares_bean.getList(), mineAskShares_bean.getCount());
            } else {
                askSharesActivity.showMoreData(mineAskShares_bean.getList());
            }
        }
    }

    @Override
    public void onReferenceLoaded(MyReference_Bean bean) {

        // Unlike the other paged callbacks, this one has no state check. Page 1 calls showList
        // with the count, and any other page calls appendList.
        if (pageIndex == 1) {
            referenceActivity.showList(bean.getModellist(), bean.getCount());
        } else {
            referenceActivity.appendList(bean.getModellist());
        }
    }

    @Override
    public void onSuccess(String message) {

        // Success messages are routed only to favoriteView.
        favoriteView.showMessage(message);
    }

    @Override
    public void onError(String message) {

        // The repository message is dropped, and a fixed string resource is toasted.
        ToastUtils.showLongToast(context, R.string.ErrorMsg5);
    }
}
