package com.chat.pickzon.stubserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.namespace.Namespace;
import com.corundumstudio.socketio.protocol.JacksonJsonSupport;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's Socket.IO side (netty-socketio), for the app's chat events. The app's
 * SocketManager connects to the default namespace; AppConstants names "/user" as well, which gets
 * the same handlers.
 *
 * State in {@link Store}: table "feedChats" (one conversation per pair of users, keyed by fcrId),
 * "feedChatMessages" (keyed by message _id), "groups" (the legacy group chat: name, avatar, members, admins), "mallChats"/"mallChatMessages" (the marketplace chat,
 * one conversation per product and pair, keyed by pcrId), "secretMessages" (the secret chat's), "socketFiles" (a file sent in parts over
 * the socket, keyed by ImageName: the bytes so far, then the address it is served at) and "presence" (a user's last time online). A socket
 * belongs to the user it named in "initiateSocket" and joins that user's room, so a message
 * reaches every socket of its receiver.
 * User profiles come from the account side's table "users" (keyed by _id: name, userName,
 * profilePic, ...), and a socket that sent no initiateSocket is known by its authToken's
 * "sessions" record.
 */
public final class ChatSocketServer {
    static final String CHATS = "feedChats";
    static final String MESSAGES = "feedChatMessages";
    static final String USERS = "users";
    static final String PRESENCE = "presence";
    static final String MALL_CHATS = "mallChats";
    static final String MALL_MESSAGES = "mallChatMessages";
    static final String GROUPS = "groups";
    static final String SOCKET_FILES = "socketFiles";
    private static final String USER_KEY = "userId";

    private final Store store;
    private final Gson gson = new Gson();
    private SocketIOServer server;
    private final List<SocketIONamespace> namespaces = new ArrayList<>();

    ChatSocketServer(Store store) {
        this.store = store;
    }

