/*
 * Handles the next button by hiding the soft keyboard and then passing the typed phone number to
 * the presenter's stopRecord.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

import com.blankj.utilcode.utils.KeyboardUtils;

class ForgotPasswordNextClickListener implements View.OnClickListener {
    final ForgotPasswordOneFragment fragment;

    ForgotPasswordNextClickListener(ForgotPasswordOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(fragment.getBaseActivity());
        // The raw input text goes to the presenter with no trimming or format check here.
        fragment.presenter.stopRecord(fragment.phoneInput.getText().toString());
    }
}
