/*
 * Posts profile edits for the user's name, sex, description and head photo. Each goes to its own
 * ApiUrls endpoint through xUtils, and the reply is routed to a separate callback class built with
 * this repository and the caller's ProfileListener. Text edits send one form field; the photo
 * upload switches the request to multipart and attaches a File.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;
import com.talnovio.lizijinfu_project.bean.MineAskShares_Bean;
import com.talnovio.lizijinfu_project.bean.RegisterPhone_Bean;
import com.talnovio.lizijinfu_project.bean.UploadHeadPhoto_Bean;
import com.talnovio.lizijinfu_project.callback.network.VoteCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.x;

import java.io.File;

public class ProfileRepository implements VoteCallback {

    @Override
    public void voteUp(String name, ProfileListener listener) {
        // 修改名字
        String url = ApiUrls.editUserNameUrl;
        ApiRequest params = new ApiRequest(url);
        // The name is sent unchanged, and the reply goes to MineAskSharesCallback.
        params.addBodyParameter("Name",name);
        x.http().post(params, new MineAskSharesCallback(this,listener));

    }

    @Override
    public void voteDown(String sex, ProfileListener listener) {
        // 修改性别
        String url = ApiUrls.editUserSexUrl;
        ApiRequest params = new ApiRequest(url);
        // The sex value is sent as given under Sex; no mapping or validation happens here.
        params.addBodyParameter("Sex",sex);
        x.http().post(params, new DynamicMoreBeanCallback(this,listener));
    }

    @Override
    public void cancelVote(String describe, ProfileListener listener) {
        // 修改简介
        String url = ApiUrls.editDiscribeUrl;
        ApiRequest params = new ApiRequest(url);
        // The field is sent under the key Discribe, matching the endpoint name editDiscribeUrl.
        params.addBodyParameter("Discribe",describe);
        x.http().post(params, new RegisterPhoneCallback2(this,listener));
    }

    @Override
    public void checkVote(String filePath, ProfileListener listener) {
        // 上传头像
        String url = ApiUrls.uploadHeadPhotoUrl;
        ApiRequest params = new ApiRequest(url);
        // Multipart mode makes xUtils send the File as a file part instead of a URL-encoded form
        // body.
        params.setMultipart(true);
        File file = new File(filePath);
        params.addBodyParameter("file",file);
        x.http().post(params, new UploadHeadPhotoCallback(this,listener));
    }

    /**
     * 回调接口
     */
    public interface ProfileListener {
        void onError(String msg);
        void onDynamicMoreLoaded(DynamicMore_Bean bean);
        void onAskSharesLoaded(MineAskShares_Bean bean);
        void onRegisterPhoneLoaded(RegisterPhone_Bean bean);
        void onHeadPhotoUploaded(UploadHeadPhoto_Bean bean);
    }
}
