// Stand-in for base-rvadapter (com.zhy.adapter.recyclerview): only the members this project calls.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * One item layout for every row: inflates layoutId and calls convert with the list element at
 * the row's position, passing (as the library does) the holder's adapter position: inside an
 * LRecyclerViewAdapter that counts the refresh header, so it is one more than the list index.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    private final int layoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        listenTo(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position), holder.getAdapterPosition());
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
