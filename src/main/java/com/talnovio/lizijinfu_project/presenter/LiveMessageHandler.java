/*
 * Runs on the looper thread that built the presenter and turns the presenter's numeric messages
 * into view updates. Each view is null-checked because a presenter holds only the one view it was
 * constructed with. Code 1 shows the next market index, 2 refreshes view data, 3 shows the empty
 * state, 4 sets the title from the "Num" string in the bundle, and 5 sends a heartbeat.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class LiveMessageHandler extends Handler{
    final LiveRoomPresenter presenter;

    public LiveMessageHandler(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    @Override
    public void handleMessage(Message what) {
        if (what.what == 1) {
            if (presenter.liveVideoView!=null){
                presenter.showNextIndexItem(presenter.liveVideoView.getEmptyLayout(), presenter.liveVideoView.getIndexList());
            }
            if (presenter.teacherChatView!=null){
                presenter.showNextIndexItem(presenter.teacherChatView.getEmptyLayout(),presenter.teacherChatView.getIndexList());
            }
        }
        if (what.what == 2) {
            if (presenter.liveVideoView!=null){
                presenter.liveVideoView.notifyDataChanged();
            }
            if (presenter.teacherChatView!=null){
                presenter.teacherChatView.notifyDataChanged();
            }
        }
        if (what.what == 3) {
            if (presenter.liveVideoView!=null){
                presenter.liveVideoView.showNoData();
            }
            if (presenter.teacherChatView!=null){
                presenter.teacherChatView.showEmptyView();
            }
        }
        if (what.what==4){
            Bundle bundle = what.getData();
            // Set by the socket client from the online count it receives in a type 1 frame.
            String num = bundle.getString("Num");
            if (presenter.liveVideoView!=null) presenter.liveVideoView.getTitleView().setText(num);
        }
        if (what.what ==5){
            //发送心跳包
            Log.v("webs","发送心跳包");
            presenter.getSocketClient().send(" ");
            // Re-posting itself through presenter.handler keeps the heartbeat going every 10000 ms
            // for as long as messages are processed. It also follows any handler swapped in by
            // setHandler.
            presenter.handler.sendMessageDelayed(presenter.handler.obtainMessage(5),10000);
        }
    }
}
