/*
 * Handles both buttons of the nickname screen. Back finishes with the exit animation. Save stores
 * the edited text in the activity's name field and then passes it to the presenter.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.R;

//修改昵称 点击事件
class ModificationNameClickListener implements View.OnClickListener {
    private final ModificationNameActivity activity;

    ModificationNameClickListener(final ModificationNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                activity.finishWithAnimation();
                break;
            case R.id.iv_save_modificationname:
                // The text is sent as typed; an empty field sends an empty string.
                activity.name = activity.nameEditText.getText().toString();
                activity.presenter.openPage(activity.name);
                break;
        }
    }
}
