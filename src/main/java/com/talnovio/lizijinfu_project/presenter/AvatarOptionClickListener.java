/*
 * Handles taps on the avatar popup's buttons for a UserInfoPresenter. It writes the presenter's
 * shared dataPath, imageUri and tempImagePath fields and closes the popup. It then starts either
 * the camera or the gallery through the presenter's photoView, using a request code read from that
 * view.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.utils.SDCardUtils;
import com.talnovio.lizijinfu_project.R;

import java.io.File;

class AvatarOptionClickListener implements View.OnClickListener {

    final UserInfoPresenter presenter;

    AvatarOptionClickListener(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {

        // The data path and the crop target URI are reset on every tap, before the branch, so the
        // presenter's openUri, startIntent and deleteCropImage all work on this same file.
        presenter.dataPath = SDCardUtils.getDataPath();

        presenter.imageUri = Uri.fromFile(new File(presenter.dataPath, "headImage1.jpg"));

        presenter.avatarDialog.dismiss();

        switch (v.getId()) {
            case R.id.takePhotoBtn:
                // 打开相机拍照
                File headImage = new File(presenter.dataPath, presenter.photoView.getKeyword());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headImage));
                // Recorded so the presenter's deleteTempImage can remove the camera file once the
                // cropped copy has been picked up.
                presenter.tempImagePath = headImage.getPath();

                presenter.photoView.startActivityForResult(intent, presenter.photoView.getTabIndex());
                break;
            case R.id.pickPhotoBtn:
                // 打开相册
                Intent intentImage = new Intent(Intent.ACTION_PICK, null);
                intentImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

                presenter.photoView.startActivityForResult(intentImage, presenter.photoView.getPageType());
                break;
        }
    }
}
