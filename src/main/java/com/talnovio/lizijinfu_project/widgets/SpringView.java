package com.talnovio.lizijinfu_project.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新布局: holds one content view (its child in the layout) and a header made by a
 * {@link SpringViewCallback}. Pulling the content down past the header's height and letting go
 * starts a refresh (the listener's onRefresh); the owner ends it with onFinishFreshAndLoad().
 */
public class SpringView extends ViewGroup {

    public enum Type {
        /** The header stays behind the content. */
        OVERLAP,
        /** The header is pulled down above the content. */
        FOLLOW
    }

    public interface SpringViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header: its view, its offsets (0 = the header view's height) and the pull states.
     */
    public interface SpringViewCallback {
        View createView(LayoutInflater inflater, ViewGroup viewGroup);

        /** The pull distance that starts a refresh; 0 = the header's height. */
        int getHeaderOffset(View rootView);

        int getFooterOffset(View rootView);

        /** The longest pull; 0 = no limit. */
        int getMaxOffset(View rootView);

        void onOffsetChanged(View rootView, int dy);

        /**
         * Called with false when the pull passes the refresh point (letting go refreshes),
         * with true when it goes back under it.
         */
        void onReleaseStateChanged(View rootView, boolean back);

        /** Called when a pull starts. */
        void updateTimeText(View rootView);

        void onRefreshing();

        void onRefreshComplete();
    }

    /** Drag resistance: the content moves half the finger's distance. */
    private static final float DRAG_RATE = 0.5f;

    private final FrameLayout headerLayout;
    private View headerView;
    private View contentView;
    private SpringViewCallback header;
    private SpringViewListener listener;
    private Type type = Type.FOLLOW;
    private boolean enable = true;
    private boolean refreshing = false;

    /** How far the content is pulled down, in px. */
    private int offset = 0;
    private boolean pastRefreshPoint = false;
    private boolean dragging = false;
    private float downY;
    private float lastY;
    private final int touchSlop;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new FrameLayout(context);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setType(Type type) {
        this.type = type;
        requestLayout();
    }

    public void setListener(SpringViewListener listener) {
        this.listener = listener;
    }

    public void setHeader(SpringViewCallback header) {
        this.header = header;
        headerLayout.removeAllViews();
        View view = header.createView(LayoutInflater.from(getContext()), headerLayout);
        if (view != headerLayout && view.getParent() == null) {
            headerLayout.addView(view);
        }
        headerView = view;
        requestLayout();
    }

    /** 是否可以下拉 */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** 开始刷新: shows the header in its refreshing state (the listener is not called). */
    public void callFresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.onRefreshing();
        }
        setOffset(refreshOffset());
    }

    public void startRefresh() {
        callFresh();
    }

    /** 结束刷新 */
    public void onFinishFreshAndLoad() {
        boolean wasRefreshing = refreshing;
        refreshing = false;
        dragging = false;
        setOffset(0);
        if (wasRefreshing && header != null) {
            header.onRefreshComplete();
        }
    }

    public void finishRefreshAndLoad() {
        onFinishFreshAndLoad();
    }

    /** No data came: the refresh ends, the content stays as it is. */
    public void showEmpty() {
        onFinishFreshAndLoad();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerLayout) {
                contentView = getChildAt(i);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (contentView == null) {
            findContent();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        headerLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (contentView != null) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = contentView.getMeasuredHeight();
            } else {
                contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int headerHeight = headerLayout.getMeasuredHeight();
        if (refreshing && offset == 0) {
            // callFresh() came before the header was measured.
            offset = refreshOffset();
        }
        headerLayout.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        if (type == Type.FOLLOW) {
            headerLayout.layout(0, offset - headerHeight, width, offset);
        } else {
            headerLayout.layout(0, 0, width, headerHeight);
        }
        if (contentView != null) {
            // The header is child 0, so the content is drawn over it in OVERLAP mode.
            contentView.layout(0, offset, width, offset + contentView.getMeasuredHeight());
        }
    }

    private int refreshOffset() {
        int value = header != null ? header.getHeaderOffset(headerView) : 0;
        return value > 0 ? value : headerLayout.getMeasuredHeight();
    }

    private void setOffset(int newOffset) {
        if (header != null && header.getMaxOffset(headerView) > 0) {
            newOffset = Math.min(newOffset, header.getMaxOffset(headerView));
        }
        newOffset = Math.max(0, newOffset);
        int dy = newOffset - offset;
        offset = newOffset;
        // Pushed back (refresh finished, or never pulled), the header is not shown: its text
        // ("正在刷新" after a refresh) stays as it was until the next pull.
        headerLayout.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        if (header != null && dy != 0) {
            header.onOffsetChanged(headerView, dy);
        }
        requestLayout();
        invalidate();
    }

    private boolean contentCanScrollUp() {
        return contentView != null && contentView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable || refreshing || header == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    startDrag(ev.getY());
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag(float y) {
        dragging = true;
        lastY = y;
        downY = y;
        pastRefreshPoint = false;
        header.updateTimeText(headerView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable || refreshing || header == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                        startDrag(ev.getY());
                    }
                    return true;
                }
                int pulled = (int) ((ev.getY() - lastY) * DRAG_RATE);
                if (pulled != 0) {
                    lastY = ev.getY();
                    setOffset(offset + pulled);
                    boolean past = offset >= refreshOffset();
                    if (past != pastRefreshPoint) {
                        pastRefreshPoint = past;
                        header.onReleaseStateChanged(headerView, !past);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= refreshOffset() && offset > 0) {
                        refreshing = true;
                        header.onRefreshing();
                        setOffset(refreshOffset());
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setOffset(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
