/*
 * Drives the web screen's progress bar from page load progress, showing it while loading and
 * having the handler hide it shortly after completion.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.widgets.ObservableWebView;

class WebProgressListener implements ObservableWebView.OnProgressChangedListener {
    final WebActivity activity;

    WebProgressListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int progress) {
        // At 100 the bar is filled, and a what-0 message is posted 200 ms later so the full bar
        // shows briefly before the handler hides it.
        if (progress == 100) {
            activity.progressBar.setProgress(100);
            activity.handler.sendMessageDelayed(activity.handler.obtainMessage(0), 200);
        } else if (activity.progressBar.getVisibility() == View.GONE) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }

        // Progress below 10 is raised to 10, so 3 displays as 10 and the bar never looks empty.
        progress = (progress < 10) ? 10 : progress;  //设置最小值10
        activity.progressBar.setProgress(progress);
    }
}
