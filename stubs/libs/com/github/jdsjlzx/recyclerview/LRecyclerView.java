// Stand-in for LRecyclerView (com.github.jdsjlzx): only the members this project calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * A RecyclerView with pull-to-refresh and load-more, used with an LRecyclerViewAdapter.
 * <ul>
 * <li>Refresh: a pull down of at least {@link #PULL_DISTANCE_DP} dp from the top, released, when
 * pull refresh is on; also forceToRefresh() and setRefreshing(true). Each shows the spinner in
 * the refresh header and calls the OnRefreshListener; refreshComplete() hides it again.</li>
 * <li>Load-more: every scroll toward later rows (dy &gt; 0) while the last item row is in view
 * calls the OnLoadMoreListener; the listeners skip the call while the footer is Loading.</li>
 * </ul>
 */
public class LRecyclerView extends RecyclerView {

    private static final int PULL_DISTANCE_DP = 60;

    /** Told about every scroll of the list. */
    public interface LScrollListener {
        /** The content moves up (dy &gt; 0), toward later rows. */
        void onScrollUp();

        /** The content moves down (dy &lt; 0), toward earlier rows. */
        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LScrollListener scrollListener;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;

    private final LinearLayout refreshHeader;
    private final ImageView arrowView;
    private final ProgressBar refreshProgress;

    private float pullStartY;
    private boolean pulling;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new LinearLayout(context);
        refreshHeader.setOrientation(LinearLayout.VERTICAL);
        refreshHeader.setGravity(Gravity.CENTER);
        arrowView = new ImageView(context);
        arrowView.setVisibility(View.GONE);
        refreshProgress = new ProgressBar(context);
        refreshProgress.setVisibility(View.GONE);
        refreshHeader.addView(arrowView);
        refreshHeader.addView(refreshProgress);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).refreshHeader = refreshHeader;
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    /** The spinner has a single look here, so the style is not used. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The image shown in the refresh header while the list is pulled down. */
    public void setArrowImageView(int drawableRes) {
        arrowView.setImageResource(drawableRes);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        this.scrollListener = listener;
    }

    /** true shows the refresh header and, when a refresh listener is set, starts a refresh. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            startRefresh();
        } else {
            refreshComplete();
        }
    }

    /** Shows the refresh header and calls the refresh listener, even while already refreshing. */
    public void forceToRefresh() {
        startRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        refreshProgress.setVisibility(View.GONE);
    }

    private void startRefresh() {
        refreshing = true;
        refreshProgress.setVisibility(View.VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pullRefreshEnabled || refreshListener == null || !isAtTop()) {
                    // The pull is measured from where the top of the list was reached.
                    pullStartY = ev.getY();
                    pulling = false;
                } else {
                    pulling = ev.getY() > pullStartY;
                }
                arrowView.setVisibility(pulling && !refreshing ? View.VISIBLE : View.GONE);
                break;
            case MotionEvent.ACTION_UP:
                arrowView.setVisibility(View.GONE);
                if (pulling && ev.getY() - pullStartY
                        >= PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    startRefresh();
                }
                pulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                arrowView.setVisibility(View.GONE);
                pulling = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener != null) {
            if (dy > 0) {
                scrollListener.onScrollUp();
            } else if (dy < 0) {
                scrollListener.onScrollDown();
            }
            scrollListener.onScrolled(dx, dy);
        }
        if (dy > 0 && loadMoreListener != null && isLastRowVisible()) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(state);
        }
    }

    /**
     * Whether the list shows its first rows from the top. canScrollVertically(-1) does not tell,
     * as the refresh header row has no height while hidden.
     */
    private boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getChildAdapterPosition(first) <= 1 && first.getTop() >= getPaddingTop();
    }

    /** Whether the last inner row (or the footer after it) is laid out on screen. */
    private boolean isLastRowVisible() {
        if (!(getAdapter() instanceof LRecyclerViewAdapter) || getChildCount() == 0) {
            return false;
        }
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) getAdapter();
        if (adapter.innerCount() == 0) {
            return false;
        }
        int lastShown = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        return lastShown >= adapter.innerOffset() + adapter.innerCount() - 1;
    }
}
