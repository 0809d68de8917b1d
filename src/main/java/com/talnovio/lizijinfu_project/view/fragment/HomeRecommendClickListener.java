/*
 * Opens the recommended stock screen with a plain explicit intent and no extras, unlike the other
 * home launches that use the activities' factory methods.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Intent;
import android.view.View;

import com.talnovio.lizijinfu_project.view.activity.RecommendStockActivity;

class HomeRecommendClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeRecommendClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getBaseActivity(), RecommendStockActivity.class));
    }
}
