// Stand-in for LRecyclerView (com.github.jdsjlzx): only the members this project calls.
package com.github.jdsjlzx.interfaces;

/**
 * Called by LRecyclerView when a scroll down brings the last row into view.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
