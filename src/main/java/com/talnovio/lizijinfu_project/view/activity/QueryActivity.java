/*
 * Question form for one analyst. newIntent stores string arguments under KEY_ARGS, and initView
 * takes the analyst ID from the first and the name from the second, showing the name in the title.
 * Submit sends the typed text with the ID to a ViewpointPresenter held as DialogView. The
 * presenter reaches back through QueryView: setTabIndex writes a number into countView, and
 * getLoadingDialog supplies the dialog made in initView.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.callback.ui.DialogView;
import com.talnovio.lizijinfu_project.contract.QueryView;
import com.talnovio.lizijinfu_project.presenter.ViewpointPresenter;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_quiz)
public class QueryActivity extends BaseActivity implements QueryView {

    @ViewInject(R.id.toolbar_textview_quiz)
    private TextView titleView;

    @ViewInject(R.id.tv_AddStockAsk_quiz)
    private TextView countView;

    @ViewInject(R.id.ed_import_quiz)
    private EditText inputView;

    /**
     * Bundle key shared by newIntent, which writes the string array, and initView, which reads it.
     */
    private static String KEY_ARGS = "Query";

    private String analystId;

    private String[] arguments =null;

    private String name;

    private DialogView presenter;

    private LoadingDialog loadingDialog;

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this,"正在提交，请稍后");
        presenter = new ViewpointPresenter(this,this);
        // The Intent must carry extras, as newIntent always sets. It must also hold at least two
        // strings, e.g. newIntent(ctx, id, name); with only one, arguments[1] throws.
        arguments = getIntent().getExtras().getStringArray(KEY_ARGS);
        if (arguments != null) {
            analystId = arguments[0];
            name = arguments[1];
        }else{
            // Without the array, a toast is shown and analystId and name stay null.
            ToastUtils.showLongToast(this,"获取分析师ID错误");
        }

        // The title is set only when the name is non-empty; otherwise the layout text stays.
        if(!StringUtils.isEmpty(name)){
            titleView.setText("正在向"+name+"提问");
        }

    }

    @Override
    protected void onNetworkConnected(int type) {
        // A restored connection only tells the presenter to dismiss its dialog.
        presenter.dismissDialog();
    }

    @Override
    protected void onNetworkDisconnected() {
        ToastUtils.showLongToast(this,"网络问题，清检查网络");
    }

    @Override
    public void setTabIndex(int num) {
        // Shows num as decimal text, e.g. 3 becomes "3".
        countView.setText(""+num);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.toolbar_iv).setOnClickListener(new QueryBackClickListener(this));
    }

    @Event(R.id.tv_AddStock_quiz)
    private void Keyboard(View view){
        // Opens or hides the soft keyboard, whichever state it is not in.
        KeyboardUtils.toggleSoftInput(this);
    }

    @Event(R.id.submit_quiz)
    private void submit(View view){
        // The text is sent as typed, empty included, with analystId, which is null if the
        // arguments were missing.
        String content = inputView.getText().toString();
        presenter.updateLabel(content,analystId);
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    /**
     * Puts all args into one string array under KEY_ARGS; initView reads index 0 as the ID and
     * index 1 as the name.
     */
    public static Intent newIntent(Context context, String... args){
        Intent intent = new Intent(context,QueryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray(KEY_ARGS,args);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void finishWithAnimation() {
        super.finishWithAnimation();
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }
}
