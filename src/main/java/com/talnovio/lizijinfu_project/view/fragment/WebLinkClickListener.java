/*
 * Opens the live page's banner link in the web screen, passing the carousel type tag and
 * bannerUrl. When StringUtils.isEmpty judges bannerUrl empty, the click does nothing.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

import com.blankj.utilcode.utils.StringUtils;
import com.talnovio.lizijinfu_project.view.activity.WebActivity;

class WebLinkClickListener implements View.OnClickListener {
    final TheLiveFragment liveFragment;

    WebLinkClickListener(TheLiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isEmpty(liveFragment.bannerUrl)) {
            String[] params = {WebActivity.TYPE_CAROUSEL, liveFragment.bannerUrl};
            liveFragment.startActivity(WebActivity.getStartIntent(liveFragment.getBaseActivity(), params));
        }
    }
}
