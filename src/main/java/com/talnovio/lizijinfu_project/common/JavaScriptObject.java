/*
 * Lets JavaScript in a web page open native screens. A page can start an activity by a short name
 * with string arguments, or show one image in the image viewer. Only methods marked
 * @JavascriptInterface can be called from the page's scripts.
 */
package com.talnovio.lizijinfu_project.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.view.activity.ShowWebImageActivity;

/**
 * h5页面跳转控制类
 */
public class JavaScriptObject {
    Context context;
    /**
     *webview的上下文
     */
    public JavaScriptObject(Context context) {
        this.context=context;
    }

    /**
     *自定义界面的跳转
     */
    @JavascriptInterface
    public void openApp(String actiName, int flag, String... parameter) {
        // An empty name or an empty argument list only shows an error toast. Only flag -1 starts
        // an activity, and any other flag does nothing.
        if (StringUtils.isEmpty(actiName) || parameter.length == 0) {
            ToastUtils.showLongToast(context, "服务器出错了。。");
            return;
        } else {
            if (flag == -1) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArray(actiName, parameter);
                intent.putExtras(bundle);
                // The class name is the activity package, plus actiName, plus "Activity", so "Foo"
                // opens FooActivity. The arguments travel in the extras under the key actiName
                // itself.
                intent.setComponent(new ComponentName("com.talnovio.lizijinfu_project","com.talnovio.lizijinfu_project.view.activity." + actiName + "Activity"));
                context.startActivity(intent);
            }
        }
    }

    @JavascriptInterface
    public void openImage(String img) {
        String[] images = {img};
        Intent intent = ShowWebImageActivity.createIntent(context,images);
        context.startActivity(intent);
    }
}
