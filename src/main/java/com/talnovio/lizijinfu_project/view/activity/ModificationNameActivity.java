/*
 * Lets the user edit a nickname. The field starts with the name stored in UserPrefs, and save()
 * writes the name field back, posts a UserProfile of type "PI" on the default EventBus and closes
 * the page.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.contract.Persistable;
import com.talnovio.lizijinfu_project.callback.ui.BrowserView;
import com.talnovio.lizijinfu_project.model.UserProfile;
import com.talnovio.lizijinfu_project.presenter.UserInfoPresenter;
import com.talnovio.lizijinfu_project.user.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改名称页面
 */
@ContentView(R.layout.activity_modificationname)
public class ModificationNameActivity extends BaseActivity implements Persistable {

    public static String NAME = "NAME";//昵称持久化字段

    @ViewInject(R.id.ll_back)
    private LinearLayout backView;
    @ViewInject(R.id.iv_save_modificationname)
    private LinearLayout saveView;
    @ViewInject(R.id.ed_import_modification)
    EditText nameEditText;

    /**
     * Declared as BrowserView but holds the UserInfoPresenter created in initView with this
     * activity.
     */
    BrowserView presenter;

    /**
     * The value save() stores. This class never reads it from nameEditText, so it must be set
     * before save() runs, or null is stored.
     */
    String name;


    @Override
    public void initView() {
        presenter = new UserInfoPresenter(this, this);
        nameEditText.setText(UserPrefs.getName(this));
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
        // clickListener is set by a field initializer, so it already exists when this runs even
        // though it is declared further down.
        backView.setOnClickListener(clickListener);
        saveView.setOnClickListener(clickListener);
        nameEditText.setOnTouchListener(new ModificationNameTouchListener(this));
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ModificationNameActivity.class);
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    private View.OnClickListener clickListener = new ModificationNameClickListener(this);

    @Override
    public void save() {
        UserPrefs.setName(this, name);
        //event
        UserProfile userProfile=new UserProfile();
        userProfile.setType("PI");
        EventBus.getDefault().post(userProfile);
        finishWithAnimation();
    }
}
