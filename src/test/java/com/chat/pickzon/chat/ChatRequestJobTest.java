package com.chat.pickzon.chat;

import static com.chat.pickzon.chat.ChatInboxJobTest.startHome;
import static com.chat.pickzon.chat.ChatInboxJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ChatFeedsMallNewDesign;
import com.chat.pickzon.app.new_ui.views.activitys.FeedsUnknowChatFriendsList;
import com.chat.pickzon.app.new_ui.views.activitys.MyAdsActvity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.core.socket.SocketManager;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** J3: a message from someone not followed waits among the chat requests; accepting it opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatRequestJobTest {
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
        ChatInboxJobTest.closeApp(service);
    }

    @Test
    public void acceptingARequestOpensTheChat() throws Exception {
        String me = SignedIn.user(server, "req_a").get("_id").getAsString();
        try (ChatPeer stranger = new ChatPeer(server, "req_b")) {
            stranger.say(me, "may I ask something?");
            Waits.until("the stored chat", () -> !server.store.find("feedChats", c -> c.toString().contains(me)).isEmpty());
        }
        JsonObject chat = server.store.find("feedChats", c -> c.toString().contains(me)).get(0);
        service = startHome();

        Activity myAds = Robolectric.buildActivity(MyAdsActvity.class).setup().get();
        myAds.findViewById(R.id.chatlist).performClick();
        Activity inbox = Robolectric.buildActivity(ChatFeedsMallNewDesign.class, shadowOf(myAds).getNextStartedActivity()).setup().get();
        inbox.findViewById(R.id.relatchatRequestt).performClick();
        waitFor("the chat options sheet", () -> inbox.findViewById(R.id.friend_request) != null);
        inbox.findViewById(R.id.friend_request).performClick();
        Intent requestsIntent = shadowOf(inbox).getNextStartedActivity();
        assertEquals(FeedsUnknowChatFriendsList.class.getName(), requestsIntent.getComponent().getClassName());

        Activity requests = Robolectric.buildActivity(FeedsUnknowChatFriendsList.class, requestsIntent).setup().get();
        RecyclerView list = requests.findViewById(R.id.chatUserRecyclerView);
        waitFor("the request row", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(requests).getNextStartedActivity();
        assertEquals(FeedsUserChatListDetail.class.getName(), open.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(FeedsUserChatListDetail.class, open).setup().get();
        waitFor("the accept sheet", () -> detail.findViewById(R.id.linearAccept) != null
                && detail.findViewById(R.id.bottomlayout).getVisibility() == View.GONE);
        detail.findViewById(R.id.linearAccept).performClick();
        waitFor("the chat input", () -> detail.findViewById(R.id.bottomlayout).getVisibility() == View.VISIBLE);
        assertTrue("still a request on the server", chat.getAsJsonArray("requested").isEmpty());
    }
}
