// Replacement backend (test code): the live-room chat WebSocket (Java-WebSocket 1.3.0 server).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ws://host:port/ws/liveChat?LiveRoomID=<room>. The session cookie of the handshake names the
 * user; sockets without one are read-only guests. Each message is stored and sent to everyone in
 * the room, the sender included; joins and leaves send the online count (Type 1); a closed room
 * gets Type -1.
 */
final class ChatSocket extends WebSocketServer {
    static final Pattern MESSAGE = Pattern.compile("'message'\\s*:\\s*'(.*)'\\s*}\\s*$", Pattern.DOTALL);
    final Store store;
    final Map<WebSocket, String[]> conns = new ConcurrentHashMap<>(); // room id, user id (null = guest)

    ChatSocket(int port, Store store) {
        // Listens on the loopback address only. Unlike a chat server that phones reach over the
        // network, it accepts connections from the same machine alone.
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.store = store;
    }

    static String room(String resource) {
        int q = resource.indexOf("LiveRoomID=");
        String r = q >= 0 ? resource.substring(q + 11).replaceFirst("&.*", "") : resource.replaceFirst("^.*/", "");
        return URLDecoder.decode(r, StandardCharsets.UTF_8);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake hs) {
        String room = room(hs.getResourceDescriptor()), uid;
        boolean open;
        synchronized (store) {
            uid = store.userOf(Collections.singletonList(hs.getFieldValue("Cookie")));
            JsonObject r = store.rooms.get(room);
            open = r != null && Store.b(r, "Open");
        }
        if (!open) {
            conn.send(Store.o("Type", -1).toString());
            conn.close(1000, "closed");
            return;
        }
        conns.put(conn, new String[]{room, uid});
        sendOnline(room);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String[] c = conns.remove(conn);
        if (c != null) sendOnline(c[0]);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        String[] c = conns.get(conn);
        if (c == null || c[1] == null || text.trim().isEmpty()) return; // heartbeat, or a guest
        String msg = null;
        try {
            JsonElement e = JsonParser.parseReader(new JsonReader(new StringReader(text)));
            if (e.isJsonObject() && e.getAsJsonObject().has("message")) msg = e.getAsJsonObject().get("message").getAsString();
        } catch (RuntimeException ex) {
            Matcher m = MESSAGE.matcher(text);
            if (m.find()) msg = m.group(1);
        }
        if (msg == null || msg.trim().isEmpty()) return;
        String frame;
        synchronized (store) {
            frame = store.chatFrame(store.addChat(c[0], c[1], msg), online(c[0])).toString();
        }
        send(c[0], frame);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[server] chat socket error: " + ex);
    }

    int online(String room) {
        int n = 0;
        for (String[] c : conns.values()) if (c[0].equals(room)) n++;
        return n;
    }

    void sendOnline(String room) {
        send(room, Store.o("Type", 1, "OnlineNum", online(room)).toString());
    }

    void send(String room, String frame) {
        for (Map.Entry<WebSocket, String[]> c : conns.entrySet())
            if (c.getValue()[0].equals(room) && c.getKey().isOpen()) c.getKey().send(frame);
    }

    /** Closes a room: everyone in it gets Type -1 and is disconnected. */
    void closeRoom(String room) {
        List<WebSocket> in = new ArrayList<>();
        for (Map.Entry<WebSocket, String[]> c : conns.entrySet()) if (c.getValue()[0].equals(room)) in.add(c.getKey());
        for (WebSocket w : in) {
            conns.remove(w);
            if (w.isOpen()) {
                w.send(Store.o("Type", -1).toString());
                w.close(1000, "closed");
            }
        }
    }
}
