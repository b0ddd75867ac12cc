package com.chat.pickzon.chat;

import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Waits;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

/** The other user of a chat: a plain Socket.IO client on the stub chat server, as another phone. */
final class ChatPeer implements AutoCloseable {
    final String id;
    final Socket socket;
    /** What the server pushed to this user, as "event payload-json". */
    final List<String> received = new CopyOnWriteArrayList<>();

    ChatPeer(StubServer server, String userName) throws Exception {
        id = AccountEndpoints.createUser(server.store, userName, userName + "@mail.test", "pass-" + userName, userName)
                .get("_id").getAsString();
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.transports = new String[] {"websocket"}; // no polling-to-websocket upgrade, during which an event can be lost
        socket = IO.socket("http://127.0.0.1:" + server.chat().port(), options);
        for (String event : new String[] {"sio-feed-receive-chat-message", "sio-mall-receive-chat-message", "sio-feed-chat-typing",
                "sio-feed-chat-acknowledge-message", "sio-feed-delete-user-chat", "sc_message"}) {
            socket.on(event, args -> received.add(event + " " + args[0]));
        }
        socket.connect();
        Waits.until("the peer socket", socket::connected);
        // Sent again each second until the server holds the binding.
        JSONObject bind = new JSONObject().put("userId", id).put("deviceId", "peer-" + id).put("gcmId", "");
        long[] sent = {0};
        Waits.until("the peer bound", () -> {
            if (System.currentTimeMillis() - sent[0] > 1000) {
                socket.emit("initiateSocket", bind);
                sent[0] = System.currentTimeMillis();
            }
            return server.store.get("devices", "peer-" + id) != null;
        });
    }

    /** The user follows this peer (the stub's follow record), so the peer's messages are no chat request. */
    ChatPeer followedBy(StubServer server, String userId) {
        com.google.gson.JsonObject follow = new com.google.gson.JsonObject();
        follow.addProperty("followerId", userId);
        follow.addProperty("followedId", id);
        server.store.put("follows", userId + ":" + id, follow);
        return this;
    }

    /** Sends a text message to the user, as the app's chat screen does. */
    void say(String to, String text) throws Exception {
        socket.emit("sio-feed-send-chat-message", new JSONObject().put("receiverId", to).put("payload", text)
                .put("messageDocId", id + to + System.nanoTime()).put("type", 0).put("fcrId", ""));
    }

    boolean got(String event, String text) {
        for (String r : received) {
            if (r.startsWith(event + " ") && r.contains(text)) return true;
        }
        return false;
    }

    @Override
    public void close() {
        socket.disconnect();
    }
}
