/*
 * Reacts to the follow checkbox of one row. It calls the presenter with that analyst's concern ID,
 * then adds the row's list index to the activity's attentionPositions or removes it.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talnovio.lizijinfu_project.bean.MineAttention_Bean;

//我的关注 关注按钮点击事件
class MineAttentionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final MineAttentionAdapter adapter;
    private final MineAttention_Bean.ListBean bean;
    private final CheckBox checkBox;
    private final int position;

    MineAttentionCheckedChangeListener(final MineAttentionAdapter adapter, final MineAttention_Bean.ListBean item, final CheckBox view, final int position) {
        this.adapter = adapter;
        this.bean = item;
        this.checkBox = view;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Checking calls cancelGift and unchecking calls sendGift, each with the concern ID. The
        // membership test uses the box's tag, so an index is never added twice or removed when
        // absent.
        if (isChecked) {
            adapter.activity.presenter.cancelGift(bean.getConcernID());
            if (!adapter.activity.attentionPositions.contains(checkBox.getTag())) {
                adapter.activity.attentionPositions.add(new Integer(position));
            }
        } else {
            adapter.activity.presenter.sendGift(bean.getConcernID());
            if (adapter.activity.attentionPositions.contains(checkBox.getTag())) {
                // Boxing the index makes remove drop the matching value, not the element stored at
                // that position.
                adapter.activity.attentionPositions.remove(new Integer(position));
            }
        }
    }
}
