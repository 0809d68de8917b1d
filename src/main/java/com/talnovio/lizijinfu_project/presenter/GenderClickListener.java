/*
 * Handles the two rows of the gender dialog that UserInfoPresenter.reloadPage builds. Each row
 * sends a code to the presenter's model and stores the matching label in presenter.gender;
 * onDynamicMoreLoaded later displays and saves that label.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.widgets.CustomDialog;

class GenderClickListener implements View.OnClickListener {

    final UserInfoPresenter presenter;
    final CustomDialog dialog;

    GenderClickListener(UserInfoPresenter presenter, CustomDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_boy_dialog: // 男

                // Code "1" goes with the male label, code "2" with the female label.
                presenter.model.voteDown("1", presenter);
                presenter.gender = "男";
                dialog.dismiss();
                break;
            case R.id.rl_girl_dialog: // 女

                presenter.model.voteDown("2", presenter);
                presenter.gender = "女";
                dialog.dismiss();
                break;
        }
    }
}
