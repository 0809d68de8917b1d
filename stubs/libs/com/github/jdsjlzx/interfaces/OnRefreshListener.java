// Stand-in for LRecyclerView (com.github.jdsjlzx): only the members this project calls.
package com.github.jdsjlzx.interfaces;

/**
 * Called by LRecyclerView when a pull-down is released, and on forceToRefresh() or
 * setRefreshing(true). The list stays refreshing until refreshComplete().
 */
public interface OnRefreshListener {
    void onRefresh();
}
