package com.talnovio.lizijinfu_project.common;

import android.content.Context;

import com.talnovio.lizijinfu_project.user.UserPrefs;

import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ClientHandshakeBuilder;

/**
 * The chat socket's handshake (RFC 6455): it carries the login cookie, so that the server knows
 * who is chatting. A logged-out user (cookie "null") connects as a guest.
 */
public class ChatWebSocketDraft extends Draft_17 {

    private final Context context;

    public ChatWebSocketDraft(Context context) {
        this.context = context;
    }

    @Override
    public ClientHandshakeBuilder postProcessHandshakeRequestAsClient(ClientHandshakeBuilder request) {
        super.postProcessHandshakeRequestAsClient(request);
        String cookie = UserPrefs.getCookie(context);
        if (!"null".equals(cookie)) {
            request.put("Cookie", cookie);
        }
        return request;
    }

    // Draft_17 would hand back a plain Draft_17 (without the cookie) for a new connection.
    @Override
    public Draft copyInstance() {
        return new ChatWebSocketDraft(context);
    }
}
