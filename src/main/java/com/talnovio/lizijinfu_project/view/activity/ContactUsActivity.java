/*
 * Shows the app version and lets the user call by phone. Tapping the call row opens a confirmation
 * dialog whose listeners receive this activity. callPhone then asks PermissionHelper for
 * CALL_PHONE with request code 100, and ContactUsPermissionListener, built by permissionCallback,
 * handles the result. Network callbacks are left empty.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.AppUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.common.permission.PermissionCallback;
import com.talnovio.lizijinfu_project.common.permission.PermissionHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_contact_us)
public class ContactUsActivity extends BaseActivity {

    @ViewInject(R.id.tv_AppVersion_contactus)
    private TextView versionText;

    @Override
    public void initView() {
        // Version name comes from the installed package and is shown as "当前版本V<name> 正式版".
        String versionName = AppUtils.getAppVersionName(this);
        versionText.setText("当前版本V"+versionName+" 正式版");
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
        findViewById(R.id.toolbar_iv).setOnClickListener(new ContactUsBackClickListener(this));
    }



    @Event(R.id.ll_call_contactus)
    private void phone(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否要拨打电话？");
        // The confirm label sits on the negative button and carries the call listener. The cancel
        // label sits on the positive button and carries the dismiss listener.
        builder.setNegativeButton("确定", new ContactUsCallClickListener(this));
        builder.setPositiveButton("取消", new ContactUsDismissListener(this));
        builder.show();
    }



    /**
     * Goes through PermissionHelper so the call permission is requested before
     * ContactUsPermissionListener acts on the outcome.
     */
    public void callPhone(){
        PermissionHelper.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CALL_PHONE)
                .callback(permissionCallback())
                .send();
    }

    public PermissionCallback permissionCallback(){
        return new ContactUsPermissionListener(this);
    }


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        return intent;

    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();

    }

}
