// Stand-in for LRecyclerView (com.github.jdsjlzx): only the members this project calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.view.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the project's adapter. Rows, in order: the refresh header (always exactly one row, of
 * zero height unless a pull or refresh shows it), the header views, the inner adapter's rows,
 * and the load-more footer unless it was removed. So an inner row's adapter position is its
 * list index plus 1 plus the number of header views. Changes notified on the inner adapter are
 * passed on with that offset.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /** Given by LRecyclerView.setAdapter; without it the refresh header row stays empty. */
    View refreshHeader;

    private LoadingFooter.State footerState = LoadingFooter.State.Normal;
    private boolean footerRemoved;
    private LinearLayout footerView;
    private ProgressBar footerProgress;
    private TextView footerText;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new InnerObserver());
    }

    /** Adds a row above the items; adding the same view twice keeps one row. */
    public void addHeaderView(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            notifyDataSetChanged();
        }
    }

    /** Rows already bound are bound again so that they get the listener too. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        notifyDataSetChanged();
    }

    /** Used by RecyclerViewUtils.removeHeaderView: takes away the added header views. */
    public void removeHeaderView() {
        if (!headerViews.isEmpty()) {
            headerViews.clear();
            notifyDataSetChanged();
        }
    }

    /** Used by RecyclerViewUtils.removeFooterView: the list shows no load-more footer. */
    public void removeFooterView() {
        if (!footerRemoved) {
            footerRemoved = true;
            notifyDataSetChanged();
        }
    }

    /** Used by RecyclerViewStateUtils. */
    public LoadingFooter.State getFooterState() {
        return footerState;
    }

    /** Used by RecyclerViewStateUtils. The state is kept even when the footer row is removed. */
    public void setFooterState(LoadingFooter.State state) {
        footerState = state;
        showFooterState();
    }

    int innerOffset() {
        return 1 + headerViews.size();
    }

    int innerCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return innerOffset() + innerCount() + (footerRemoved ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        if (position < innerOffset()) {
            return TYPE_HEADER;
        }
        int inner = position - innerOffset();
        if (inner < innerCount()) {
            return innerAdapter.getItemViewType(inner);
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            // Each of these rows is a fresh frame; the actual view is moved into it on bind, so a
            // view never has two parents when RecyclerView makes a second holder of the type.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FrameHolder(frame);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_REFRESH_HEADER) {
            place((FrameLayout) holder.itemView, refreshHeader);
        } else if (type == TYPE_HEADER) {
            place((FrameLayout) holder.itemView, headerViews.get(position - 1));
        } else if (type == TYPE_FOOTER) {
            if (footerView == null) {
                createFooterView(holder.itemView.getContext());
            }
            place((FrameLayout) holder.itemView, footerView);
        } else {
            innerAdapter.onBindViewHolder(holder, position - innerOffset());
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = holder.getAdapterPosition() - innerOffset();
                        if (onItemClickListener != null && index >= 0 && index < innerCount()) {
                            onItemClickListener.onItemClick(v, index);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int index = holder.getAdapterPosition() - innerOffset();
                        if (onItemClickListener != null && index >= 0 && index < innerCount()) {
                            onItemClickListener.onItemLongClick(v, index);
                        }
                        return true;
                    }
                });
            }
        }
    }

    private static void place(FrameLayout frame, View view) {
        if (view == null || view.getParent() == frame) {
            return;
        }
        frame.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frame.addView(view);
    }

    private void createFooterView(Context context) {
        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        footerText.setPadding(padding, padding, padding, padding);
        footerView.addView(footerProgress);
        footerView.addView(footerText);
        showFooterState();
    }

    /** Normal shows nothing, Loading a spinner, TheEnd a line of text. */
    private void showFooterState() {
        if (footerView == null) {
            return;
        }
        footerProgress.setVisibility(footerState == LoadingFooter.State.Loading ? View.VISIBLE : View.GONE);
        footerText.setVisibility(footerState == LoadingFooter.State.TheEnd ? View.VISIBLE : View.GONE);
        footerText.setText(footerState == LoadingFooter.State.TheEnd ? "没有更多了" : "");
    }

    private static class FrameHolder extends RecyclerView.ViewHolder {
        FrameHolder(View itemView) {
            super(itemView);
        }
    }

    /** Passes the inner adapter's notifications on, shifted past the header rows. */
    private class InnerObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + innerOffset(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + innerOffset(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + innerOffset(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (itemCount == 1) {
                notifyItemMoved(fromPosition + innerOffset(), toPosition + innerOffset());
            } else {
                notifyDataSetChanged();
            }
        }
    }
}
