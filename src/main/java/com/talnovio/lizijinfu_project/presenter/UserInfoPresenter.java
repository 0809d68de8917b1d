/*
 * Drives profile editing for three kinds of view; each constructor sets one of photoView,
 * phoneView or infoView, plus a ProfileRepository. Repository replies arrive through the
 * ProfileListener callbacks, which toast and then update UserPrefs or the view. The avatar flow
 * shares package-private fields with helper listeners. finishPage shows a PhotoPopupWindow whose
 * AvatarOptionClickListener sets dataPath, imageUri and tempImagePath and starts the camera or
 * gallery. openUri sends the picked image to a crop activity that writes to imageUri. startIntent
 * shows the cropped result and uploads it, and onHeadPhotoUploaded deletes the cropped file.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;

import com.blankj.utilcode.utils.ImageUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.api.ProfileRepository;
import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;
import com.talnovio.lizijinfu_project.bean.MineAskShares_Bean;
import com.talnovio.lizijinfu_project.bean.RegisterPhone_Bean;
import com.talnovio.lizijinfu_project.bean.UploadHeadPhoto_Bean;
import com.talnovio.lizijinfu_project.contract.ActivityHeaderView;
import com.talnovio.lizijinfu_project.contract.Persistable;
import com.talnovio.lizijinfu_project.contract.Saveable;
import com.talnovio.lizijinfu_project.callback.network.VoteCallback;
import com.talnovio.lizijinfu_project.callback.ui.BrowserView;
import com.talnovio.lizijinfu_project.common.permission.PermissionCallback;
import com.talnovio.lizijinfu_project.model.UserProfile;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.widgets.CustomDialog;
import com.talnovio.lizijinfu_project.widgets.PhotoPopupWindow;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class UserInfoPresenter implements BrowserView
        , ProfileRepository.ProfileListener {

    Context context;
    ActivityHeaderView photoView;
    private Saveable phoneView;
    private Persistable infoView;
    PhotoPopupWindow avatarDialog;
    /**
     * Crop output URI: openUri uses it as the crop target, and startIntent and deleteCropImage
     * read its path.
     */
    Uri imageUri;
    /**
     * Set by AvatarOptionClickListener on each avatar option tap; getCurrentUrl returns it and is
     * null until the first tap.
     */
    String dataPath = null;
    String tempImagePath;
    VoteCallback model;
    String gender;

    public UserInfoPresenter(Context context, ActivityHeaderView photoView) {

        this.context = context;
        this.photoView = photoView;
        model = new ProfileRepository();
    }

    public UserInfoPresenter(Context context, Saveable phoneView) {

        this.context = context;
        this.phoneView = phoneView;
        model = new ProfileRepository();
    }

    public UserInfoPresenter(Context context, Persistable infoView) {

        this.context = context;
        this.infoView = infoView;
        model = new ProfileRepository();
    }

    @Override
    public void finishPage() {

        // A new popup and listener are made on each call, and the listener writes back into this
        // presenter's fields.
        avatarDialog = new PhotoPopupWindow(context, new AvatarOptionClickListener(this));

        // The popup opens if any one of the three permissions is granted; otherwise
        // photoView.refreshUi is called.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            avatarDialog.showAtLocation(photoView.getContainerLayout(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            photoView.refreshUi();
        }
    }

    @Override
    public void openPage(String userName) {

        String name = UserPrefs.getName(context);

        // There are three outcomes. Input equal to the stored name toasts that nothing changed,
        // empty input toasts a warning, and anything else is sent with voteUp.
        if (!name.equals(userName)) {

            if (!StringUtils.isEmpty(userName)) {
                model.voteUp(userName, this);
            } else {
                ToastUtils.showLongToast(context, "昵称不能为空");
            }
        } else {
            ToastUtils.showLongToast(context, "暂无修改");
        }
    }

    @Override
    public void openLink(String content) {

        String discribe = UserPrefs.getDiscribe(context);

        // Uses the same three-way check as openPage, applied to the stored describe text, and
        // sends changes through cancelVote.
        if (!discribe.equals(content)) {

            if (!StringUtils.isEmpty(content)) {
                model.cancelVote(content, this);
            } else {
                ToastUtils.showLongToast(context, "个人描述不能为空");
            }
        } else {
            ToastUtils.showLongToast(context, "暂无修改");
        }
    }

    @Override
    public void reloadPage() {

        final CustomDialog dialog = new CustomDialog(context, R.style.loading_dialog);
        dialog.setupSexDialog(new GenderClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onDynamicMoreLoaded(DynamicMore_Bean bean) {

        // On success, the label set by GenderClickListener is written to the title view and to
        // UserPrefs.
        if (bean.isState()) {

            photoView.getTitleView().setText(gender);
            UserPrefs.setSex(context, gender);
            ToastUtils.showLongToast(context, "修改成功");
        } else {
            ToastUtils.showLongToast(context, "修改失败，请重试");
        }
    }

    @Override
    public void onAskSharesLoaded(MineAskShares_Bean bean) {

        if (bean.isState()) {

            infoView.save();
            ToastUtils.showLongToast(context, "修改成功");
        } else {
            ToastUtils.showLongToast(context, "修改失败，请重试");
        }
    }

    @Override
    public void onHeadPhotoUploaded(UploadHeadPhoto_Bean bean) {

        if (bean.isState()) {

            ToastUtils.showLongToast(context, "修改头像成功");
            // The stored head URL is ApiUrls.baseUrl followed by the server's returned path. A
            // UserProfile of type "PI" is then posted on the default EventBus for subscribers.
            UserPrefs.setHead(context, ApiUrls.baseUrl + bean.getUrl());

            UserProfile userProfile = new UserProfile();
            userProfile.setType("PI");
            EventBus.getDefault().post(userProfile);

            // The cropped file is deleted on both outcomes; onError does not delete it.
            deleteCropImage();
        } else {
            ToastUtils.showLongToast(context, "修改头像失败");
            deleteCropImage();
        }
    }

    @Override
    public void onRegisterPhoneLoaded(RegisterPhone_Bean bean) {

        if (bean.isState()) {

            ToastUtils.showLongToast(context, "修改成功");
            phoneView.save();
        } else {
            ToastUtils.showLongToast(context, "修改失败，请重试");
        }
    }

    @Override
    public void onError(String message) {

        ToastUtils.showLongToast(context, R.string.ErrorMsg3);
    }

    @Override
    public void openUri(Uri imageUri) {

        // Asks for a square 1:1 crop scaled to 500 by 500 pixels. With return-data false, the
        // result is written as JPEG into the field this.imageUri rather than returned in the
        // intent. The parameter imageUri is only the source.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500); // 输出图片大小
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", this.imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        photoView.startActivityForResult(intent, photoView.getRequestCode());
    }

    @Override
    public void startIntent(Intent data) {

        // The camera's original file is removed first. The cropped file at imageUri is then shown
        // as a round bitmap and uploaded through checkVote.
        deleteTempImage();
        Bitmap bitmap = ImageUtils.toRound(ImageUtils.getBitmap(imageUri.getPath()));
        photoView.getIconView().setImageBitmap(bitmap);

        model.checkVote(imageUri.getPath(), this);
    }

    private void deleteTempImage() {

        // tempImagePath stays null until a camera photo has been taken through this presenter; in
        // that case nothing is deleted.
        if (tempImagePath != null) {
            File file = new File(tempImagePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    private void deleteCropImage() {

        // Requires that an avatar option tap has already set imageUri.
        File deletePhoto = new File(imageUri.getPath());

        if (deletePhoto.exists() && deletePhoto.isFile()) {
            deletePhoto.delete();
        }
    }

    @Override
    public PermissionCallback getDialogHelper() {

        return new PermissionRequestCallback(this);
    }

    @Override
    public String getCurrentUrl() {

        return dataPath;
    }
}
