/*
 * Shows and edits the user's profile. Name, sex and description come from UserPrefs, and the head
 * image is loaded by ImageLoader with person_image as fallback. Row taps open other screens or
 * call UserInfoPresenter, which is given this activity as its ActivityHeaderView. Pictures from
 * the album or camera come back through onActivityResult, which passes a Uri to presenter.openUri;
 * a crop result goes to presenter.startIntent. refreshUi asks for camera and storage permissions
 * under request code 100. PermissionHelper routes the answer to the annotated handlers.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.common.permission.PermissionDenied;
import com.talnovio.lizijinfu_project.common.permission.PermissionGranted;
import com.talnovio.lizijinfu_project.common.permission.PermissionHelper;
import com.talnovio.lizijinfu_project.contract.ActivityHeaderView;
import com.talnovio.lizijinfu_project.presenter.UserInfoPresenter;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.util.ActivityStack;

import java.io.File;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_personal_center)
public class PersonalCenterActivity extends BaseActivity implements ActivityHeaderView {

    @ViewInject(R.id.tv_name)
    private TextView nameView;

    @ViewInject(R.id.tv_sex)
    private TextView sexView;

    @ViewInject(R.id.iv_head_presonal)
    private ImageView headView;

    @ViewInject(R.id.rl_personal_center)
    private RelativeLayout personalLayout;

    @ViewInject(R.id.tv_describe)
    private TextView describeView;

    /**
     * Caches in memory and on disk, shows person_image while loading, on failure and for an empty
     * URI, and stretches the image exactly to the view.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageOnFail(R.drawable.person_image)
            .showImageForEmptyUri(R.drawable.person_image)
            .showImageOnLoading(R.drawable.person_image)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .displayer(new ImageDisplayer(0))
            .build();


    private UserInfoPresenter presenter;

    /**
     * These three codes tell album, camera and crop results apart in onActivityResult;
     * getRequestCode hands out requestCrop.
     */
    private final int requestAlbum =0;
    private final int requestCamera =1;
    private final int requestCrop =2;
    /**
     * File name the camera picture is read from, inside the directory presenter.getCurrentUrl()
     * returns; getKeyword returns the same name.
     */
    private String headImageName = "headImage.jpg";
    /**
     * Set at the end of initView so that onResume calls update only once the presenter and views
     * are set up.
     */
    private boolean initialized = false;

    @Override
    public void initView() {
        presenter =new UserInfoPresenter(this,this);
        update();
        ImageLoader.getInstance().displayImage(UserPrefs.getHead(this), headView, options);
        initialized = true;
    }

    /**
     * Each field is written only when UserPrefs does not return the literal string "null".
     * Otherwise the text view keeps whatever it already shows.
     */
    private void update(){
        if (!UserPrefs.getName(this).equals("null")) {
            nameView.setText(UserPrefs.getName(this));
        }
        if (!UserPrefs.getSex(this).equals("null")) {
            sexView.setText(UserPrefs.getSex(this));
        }
        if (!UserPrefs.getDiscribe(this).equals("null")) {
            describeView.setText(UserPrefs.getDiscribe(this));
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is checked only for the camera result.
        switch (requestCode) {
            //相册返回值
            case requestAlbum:
                try {
                    // If the result carries no Intent, data.getData() throws a
                    // NullPointerException; the catch only logs it and nothing is opened.
                    presenter.openUri(data.getData());
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            //相机返回值
            case requestCamera:
                if (resultCode == RESULT_OK) {
                    // The path is the directory from getCurrentUrl() plus "/" plus headImageName,
                    // i.e. ending in "/headImage.jpg".
                    File file = new File(presenter.getCurrentUrl() + "/" +headImageName);
                    presenter.openUri(Uri.fromFile(file));
                }
                break;
            //请求裁剪
            case requestCrop:
                // A crop result is forwarded only when it carries an Intent.
                if (data != null) {
                    presenter.startIntent(data);
                }
                break;
        }
        // super runs for every request code, including ones not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionHelper dispatches to the methods annotated with the matching code, 100. Both
        // handlers are empty, so a grant or a denial changes nothing here.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void refreshUi() {
        // Requests CAMERA, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE together under code
        // 100, using the presenter's dialog helper.
        PermissionHelper.with(this).requestCode(100).permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).dialog(presenter.getDialogHelper()).send();
    }

    @PermissionGranted(100)
    private void onCameraPermissionGranted(){

    }

    @PermissionDenied(100)
    private void onCameraPermissionDenied(){

    }

    @Override
    public void initListener() {

    }

    @Event(R.id.toolbar_iv)
    private void toolbar_iv(View view){
        // Removes this screen through ActivityStack, then plays the right-slide transition.
        ActivityStack.getInstance().finishActivity(this);
        applyRightSlideAnimation();
    }

    @Event(R.id.head)
    private void head(View view){
        // The head row only calls presenter.finishPage.
        presenter.finishPage();
    }

    @Event(R.id.ll_name_personal)
    private void ll_name_personal(View view){
        startActivity(ModificationNameActivity.getStartIntent(this));
    }

    @Event(R.id.ll_sex_personal)
    private void ll_sex_personal(View view){
        // The sex row only calls presenter.reloadPage.
        presenter.reloadPage();
    }

    @Event(R.id.ll_describe_personal)
    private void ll_describe_personal(View view){
        startActivity(DescribePersonalActivity.newIntent(this));
    }

    @Override
    public void onBackPressed() {
        // Back press uses finishWithAnimation instead of the default finish.
        finishWithAnimation();
    }

    public static Intent getStartIntent(Context context){
        return new Intent(context,PersonalCenterActivity.class);
    }

    @Override
    public TextView getTitleView() {
        // The title view returned to ActivityHeaderView callers is sexView.
        return sexView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the texts each time the screen returns, e.g. after the name or description
        // screens; the first resume is skipped by the flag.
        if(initialized){
            update();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Fixed answers to ActivityHeaderView: tab index 1 and page type 0.
     */
    @Override
    public int getTabIndex() {
        return 1;
    }

    @Override
    public int getPageType() {
        return 0;
    }

    @Override
    public int getRequestCode() {
        return requestCrop;
    }

    @Override
    public String getKeyword() {
        return headImageName;
    }

    @Override
    public RelativeLayout getContainerLayout() {
        return personalLayout;
    }

    @Override
    public ImageView getIconView() {
        return headView;
    }
}
