/*
 * Back-button handler for the query screen: a click closes it through the activity's own
 * finishWithAnimation and does nothing else.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class QueryBackClickListener implements View.OnClickListener {
    final QueryActivity queryActivity;

    QueryBackClickListener(QueryActivity activity) {
        this.queryActivity = activity;
    }

    @Override
    public void onClick(View view) {
        queryActivity.finishWithAnimation();
    }
}
