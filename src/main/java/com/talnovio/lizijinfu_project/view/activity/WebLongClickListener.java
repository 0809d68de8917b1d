/*
 * Consumes every long press on its view by returning true, so no other long-click handling runs.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class WebLongClickListener implements View.OnLongClickListener {
    final WebActivity activity;

    WebLongClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
