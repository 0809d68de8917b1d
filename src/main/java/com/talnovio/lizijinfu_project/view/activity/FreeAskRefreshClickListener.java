/*
 * Closes the top activity in ActivityStack and then asks the free-ask activity to apply its
 * right-slide animation.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.util.ActivityStack;

class FreeAskRefreshClickListener implements View.OnClickListener {
    final FreeAskSharesActivity activity;

    FreeAskRefreshClickListener(FreeAskSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
		// finishCurrentActivity acts on ActivityStack's current entry, not on the stored activity
		// reference.
		ActivityStack.getInstance().finishCurrentActivity();
		activity.applyRightSlideAnimation();
    }
}
