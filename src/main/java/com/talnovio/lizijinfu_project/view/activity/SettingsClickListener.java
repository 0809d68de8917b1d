/*
 * Handles every click on the settings screen, dispatching on the clicked view's id. The screen has
 * two states kept in activity.position: 0 for the main settings and 1 while the feedback drawer is
 * open. Back and feedback move between these states, and the title, the submit button and the
 * drawer change together. Submitting feedback, version update and logout go to the activity's
 * presenter.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.app.AlertDialog;
import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.util.ToastUtil;

class SettingsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back: {
                // Back finishes the screen from the main state; from the feedback state it
                // restores the title, hides submit and closes the drawer instead of leaving. Other
                // position values do nothing.
                if (activity.position == 0) {
                    activity.finishWithAnimation();
                } else if (activity.position == 1) {
                    activity.titleText.setText("设置");
                    activity.submitLayout.setVisibility(View.GONE);
                    activity.position = 0;
                    activity.drawerLayout.closeDrawer(activity.rightLayout);
                }
                break;
            }
            case R.id.ll_user_feedback: {
                // Feedback needs a registered user; otherwise the login screen opens and the
                // position stays unchanged.
                if (UserPrefs.getRegisterState(activity)) {
                    activity.titleText.setText("用户反馈");
                    activity.submitLayout.setVisibility(View.VISIBLE);
                    activity.position = 1;
                    activity.drawerLayout.openDrawer(activity.rightLayout);
                } else {
                    activity.startActivity(LoginActivity.createIntent(activity));
                }
                break;
            }
            case R.id.ll_clear_cache: {
                // An empty cache-size label means nothing was measured to clear, so a toast is
                // shown instead of the dialog.
                if ("".equals(activity.cacheSizeText.getText().toString())) {
                    ToastUtil.showLong(activity, "暂无缓冲数据");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("确定要清理缓存吗？");
                    // The confirm listener sits on the button labelled 确定 and the dismiss listener
                    // on 取消, whatever slot each uses.
                    builder.setNegativeButton("确定", new ClearCacheConfirmListener(this));
                    builder.setPositiveButton("取消", new DismissDialogListener(this));
                    builder.show();
                }
                break;
            }
            case R.id.ll_version_update: {
                activity.presenter.hideLoading();
                break;
            }
            case R.id.rl_submit: {
                // Only non-empty feedback text reaches the presenter; whitespace-only text counts
                // as non-empty.
                if (activity.feedbackEdit.getText().toString().length() > 0) {
                    activity.presenter.showLoading(activity.feedbackEdit.getText().toString());
                } else {
                    ToastUtil.showLong(activity, "反馈信息不能为空");
                }
                break;
            }
            case R.id.tv_exit_login: {
                activity.presenter.exit();
                break;
            }
        }
    }
}
