/*
 * On submit, hides the soft keyboard and passes the phone field's current text to the presenter's
 * seekTo.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

import com.blankj.utilcode.utils.KeyboardUtils;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterOneFragment fragment;

    RegisterSubmitClickListener(RegisterOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(fragment.getBaseActivity());
        // The text is passed as typed, with no trimming or empty check here.
        fragment.presenter.seekTo(fragment.phoneEdit.getText().toString());
    }
}
