/*
 * Routes a banner tap by the banner's type: type 0 opens the article screen with the information
 * cache key and article ID, and any other type opens its URL in the web screen as a carousel page.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.talnovio.lizijinfu_project.view.activity.ArticleActivity;
import com.talnovio.lizijinfu_project.view.activity.WebActivity;
import com.talnovio.lizijinfu_project.widgets.ImageCycleView;

class HomeBannerClickListener implements ImageCycleView.OnItemClickListener2 {
    final HomeFragment fragment;

    HomeBannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int i, View v) {
        // Index i comes from the banner view, so bannerList must hold the same banners in the same
        // order.
        if (fragment.bannerList.get(i).getType() == 0) { // 资讯
            Bundle bundle = new Bundle();
            bundle.putStringArray(ArticleActivity.keyArticle, new String[]{InformationFragment.CACHE_KEY, fragment.bannerList.get(i).getArticleID()});
            fragment.startActivity(ArticleActivity.newIntent(fragment.getBaseActivity()).putExtras(bundle));
        } else { // 跳转banner
            String[] parameters = {WebActivity.TYPE_CAROUSEL, fragment.bannerList.get(i).getUrl()};
            fragment.startActivity(WebActivity.getStartIntent(fragment.getBaseActivity(), parameters));
        }
    }
}
