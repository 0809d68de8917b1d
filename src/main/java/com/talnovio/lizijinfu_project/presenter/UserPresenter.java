/*
 * Handles startup user checks. pausePlayback calls loadHistory for a registered user, calls
 * loadHistory with IMEI and a fresh UUID when no machine code is stored, and always calls
 * clearHistory. The callbacks write results to UserPrefs and hide the loading view. The version
 * result leads to one of four outcomes: hiding the loading view, an optional update dialog, a
 * forced update dialog, or a retry dialog. The package-private fields are read by the dialog
 * listener classes in this package.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.PhoneUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.api.UserInfoApi;
import com.talnovio.lizijinfu_project.bean.AppVersion_Bean;
import com.talnovio.lizijinfu_project.bean.PersonalInformation_Bean;
import com.talnovio.lizijinfu_project.bean.UploadHeadPhoto_Bean;
import com.talnovio.lizijinfu_project.contract.BaseLoadingView;
import com.talnovio.lizijinfu_project.callback.network.HistoryCallback;
import com.talnovio.lizijinfu_project.callback.ui.ExitDialogView;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.user.UserPrefs;

import java.util.UUID;

public class UserPresenter implements ExitDialogView, UserInfoApi.UserInfoListener {

    /**
     * These three fields are package-private so the listener classes can read them. The
     * one-argument constructor leaves userView and userModel null.
     */
    Context context;
    BaseLoadingView userView;
    HistoryCallback userModel;
    /**
     * Generated in pausePlayback and saved as the machine code only when showUploadHeadPhoto
     * reports success.
     */
    private String uuid;

    public UserPresenter(Context context, BaseLoadingView userView) {
        this.context = context;
        this.userView = userView;
        userModel = new UserInfoApi();
    }

    public UserPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void pausePlayback() {
        if (UserPrefs.getRegisterState(context))
            userModel.loadHistory(this);
        // The stored string "null" marks that no machine code exists yet.
        if (UserPrefs.getMachineCode(context).equals("null")) {
            String imei;
            // If reading the IMEI throws, for example without permission, the literal "null" is
            // sent instead so the call still goes out.
            try {
                imei = PhoneUtils.getIMEI(context);
            } catch (Exception e) {
                imei = "null";
            }
            uuid = UUID.randomUUID().toString();
            userModel.loadHistory(imei, uuid, this);
        }
        // Runs on every call, regardless of the two checks above.
        userModel.clearHistory(this);
    }

    @Override
    public void showPersonalInformation(PersonalInformation_Bean bean) {

        // On success the profile fields are saved. The head URL is baseUrl plus the returned path,
        // and discribe is written only when non-null, so an earlier value is kept otherwise.
        if (bean.isState()) {
            UserPrefs.setRegisterState(context, true);
            UserPrefs.setId(context, bean.getModel().getID());
            UserPrefs.setName(context, bean.getModel().getName());
            UserPrefs.setSex(context, bean.getModel().getSex());
            UserPrefs.setHead(context, ApiUrls.baseUrl + bean.getModel().getHeadPortrait());
            if (bean.getModel().getDiscribe() != null)
                UserPrefs.setDiscribe(context, bean.getModel().getDiscribe());
        } else {
            // On failure the cookie is reset to the "null" marker and the user is marked
            // unregistered. The loading view is hidden on both paths.
            UserPrefs.setCookie(context, "null");
            UserPrefs.setRegisterState(context, false);
            ToastUtils.showLongToast(context, "账号过期，请重新登录。");
        }
        userView.hideLoading();
    }

    @Override
    public void showAppVersion(AppVersion_Bean bean) {

        if (bean.isState()) {
            if (!bean.getList().isEmpty()) {
                AppVersion_Bean.ListBean listBean = null;
                // Keeps the last entry whose type is 0. Types [0, 1, 0] select the third entry. If
                // there is no type 0, listBean stays null, the loading view is hidden, and the
                // method returns.
                for (int i = 0; i < bean.getList().size(); i++) {
                    listBean = bean.getList().get(i).getType() == 0 ? bean.getList().get(i) : listBean;
                }
                if (listBean == null) {
                    userView.hideLoading();
                    return;
                }
                // A version equal to the installed version code sets the flag true. Any other
                // value, higher or lower, sets it false and shows a dialog chosen by
                // isIsForceUpdate. The loading view stays visible while a dialog is open.
                if (listBean.getVersion() == AppUtils.getAppVersionCode(context)) {
                    UserPrefs.setAppVersionFlag(context, true);
                    userView.hideLoading();
                } else {
                    UserPrefs.setAppVersionFlag(context, false);
                    if (listBean.isIsForceUpdate()) {
                        showForceUpdateDialog(listBean.getUrl(), listBean.getUpdateContent());
                    } else {
                        showUpdateDialog(listBean.getUrl(), listBean.getUpdateContent());
                    }
                }
                String version = listBean.getVersionName();
                String content = listBean.getUpdateContent();

            } else userView.hideLoading();
        } else
            showRetryDialog();
    }

    @Override
    public void showUploadHeadPhoto(UploadHeadPhoto_Bean bean) {

        // The machine code is saved only on success. The loading view is hidden either way.
        if (bean.isState()) {
            UserPrefs.setMachineCode(context, uuid);
            userView.hideLoading();
        } else userView.hideLoading();
    }

    /**********************************Update********************************************************/
    public void showUpdateDialog(final String url, String content) {

        // The dialog is not cancelable, so the user must press a button. "确定" starts the download,
        // and "忽略" hides the loading view and closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("版本更新提示");
        alertDialog.setMessage(content);
        alertDialog.setNegativeButton("确定", new ForceUpdateDownloadListener(this, url));
        alertDialog.setPositiveButton("忽略", new UpdateCancelListener(this));
        AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    public void downloadApk(String url) {
        // The download may use Wi-Fi or mobile data, is hidden from the downloads UI, and is saved
        // as tgb.apk in the app's external files directory (a null type means its root). The id
        // returned by enqueue is not kept.
        DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setVisibleInDownloadsUi(false);
        request.setDestinationInExternalFilesDir(context, null, "tgb.apk");
        dManager.enqueue(request);
    }

    /***************************强制更新提示对话框**********************************************************************/
    public void showForceUpdateDialog(String url, String content) {
        // Forced update dialog with only two choices, download or exit. It offers no ignore
        // option.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("版本更新提示");
        alertDialog.setMessage(content);
        alertDialog.setNegativeButton("确定", new UpdateDownloadListener(this, url));
        alertDialog.setPositiveButton("退出", new ExitUpdateListener(this));
        final AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(false);
        dialog.show();
    }


    /*******************************系统异常提示**************************************************************************/
    public void showRetryDialog() {
        // Retry dialog in the loading_dialog style. Retry calls clearHistory again, and exit
        // leaves the app.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.loading_dialog);
        alertDialog.setMessage("数据获取失败，请重试");
        alertDialog.setNegativeButton("重试", new RetryListener(this));
        alertDialog.setPositiveButton("退出", new ExitAppListener(this));
        final AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showError(String msg) {
        // msg is ignored. A fixed error string is shown and the loading view is hidden.
        ToastUtils.showLongToast(context, R.string.ErrorMsg3);
        userView.hideLoading();
    }
}
