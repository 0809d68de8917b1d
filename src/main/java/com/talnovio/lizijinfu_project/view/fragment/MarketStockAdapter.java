/*
 * Binds each favorite stock row on the market screen. The change rate and latest price are
 * formatted by NumberUtils, or shown as dashes when empty. The edit-mode checkbox is shown,
 * checked and wired according to the item's isShow and the fragment's displayStocks.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 适配器展示效果
 */


class MarketStockAdapter extends CommonAdapter<FavoriteStock>{
    final MarketFragment fragment;

    MarketStockAdapter(MarketFragment fragment, Context context, int layoutId, List<FavoriteStock> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder viewHolder, FavoriteStock item, int position) {
        bindStock(viewHolder, item, position);
    }

    //绑定适配器
    protected void bindStock(ViewHolder viewHolder, FavoriteStock item, int position) {
        // An empty rate shows "--%"; otherwise the formatted value gets a percent sign appended.
        if (item.getDiff_rate().isEmpty()) {
            viewHolder.setText(R.id.tv_applies, "--%");
        } else {
            viewHolder.setText(R.id.tv_applies, NumberUtils.formatNumberDisplay("", item.getDiff_rate())+"%");
        }
        if (item.getNowPrice().isEmpty()) {
            viewHolder.setText(R.id.tv_new_price, "--");
        } else {
            viewHolder.setText(R.id.tv_new_price, NumberUtils.formatNumberDisplay("", item.getNowPrice()));
        }

        viewHolder.setText(R.id.tv_stock_name, item.getName());
        CheckBox cb_flag = viewHolder.getView(R.id.cb_flag);
        // The listener is cleared first so that setChecked on a recycled row cannot fire the
        // previous row's listener and change stockCodes.
        cb_flag.setOnCheckedChangeListener(null);
        // The checked state comes from displayStocks at position - 1, so the row at position 1
        // reads displayStocks.get(0).
        cb_flag.setChecked(fragment.displayStocks.get(position - 1).isSelect);
        if(item.isShow ){
            cb_flag.setVisibility(View.VISIBLE);
            // A new listener bound to this item is attached only when the checkbox is visible;
            // hidden boxes keep none.
            cb_flag.setOnCheckedChangeListener(new MarketCheckChangeListener(this,item));
        }else
            cb_flag.setVisibility(View.GONE);

    }
}
