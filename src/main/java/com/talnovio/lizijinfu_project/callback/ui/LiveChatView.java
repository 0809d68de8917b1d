/*
 * Declares live chat view operations: binding AnalystsCombination_Bean and
 * GetTeacherLiveChatRecordList_Bean list items into a recycler ViewHolder, setting the room id and
 * name, holding a Handler, a running flag and a timer, and exposing and closing a WebSocketClient.
 */
package com.talnovio.lizijinfu_project.callback.ui;

import android.os.Handler;

import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;
import com.talnovio.lizijinfu_project.bean.GetTeacherLiveChatRecordList_Bean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.java_websocket.client.WebSocketClient;

public interface LiveChatView {

    void setHandler(Handler handler);

    /**
     * bindChatRecord is overloaded by item type, so the declared bean class of the argument picks
     * the overload at compile time; a null argument would be ambiguous without a cast.
     */
    void bindChatRecord(ViewHolder holder, AnalystsCombination_Bean.ListBean item);

    void bindChatRecord(ViewHolder holder, GetTeacherLiveChatRecordList_Bean.ListBean item);

    void setRoomId(String roomId);

    void setRoomName(String roomName);

    void bindChatItem(ViewHolder holder, GetTeacherLiveChatRecordList_Bean.ListBean item);

    void setRunning(boolean running);

    void bindChatHeader(ViewHolder holder, GetTeacherLiveChatRecordList_Bean.ListBean item);

    void setPosition(String key, int value);

    void setDelay(String key, int value);

    Handler getHandler();

    boolean isRunning();

    void startTimer();

    void stopTimer();

    WebSocketClient getSocketClient();

    void closeSocket();

}
