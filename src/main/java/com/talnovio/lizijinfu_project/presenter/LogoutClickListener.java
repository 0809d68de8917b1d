/*
 * Click handler for both buttons of the logout dialog. Cancel closes the dialog. Confirm clears
 * the stored login state, tells other components through EventBus, and then finishes the view
 * through the presenter.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.model.UserProfile;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.widgets.CustomDialog;

import org.greenrobot.eventbus.EventBus;

final class LogoutClickListener implements View.OnClickListener {

    final AppVersionPresenter presenter;
    final CustomDialog dialog;

    LogoutClickListener(AppVersionPresenter presenter, CustomDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id do not match a case and do nothing.
        switch (v.getId()) {
            case R.id.tv_cancel_logout:
                dialog.dismiss();
                break;
            case R.id.tv_yes_logout:
                // The steps are: clear the register flag, post a UserProfile of type PI on the
                // default EventBus, then store the literal text "null" as the cookie. After that
                // the view finishes and a toast appears.
                UserPrefs.setRegisterState(presenter.mContext, false);
                UserProfile profile = new UserProfile();
                profile.setType("PI");
                EventBus.getDefault().post(profile);
                UserPrefs.setCookie(presenter.mContext, "null");
                presenter.view.finishWithAnimation();
                ToastUtil.showLong(presenter.mContext, "注销成功");
                break;
        }
    }

}
