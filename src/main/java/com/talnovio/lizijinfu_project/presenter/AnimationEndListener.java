/*
 * Chains the market-index rotation on the presenter's handler. When a fade-in ends, each attached
 * view whose live room is still open gets message 1 posted after 4000 ms. The handler then shows
 * the next index item, whose fade-in ends here again. Start, cancel and repeat events do nothing.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.animation.Animator;

class AnimationEndListener implements Animator.AnimatorListener {
    final LiveRoomPresenter presenter;

    public AnimationEndListener(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When both the chat view and the video view are set and open, each posts its own message
        // 1.
        if (presenter.teacherChatView!=null && presenter.teacherChatView.isLiveRoomOpen())presenter.handler.sendMessageDelayed(presenter.handler.obtainMessage(1),4000);
        if (presenter.liveVideoView!=null && presenter.liveVideoView.isLiveRoomOpen())presenter.handler.sendMessageDelayed(presenter.handler.obtainMessage(1),4000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
