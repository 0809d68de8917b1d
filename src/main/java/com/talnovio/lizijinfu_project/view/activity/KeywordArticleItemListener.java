/*
 * Opens the article screen for a tapped article search result. The extras carry a two-element
 * array under ArticleActivity.keyArticle: the headline type constant first, then the article ID
 * taken from the activity's articleList at the tapped position.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class KeywordArticleItemListener implements MultiItemTypeAdapter.OnItemClickListener {
    final HomeSearchKeywordActivity activity;

    KeywordArticleItemListener(HomeSearchKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = new Bundle();
        String[] Articleinfo = new String[2];
        Articleinfo[0] = ArticleActivity.typeHeadline;
        Articleinfo[1] = activity.articleList.get(position).getID();
        bundle.putStringArray(ArticleActivity.keyArticle, Articleinfo);
        // The bundle is attached to the intent returned by ArticleActivity.newIntent rather than
        // passed into it.
        activity.startActivity(ArticleActivity.newIntent(activity).putExtras(bundle));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
