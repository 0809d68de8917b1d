/*
 * Edits the personal description. A text watcher, a save listener and a back listener are attached
 * in initListener and each receives this activity. save() writes the content field to UserPrefs
 * and then closes the screen. content is not assigned anywhere in this class, so save stores
 * whatever value it holds when called.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.callback.ui.BrowserView;
import com.talnovio.lizijinfu_project.contract.Saveable;
import com.talnovio.lizijinfu_project.presenter.UserInfoPresenter;
import com.talnovio.lizijinfu_project.user.UserPrefs;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_describepersonal)
public class DescribePersonalActivity extends BaseActivity implements Saveable{

    @ViewInject(R.id.ed_news_describepersonal)
    EditText contentEdit;
    @ViewInject(R.id.tv_news_describepersonal)
    TextView newsCountText;
    @ViewInject(R.id.ll_save_describepersonal)
    private RelativeLayout saveLayout;
    @ViewInject(R.id.ll_back)
    private LinearLayout backLayout;


    /**
     * Declared as the BrowserView type but built as a UserInfoPresenter, with this activity passed
     * as both context and Saveable.
     */
    BrowserView presenter;
    String content;

    @Override
    public void initView() {
        presenter=new UserInfoPresenter(this,this);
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
        contentEdit.addTextChangedListener(new DescribePersonalTextWatcher(this));
        saveLayout.setOnClickListener(new DescribePersonalSaveListener(this));
        backLayout.setOnClickListener(new DescribePersonalBackListener(this));
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }
    public static Intent newIntent(Context context) {

        Intent intent = new Intent(context, DescribePersonalActivity.class);

        return intent;

    }





    /**
     * Saveable entry point. It stores content under the description preference first, then
     * finishes with the screen's exit animation.
     */
    @Override
    public void save() {
        UserPrefs.setDiscribe(this,content);
        finishWithAnimation();
    }
}
