/*
 * Opens the more-specialist screen from the free-ask activity on any click, whatever view fired
 * it.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class MoreSpecialistClickListener implements View.OnClickListener {
    final FreeAskSharesActivity activity;

    MoreSpecialistClickListener(FreeAskSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(MoreSpecialistActivity.createIntent(activity));
    }
}
