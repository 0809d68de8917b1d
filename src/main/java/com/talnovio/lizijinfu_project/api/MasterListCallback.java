/*
 * Parses the master list reply into MasterManipulatorList_Bean and passes it to
 * onMasterManipulatorsLoaded on the MasterManipulatorRepository.MasterManipulatorCallback it was
 * built with. Failures are logged under lzjf, with the message and body for an HttpException, and
 * are then reported to the same callback's onError as a fixed string.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.MasterManipulatorList_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 大神列表请求回调
 */
class MasterListCallback implements Callback.CommonCallback<String> {
    /**
     * Because this field is typed as MasterManipulatorRepository.MasterManipulatorCallback,
     * results go to that interface and not to MineDataListener.
     */
    final MasterManipulatorRepository.MasterManipulatorCallback listener;
    final MasterManipulatorRepository repository;

    MasterListCallback(MasterManipulatorRepository repository, MasterManipulatorRepository.MasterManipulatorCallback listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        MasterManipulatorList_Bean bean = gson.fromJson(result, MasterManipulatorList_Bean.class);
        listener.onMasterManipulatorsLoaded(bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            Log.v("lzjf", "网络错误，" + responseMsg + "," + errorResult);
        } else {
            Log.v("lzjf","未知错误");
        }
        listener.onError("错误信息");

    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {
    }
}
