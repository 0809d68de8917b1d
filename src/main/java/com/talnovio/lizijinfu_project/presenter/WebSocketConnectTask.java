/*
 * Runs on the presenter's executor thread. It builds a LiveWebSocketClient for the given URL with
 * a ChatWebSocketDraft and stores it on the presenter before connecting. Storing it first lets
 * getSocketClient and closeSocket reach it.
 */
package com.talnovio.lizijinfu_project.presenter;

import java.net.URI;

import com.talnovio.lizijinfu_project.common.ChatWebSocketDraft;

class WebSocketConnectTask implements Runnable {
    final String url;
    final LiveRoomPresenter presenter;

    public WebSocketConnectTask(LiveRoomPresenter liveRoomPresenter, String url) {
        this.presenter = liveRoomPresenter;
        this.url =url;
    }

    @Override
    public void run() {
        presenter.webSocketClient = new LiveWebSocketClient(this, URI.create(url),
                new ChatWebSocketDraft(presenter.context));
        presenter.webSocketClient.connect();
    }
}
