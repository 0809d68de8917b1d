// Stand-in for LRecyclerView (com.github.jdsjlzx): only the members this project calls.
package com.github.jdsjlzx.util;

import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/**
 * Takes the header views or the load-more footer away from a list whose adapter is an
 * LRecyclerViewAdapter.
 */
public class RecyclerViewUtils {

    public static void removeFooterView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).removeFooterView();
        }
    }

    /** Removes the views added with LRecyclerViewAdapter.addHeaderView. */
    public static void removeHeaderView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).removeHeaderView();
        }
    }
}
