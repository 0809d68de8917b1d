/*
 * Binds stock search results with name, code and an add icon, and gives each row an add button.
 * The icon is chosen by asking the activity's model whether a FavoriteStock with the same code
 * exists, and a click on rl_add goes to StockAddClickListener, which saves the stock and swaps the
 * icon.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class KeywordStockAdapter extends CommonAdapter {
    final HomeSearchKeywordActivity activity;

    KeywordStockAdapter(HomeSearchKeywordActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object T, int position) {
        bindStock(holder, (SearchStock_Bean.ShowapiResBodyBean.ListBean) T, position);
    }

    protected void bindStock(ViewHolder holder, SearchStock_Bean.ShowapiResBodyBean.ListBean model, int i) {
        holder.setText(R.id.tv_stock_name, model.getName());
        holder.setText(R.id.tv_stock_code, model.getCode());
        holder.itemView.setClickable(true);
        // The check matches on the code field only, so two results sharing a code show the same
        // icon.
        if (!activity.model.existsByField("code", model.getCode(), FavoriteStock.class)) {
            holder.setImageResource(R.id.iv_add, R.drawable.icon_search_add_stock);
        } else {
            holder.setImageResource(R.id.iv_add, R.drawable.icon_search_already_stock);
        }
        // A new listener is set on every bind because holders are reused; it captures this bind's
        // stock and holder, so a tap acts on the row currently shown.
        holder.setOnClickListener(R.id.rl_add, new StockAddClickListener(this, model, holder));
    }
}
