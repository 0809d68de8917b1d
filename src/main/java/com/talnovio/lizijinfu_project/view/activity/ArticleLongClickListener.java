/*
 * Consumes every long press on the view it is attached to by returning true, so no other
 * long-click handling runs.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class ArticleLongClickListener implements View.OnLongClickListener {
    final ArticleActivity activity;

    ArticleLongClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
