/*
 * Copies the profile-description field into the activity on each edit: the full text goes into
 * content, and its character count goes into newsCountText.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 个人简介输入监听: keeps the text for save() and shows how many characters it has.
 */
class DescribePersonalTextWatcher implements TextWatcher {
    final DescribePersonalActivity activity;

    DescribePersonalTextWatcher(DescribePersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs on every change, so content holds the field's latest text, including the empty
        // string after the field is cleared.
        activity.content = s.toString();
        activity.newsCountText.setText(String.valueOf(s.length()));
    }
}
