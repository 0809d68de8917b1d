/*
 * Runs the settings screen: cache size, user feedback in a right-side drawer, version update and
 * logout. One SettingsClickListener handles every clickable row. position records whether the
 * feedback panel is open (0 for the main settings, 1 for feedback). onBackPressed and a successful
 * showState both return it to 0, restore the title and close the drawer. The AppVersionPresenter
 * is held as an ExitView. getIconView exposes the update icon through the StateView interface.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.application.BaseApplication;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.State_Bean;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.callback.ui.ExitView;
import com.talnovio.lizijinfu_project.contract.StateView;
import com.talnovio.lizijinfu_project.presenter.AppVersionPresenter;
import com.talnovio.lizijinfu_project.util.FileUtils;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.talnovio.lizijinfu_project.widgets.RoundProgressBar;

import java.io.File;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_settings)
public class SettingsActivity extends BaseActivity implements StateView {

    @ViewInject(R.id.rl_back)
    private RelativeLayout backLayout;
    @ViewInject(R.id.ll_clear_cache)
    private LinearLayout clearCacheLayout;
    @ViewInject(R.id.ll_user_feedback)
    private LinearLayout feedbackLayout;
    @ViewInject(R.id.tv_cache_number)
    TextView cacheSizeText;

    @ViewInject(R.id.iv_update)
    private ImageView updateIcon;
    @ViewInject(R.id.pb_progress)
    RoundProgressBar progressBar;
    /**
     * Starts at 0 and is kept alongside mHandler, which is built with this activity.
     */
    int progress = 0;
    Handler mHandler = new SettingsProgressHandler(this);

    @ViewInject(R.id.rl_submit)
    RelativeLayout submitLayout;
    @ViewInject(R.id.tv_setting_title)
    TextView titleText;
    @ViewInject(R.id.ll_right_layout)
    LinearLayout rightLayout;
    /**
     * onBackPressed handles only 0 and 1; for any other value, back does nothing.
     */
    int position = 0;

    @ViewInject(R.id.tv_exit_login)
    private TextView exitLoginText;

    ExitView presenter;
    private View.OnClickListener clickListener = new SettingsClickListener(this);

    @ViewInject(R.id.et_feedback_content)
    EditText feedbackEdit;

    @ViewInject(R.id.dl_layout)
    DrawerLayout drawerLayout;

    @ViewInject(R.id.ll_version_update)
    private LinearLayout updateLayout;

    @Override
    public void initView() {
        // The cache size shown is the byte size of the image cache directory, formatted for
        // display.
        File file = new File(BaseApplication.getImageCachePath());
        presenter = new AppVersionPresenter(this, this);
        cacheSizeText.setText(FileUtils.formatFileSize(FileUtils.getFileSize(file)));
        // LOCKED_CLOSED stops users from swiping the drawer open; it can still be opened or closed
        // from code, as closeDrawer does below.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setFocusableInTouchMode(false);
        //如果用户已经注册登录则显示退出登录按钮
        if (UserPrefs.getRegisterState(this)) {
            exitLoginText.setVisibility(View.VISIBLE);
        }
        //判断当前版本是否为最新的
        if(UserPrefs.isAppVersionFlag(this)){
            updateIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        clearCacheLayout.setOnClickListener(clickListener);
        backLayout.setOnClickListener(clickListener);
        feedbackLayout.setOnClickListener(clickListener);
        submitLayout.setOnClickListener(clickListener);
        updateLayout.setOnClickListener(clickListener);
        // The listener is attached even when the logout text is hidden.
        exitLoginText.setOnClickListener(clickListener);
    }

    @Override
    public void onBackPressed() {
        // At position 0 the screen closes. At position 1 the feedback panel is undone: title
        // restored, submit button hidden and drawer closed.
        if (position == 0) {
            finishWithAnimation();
        } else if (position == 1) {
            titleText.setText("设置");
            submitLayout.setVisibility(View.GONE);
            position = 0;
            drawerLayout.closeDrawer(rightLayout);
        }
    }

    @Override
    public void showState(State_Bean bean) {
        // On success the panel is reset in the same way as back, and the text is cleared and the
        // keyboard hidden. On failure the panel stays open with its text, so it can be submitted
        // again.
        if (bean.getState()) {
            ToastUtil.showLong(this, "反馈提交成功");
            titleText.setText("设置");
            submitLayout.setVisibility(View.GONE);
            position = 0;
            drawerLayout.closeDrawer(rightLayout);
            feedbackEdit.setText("");
            KeyboardUtils.hideSoftInput(this);
        } else {
            ToastUtil.showLong(this, "反馈失败，请重新提交");
        }
    }

    @Override
    public ImageView getIconView() {
        return updateIcon;
    }

}
