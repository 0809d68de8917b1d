/*
 * Adapter for the live trading-deal list: the CommonAdapter base inflates layout v for each row
 * and calls convert, which passes the ListBean to the fragment presenter's bindChatRecord, so the
 * presenter does all row rendering.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;

import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 实盘实况交易中的适配器
 */
class LiveDealAdapter extends CommonAdapter<AnalystsCombination_Bean.ListBean> {
    final LiveCharacterDealFragment fragment;

    /**
     * v is the row layout id handed to CommonAdapter, and data is the list the base adapter
     * indexes by position.
     */
    LiveDealAdapter(LiveCharacterDealFragment fragment, Context context, int v, List data) {
        super(context, v, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder viewHolder, AnalystsCombination_Bean.ListBean item, int position) {
        bindDeal(viewHolder, item, position);
    }

    //绑定适配器
    protected void bindDeal(ViewHolder viewHolder, AnalystsCombination_Bean.ListBean item, int position) {
        // The presenter is read through the fragment on every bind, so it must be set before the
        // list first binds rows.
        fragment.presenter.bindChatRecord(viewHolder, item);
    }
}
