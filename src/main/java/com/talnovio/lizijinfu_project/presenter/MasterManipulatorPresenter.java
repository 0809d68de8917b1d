/*
 * Loads one page of list data for MasterManipulatorActivity. loadMasterManipulators passes the
 * page number to a repository made in the constructor. The repository calls back either
 * onMasterManipulatorsLoaded, which hands the bean to the activity, or onError.
 */
package com.talnovio.lizijinfu_project.presenter;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.api.MasterManipulatorRepository;
import com.talnovio.lizijinfu_project.bean.MasterManipulatorList_Bean;
import com.talnovio.lizijinfu_project.view.activity.MasterManipulatorActivity;

public class MasterManipulatorPresenter implements MasterManipulatorRepository.MasterManipulatorCallback {

    private MasterManipulatorRepository model;
    private MasterManipulatorActivity activity;

    public MasterManipulatorPresenter(MasterManipulatorActivity activity) {
        this.activity = activity;
        model = new MasterManipulatorRepository();
    }

    public void loadMasterManipulators(String pageNo) {

        model.fetchMasterManipulators(pageNo, this);
    }

    @Override
    public void onMasterManipulatorsLoaded(MasterManipulatorList_Bean bean) {

        activity.showList(bean);
    }

    @Override
    public void onError(String message) {

        // The repository's message is dropped, and a fixed string resource is toasted instead.
        ToastUtils.showLongToast(activity, R.string.ErrorMsg4);
    }
}
