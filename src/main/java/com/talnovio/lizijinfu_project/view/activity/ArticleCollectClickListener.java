/*
 * Handles a click on an article's collect control. A logged-in user gets a presenter call chosen
 * by the article type and the activity's IsCollectArticle flag, and anyone not logged in is sent
 * to the login screen.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.user.UserPrefs;

class ArticleCollectClickListener implements View.OnClickListener {
    final ArticleActivity activity;

    ArticleCollectClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserPrefs.getRegisterState(activity)) {  //如果已登录
            // Not yet collected: headline articles call showToast and expert articles call
            // showDialog, each with the article ID, and a type matching neither does nothing.
            if (!activity.IsCollectArticle) {
                if (activity.type.equals(ArticleActivity.typeHeadline)) {
                    activity.presenter.showToast(activity.ID);
                }
                if (activity.type.equals(ArticleActivity.typeExpert)) {
                    activity.presenter.showDialog(activity.ID);
                }
            } else {
                // Already collected: bindImage gets "1" for headlines or "0" for experts, together
                // with the ID.
                if (activity.type.equals(ArticleActivity.typeHeadline)) {
                    activity.presenter.bindImage(String.valueOf(1), activity.ID);
                }
                if (activity.type.equals(ArticleActivity.typeExpert)) {
                    activity.presenter.bindImage(String.valueOf(0), activity.ID);
                }
            }
        } else {//如果未登录
            activity.startActivity(LoginActivity.createIntent(activity));
        }
    }
}
