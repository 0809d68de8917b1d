/*
 * Declares showing a list of FavoriteStock rooms and showing one room by string.
 */
package com.talnovio.lizijinfu_project.callback.ui;

import com.talnovio.lizijinfu_project.db.FavoriteStock;

import java.util.List;

public interface RoomListView {

    void showRoomList(List<FavoriteStock> arg);

    void showRoom(String arg);

}
