/*
 * Runs the app version check and the feedback request through AppVersionApi, and owns the retry
 * and logout dialogs. hideLoading starts the version check, and onAppVersion compares the server
 * entry with the installed version code. It then stores the result in UserPrefs and may open an
 * update dialog through a new UserPresenter. The dialogs use three listener classes, and those
 * classes read this presenter's package-private fields.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.api.AppVersionApi;
import com.talnovio.lizijinfu_project.bean.AppVersion_Bean;
import com.talnovio.lizijinfu_project.bean.State_Bean;
import com.talnovio.lizijinfu_project.contract.StateView;
import com.talnovio.lizijinfu_project.callback.network.MessageCallback;
import com.talnovio.lizijinfu_project.callback.ui.ExitView;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.widgets.CustomDialog;

public class AppVersionPresenter implements ExitView, AppVersionApi.AppVersionListener {

    /**
     * Package-private because LogoutClickListener reads mContext and calls
     * view.finishWithAnimation directly.
     */
    StateView view;
    Context mContext;
    private MessageCallback request;

    public AppVersionPresenter(Context context, StateView view) {
        this.mContext = context;
        this.view = view;
        request = new AppVersionApi();
    }

    /**
     * Sends the token. The State_Bean answer arrives in onFeedbackSent and goes to the view
     * unchanged.
     */
    @Override
    public void showLoading(String token) {
        request.sendMessage(token, this);
    }

    @Override
    public void onFeedbackSent(State_Bean stateBean) {
        view.showState(stateBean);
    }

    /**
     * This request carries no token, and its answer arrives in onAppVersion. RetryClickListener
     * calls this to repeat the check.
     */
    @Override
    public void hideLoading() {
        request.sendMessage(this);
    }

    @Override
    public void onAppVersion(AppVersion_Bean appVersionBean) {
        // Built on every answer, but used only when an update dialog is shown.
        UserPresenter presenter = new UserPresenter(mContext);
        if (appVersionBean.isState()) {
            AppVersion_Bean.ListBean listBean = null;
            // the last entry of type 0 is used
            for (int i = 0; i < appVersionBean.getList().size(); i++) {
                // Later type-0 entries overwrite earlier ones, and entries of other types keep the
                // previous pick. If no entry has type 0, listBean stays null and the check
                // stops below.
                listBean = appVersionBean.getList().get(i).getType() == 0 ? appVersionBean.getList().get(i) : listBean;
            }
            if (listBean == null) {
                return;
            }
            int versionCode = listBean.getVersion();
            // Any difference counts as an update, not only a higher server number. With 12
            // installed, a server value of 12 sets the flag to true and shows a toast. A server
            // value of 13 or 11 sets it to false, shows the icon and opens a dialog.
            if (versionCode == AppUtils.getAppVersionCode(mContext)) {
                UserPrefs.setAppVersionFlag(mContext, true);
                ToastUtils.showLongToast(mContext, "当前版本最新版");
            } else {
                UserPrefs.setAppVersionFlag(mContext, false);
                view.getIconView().setVisibility(View.VISIBLE);
                // The entry's force flag chooses between the forced dialog and the normal update
                // dialog. Both get the same url and content.
                if (listBean.isIsForceUpdate()) {
                    presenter.showForceUpdateDialog(listBean.getUrl(), listBean.getUpdateContent());
                } else {
                    presenter.showUpdateDialog(listBean.getUrl(), listBean.getUpdateContent());
                }
            }
            listBean.getVersionName();
            listBean.getUpdateContent();
        } else {
            showRetryDialog();
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its buttons. The negative button
     * dismisses it and sends the request again. The positive button only dismisses it.
     */
    public void showRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.loading_dialog);
        builder.setMessage("数据获取失败，请重试");
        builder.setNegativeButton("重试", new RetryClickListener(this));
        builder.setPositiveButton("退出", new CancelClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * A single LogoutClickListener handles both buttons of the custom logout dialog and switches
     * on the clicked view's id.
     */
    @Override
    public void exit() {
        CustomDialog dialog = new CustomDialog(mContext, R.style.loading_dialog);
        dialog.setupLogoutDialog(new LogoutClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Failures are only logged, and no dialog or toast appears.
     */
    @Override
    public void onFailure(String msg) {
        Log.d("lzjf", msg);
    }

}
