/*
 * Opens the article screen for a tapped viewpoint row, sending the viewpoint cache key and the
 * row's ID as a string array in the intent extras; long presses are ignored.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.view.activity.ArticleActivity;

class ViewpointItemClickListener implements OnItemClickListener {
    final ViewpointFragment viewpointFragment;

    ViewpointItemClickListener(ViewpointFragment viewpointFragment) {
        this.viewpointFragment = viewpointFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // Unlike the academy list, element 0 here is ViewpointFragment.cacheKey rather than a type
        // constant; element 1 is the ID at the tapped position.
        String[] bean = {ViewpointFragment.cacheKey, viewpointFragment.dataList.get(position).getID()};
        bundle.putStringArray(ArticleActivity.keyArticle, bean);
        Intent intent = ArticleActivity.newIntent(viewpointFragment.getBaseActivity());
        intent.putExtras(bundle);
        viewpointFragment.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
