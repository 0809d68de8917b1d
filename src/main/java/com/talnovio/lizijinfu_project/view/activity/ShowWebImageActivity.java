/*
 * Shows one network image in a zoomable view. createIntent packs the URLs into a string-array
 * extra under EXTRA_IMAGE_URLS. initView reads that array back and loads its first entry through
 * ImageLoader, which hands the result to ImageLoadCallback.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.widgets.ZoomImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_showwebimage)
public class ShowWebImageActivity extends BaseActivity {

    /**
     * createIntent and initView both use this key, so they must agree on it.
     */
    public static String EXTRA_IMAGE_URLS = "ShowWebImage";

    @ViewInject(R.id.ziv_showwebimage)
    ZoomImageView zoomImageView;

    /**
     * Caches in memory and on disk, stretches the image to the exact target size and decodes at 4
     * bytes per pixel (ARGB_8888).
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Requires the extras to carry a non-empty array under this key.
        String[] imageUrls = bundle.getStringArray(EXTRA_IMAGE_URLS);
        // Only index 0 is used; for createIntent(ctx, "a", "b") both URLs are stored but only "a"
        // is loaded.
        ImageLoader.getInstance().loadImage(imageUrls[0],options,new ImageLoadCallback(this));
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
        findViewById(R.id.rl_back).setOnClickListener(new ShowWebImageBackListener(this));
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    /**
     * 创建显示网络图片的Activity的Intent
     */
    public static Intent createIntent(Context context,String... imageUrls) {
        Intent intent = new Intent(context, ShowWebImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray(EXTRA_IMAGE_URLS,imageUrls);
        intent.putExtras(bundle);
        return intent;
    }

}
