/*
 * Declares how a page takes a State_Bean, finishes with an animation and exposes its icon
 * ImageView.
 */
package com.talnovio.lizijinfu_project.contract;

import android.widget.ImageView;

import com.talnovio.lizijinfu_project.bean.State_Bean;

/**
 * 状态的V层，主要控制状态页面。
 */

public interface StateView {

    void showState(State_Bean state);

    void finishWithAnimation();

    ImageView getIconView();
}
