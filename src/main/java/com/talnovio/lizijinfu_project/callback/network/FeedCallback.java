/*
 * Declares loading a feed with no id, with an id, or with an id and type, and refreshing it with
 * neither or both; results come back through a LiveRepository.LiveListener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.LiveRepository;

public interface FeedCallback {

    void loadFeed(LiveRepository.LiveListener listener);

    void loadFeed(String id, LiveRepository.LiveListener listener);

    void loadFeed(String id, String type, LiveRepository.LiveListener listener);

    void refreshFeed(LiveRepository.LiveListener listener);

    void refreshFeed(String id, String type, LiveRepository.LiveListener listener);

}
