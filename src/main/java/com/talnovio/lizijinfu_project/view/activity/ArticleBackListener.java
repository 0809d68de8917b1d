/*
 * Handles the back button on the article screen by finishing the owning activity with its exit
 * animation.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

//文章 返回点击事件
class ArticleBackListener implements View.OnClickListener {
    private final ArticleActivity activity;

    ArticleBackListener(final ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finishWithAnimation();
    }
}
