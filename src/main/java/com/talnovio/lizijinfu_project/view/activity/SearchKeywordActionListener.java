/*
 * Handles the search screen's buttons by view ID: back, clearing the search, and three look-more
 * links. Each result kind keeps two lists on the activity, a full list (allStocks, allAnalysts,
 * allArticles) and a shown list (stockList, analystList, articleList) that the adapters display;
 * look-more grows the shown list from the full one and then notifies its adapter.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.talnovio.lizijinfu_project.R;

class SearchKeywordActionListener implements View.OnClickListener {
    final HomeSearchKeywordActivity activity;

    SearchKeywordActionListener(HomeSearchKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int size;
        switch (view.getId()) {
            case R.id.rl_back:
                activity.finishWithAnimation();
                break;
            case R.id.ll_delete:
                // Clearing empties the edit box, hides the keyboard, empties all six lists and
                // hides every section with its look-more and empty-state views, then notifies all
                // three adapters so no stale rows remain.
                activity.searchEdit.setText("");
                KeyboardUtils.hideSoftInput(activity);
                activity.stockList.clear();
                activity.analystList.clear();
                activity.articleList.clear();
                activity.allStocks.clear();
                activity.allAnalysts.clear();
                activity.allArticles.clear();

                activity.analystLayout.setVisibility(View.GONE);
                activity.articleLayout.setVisibility(View.GONE);
                activity.stockLayout.setVisibility(View.GONE);
                activity.lookMoreArticle.setVisibility(View.GONE);
                activity.noArticle.setVisibility(View.GONE);
                activity.lookMoreAnalyst.setVisibility(View.GONE);
                activity.noAnalyst.setVisibility(View.GONE);
                activity.lookMoreStock.setVisibility(View.GONE);
                activity.noStock.setVisibility(View.GONE);

                activity.articleAdapter.notifyDataSetChanged();
                activity.analystAdapter.notifyDataSetChanged();
                activity.stockAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_look_more_stock:
                // size is the count of items not yet shown; each copy reads the full list at the
                // shown list's size, which assumes the shown list is a prefix of the full one.
                size = activity.allStocks.size() - activity.stockList.size();
                if (size > 7) {
                    // With more than seven left, the next seven are appended. Example: 20 total
                    // with 7 shown leaves 13, so items 7 to 13 are added and 14 are shown; the
                    // next tap leaves 6, so the else branch copies the full list and hides the
                    // link.
                    for (int i = 0; i < 7; i++) {
                        activity.stockList.add(activity.allStocks.get(activity.stockList.size()));
                    }
                } else {
                    activity.stockList.clear();
                    activity.stockList.addAll(activity.allStocks);
                    activity.lookMoreStock.setVisibility(View.GONE);
                }
                activity.stockAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_look_more_analyst:
                // Analysts follow the same seven-at-a-time rule as stocks.
                size = activity.allAnalysts.size() - activity.analystList.size();
                if (size > 7) {
                    for (int i = 0; i < 7; i++) {
                        activity.analystList.add(activity.allAnalysts.get(activity.analystList.size()));
                    }
                } else {
                    activity.analystList.clear();
                    activity.analystList.addAll(activity.allAnalysts);
                    activity.lookMoreAnalyst.setVisibility(View.GONE);
                }
                activity.analystAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_look_more_article:
                // Articles follow the same rule; with exactly 7 remaining, size is not above 7, so
                // all are shown at once and the link is hidden.
                size = activity.allArticles.size() - activity.articleList.size();
                if (size > 7) {
                    for (int i = 0; i < 7; i++) {
                        activity.articleList.add(activity.allArticles.get(activity.articleList.size()));
                    }
                } else {
                    activity.articleList.clear();
                    activity.articleList.addAll(activity.allArticles);
                    activity.lookMoreArticle.setVisibility(View.GONE);
                }
                activity.articleAdapter.notifyDataSetChanged();
                break;
        }
    }
}
