/*
 * Forwards touch events on an article's WebView to the activity's presenter, but only when the
 * page is taller than the view and has been scrolled down. Heights are compared in pixels, with
 * content height scaled by the zoom factor.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.MotionEvent;
import android.view.View;

class ArticleTouchListener implements View.OnTouchListener {
    final ArticleActivity activity;

    ArticleTouchListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //得到webview内容的实际高度
        int contentHeight = (int) (activity.webView.getContentHeight() * activity.webView.getScale());
        //得到webview屏幕控件的高度
        int webViewHeight = activity.webView.getHeight();
        //得到webview当前可见区域底部的位置
        int maxValue = activity.webView.getHeight() + activity.webView.getScrollY();
        //内容超过一屏且已经滚动时交给presenter处理
        if (contentHeight > webViewHeight) {
            // maxValue exceeds the view height only when scrollY is above zero; for example,
            // height 1000 with scrollY 0 gives 1000, so the event is skipped.
            if (maxValue > webViewHeight) {
                activity.presenter.onTouch(event);
            }
        }
        // Returning false leaves the event unconsumed, so the WebView still scrolls and handles
        // taps itself.
        return false;
    }
}
