/*
 * Starts the message service as the device does at boot: the boot broadcast leads to the alarm it
 * schedules, which leads to the service start. Setup then waits until the service's socket is
 * bound to the user on the stub server and its listeners are on. Each test either posts an
 * outgoing message on the EventBus and checks the server's ack and stored copy, or has a raw
 * socket.io peer send to the user and checks what the app posts, shows and replies. Events is
 * registered before boot and unregistered after each test, and collects every EventData the app
 * posts.
 */
package com.chat.pickzon.chat;

import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.core.socket.SocketManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import app.chat.model.ReplyDetails;
import app.message.ContactInfo;
import app.message.LocationShare;
import app.message.MediaInfo;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/** J12: the message service, started at boot as the app starts it, against the stub chat server. */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceJobTest extends ChatJob {
    /**
     * Static because the users are created once per class in users(), before any instance exists.
     */
    private static String ME;
    private static String PEER;

    private Application app;
    private ServiceController<MessageService> service;
    /**
     * JUnit makes a new instance per test, so each test starts with an empty collector.
     */
    private final Events events = new Events();

    /** Collects what the app posts on its EventBus. */
    public static final class Events {
        /**
         * Events may be posted from the socket's threads while the test thread iterates in find;
         * this list gives iteration a snapshot instead of throwing on concurrent adds.
         */
        final List<EventData> received = new CopyOnWriteArrayList<>();

        /**
         * With no thread mode given, EventBus calls this on the posting thread.
         */
        @Subscribe
        public void onEvent(EventData event) {
            received.add(event);
        }

        /**
         * Returns the first reply of the named event whose payload field equals value, as the
         * whole object with its status and payload, or null if none has arrived yet, which is what
         * the waits poll for. For example, an ack {status:1, payload:{messageDocId:d}} matches
         * find(name, "messageDocId", d).
         */
        JSONObject find(String eventName, String field, String value) {
            for (EventData e : received) {
                if (!eventName.equals(e.getEventName()) || e.getObjectsArray() == null || e.getObjectsArray().length == 0) continue;
                try {
                    // Parsing the first argument's text works whether it arrived as a JSONObject
                    // or as a string; anything else falls to the catch and is skipped.
                    JSONObject reply = new JSONObject(e.getObjectsArray()[0].toString());
                    JSONObject payload = reply.optJSONObject("payload");
                    if (payload != null && value.equals(payload.optString(field))) return reply;
                } catch (Exception ignored) {
                    // not a JSON reply
                }
            }
            return null;
        }
    }

    @BeforeClass
    public static void users() {
        ME = AccountEndpoints.createUser(server.store, "chat_a", "chat_a@example.com", "secret-a", "Chat A").get("_id").getAsString();
        PEER = AccountEndpoints.createUser(server.store, "chat_b", "chat_b@example.com", "secret-b", "Chat B").get("_id").getAsString();
    }

    @Before
    public void bootStartsService() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The user id and token are set before boot, so the started service finds a signed-in
        // user.
        SessionManager.getInstance(app).setCurrentUserID(ME);
        SessionManager.getInstance(app).setUserSecurityToken("token-" + ME);
        // Registered before the service starts, so no early event is missed.
        EventBus.getDefault().register(events);

        // The boot receiver schedules the service start through an alarm.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Idling the main looper delivers the broadcast to the receiver before the alarm is looked
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull("boot receiver scheduled no alarm", alarm);
        // Firing the alarm's PendingIntent starts the service; Robolectric records the start
        // rather than running it, so the service is built from that intent.
        alarm.operation.send();
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("the alarm started no service", start);
        assertEquals(MessageService.class.getName(), start.getComponent().getClassName());
        service = Robolectric.buildService(MessageService.class, start).create().startCommand(0, 1);

        // Connected and bound: the server knows this socket as ME, and the listeners are on.
        Waits.withClock("the socket to bind to " + ME, () -> !server.store.find("devices",
                d -> ME.equals(d.get("userId").getAsString())).isEmpty());
        // A message pushed before the receive listener exists would be lost, so setup waits for
        // the listener too.
        Waits.withClock("the socket listeners", () -> {
            Socket socket = SocketManager.getInstance().getSocket();
            return socket != null && socket.hasListeners("sio-feed-receive-chat-message");
        });
    }

    @After
    public void stopService() {
        EventBus.getDefault().unregister(events);
        // Destroying the service after each test lets the next setup boot a fresh one.
        service.destroy();
    }

    @Test
    public void sentMessageIsStoredAndAcked() throws Exception {
        // The two ids plus the current time keep the document id unique across runs against the
        // same store.
        String docId = ME + PEER + System.currentTimeMillis();
        // The payload the chat screen builds for a text message, posted as the screens do.
        EventMessage message = new EventMessage();
        message.setEventName("sio-feed-send-chat-message");
        message.setMessageObject(PickzonAppUtils.INSTANCE.retunrFeedsSendMsgInfo(PEER, "hello from A", docId, 0, "", 0, "",
                new MediaInfo("", "", ""), new ContactInfo("", ""), new LocationShare("", "", "", "", "", ""),
                new ReplyDetails(), ""));
        // The service turns this posted message into a socket emit, and the ack comes back as
        // EventData under the same event name.
        EventBus.getDefault().post(message);

        Waits.withClock("the send ack", () -> events.find("sio-feed-send-chat-message", "messageDocId", docId) != null);
        JSONObject ack = events.find("sio-feed-send-chat-message", "messageDocId", docId);
        assertEquals(1, ack.getInt("status"));
        // The server's own id for the message, used to look up the stored copy.
        String id = ack.getJSONObject("payload").getString("_id");
        JsonObject stored = server.store.get("feedChatMessages", id);
        assertNotNull("server did not store the message", stored);
        assertEquals("hello from A", stored.get("payload").getAsString());
        assertEquals(ME, stored.get("senderId").getAsString());
        assertEquals(PEER, stored.get("receiverId").getAsString());
        assertEquals(ack.getJSONObject("payload").getString("fcrId"), stored.get("fcrId").getAsString());
    }

    /** With encryption on, a pushed message that does not decrypt still reaches the app as it came. */
    @Test
    public void undecryptableMessageReachesTheAppAsItCame() throws Exception {
        // Encryption is switched on before the peer sends plain text, so decrypting that text
        // fails and the app must pass the payload through unchanged.
        SessionManager.getInstance(app).setIsEncryptionEnabled(true);
        IO.Options options = new IO.Options();
        // forceNew gives the peer its own connection rather than one shared with the app's socket
        // to the same address.
        options.forceNew = true;
        options.transports = new String[] {"websocket"};
        Socket peer = IO.socket("http://127.0.0.1:" + server.chat().port(), options);
        try {
            peer.connect();
            Waits.withClock("the peer to connect", peer::connected);
            // initiateSocket binds this connection to PEER, so the server knows who is sending.
            peer.emit("initiateSocket", new JSONObject().put("userId", PEER).put("deviceId", "peer-device").put("gcmId", ""));
            // Doc id suffixes differ between tests, so each message is a distinct document.
            peer.emit("sio-feed-send-chat-message", new JSONObject().put("receiverId", ME).put("payload", "plain from B")
                    .put("messageDocId", PEER + ME + "3").put("type", 0).put("fcrId", ""));
            Waits.withClock("the pushed message", () -> events.find("sio-feed-receive-chat-message", "payload", "plain from B") != null);
        } finally {
            peer.disconnect();
        }
    }

    @Test
    public void messageFromAnotherUserReachesTheApp() throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.transports = new String[] {"websocket"}; // no polling-to-websocket upgrade, during which an event can be lost
        Socket peer = IO.socket("http://127.0.0.1:" + server.chat().port(), options);
        try {
            peer.connect();
            Waits.withClock("the peer to connect", peer::connected);
            peer.emit("initiateSocket", new JSONObject().put("userId", PEER).put("deviceId", "peer-device").put("gcmId", ""));
            JSONObject text = new JSONObject().put("receiverId", ME).put("payload", "hello from B")
                    .put("messageDocId", PEER + ME + "1").put("type", 0).put("fcrId", "");
            peer.emit("sio-feed-send-chat-message", text);

            Waits.withClock("the pushed message", () -> events.find("sio-feed-receive-chat-message", "payload", "hello from B") != null);
            JSONObject pushed = events.find("sio-feed-receive-chat-message", "payload", "hello from B");
            // The emitted message carried no senderId but the pushed one does, so the server
            // filled it in from the peer's binding.
            assertEquals(PEER, pushed.getJSONObject("payload").getString("senderId"));

            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Waits.withClock("the chat notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
            Notification shown = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("hello from B", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The title is the display name given to PEER in users().
            assertEquals("Chat B", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertTrue("no reply action", shown.actions != null && shown.actions.length == 1);

            // The reply typed in the notification goes back to B.
            List<String> atPeer = new CopyOnWriteArrayList<>();
            // The listener is added before the reply is sent, so B's copy cannot arrive unseen.
            peer.on("sio-feed-receive-chat-message", args -> atPeer.add(args[0].toString()));
            android.app.RemoteInput[] inputs = shown.actions[0].getRemoteInputs();
            android.os.Bundle typed = new android.os.Bundle();
            typed.putCharSequence(inputs[0].getResultKey(), "reply from A");
            Intent fill = new Intent();
            // The typed text goes into the intent under the remote input's key, as it does when a
            // user replies from a notification.
            android.app.RemoteInput.addResultsToIntent(inputs, fill, typed);
            shown.actions[0].actionIntent.send(app, 0, fill);
            // The action's intent starts the service; Robolectric only records that, so the test
            // delivers the intent to the same service as start id 2.
            service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
            Waits.withClock("the reply at B", () -> atPeer.stream().anyMatch(m -> m.contains("reply from A")));

            // A marketplace message is notified too.
            peer.emit("sio-mall-send-chat-message", new JSONObject().put("receiverId", ME).put("message", "still for sale?")
                    .put("productId", "listing-9").put("messageDocId", PEER + ME + "2").put("type", 0));
            // The chat notification is still there, so any notification with this text counts, not
            // just the first.
            Waits.withClock("the mall notification", () -> shadowOf(notifications).getAllNotifications().stream()
                    .anyMatch(n -> "still for sale?".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        } finally {
            peer.disconnect();
        }
    }
}
