/*
 * Opens a tapped information item in the article screen, tagged with the information cache key and
 * the item's ID, then applies the left-slide transition; long presses are ignored.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.view.activity.ArticleActivity;

class InformationItemClickListener implements OnItemClickListener {
    final InformationFragment fragment;

    InformationItemClickListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // Position indexes dataList directly, so the list must match the rows on screen.
        bundle.putStringArray(ArticleActivity.keyArticle, new String[]{InformationFragment.CACHE_KEY, fragment.dataList.get(position).getID()});
        fragment.startActivity(ArticleActivity.newIntent(fragment.getBaseActivity()).putExtras(bundle));
        fragment.applyLeftSlideAnimation();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
