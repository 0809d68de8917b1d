// Stand-in for LRecyclerView (com.github.jdsjlzx): only the members this project calls.
package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Row taps and long presses of an LRecyclerViewAdapter. position indexes the inner adapter's
 * list directly: the refresh header and header views are not counted.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
