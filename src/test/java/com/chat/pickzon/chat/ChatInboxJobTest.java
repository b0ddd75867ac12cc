package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.ChatFeedsMallNewDesign;
import com.chat.pickzon.app.new_ui.views.activitys.MyAdsActvity;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.core.socket.SocketManager;
import com.chat.pickzon.stubserver.StubServer;
import com.example.kotlinroomdatabase.data.UserDatabase;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** J1: the feed chat inbox, opened from the home screen's path, lists conversations fetched over the socket. */
@RunWith(RobolectricTestRunner.class)
public class ChatInboxJobTest {
    private static StubServer server;
    private ServiceController<MessageService> service;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        closeApp(service);
    }

    /**
     * Ends the app's run: the service stops and the socket closes. SocketManager is process-wide and keeps the
     * Application it was started with; the next test's app is another one, so its socket is dropped too.
     */
    static void closeApp(ServiceController<MessageService> service) {
        if (service != null) service.destroy();
        SocketManager.getInstance().disconnect();
        SocketManager.getInstance().mSocket = null;
        // So is the Room chat store (a singleton): the next test starts as a fresh install.
        Thread wipe = new Thread(() -> UserDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables());
        wipe.start();
        try {
            wipe.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void inboxListsTheConversationAPeerStarted() throws Exception {
        String me = SignedIn.user(server, "inbox_a").get("_id").getAsString();
        try (ChatPeer peer = new ChatPeer(server, "inbox_b").followedBy(server, me)) {
            peer.say(me, "are you there?");
            Waits.until("the stored chat", () -> !server.store.find("feedChats", c -> c.toString().contains(me)).isEmpty());
        }
        service = startHome();

        Activity myAds = Robolectric.buildActivity(MyAdsActvity.class).setup().get();
        myAds.findViewById(R.id.chatlist).performClick();
        Intent open = shadowOf(myAds).getNextStartedActivity();
        assertEquals(ChatFeedsMallNewDesign.class.getName(), open.getComponent().getClassName());
        Activity inbox = Robolectric.buildActivity(ChatFeedsMallNewDesign.class, open).setup().get();

        RecyclerView list = inbox.findViewById(R.id.chatUserRecyclerView);
        waitFor("the conversation row", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("inbox_b", ((TextView) row.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals("are you there?", ((TextView) row.findViewById(R.id.lastMessageTextView)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.unReadCountTextView)).getText().toString());
    }

    /**
     * The home screen's onCreate starts the message service, which then runs as Android runs it. (The home is
     * not shown further: its feed tabs are the feed part's.)
     */
    static ServiceController<MessageService> startHome() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(AppHomeScreenActivty.class).create();
        Intent start = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (MessageService.class.getName().equals(i.getComponent().getClassName())) start = i;
        }
        if (start == null) throw new AssertionError("the home screen started no MessageService");
        ServiceController<MessageService> service = Robolectric.buildService(MessageService.class, start).create().startCommand(0, 1);
        waitFor("the socket's listeners", () -> SocketManager.getInstance().isConnected()
                && SocketManager.getInstance().getSocket().hasListeners("sio-feed-fetch-chat-list"));
        return service;
    }

    static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        Waits.until(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
