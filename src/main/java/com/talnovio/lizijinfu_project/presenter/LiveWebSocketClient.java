/*
 * WebSocket client for the live chat. Each incoming text frame is parsed by Gson as one chat
 * record bean and dispatched on its type field. Type 0 is a chat record, pushed into whichever
 * views are bound and followed by message 3. Type 1 carries the online count, sent as message 4
 * with a "Num" string. Type -1 means the live has ended, and the bound screens are closed. Open,
 * close and error events only log, apart from onOpen clearing the presenter's awaitingOpen flag.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.GetTeacherLiveChatRecordList_Bean;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

class LiveWebSocketClient extends WebSocketClient {
    final WebSocketConnectTask task;

    LiveWebSocketClient(WebSocketConnectTask webSocketConnectTask, URI uri, Draft draft) {
        super(uri, draft);
        this.task = webSocketConnectTask;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        if (task.presenter.awaitingOpen) {
            task.presenter.awaitingOpen = false;
        }
        Log.v("webs","连接");
    }

    @Override
    public void onMessage(String message) {
        Log.v("webs",message);
        //获取到消息
        Gson gson = new Gson();
        // Every frame must be a JSON object matching ListBean; a new Gson instance is built for
        // each message.
        GetTeacherLiveChatRecordList_Bean.ListBean listBean = gson.fromJson(message,GetTeacherLiveChatRecordList_Bean.ListBean.class);
        if (listBean.getType()==0){
            // These view calls run on the socket client's own thread, whereas the message that
            // follows is delivered on the handler's thread.
            if (task.presenter.liveVideoView!=null) task.presenter.liveVideoView.appendChatRecord(listBean);
            if (task.presenter.teacherChatView!=null) task.presenter.teacherChatView.showChatRecord(listBean);
            //更新ui
            task.presenter.handler.sendMessage(task.presenter.handler.obtainMessage(3));
        }
        if (listBean.getType()==1){
            Message msg = new Message();
                msg.what = 4;
                Bundle bundle = new Bundle();
                // The count is stored as a string because LiveMessageHandler reads it back with
                // getString.
                bundle.putString("Num",""+listBean.getOnlineNum());
                msg.setData(bundle);
             task.presenter.handler.sendMessage(msg);
        }
        if (listBean.getType()==-1){
            // The toast and the finish must run on the handler thread, not this one.
            final LiveRoomPresenter presenter = task.presenter;
            presenter.handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showLongToast(presenter.context,"直播已经关闭");
                    if (presenter.liveVideoView!=null){
                        presenter.liveVideoView.finishWithAnimation();
                    }
                    if (presenter.teacherChatView!=null){
                        presenter.teacherChatView.finishWithAnimation();
                    }
                }
            });
        }

    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.v("webs","关闭"+remote);
        Log.v("webs","关闭"+reason);
        Log.v("webs","关闭"+code);
    }

    @Override
    public void onError(Exception ex) {

        Log.v("webs","异常"+ex.getMessage());

    }
}
