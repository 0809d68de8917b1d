/*
 * Opens the more-diagnose-stock screen from the free-ask activity on any click.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class ViewMoreDiagnoseListener implements View.OnClickListener {
    final FreeAskSharesActivity activity;

    ViewMoreDiagnoseListener(FreeAskSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(MoreDiagnoseStockActivity.createIntent(activity));
    }
}
