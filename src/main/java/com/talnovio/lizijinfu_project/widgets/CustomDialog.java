package com.talnovio.lizijinfu_project.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.talnovio.lizijinfu_project.R;

/**
 * 自定义对话框: each setup method gives the dialog its layout and hands the clicks of its buttons
 * to the listener, which tells them apart by id.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** 私聊提示 */
    public void setupChatDialog(View.OnClickListener listener) {
        setContentView(R.layout.dialog_chat);
        findViewById(R.id.iv_close_chat_dualog).setOnClickListener(listener);
    }

    /** 退出登录 */
    public void setupLogoutDialog(View.OnClickListener listener) {
        setContentView(R.layout.dialog_logout);
        findViewById(R.id.tv_cancel_logout).setOnClickListener(listener);
        findViewById(R.id.tv_yes_logout).setOnClickListener(listener);
    }

    /** 选择性别 */
    public void setupSexDialog(View.OnClickListener listener) {
        setContentView(R.layout.dialog_sex);
        findViewById(R.id.rl_boy_dialog).setOnClickListener(listener);
        findViewById(R.id.rl_girl_dialog).setOnClickListener(listener);
    }
}
