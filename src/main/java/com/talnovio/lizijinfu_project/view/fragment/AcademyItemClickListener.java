/*
 * Opens the article screen for a tapped row of the academy list, passing the headline type tag and
 * that row's ID in the intent extras; long presses do nothing.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.view.activity.ArticleActivity;

class AcademyItemClickListener implements OnItemClickListener {
    final AcademyFragment academyFragment;

    AcademyItemClickListener(AcademyFragment academyFragment) {
        this.academyFragment = academyFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // Element 0 carries the type tag and element 1 the ID taken from dataList at the tapped
        // position, so position must be a valid index into dataList.
        String bean[] = new String[]{ArticleActivity.typeHeadline, academyFragment.dataList.get(position).getID()};
        bundle.putStringArray(ArticleActivity.keyArticle, bean);
        Intent intent = ArticleActivity.newIntent(academyFragment.getBaseActivity());
        intent.putExtras(bundle);
        academyFragment.startActivity(intent);
        academyFragment.applyLeftSlideAnimation();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
