/*
 * Opens the article screen for a tapped analyst viewpoint row, passing the expert article type and
 * that row's ID; long presses do nothing.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.view.activity.ArticleActivity;

class AnalystsItemClickListener implements OnItemClickListener {
    final AnalystsViewPointFragment fragment;

    AnalystsItemClickListener(AnalystsViewPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        Bundle bundle = new Bundle();
        // The position indexes viewPointList directly, so the list must still match the rows the
        // adapter shows when the tap arrives.
        bundle.putStringArray(ArticleActivity.keyArticle, new String[]{ArticleActivity.typeExpert, fragment.viewPointList.get(position).getID()});
        fragment.startActivity(ArticleActivity.newIntent(fragment.getBaseActivity()).putExtras(bundle));
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