    int start() throws IOException {
        int port;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        // A binary attachment (the byte[] "buffer" of app/fileUpload) is put back into the event's JSON as Base64
        // broken into lines, which Jackson reads only when it allows control characters in strings.
        config.setJsonSupport(new JacksonJsonSupport() {
            @Override
            protected void init(ObjectMapper objectMapper) {
                super.init(objectMapper);
                objectMapper.configure(com.fasterxml.jackson.core.JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
            }
        });
        server = new SocketIOServer(config);
        namespaces.add(server.getNamespace(Namespace.DEFAULT_NAME));
        namespaces.add(server.addNamespace("/user"));
        for (SocketIONamespace ns : namespaces) {
            register(ns);
        }
        server.start();
        return port;
    }

    public SocketIOServer io() {
        return server;
    }

    /** The loopback port the Socket.IO server listens on (the proxy forwards /socket.io/ here). */
    public int port() {
        return server.getConfiguration().getPort();
    }

    private interface Handler {
        void handle(SocketIOClient client, JsonObject data, AckRequest ack) throws Exception;
    }

    private void on(SocketIONamespace ns, String event, Handler handler) {
        ns.addEventListener(event, Object.class, (client, data, ack) -> handler.handle(client, toJson(data), ack));
    }

    private void register(SocketIONamespace ns) {
        ns.addDisconnectListener(client -> {
            String userId = client.get(USER_KEY);
            if (userId != null && !online(userId)) {
                JsonObject presence = new JsonObject();
                presence.addProperty("lastSeen", Instant.now().toString());
                store.put(PRESENCE, userId, presence);
            }
        });
        on(ns, "initiateSocket", this::initiateSocket);
        on(ns, "sio-feed-send-chat-message", this::sendChatMessage);
        on(ns, "sio-feed-fetch-chat-list", this::fetchChatList);
        on(ns, "sio-feed-fetch-msg-info-by-fcrid", this::fetchChatByFcrId);
        on(ns, "sio-feed-fetch-user-chat-list", this::fetchUserChatList);
        on(ns, "sio-feed-chat-typing", this::typing);
        on(ns, "sio-feed-chat-acknowledge-message", this::acknowledge);
        on(ns, "sio-fetch-user-info", this::fetchUserInfo);
        on(ns, "sio-feed-send-forward-message", this::forwardMessages);
        on(ns, "sio-feed-delete-user-chat", this::deleteMessages);
        on(ns, "sio-feed-clear-user-chat-list", this::clearChat);
        on(ns, "sio-feed-accept-chat-request", this::acceptRequest);
        on(ns, "sio-fetch-online-offline-status", this::onlineStatus);
        on(ns, "sio-mall-send-chat-message", this::sendMallMessage);
        on(ns, "sio-mall-fetch-user-chat-list", this::fetchMallChat);
        on(ns, "sio-mall-chat-typing", this::mallTyping);
        on(ns, "sio-mall-chat-acknowledge-message", this::mallAcknowledge);
        on(ns, "sc_message", this::secretMessage);
        on(ns, "getGroupDetails", this::groupDetails);
        on(ns, "group", this::groupEvent);
        on(ns, "app/fileUpload", this::fileUpload);
        on(ns, "uploadImage", this::uploadImage);
        // live video rooms (LiveEndpoints)
        LiveEndpoints.registerSocket(ns, store);
    }

    /**
     * The chat's REST side. POST feed/upload-media (AccountViewModel.saveImageInstant, multipart file parts):
     * each file's bytes are kept in "uploads" (FeedEndpoints.upload, served at GET /uploads/chat/<id>-<name>), its
     * record in "chatMedia", and its absolute address answered as UploadChatFileResponse {status, message,
     * payload {thumbUrl, url, duration}}; the chat message then carries that address, which both chat rows load.
     */
    static void register(StubServer server) {
        Store store = server.store;
        server.route("POST", "/feed/upload-media", request -> {
            JsonObject me = AccountEndpoints.signedInUser(store, request);
            if (request.files.isEmpty()) return AccountEndpoints.fail("Select a file");
            JsonObject media = null;
            for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                media = new JsonObject();
                String id = store.newId();
                String url = FeedEndpoints.upload(store, "chat/" + id + "-" + file.getKey(), file.getValue());
                media.addProperty("url", url);
                media.addProperty("thumbUrl", url);
                media.addProperty("duration", "");
                media.addProperty("size", file.getValue().length);
                media.addProperty("userId", me.get("_id").getAsString());
                store.put("chatMedia", id, media);
            }
            JsonObject payload = new JsonObject();
            for (String key : new String[] {"thumbUrl", "url", "duration"}) payload.add(key, media.get(key));
            return reply("Media uploaded successfully", payload);
        });

        // Stand-in for Google Static Maps (an outside service): the chat's shared location
        // (FeedsUserChatListDetail.sendLocationMessage) fetches maps/api/staticmap?size=WxH as its
        // picture; answered with a plain PNG of that size.
        server.route("GET", "/maps/api/staticmap", request -> {
            String[] size = (request.param("size") == null ? "600x400" : request.param("size")).split("x");
            java.awt.image.BufferedImage map = new java.awt.image.BufferedImage(Integer.parseInt(size[0]),
                    Integer.parseInt(size[1]), java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(map, "png", png);
            return png.toByteArray();
        });

        // The older mall chat list (UserChatListActivity: form {from, type all|selling|buying}), its archive
        // (ArcheivedChatActivity: {from}; conversations the user archived, "archivedBy") and "read all" ({from}).
        server.route("POST", "/api/getchatlist", request -> mallChatList(store, request.param("from"), request.param("type"), false));
        server.route("POST", "/api/getArchievedchatlist", request -> mallChatList(store, request.param("from"), "all", true));
        server.route("POST", "/api/RealAllChat", request -> {
            String me = String.valueOf(request.param("from"));
            synchronized (store) {
                for (JsonObject m : store.find(MALL_MESSAGES, m -> me.equals(str(m, "receiverId")))) m.addProperty("messageStatus", 3);
            }
            JsonObject done = new JsonObject();
            done.addProperty("status", 1);
            done.addProperty("message", "All chats read");
            return done;
        });
    }

    /** {chatDetails: [{isblock, unreadcount, listing: [{_id, title, issold, imageurl, createdAt}], last_msg}]}, newest first. */
    private static JsonObject mallChatList(Store store, String me, String type, boolean archived) {
        JsonArray rows = new JsonArray();
        List<JsonObject> chats = store.find(MALL_CHATS, c -> me != null && members(c).contains(me)
                && ids(c, "archivedBy").contains(me) == archived);
        for (JsonObject chat : chats) {
            String pcrId = str(chat, "pcrId");
            List<JsonObject> messages = store.find(MALL_MESSAGES, m -> pcrId.equals(str(m, "pcrId")));
            JsonObject listing = store.get("listings", str(chat, "productId"));
            boolean selling = listing != null && me.equals(str(listing, "user"));
            if (messages.isEmpty() || ("selling".equals(type) && !selling) || ("buying".equals(type) && selling)) continue;
            messages.sort(Comparator.comparingLong((JsonObject m) -> m.get("timeStamp").getAsLong()));
            JsonObject last = messages.get(messages.size() - 1);
            JsonObject item = new JsonObject();
            item.addProperty("_id", str(chat, "productId"));
            item.addProperty("title", str(listing, "title"));
            item.addProperty("issold", listing == null ? 0 : listing.get("issold").getAsInt());
            item.addProperty("imageurl", str(listing, "imageurl"));
            item.addProperty("createdAt", str(listing, "createdAt"));
            JsonArray listingArray = new JsonArray();
            listingArray.add(item);
            JsonObject lastMsg = new JsonObject();
            lastMsg.addProperty("_id", str(last, "_id"));
            lastMsg.addProperty("message", str(last, "payload"));
            lastMsg.addProperty("from", str(last, "senderId"));
            lastMsg.addProperty("to", str(last, "receiverId"));
            lastMsg.addProperty("date", str(last, "createdAt"));
            lastMsg.addProperty("status", str(last, "messageStatus"));
            lastMsg.addProperty("timestamp", str(last, "timeStamp"));
            lastMsg.addProperty("doc_id", str(last, "messageDocId"));
            lastMsg.addProperty("type", str(last, "type"));
            lastMsg.addProperty("convId", pcrId);
            lastMsg.addProperty("listingid", str(chat, "productId"));
            String other = other(chat, me);
            lastMsg.addProperty("userProfileImage", str(store.get(USERS, other), "profilePic"));
            JsonObject row = new JsonObject();
            row.addProperty("isblock", 0);
            row.addProperty("unreadcount", String.valueOf(messages.stream()
                    .filter(m -> me.equals(str(m, "receiverId")) && m.get("messageStatus").getAsInt() < 3).count()));
            row.add("listing", listingArray);
            row.add("last_msg", lastMsg);
            row.addProperty("timeStamp", last.get("timeStamp").getAsLong());
            rows.add(row);
        }
        List<JsonElement> sorted = new ArrayList<>();
        rows.forEach(sorted::add);
        sorted.sort(Comparator.comparingLong((JsonElement r) -> r.getAsJsonObject().get("timeStamp").getAsLong()).reversed());
        JsonArray chatDetails = new JsonArray();
        sorted.forEach(chatDetails::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.add("chatDetails", chatDetails);
        return answer;
    }

    // ---- events

    /** {userId, deviceId, gcmId}: the socket now speaks for userId. */
    private void initiateSocket(SocketIOClient client, JsonObject data, AckRequest ack) {
        String userId = str(data, "userId");
        if (userId.isEmpty()) return;
        String previous = client.get(USER_KEY);
        if (previous != null) client.leaveRoom(room(previous));
        client.set(USER_KEY, userId);
        client.joinRoom(room(userId));
        JsonObject device = new JsonObject();
        device.addProperty("userId", userId);
        device.addProperty("deviceId", str(data, "deviceId"));
        device.addProperty("gcmId", str(data, "gcmId"));
        store.put("devices", str(data, "deviceId").isEmpty() ? userId : str(data, "deviceId"), device);
        if (ack.isAckRequested()) ack.sendAckData(plain(reply("initiateSocket", device)));
    }

    /**
     * MessageRequest2 {authToken, receiverId, fcrId, messageDocId, payload, type, messageForward,
     * reply, replyDetails, media, contactDetails, location, storyId}: stores the message, acks it
     * to the sender and pushes it to the receiver.
     */
    private void sendChatMessage(SocketIOClient client, JsonObject data, AckRequest ack) {
        String sender = userOf(client, data);
        String receiver = str(data, "receiverId");
        if (sender == null || receiver.isEmpty()) {
            if (ack.isAckRequested()) ack.sendAckData(plain(error("Unknown user")));
            return;
        }
        JsonObject answer = deliver(sender, receiver, str(data, "fcrId"), data);
        if (ack.isAckRequested()) ack.sendAckData(plain(answer));
    }

    /** Stores a message from sender to receiver, pushes it to the receiver, and returns the sender's answer. */
    private JsonObject deliver(String sender, String receiver, String fcrId, JsonObject data) {
        JsonObject chat = chatFor(fcrId, sender, receiver);
        long now = System.currentTimeMillis();
        JsonObject message = new JsonObject();
        message.addProperty("_id", store.newId());
        message.addProperty("messageDocId", str(data, "messageDocId"));
        message.addProperty("fcrId", chat.get("fcrId").getAsString());
        message.addProperty("createdAt", Instant.ofEpochMilli(now).toString());
        message.addProperty("timeStamp", now);
        message.addProperty("senderId", sender);
        message.addProperty("receiverId", receiver);
        message.addProperty("payload", str(data, "payload"));
        message.addProperty("type", intOr(data, "type", 0));
        message.addProperty("messageForward", intOr(data, "messageForward", 0));
        message.addProperty("reply", str(data, "reply"));
        message.addProperty("storyId", str(data, "storyId"));
        for (String part : new String[] {"replyDetails", "media", "contactDetails", "location"}) {
            if (data.has(part) && !data.get(part).isJsonNull()) message.add(part, data.get(part));
        }
        JsonObject replied = str(data, "reply").isEmpty() ? null : store.get(MESSAGES, str(data, "reply"));
        if (replied != null && !message.has("replyDetails")) message.add("replyDetails", replyDetails(replied));
        boolean delivered = online(receiver);
        message.addProperty("status", 1);
        message.addProperty("messageStatus", delivered ? 2 : 1);
        store.put(MESSAGES, message.get("_id").getAsString(), message);

        synchronized (store) {
            chat.addProperty("lastMessage", lastMessageText(message));
            chat.addProperty("timeStamp", now);
            chat.addProperty("createdAt", message.get("createdAt").getAsString());
            JsonObject unread = chat.getAsJsonObject("unread");
            unread.addProperty(receiver, unread.has(receiver) ? unread.get(receiver).getAsInt() + 1 : 1);
        }

        JsonObject answer = reply("Message sent successfully", message);
        toUser(receiver, "sio-feed-receive-chat-message", withSender(answer, sender));
        toUser(receiver, "sio-feed-receive-new-user-list", reply("chatList", chatRow(chat, receiver)));
        return answer;
    }

    /** The pushed copy of a message carries its sender's UserInfo (the notification's title is its name). */
    private JsonObject withSender(JsonObject answer, String sender) {
        JsonObject pushed = answer.deepCopy();
        pushed.getAsJsonObject("payload").add("userInfo", userInfo(sender));
        return pushed;
    }

    /**
     * ForwardMessageRequest {authToken, receiverIds[], messageForwardIds[]}: each message the
     * sender can see goes again, marked forwarded, to each receiver.
     */
    private void forwardMessages(SocketIOClient client, JsonObject data, AckRequest ack) {
        String sender = userOf(client, data);
        JsonArray sent = new JsonArray();
        if (sender != null && data.has("receiverIds") && data.has("messageForwardIds")) {
            for (JsonElement messageId : data.getAsJsonArray("messageForwardIds")) {
                JsonObject original = store.get(MESSAGES, messageId.getAsString());
                JsonObject chat = original == null ? null : store.get(CHATS, original.get("fcrId").getAsString());
                if (chat == null || !members(chat).contains(sender)) continue;
                for (JsonElement receiver : data.getAsJsonArray("receiverIds")) {
                    JsonObject copy = original.deepCopy();
                    copy.addProperty("messageForward", 1);
                    copy.addProperty("messageDocId", "");
                    sent.add(deliver(sender, receiver.getAsString(), "", copy).get("payload"));
                }
            }
        }
        answer(client, ack, "sio-feed-send-forward-message", reply("Message forwarded successfully", sent));
    }

    /**
     * DeleteMessagesRequest {from, to, mssgid[], deleteFlag}: 1 hides the messages for the asking
     * user, 2 deletes the user's own messages for both; the other user is told of a 2. The chat
     * screen sends MessageIdsRequest {authToken, receiverId, messageIds[], type}: type 0 is for both, 1 for me.
     */
    private void deleteMessages(SocketIOClient client, JsonObject data, AckRequest ack) {
        String user = userOf(client, data);
        if (user == null) user = str(data, "from");
        boolean everyone = data.has("type") ? intOr(data, "type", 1) == 0 : intOr(data, "deleteFlag", 1) == 2;
        if (data.has("messageIds")) data.add("mssgid", data.get("messageIds"));
        JsonArray deleted = new JsonArray();
        String other = null;
        synchronized (store) {
            for (JsonElement id : data.has("mssgid") ? data.getAsJsonArray("mssgid") : new JsonArray()) {
                JsonObject message = store.get(MESSAGES, id.getAsString());
                if (message == null) continue;
                String sender = message.get("senderId").getAsString();
                String receiver = message.get("receiverId").getAsString();
                if (!user.equals(sender) && !user.equals(receiver)) continue;
                if (everyone && user.equals(sender)) {
                    store.remove(MESSAGES, id.getAsString());
                    other = receiver;
                } else {
                    if (!message.has("deletedFor")) message.add("deletedFor", new JsonArray());
                    message.getAsJsonArray("deletedFor").add(user);
                }
                deleted.add(id.getAsString());
            }
        }
        JsonObject answer = reply("Message deleted successfully", deleted);
        answer(client, ack, "sio-feed-delete-user-chat", answer);
        if (other != null) toUser(other, "sio-feed-delete-user-chat", answer);
    }

    /** FcrTypeRequest {authToken, fcrId, type}: empties the conversation for the asking user. */
    private void clearChat(SocketIOClient client, JsonObject data, AckRequest ack) {
        String user = userOf(client, data);
        JsonObject chat = store.get(CHATS, str(data, "fcrId"));
        if (user == null || chat == null || !members(chat).contains(user)) {
            answer(client, ack, "sio-feed-clear-user-chat-list", error("Chat not found"));
            return;
        }
        String fcrId = chat.get("fcrId").getAsString();
        synchronized (store) {
            for (JsonObject message : store.find(MESSAGES, m -> fcrId.equals(m.get("fcrId").getAsString()))) {
                if (!message.has("deletedFor")) message.add("deletedFor", new JsonArray());
                if (!message.getAsJsonArray("deletedFor").contains(new JsonPrimitive(user))) message.getAsJsonArray("deletedFor").add(user);
            }
            chat.getAsJsonObject("unread").addProperty(user, 0);
        }
        JsonObject cleared = new JsonObject();
        cleared.addProperty("fcrId", fcrId);
        JsonObject answer = reply("Chat cleared successfully", cleared);
        // The app drops this ack and waits for the event, on the chat screen and on the inbox.
        if (ack.isAckRequested()) ack.sendAckData(plain(answer));
        toUser(user, "sio-feed-clear-user-chat-list", answer);
    }

    /** SenderReceiverRequest {authToken, fcrId, senderId, receiverId}: the request is now a chat for the asking user. */
    private void acceptRequest(SocketIOClient client, JsonObject data, AckRequest ack) {
        String user = userOf(client, data);
        JsonObject chat = store.get(CHATS, str(data, "fcrId"));
        if (chat == null && user != null) chat = findChat(user, str(data, "receiverId"));
        if (user == null || chat == null || !members(chat).contains(user)) {
            answer(client, ack, "sio-feed-accept-chat-request", error("Chat not found"));
            return;
        }
        synchronized (store) {
            JsonArray requested = chat.getAsJsonArray("requested");
            requested.remove(new JsonPrimitive(user));
        }
        JsonObject accepted = new JsonObject();
        accepted.addProperty("fcrId", chat.get("fcrId").getAsString());
        JsonObject answer = reply("Chat request accepted", accepted);
        // The app drops this ack and waits for the event.
        if (ack.isAckRequested()) ack.sendAckData(plain(answer));
        toUser(user, "sio-feed-accept-chat-request", answer);
    }

    /**
     * ReceiverRequest {authToken, receiverId} (the feed chat): whether the other user has a socket open;
     * UserIdRequest {userId} (the marketplace chat) is answered as {onlineStatus: {_id, online_offline_status}}.
     */
    private void onlineStatus(SocketIOClient client, JsonObject data, AckRequest ack) {
        String user = userOf(client, data);
        String other = str(data, "receiverId");
        if (other.isEmpty() && !str(data, "userId").isEmpty()) {
            JsonObject status = new JsonObject();
            status.addProperty("_id", str(data, "userId"));
            status.addProperty("online_offline_status", online(str(data, "userId")) ? 1 : 0);
            JsonObject answer = new JsonObject();
            answer.add("onlineStatus", status);
            answer(client, ack, "sio-fetch-online-offline-status", answer);
            return;
        }
        JsonObject status = new JsonObject();
        status.addProperty("lastSeen", str(store.get(PRESENCE, other), "lastSeen"));
        status.addProperty("receiverId", other);
        status.addProperty("senderId", user == null ? "" : user);
        status.addProperty("status", online(other) ? 1 : 0);
        answer(client, ack, "sio-fetch-online-offline-status", reply("", status));
    }

    /** PagedListRequest {authToken, pageNumber, pageLimit, listType}: the user's conversations, newest first. */
    private void fetchChatList(SocketIOClient client, JsonObject data, AckRequest ack) {
        String user = userOf(client, data);
        if (user == null) {
            answer(client, ack, "sio-feed-fetch-chat-list", error("Unknown user"));
            return;
        }
        String listType = str(data, "listType").isEmpty() ? "chatList" : str(data, "listType");
        boolean requested = "requested".equals(listType);
        List<JsonObject> chats = store.find(CHATS, c -> members(c).contains(user)
                && c.has("lastMessage") && !c.get("lastMessage").getAsString().isEmpty()
                && requestedFor(c, user) == requested);
        chats.sort(Comparator.comparingLong((JsonObject c) -> c.get("timeStamp").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject c : chats) rows.add(chatRow(c, user));
        answer(client, ack, "sio-feed-fetch-chat-list", page(listType, rows, data));
    }

    /** FcrListRequest {authToken, fcrId, listType}: one conversation's row. */
    private void fetchChatByFcrId(SocketIOClient client, JsonObject data, AckRequest ack) {
        String user = userOf(client, data);
        JsonObject chat = store.get(CHATS, str(data, "fcrId"));
        JsonObject answer = user == null || chat == null || !members(chat).contains(user)
                ? error("Chat not found") : reply("chatList", chatRow(chat, user));
        answer(client, ack, "sio-feed-fetch-msg-info-by-fcrid", answer);
    }

    /**
     * PagedReceiverQuery {authToken, fcrId, receiverId, pageNumber, pageLimit}: a page of the
     * conversation's messages, counted from the newest; each page oldest first. Reading marks the
     * other user's messages as read for this user.
     */
    private void fetchUserChatList(SocketIOClient client, JsonObject data, AckRequest ack) {
        String user = userOf(client, data);
        if (user == null) {
            answer(client, ack, "sio-feed-fetch-user-chat-list", error("Unknown user"));
            return;
        }
        JsonObject chat = store.get(CHATS, str(data, "fcrId"));
        if (chat == null || !members(chat).contains(user)) chat = findChat(user, str(data, "receiverId"));
        List<JsonObject> messages = new ArrayList<>();
        if (chat != null) {
            String fcrId = chat.get("fcrId").getAsString();
            messages = store.find(MESSAGES, m -> fcrId.equals(m.get("fcrId").getAsString())
                    && !(m.has("deletedFor") && m.getAsJsonArray("deletedFor").contains(new JsonPrimitive(user))));
            messages.sort(Comparator.comparingLong((JsonObject m) -> m.get("timeStamp").getAsLong()).reversed());
        }
        int limit = Math.max(1, intOr(data, "pageLimit", 50));
        int pageNumber = Math.max(1, intOr(data, "pageNumber", 1));
        List<JsonObject> pageRows = messages.subList(Math.min(messages.size(), (pageNumber - 1) * limit),
                Math.min(messages.size(), pageNumber * limit));
        JsonArray rows = new JsonArray();
        for (int i = pageRows.size() - 1; i >= 0; i--) rows.add(pageRows.get(i));
        JsonObject answer = reply("userChatList", rows);
        answer.addProperty("totalPages", (messages.size() + limit - 1) / limit);
        answer.addProperty("totalRecords", messages.size());
        answer(client, ack, "sio-feed-fetch-user-chat-list", answer);
    }

    /** TypingIndicator {fcrId, senderId, receiverId, typing}: passed on to the receiver. */
    private void typing(SocketIOClient client, JsonObject data, AckRequest ack) {
        String sender = userOf(client, data);
        JsonObject typing = new JsonObject();
        typing.addProperty("fcrId", str(data, "fcrId"));
        typing.addProperty("senderId", sender == null ? str(data, "senderId") : sender);
        typing.addProperty("receiverId", str(data, "receiverId"));
        typing.addProperty("typing", data.has("typing") && data.get("typing").getAsBoolean());
        toUser(str(data, "receiverId"), "sio-feed-chat-typing", reply("typing", typing));
    }

    /**
     * FcrReceiverRequest {authToken, fcrId, receiverId}: the sender has read the conversation. The
     * messages it received are marked read (messageStatus 3), its unread count is cleared, and the
     * other user is told.
     */
    private void acknowledge(SocketIOClient client, JsonObject data, AckRequest ack) {
        String reader = userOf(client, data);
        JsonObject chat = store.get(CHATS, str(data, "fcrId"));
        if (reader == null || chat == null || !members(chat).contains(reader)) return;
        String fcrId = chat.get("fcrId").getAsString();
        synchronized (store) {
            for (JsonObject m : store.find(MESSAGES, m -> fcrId.equals(m.get("fcrId").getAsString())
                    && reader.equals(m.get("receiverId").getAsString()))) {
                m.addProperty("messageStatus", 3);
            }
            chat.getAsJsonObject("unread").addProperty(reader, 0);
        }
        JsonObject read = new JsonObject();
        read.addProperty("fcrId", fcrId);
        read.addProperty("read", reader);
        JsonObject answer = reply("read", read);
        if (ack.isAckRequested()) ack.sendAckData(plain(answer));
        String other = other(chat, reader);
        toUser(other, "sio-feed-chat-acknowledge-message", answer);
    }

    /** ReceiverAuth {authToken, receiverId}: the other user's profile as the chat screen shows it. */
    private void fetchUserInfo(SocketIOClient client, JsonObject data, AckRequest ack) {
        String user = userOf(client, data);
        String otherId = str(data, "receiverId");
        if (otherId.isEmpty()) {
            answer(client, ack, "sio-fetch-user-info", error("User not found"));
            return;
        }
        JsonObject info = userInfo(otherId);
        JsonObject profile = new JsonObject();
        profile.addProperty("actualProfileImage", info.get("actualProfileImage").getAsString());
        profile.addProperty("celebrity", info.get("celebrity").getAsInt());
        profile.addProperty("gender", str(store.get(USERS, otherId), "gender"));
        profile.addProperty("isBlockUser", 0);
        profile.addProperty("isBlockUserMessage", "");
        profile.addProperty("chatType", 1);
        profile.addProperty("name", info.get("name").getAsString());
        profile.addProperty("pickzonId", info.get("pickzonId").getAsString());
        profile.addProperty("profilePic", info.get("profilePic").getAsString());
        JsonObject chat = user == null ? null : findChat(user, otherId);
        // The chat screen reads 0 as a request still waiting for this user's answer, 1 as an open chat.
        profile.addProperty("requestedUser", chat != null && requestedFor(chat, user) ? 0 : 1);
        profile.addProperty("isFollow", 0);
        profile.addProperty("userId", otherId);
        profile.addProperty("sendMedia", 1);
        answer(client, ack, "sio-fetch-user-info", reply("", profile));
    }

    // ---- marketplace chat: one conversation (pcrId) per product and pair of users

    /** MessageRequest {authToken, receiverId, message, productId, messageDocId, type}. */
    private void sendMallMessage(SocketIOClient client, JsonObject data, AckRequest ack) {
        String sender = userOf(client, data);
        String receiver = str(data, "receiverId");
        if (sender == null || receiver.isEmpty()) {
            if (ack.isAckRequested()) ack.sendAckData(plain(error("Unknown user")));
            return;
        }
        String productId = str(data, "productId");
        JsonObject chat;
        synchronized (store) {
            List<JsonObject> found = store.find(MALL_CHATS, c -> productId.equals(str(c, "productId"))
                    && members(c).contains(sender) && members(c).contains(receiver));
            if (found.isEmpty()) {
                chat = new JsonObject();
                String id = store.newId();
                chat.addProperty("pcrId", id);
                chat.addProperty("productId", productId);
                JsonArray users = new JsonArray();
                users.add(sender);
                users.add(receiver);
                chat.add("users", users);
                store.put(MALL_CHATS, id, chat);
            } else {
                chat = found.get(0);
            }
        }
        long now = System.currentTimeMillis();
        JsonObject message = new JsonObject();
        message.addProperty("_id", store.newId());
        message.addProperty("messageDocId", str(data, "messageDocId"));
        message.addProperty("pcrId", chat.get("pcrId").getAsString());
        message.addProperty("productId", productId);
        message.addProperty("createdAt", Instant.ofEpochMilli(now).toString());
        message.addProperty("timeStamp", now);
        message.addProperty("senderId", sender);
        message.addProperty("receiverId", receiver);
        message.addProperty("payload", str(data, "message"));
        message.addProperty("type", intOr(data, "type", 0));
        message.addProperty("status", 1);
        message.addProperty("messageStatus", online(receiver) ? 2 : 1);
        store.put(MALL_MESSAGES, message.get("_id").getAsString(), message);
        JsonObject answer = reply("Message sent successfully", message);
        if (ack.isAckRequested()) ack.sendAckData(plain(answer));
        toUser(receiver, "sio-mall-receive-chat-message", withSender(answer, sender));
    }

    /** ProductRequest {authToken, pcrId, productId, senderId, receiverId, pageNumber, pageLimit}: a page, newest page first, each oldest first. */
    private void fetchMallChat(SocketIOClient client, JsonObject data, AckRequest ack) {
        String user = userOf(client, data);
        JsonObject chat = store.get(MALL_CHATS, str(data, "pcrId"));
        if (chat == null && user != null) {
            String other = user.equals(str(data, "receiverId")) ? str(data, "senderId") : str(data, "receiverId");
            List<JsonObject> found = store.find(MALL_CHATS, c -> str(data, "productId").equals(str(c, "productId"))
                    && members(c).contains(user) && members(c).contains(other));
            chat = found.isEmpty() ? null : found.get(0);
        }
        List<JsonObject> messages = new ArrayList<>();
        if (user != null && chat != null && members(chat).contains(user)) {
            String pcrId = chat.get("pcrId").getAsString();
            messages = store.find(MALL_MESSAGES, m -> pcrId.equals(str(m, "pcrId")));
            messages.sort(Comparator.comparingLong((JsonObject m) -> m.get("timeStamp").getAsLong()).reversed());
        }
        int limit = Math.max(1, intOr(data, "pageLimit", 50));
        int pageNumber = Math.max(1, intOr(data, "pageNumber", 1));
        List<JsonObject> pageRows = messages.subList(Math.min(messages.size(), (pageNumber - 1) * limit),
                Math.min(messages.size(), pageNumber * limit));
        JsonArray rows = new JsonArray();
        for (int i = pageRows.size() - 1; i >= 0; i--) rows.add(pageRows.get(i));
        JsonObject answer = reply("userChatList", rows);
        answer.addProperty("totalPages", (messages.size() + limit - 1) / limit);
        answer.addProperty("totalRecords", messages.size());
        answer(client, ack, "sio-mall-fetch-user-chat-list", answer);
    }

    /** PcrTypingIndicator {pcrId, senderId, receiverId, typing}: passed on to the receiver. */
    private void mallTyping(SocketIOClient client, JsonObject data, AckRequest ack) {
        String sender = userOf(client, data);
        JsonObject typing = new JsonObject();
        typing.addProperty("pcrId", str(data, "pcrId"));
        typing.addProperty("senderId", sender == null ? str(data, "senderId") : sender);
        typing.addProperty("receiverId", str(data, "receiverId"));
        typing.addProperty("typing", data.has("typing") && data.get("typing").getAsBoolean());
        toUser(str(data, "receiverId"), "sio-mall-chat-typing", reply("typing", typing));
    }

    /** PcrReceiverRequest {authToken, pcrId, receiverId}: the asking user has read the conversation. */
    private void mallAcknowledge(SocketIOClient client, JsonObject data, AckRequest ack) {
        String reader = userOf(client, data);
        JsonObject chat = store.get(MALL_CHATS, str(data, "pcrId"));
        if (reader == null || chat == null || !members(chat).contains(reader)) return;
        String pcrId = chat.get("pcrId").getAsString();
        synchronized (store) {
            for (JsonObject m : store.find(MALL_MESSAGES, m -> pcrId.equals(str(m, "pcrId")) && reader.equals(str(m, "receiverId")))) {
                m.addProperty("messageStatus", 3);
            }
        }
        JsonObject read = new JsonObject();
        read.addProperty("pcrId", pcrId);
        read.addProperty("read", reader);
        JsonObject answer = reply("read", read);
        if (ack.isAckRequested()) ack.sendAckData(plain(answer));
        toUser(other(chat, reader), "sio-mall-chat-acknowledge-message", answer);
    }

    /**
     * The secret chat's "sc_message" (BaseMessage: {from, to, type, payload, id, toDocId, chat_type "secret"}):
     * stored in "secretMessages", answered to the sender as "sc_message_response" {err, doc_id, deliver, data}
     * and pushed to the receiver as "sc_message" with the fields SecretChatViewActivity.loadMessage reads
     * (the conversation's timer is the app's default, an hour: no timer change is served).
     */
    private void secretMessage(SocketIOClient client, JsonObject data, AckRequest ack) {
        String sender = userOf(client, data);
        String receiver = str(data, "to");
        if (sender == null || receiver.isEmpty()) return;
        JsonObject message = data.deepCopy();
        String id = store.newId();
        JsonObject user = store.get(USERS, sender);
        message.addProperty("from", sender);
        message.addProperty("id", str(data, "id"));
        message.addProperty("doc_id", str(data, "toDocId"));
        message.addProperty("recordId", id);
        message.addProperty("convId", sender.compareTo(receiver) < 0 ? sender + "_" + receiver : receiver + "_" + sender);
        message.addProperty("secret_type", "secret".equals(str(data, "chat_type")) ? "yes" : "no");
        message.addProperty("Name", str(user, "name"));
        message.addProperty("ContactMsisdn", str(user, "countryCode") + str(user, "mobileNumber"));
        message.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        message.addProperty("isStar", "0");
        message.addProperty("thumbnail", str(data, "thumbnail"));
        message.addProperty("filesize", str(data, "filesize"));
        if (!message.has("link_details")) message.add("link_details", new JsonObject());
        message.addProperty("incognito_timer", "3600000");
        message.addProperty("incognito_timer_mode", "Time 1hr");
        store.put("secretMessages", id, message);
        JsonObject response = new JsonObject();
        response.addProperty("err", 0);
        response.addProperty("doc_id", str(data, "toDocId"));
        response.addProperty("deliver", online(receiver) ? 2 : 1);
        response.add("data", message);
        answer(client, ack, "sc_message_response", response);
        toUser(receiver, "sc_message", message);
    }

    // ---- legacy group chat (GroupInfo, AddMemberToGroup, ChangeGroupName, the group invites)

    /** {from, convId}: the group as GroupInfo.loadGroupDetails reads it, answered to the asking member only. */
    private void groupDetails(SocketIOClient client, JsonObject data, AckRequest ack) {
        String user = userOf(client, data);
        JsonObject group = store.get(GROUPS, str(data, "convId"));
        if (user == null || group == null || !ids(group, "members").contains(user)) {
            JsonObject err = new JsonObject();
            err.addProperty("err", "1");
            err.addProperty("message", "Not a member of this group");
            answer(client, ack, "getGroupDetails", err);
            return;
        }
        JsonObject details = new JsonObject();
        details.addProperty("_id", group.get("_id").getAsString());
        details.addProperty("DisplayName", str(group, "name"));
        details.addProperty("GroupIcon", str(group, "avatar"));
        details.addProperty("isAdmin", ids(group, "admins").contains(user) ? "1" : "0");
        JsonArray users = new JsonArray();
        for (String id : ids(group, "members")) {
            JsonObject u = store.get(USERS, id);
            JsonObject member = new JsonObject();
            member.addProperty("id", id);
            member.addProperty("active", "1");
            member.addProperty("isDeleted", "0");
            member.addProperty("msisdn", str(u, "countryCode") + str(u, "mobileNumber"));
            member.addProperty("PhNumber", str(u, "mobileNumber"));
            member.addProperty("ContactName", str(u, "name"));
            member.addProperty("Status", str(u, "status"));
            member.addProperty("avatar", str(u, "profilePic"));
            member.addProperty("isAdmin", ids(group, "admins").contains(id) ? "1" : "0");
            member.addProperty("isPending", "0");
            member.addProperty("Name", str(u, "name"));
            users.add(member);
        }
        details.add("GroupUsers", users);
        answer(client, ack, "getGroupDetails", details);
    }

    /**
     * {groupType, from, groupId, id, toDocId, ...} (SocketManager's ACTION_* codes): "2" new avatar, "4" an admin
     * removes removeId, "5" an admin adds newuser, "6" a member renames to groupName, "7" an admin makes adminuser
     * an admin, "8" the sender leaves. The change goes, with err "0", to every member before and after it.
     */
    private void groupEvent(SocketIOClient client, JsonObject data, AckRequest ack) {
        String user = userOf(client, data);
        JsonObject group = store.get(GROUPS, str(data, "groupId"));
        String type = str(data, "groupType");
        JsonObject event = data.deepCopy();
        event.addProperty("from", user == null ? "" : user);
        event.addProperty("timeStamp", System.currentTimeMillis());
        boolean member = user != null && group != null && ids(group, "members").contains(user);
        boolean admin = member && ids(group, "admins").contains(user);
        List<String> told = new ArrayList<>();
        synchronized (store) {
            if (member) told.addAll(ids(group, "members"));
            if (member && "2".equals(type)) {
                group.addProperty("avatar", str(data, "avatar"));
            } else if (admin && "4".equals(type) && ids(group, "members").contains(str(data, "removeId"))) {
                group.getAsJsonArray("members").remove(new JsonPrimitive(str(data, "removeId")));
                group.getAsJsonArray("admins").remove(new JsonPrimitive(str(data, "removeId")));
            } else if (admin && "5".equals(type) && store.get(USERS, str(data, "newuser")) != null) {
                if (!ids(group, "members").contains(str(data, "newuser"))) group.getAsJsonArray("members").add(str(data, "newuser"));
                told.add(str(data, "newuser"));
            } else if (member && "6".equals(type) && !str(data, "groupName").trim().isEmpty()) {
                group.addProperty("name", str(data, "groupName").trim());
            } else if (admin && "7".equals(type) && ids(group, "members").contains(str(data, "adminuser"))) {
                if (!ids(group, "admins").contains(str(data, "adminuser"))) group.getAsJsonArray("admins").add(str(data, "adminuser"));
                event.addProperty("admin", String.join(",", ids(group, "admins")));
                event.addProperty("newadminmsisdn", "");
            } else if (member && "8".equals(type)) {
                group.getAsJsonArray("members").remove(new JsonPrimitive(user));
                group.getAsJsonArray("admins").remove(new JsonPrimitive(user));
            } else {
                told.clear();
            }
        }
        if (told.isEmpty()) {
            event.addProperty("err", "1");
            event.addProperty("message", group == null ? "Group not found" : "Not allowed");
            answer(client, ack, "group", event);
            return;
        }
        event.addProperty("err", "0");
        event.addProperty("groupName", str(group, "name"));
        event.addProperty("message", "");
        if (ack.isAckRequested()) ack.sendAckData(plain(event));
        for (String id : told) toUser(id, "group", event);
    }

    // ---- pictures sent over the socket (the user's own, ListingProfileActivity/UserProfile/ChangeProfileNameScreenActivity; a group's, GroupInfo)

    /**
     * One part of a file: {ImageName, buffer (the part's bytes, a binary attachment that netty-socketio hands on as
     * Base64), bufferAt, UploadedSize, LocalPath, type 50 user | 51 group, from, uploadType, removePhoto, FileEnd}
     * (FileUploadDownloadManager.uploadUserProfilePic/uploadGroupProfilePic; ScimboProfileInfoScreen and
     * LoginProfileCompleteNew send a whole file as one part with FileEnd 1). The bytes are kept under ImageName, each
     * part appended (bufferAt 0 starts the file). The sender gets "app/fileUpload", the part less its bytes with err 0,
     * from which FileUploadDownloadManager.startFileUpload sends the next part, or asks "uploadImage" once
     * UploadedSize is the whole file. On FileEnd 1 the file is kept where the media host serves uploads (at
     * profile/<id>-<ImageName>, a new address for each file) and the sender also gets "app/received" {from, ImageName}, which the screens that send a
     * whole file wait for before they send "uploadImage".
     */
    private void fileUpload(SocketIOClient client, JsonObject data, AckRequest ack) throws IOException {
        String name = str(data, "ImageName");
        java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
        synchronized (store) {
            JsonObject kept = intOr(data, "bufferAt", 0) == 0 ? null : store.get(SOCKET_FILES, name);
            if (kept != null && kept.has("data")) file.write(java.util.Base64.getDecoder().decode(str(kept, "data")));
            file.write(java.util.Base64.getMimeDecoder().decode(str(data, "buffer")));
            JsonObject record = new JsonObject();
            if (intOr(data, "FileEnd", 0) == 1) {
                record.addProperty("url", FeedEndpoints.upload(store, "profile/" + store.newId() + "-" + name, file.toByteArray()));
            } else {
                record.addProperty("data", java.util.Base64.getEncoder().encodeToString(file.toByteArray()));
            }
            store.put(SOCKET_FILES, name, record);
        }
        JsonObject answer = data.deepCopy();
        answer.remove("buffer");
        answer.addProperty("err", 0);
        answer(client, ack, "app/fileUpload", answer);
        if (intOr(data, "FileEnd", 0) == 1) {
            JsonObject received = new JsonObject();
            received.addProperty("from", str(data, "from"));
            received.addProperty("ImageName", name);
            client.sendEvent("app/received", plain(received));
        }
    }

    /**
     * {from, type "single"|"group", ImageName, removePhoto}: the kept file named ImageName becomes the user's
     * profilePic and actualProfileImage ("" when removePhoto is "yes"), or for "group" the avatar of the group that
     * the name carries (GroupInfo names it "<me>-<groupId>-g-<millis>.jpg"; members only). Answered as "uploadImage"
     * {err "0", message, from, type, ImageName, file (the address, "" on removal), removePhoto}, which
     * ListingProfileActivity, UserProfile and AppHomeScreenActivty (the user's) and
     * GroupInfo (the group's, then sent to the group as its new avatar) read.
     */
    private void uploadImage(SocketIOClient client, JsonObject data, AckRequest ack) {
        String user = userOf(client, data);
        if (user == null) user = str(data, "from");
        String name = str(data, "ImageName");
        boolean remove = "yes".equals(str(data, "removePhoto"));
        boolean group = "group".equals(str(data, "type"));
        String file = remove ? "" : str(store.get(SOCKET_FILES, name), "url");
        String[] nameParts = name.split("-");
        JsonObject owner = group ? store.get(GROUPS, nameParts.length > 1 ? nameParts[1] : "") : store.get(USERS, user);
        boolean done = owner != null && (remove || !file.isEmpty()) && (!group || ids(owner, "members").contains(user));
        synchronized (store) {
            if (done && group) {
                owner.addProperty("avatar", file);
            } else if (done) {
                owner.addProperty("profilePic", file);
                owner.addProperty("actualProfileImage", file);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("err", done ? "0" : "1");
        answer.addProperty("message", !done ? "Image not found" : remove ? "Profile image removed successfully" : "Profile image updated successfully");
        answer.addProperty("from", user);
        answer.addProperty("type", str(data, "type"));
        answer.addProperty("ImageName", name);
        answer.addProperty("file", done ? file : "");
        answer.addProperty("removePhoto", str(data, "removePhoto"));
        answer(client, ack, "uploadImage", answer);
    }

    private static List<String> ids(JsonObject o, String key) {
        List<String> ids = new ArrayList<>();
        if (o != null && o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) ids.add(e.getAsString());
        return ids;
    }

    // ---- state

    /** The conversation named by fcrId, or the pair's conversation, created on the first message (a from, b to). */
    private JsonObject chatFor(String fcrId, String a, String b) {
        synchronized (store) {
            JsonObject chat = store.get(CHATS, fcrId);
            if (chat != null && members(chat).contains(a) && members(chat).contains(b)) return chat;
            chat = findChat(a, b);
            if (chat != null) return chat;
            chat = new JsonObject();
            String id = store.newId();
            chat.addProperty("fcrId", id);
            JsonArray users = new JsonArray();
            users.add(a);
            users.add(b);
            chat.add("users", users);
            chat.addProperty("createdAt", Instant.now().toString());
            chat.addProperty("timeStamp", System.currentTimeMillis());
            chat.addProperty("lastMessage", "");
            chat.addProperty("status", 1);
            chat.add("unread", new JsonObject());
            // A first message from someone the receiver does not follow is a chat request for the receiver.
            JsonArray requested = new JsonArray();
            if (!ProfileEndpoints.follows(store, b, a)) requested.add(b);
            chat.add("requested", requested);
            return store.put(CHATS, id, chat);
        }
    }

    /** ReplyDetails {status, messageId, name, payload, profilePic, type, userId, media, contactDetails, location}: the message replied to. */
    private JsonObject replyDetails(JsonObject replied) {
        JsonObject details = new JsonObject();
        JsonObject author = userInfo(replied.get("senderId").getAsString());
        details.addProperty("status", 1);
        details.addProperty("messageId", replied.get("_id").getAsString());
        details.addProperty("name", author.get("name").getAsString());
        details.addProperty("payload", replied.get("payload").getAsString());
        details.addProperty("profilePic", author.get("profilePic").getAsString());
        details.addProperty("type", replied.get("type").getAsInt());
        details.addProperty("userId", author.get("userId").getAsString());
        for (String part : new String[] {"media", "contactDetails", "location"}) {
            if (replied.has(part)) details.add(part, replied.get(part));
        }
        return details;
    }

    private JsonObject findChat(String a, String b) {
        List<JsonObject> found = store.find(CHATS, c -> members(c).contains(a) && members(c).contains(b));
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<String> members(JsonObject chat) {
        List<String> users = new ArrayList<>();
        for (JsonElement e : chat.getAsJsonArray("users")) users.add(e.getAsString());
        return users;
    }

    private static String other(JsonObject chat, String user) {
        for (String u : members(chat)) {
            if (!u.equals(user)) return u;
        }
        return user;
    }

    /** A conversation is a request for the users listed in its "requested" array. */
    private static boolean requestedFor(JsonObject chat, String user) {
        return chat.has("requested") && chat.getAsJsonArray("requested").contains(new JsonPrimitive(user));
    }

    /** FriendListPayload: the conversation as the given user's inbox shows it. */
    private JsonObject chatRow(JsonObject chat, String viewer) {
        JsonObject row = new JsonObject();
        row.addProperty("createdAt", chat.get("createdAt").getAsString());
        row.addProperty("createdAtFCM", chat.get("createdAt").getAsString());
        row.addProperty("fcrId", chat.get("fcrId").getAsString());
        row.addProperty("lastMessage", chat.get("lastMessage").getAsString());
        String fcrId = chat.get("fcrId").getAsString();
        List<JsonObject> last = store.find(MESSAGES, m -> fcrId.equals(m.get("fcrId").getAsString()));
        last.sort(Comparator.comparingLong((JsonObject m) -> m.get("timeStamp").getAsLong()));
        row.addProperty("messageStatus", last.isEmpty() ? 0 : last.get(last.size() - 1).get("messageStatus").getAsInt());
        row.addProperty("requestedUser", requestedFor(chat, viewer) ? 1 : 0);
        row.addProperty("status", chat.get("status").getAsInt());
        row.addProperty("timeStamp", chat.get("timeStamp").getAsLong());
        JsonObject unread = chat.getAsJsonObject("unread");
        row.addProperty("unreadCount", unread.has(viewer) ? unread.get(viewer).getAsInt() : 0);
        row.addProperty("listType", requestedFor(chat, viewer) ? "requested" : "chatList");
        row.addProperty("type", 0);
        row.add("userInfo", userInfo(other(chat, viewer)));
        return row;
    }

    /** UserInfo {actualProfileImage, celebrity, name, onlineOfflineStatus, onlineOfflineTime, pickzonId, profilePic, userId}. */
    private JsonObject userInfo(String userId) {
        JsonObject user = store.get(USERS, userId);
        JsonObject info = new JsonObject();
        info.addProperty("actualProfileImage", str(user, "actualProfileImage"));
        info.addProperty("celebrity", intOr(user, "celebrity", 0));
        info.addProperty("name", str(user, "name").isEmpty() ? userId : str(user, "name"));
        boolean online = online(userId);
        info.addProperty("onlineOfflineStatus", online ? 1 : 0);
        info.addProperty("onlineOfflineTime", online ? "" : str(store.get(PRESENCE, userId), "lastSeen"));
        info.addProperty("pickzonId", str(user, "userName"));
        info.addProperty("profilePic", str(user, "profilePic"));
        info.addProperty("userId", userId);
        return info;
    }

    private static String lastMessageText(JsonObject message) {
        String text = message.get("payload").getAsString();
        if (!text.isEmpty()) return text;
        switch (message.get("type").getAsInt()) {
            case 1: return "Photo";
            case 2: return "Video";
            case 3: return "Contact";
            case 4: return "Location";
            case 5: return "Document";
            case 6: return "Audio";
            default: return "Message";
        }
    }

    /** The user a socket speaks for: the one it named in initiateSocket, else the owner of authToken. */
    private String userOf(SocketIOClient client, JsonObject data) {
        String user = client.get(USER_KEY);
        if (user != null) return user;
        String token = str(data, "authToken");
        JsonObject session = token.isEmpty() ? null : store.get("sessions", token);
        return session == null || str(session, "userId").isEmpty() ? null : str(session, "userId");
    }

    private boolean online(String userId) {
        for (SocketIONamespace ns : namespaces) {
            if (!ns.getRoomOperations(room(userId)).getClients().isEmpty()) return true;
        }
        return false;
    }

    private void toUser(String userId, String event, JsonObject data) {
        if (userId == null || userId.isEmpty()) return;
        Object payload = plain(data);
        for (SocketIONamespace ns : namespaces) {
            ns.getRoomOperations(room(userId)).sendEvent(event, payload);
        }
    }

    /** Answers by ack when the app asked for one, else as the same event to the asking socket. */
    private void answer(SocketIOClient client, AckRequest ack, String event, JsonObject data) {
        if (ack.isAckRequested()) ack.sendAckData(plain(data));
        else client.sendEvent(event, plain(data));
    }

    private static String room(String userId) {
        return "user:" + userId;
    }

    // ---- JSON

    private JsonObject page(String message, JsonArray all, JsonObject request) {
        int limit = Math.max(1, intOr(request, "pageLimit", 25));
        int pageNumber = Math.max(1, intOr(request, "pageNumber", 1));
        JsonArray rows = new JsonArray();
        for (int i = (pageNumber - 1) * limit; i < Math.min(all.size(), pageNumber * limit); i++) rows.add(all.get(i));
        JsonObject answer = reply(message, rows);
        answer.addProperty("totalPages", (all.size() + limit - 1) / limit);
        answer.addProperty("totalRecords", all.size());
        return answer;
    }

    private static JsonObject reply(String message, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("message", message);
        reply.add("payload", payload);
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("message", message);
        return reply;
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intOr(JsonObject o, String key, int fallback) {
        try {
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** What netty-socketio decoded (maps, lists, numbers, or a JSON string) as a Gson object. */
    private JsonObject toJson(Object data) {
        try {
            JsonElement e = data instanceof String ? JsonParser.parseString((String) data) : gson.toJsonTree(data);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }

    /** Gson tree to maps, lists and plain numbers, which netty-socketio's Jackson writes as JSON. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) map.put(entry.getKey(), plain(entry.getValue()));
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(plain(item));
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            String n = p.getAsString();
            return n.contains(".") || n.contains("e") || n.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsLong();
        }
        return p.getAsString();
    }
}
