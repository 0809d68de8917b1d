/*
 * Loads three stock lists through ShareApi and passes them to whichever of three views the
 * constructor received: investment advice, short-term diagnosis or group diagnosis. toggleMute
 * sends a request with no page. setVolume and setBrightness store their number in page and send it
 * through submitForm or submitDraft. Each callback checks the response state and shows a toast
 * when it is false. The two paged callbacks read page to choose between showMore and showList.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.FreeAskShares_Bean;
import com.talnovio.lizijinfu_project.bean.MoreDiagnoseStock_Bean;
import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;
import com.talnovio.lizijinfu_project.callback.network.FormCallback;
import com.talnovio.lizijinfu_project.callback.ui.VolumeView;
import com.talnovio.lizijinfu_project.contract.FreeAskSharesView;
import com.talnovio.lizijinfu_project.contract.MoreDiagnoseStockView;
import com.talnovio.lizijinfu_project.contract.MoreSpecialistView;
import com.talnovio.lizijinfu_project.api.ShareApi;

/* 投资建议，短线诊股，集体诊股 */
public class ListPresenter implements VolumeView, ShareApi.ShareCallback{
    private FreeAskSharesView freeAskView;     //投资建议
    private MoreDiagnoseStockView diagnoseView;     //短线诊断
    private MoreSpecialistView specialistView;  //集体诊股
    private Context context;
    private FormCallback model ;
    /**
     * Shared between the request methods and the callbacks: the last number given to setVolume or
     * setBrightness decides how the next list response is shown. It starts at 0, and toggleMute
     * does not change it.
     */
    private int page=0;

    public ListPresenter(Context context, FreeAskSharesView freeAskView) {
        this.context = context;
        this.freeAskView = freeAskView;
        model = new ShareApi();
    }

    public ListPresenter(Context context, MoreDiagnoseStockView diagnoseView) {
        this.context = context;
        this.diagnoseView = diagnoseView;
        model = new ShareApi();
    }

    public ListPresenter(Context context, MoreSpecialistView specialistView) {
        this.context = context;
        this.specialistView = specialistView;
        model = new ShareApi();
    }

    @Override
    public void toggleMute() {
        model.submitForm(this);
    }

    @Override
    public void setVolume(int volume) {
        page=volume;
        // For example, setVolume(3) stores 3 and sends "3".
        model.submitForm(String.valueOf(volume),this);
    }

    @Override
    public void setBrightness(int brightness) {
        page=brightness;
        model.submitDraft(String.valueOf(brightness),this);
    }


    /**
     * 投资建议
     * */
    @Override
    public void onSharesLoaded(FreeAskShares_Bean stocks) {
        if (stocks.isState()) {
            // This list is not paged, so page is not consulted and the whole model goes to the
            // view.
            freeAskView.showFreeAskShares(stocks.getModel());
        }else {
            ToastUtils.showLongToast(context,"数据获取失败");
        }
    }

    /**
     * 短线诊股
     * */
    @Override
    public void onDiagnoseStocksLoaded(MoreDiagnoseStock_Bean stocks) {
        if (stocks.isState()) {
            // With page 1 the rows go to showMore along with the count. With any other value, such
            // as 0 or 2, they go to showList.
            if (page==1)
                diagnoseView.showMore(stocks.getList(),stocks.getCount());
            else
                diagnoseView.showList(stocks.getList());
        }else {
            ToastUtils.showLongToast(context,"数据获取失败");
        }
    }

    /**
     * 集体诊股
     * */
    @Override
    public void onSpecialistsLoaded(MoreSpecialist_Bean stocks) {
        if (stocks.isState()) {
            // Same page rule as the diagnosis callback, applied to specialistView.
            if (page==1)
                specialistView.showMore(stocks.getList(),stocks.getCount());
            else
                specialistView.showList(stocks.getList());
        }else {
            ToastUtils.showLongToast(context,"数据获取失败");
        }
    }



    @Override
    public void onFailure(String msg) {
        // Only a toast from the ErrorMsg4 resource; msg is ignored and no view method is called.
        ToastUtils.showLongToast(context, R.string.ErrorMsg4);
    }

}
