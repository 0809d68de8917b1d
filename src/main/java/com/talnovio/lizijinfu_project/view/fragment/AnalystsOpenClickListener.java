/*
 * Starts AnalystsActivity with the string array given at construction, put in a Bundle under
 * AnalystsActivity.analystsKey. The array is passed on as it is, so its layout is set by whoever
 * builds the listener.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnovio.lizijinfu_project.view.activity.AnalystsActivity;

class AnalystsOpenClickListener implements View.OnClickListener {
    final AnalystsFragment fragment;
    final String[] params;

    AnalystsOpenClickListener(AnalystsFragment fragment, String[] params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getBaseActivity(), AnalystsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray(AnalystsActivity.analystsKey, params);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
