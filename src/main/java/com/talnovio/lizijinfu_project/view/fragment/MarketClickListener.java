/*
 * Dispatches every click on the market screen by view id: cancel and delete in edit mode, entering
 * edit mode, manual refresh of the favorite quotes, cycling the change-rate sort icon, and opening
 * search or a market index detail screen. The fragment's inEditMode, hasOptional and stockCodes
 * fields are the shared state. Entering edit mode clears hasOptional, and cancel and delete set it
 * again, so the editor button works only once until edit mode is left. Refreshes go through
 * fragment.refreshOptional, and the code first removes any queued message 2, which MarketHandler
 * turns into the same refresh.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.utils.NetworkUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.talnovio.lizijinfu_project.view.activity.SearchStockActivity;
import com.talnovio.lizijinfu_project.view.activity.StockMarketDetailsActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

class MarketClickListener implements View.OnClickListener {
    final MarketFragment fragment;

    MarketClickListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Ids not matched below fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.tv_cancle:
                //点击取消
                fragment.editorLayout.setVisibility(View.GONE);
                fragment.inEditMode = false;
                fragment.hasOptional = true;
                // Cancel drops the selected codes without touching the database, and
                // notifyDataSetChanged rebinds every row after edit mode ends.
                fragment.stockCodes.clear();
                fragment.optionalAdapter.notifyDataSetChanged();
                // Removing pending message 2 before refreshOptional keeps an already queued
                // refresh from running on top of this one.
                fragment.mHandler.removeMessages(2);
                fragment.refreshOptional();
                break;
            case R.id.tv_delete:
                fragment.editorLayout.setVisibility(View.GONE);
                //点击删除
                DbHelper dbHelper = new DbHelper();
                List<FavoriteStock> stocks = new ArrayList<>();
                // Each selected code may match several stored FavoriteStock rows; all matches are
                // collected first and then deleted, so duplicates of a code are removed too, and
                // an empty stockCodes deletes nothing.
                for (int i = 0; i < fragment.stockCodes.size(); i++) {
                    stocks.addAll(dbHelper.findListByField("code", fragment.stockCodes.get(i), FavoriteStock.class));
                }
                for (FavoriteStock stock : stocks) {
                    dbHelper.deleteRecord(stock);
                }
                fragment.stockCodes.clear();
                fragment.inEditMode = false;
                fragment.hasOptional = true;
                fragment.optionalAdapter.notifyDataSetChanged();
                fragment.mHandler.removeMessages(2);
                fragment.refreshOptional();
                break;
            case R.id.tv_add_stock:
                //自选——>添加股票
                fragment.startActivity(new Intent(fragment.getActivity(), SearchStockActivity.class));
                break;
            case R.id.iv_search_stock:
                //搜索股票
                fragment.startActivity(new Intent(fragment.getActivity(), SearchStockActivity.class));
                break;
            // hasOptional gates the editor button: once it is set false here, a second tap does
            // nothing until cancel or delete sets it true again.
            case R.id.tv_editor:
                //点击编辑
                if (fragment.hasOptional) {
                    fragment.editorLayout.setVisibility(View.VISIBLE);
                    fragment.inEditMode = true;
                    fragment.showAllItems();
                    fragment.hasOptional = false;

                }
                break;
            case R.id.tv_refresh:
                // Manual refresh is ignored while editing. When offline, the dialog is opened and
                // closed at once and no refresh is made, although the pending message 2 has
                // already been removed.
                if (!fragment.inEditMode) {
                    //自选行情的刷新
                    fragment.loadingDialog = new LoadingDialog(fragment.getActivity());
                    fragment.loadingDialog.show();
                    fragment.mHandler.removeMessages(2);
                    if (NetworkUtils.isConnected(fragment.getActivity())) {
                        fragment.refreshOptional();
                    } else {
                        fragment.loadingDialog.close();
                    }
                }
                break;
            case R.id.tv_black:
                // bringToFront moves editorText to the top of its parent's drawing order, above
                // the text being hidden.
                fragment.editorText.setVisibility(View.VISIBLE);
                fragment.editorText.bringToFront();
                fragment.blackText.setVisibility(View.GONE);
                break;
            case R.id.tv_applies:
                //涨跌幅度
                if (NetworkUtils.isConnected(fragment.getActivity()) && fragment.optionalStocks.size() > 1) {
                    fragment.sortMode++;
                    fragment.sortMode %= 3;
                    if (fragment.sortMode == 0)
                        fragment.sortIcon.setImageResource(R.drawable.icon_sort);
                    else if (fragment.sortMode == 1) {
                        fragment.sortIcon.setImageResource(R.drawable.icon_up);
                    } else if (fragment.sortMode == 2)
                        fragment.sortIcon.setImageResource(R.drawable.icon_down);
                }
                break;
            case R.id.ll_shanghai:
                // Each index card opens the market details screen with a one-element array under
                // the key StockMarketDetails holding that card's fixed code.
                intent = new Intent(fragment.getBaseActivity(), StockMarketDetailsActivity.class);
                Bundle a = new Bundle();
                a.putStringArray("StockMarketDetails", new String[]{"sh000001"});
                intent.putExtras(a);
                fragment.startActivity(intent);
                break;
            case R.id.ll_shenzhen:
                intent = new Intent(fragment.getBaseActivity(), StockMarketDetailsActivity.class);
                Bundle b = new Bundle();
                b.putStringArray("StockMarketDetails", new String[]{"sz399001"});
                intent.putExtras(b);
                fragment.startActivity(intent);
                break;
            case R.id.ll_entrepreneurship:
                intent = new Intent(fragment.getBaseActivity(), StockMarketDetailsActivity.class);
                Bundle c = new Bundle();
                c.putStringArray("StockMarketDetails", new String[]{"sz399006"});
                intent.putExtras(c);
                fragment.startActivity(intent);
                break;
            default:
                break;

        }
    }
}
