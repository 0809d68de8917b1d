/*
 * Binds each followed analyst to a row with avatar, name, introduction and a follow checkbox. The
 * checkbox state comes from the activity's attentionPositions collection of list indexes. Each
 * bind attaches a new MineAttentionCheckedChangeListener, which updates the presenter and
 * attentionPositions when the box is toggled.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.MineAttention_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//我的关注Adapter
class MineAttentionAdapter extends CommonAdapter {
    /**
     * Package-visible so the checked-change listener can reach the activity's presenter and
     * attentionPositions.
     */
    final MineAttentionActivity activity;

    MineAttentionAdapter(final MineAttentionActivity activity, Context context, int layoutId, List<MineAttention_Bean.ListBean> lists) {
        super(context, layoutId, lists);
        this.activity = activity;
    }

    @Override
    protected void convert(final ViewHolder holder, final Object obj, final int position) {
        // the adapter position counts the list's refresh header; the rows are kept by list index
        bindItem(holder, (MineAttention_Bean.ListBean) obj, position - 1);
    }

    protected void bindItem(final ViewHolder holder, final MineAttention_Bean.ListBean item, final int position) {
        final CheckBox view;
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getHeadPhoto(), (ImageView) holder.getView(R.id.iv_MineAttention_img), activity.options);
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_describe, item.getIntroduce());

        // a recycled view still holds the listener of its previous item
        ((CheckBox) holder.getView(R.id.rb_add_focus)).setOnCheckedChangeListener(null);
        // For example, with attentionPositions holding 0 and 2, rows at list indexes 0 and 2 bind
        // checked and row 1 binds unchecked. A null collection leaves every box unchecked.
        if (activity.attentionPositions != null) {
            holder.setChecked(R.id.rb_add_focus, activity.attentionPositions.contains(new Integer(position)));
        } else {
            holder.setChecked(R.id.rb_add_focus, false);
        }

        view = holder.getView(R.id.rb_add_focus);
        // The tag holds the boxed list index, which the listener compares against
        // attentionPositions.
        view.setTag(position);
        view.setOnCheckedChangeListener(new MineAttentionCheckedChangeListener(this, item, view, position));
    }
}
