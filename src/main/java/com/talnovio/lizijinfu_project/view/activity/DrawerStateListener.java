/*
 * Keeps LiveVideoActivity's overlay controls and keyboard in step with the chat drawer. Opening
 * the drawer hides the controls and may raise the keyboard; closing it shows them and always drops
 * the keyboard. It depends on LiveVideoClickListener, which sets transientFlag before opening the
 * drawer, and on the activity's handler, which shows the keyboard on message 0.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * onDrawerOpened hides the seven overlay controls and onDrawerClosed shows them again. Any new
 * overlay control must be added to both and to LiveVideoClickListener.
 */
class DrawerStateListener implements DrawerLayout.DrawerListener {
    private final LiveVideoActivity activity;

    DrawerStateListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.splendidUserLayout.setVisibility(View.INVISIBLE);
        activity.closeImageView.setVisibility(View.INVISIBLE);
        activity.stockLayout.setVisibility(View.INVISIBLE);
        activity.chatImageView.setVisibility(View.INVISIBLE);
        activity.gift2ImageView.setVisibility(View.INVISIBLE);
        activity.openAccountImageView.setVisibility(View.INVISIBLE);
        activity.interactionImageView.setVisibility(View.INVISIBLE);
        // The flag is cleared after one use, so a later opening leaves the keyboard down unless
        // the flag is set again first.
        if (activity.transientFlag) {
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
            activity.transientFlag = false;
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.splendidUserLayout.setVisibility(View.VISIBLE);
        activity.closeImageView.setVisibility(View.VISIBLE);
        activity.stockLayout.setVisibility(View.VISIBLE);
        activity.chatImageView.setVisibility(View.VISIBLE);
        activity.gift2ImageView.setVisibility(View.VISIBLE);
        activity.openAccountImageView.setVisibility(View.VISIBLE);
        activity.interactionImageView.setVisibility(View.VISIBLE);
        // The keyboard is hidden through the decor view's window token, so it closes whichever
        // field in the window had focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
