/*
 * Any click on its view starts MoreDiagnoseStockActivity from the free-ask activity, using that
 * activity's createIntent factory.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class ViewMoreDiagnoseStockListener implements View.OnClickListener {
    final FreeAskSharesActivity activity;

    ViewMoreDiagnoseStockListener(FreeAskSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(MoreDiagnoseStockActivity.createIntent(activity));
    }
}
