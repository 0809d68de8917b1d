package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Scroll events of the host's viewpoint list. The viewpoint tab does nothing on scroll: loading
 * more goes through LiveViewpointLoadMoreListener.
 */
class ViewpointScrollListener implements LRecyclerView.LScrollListener {
    final LiveCharacterViewpointFragment fragment;

    ViewpointScrollListener(LiveCharacterViewpointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {
    }

    @Override
    public void onScrollStateChanged(int state) {
    }
}
