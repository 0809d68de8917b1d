/*
 * Closes the recommended-stocks screen when the close view is clicked, by asking the ActivityStack
 * singleton to finish that specific activity instance.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.util.ActivityStack;

class RecommendStockCloseListener implements View.OnClickListener {
     final RecommendStockActivity recommendStockActivity;

     RecommendStockCloseListener(RecommendStockActivity activity) {
        this.recommendStockActivity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityStack.getInstance().finishActivity(recommendStockActivity);
    }
}
