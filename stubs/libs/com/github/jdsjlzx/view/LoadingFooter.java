// Stand-in for LRecyclerView (com.github.jdsjlzx): only the members this project calls.
package com.github.jdsjlzx.view;

/**
 * Holder of the footer states. The footer row itself is drawn by LRecyclerViewAdapter, and
 * RecyclerViewStateUtils reads and sets its state.
 */
public final class LoadingFooter {

    public enum State {
        /** Nothing shown; a load-more may start. */
        Normal,
        /** Every item is held. */
        TheEnd,
        /** A page is being loaded. */
        Loading
    }

    private LoadingFooter() {
    }
}
