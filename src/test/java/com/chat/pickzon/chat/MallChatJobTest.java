package com.chat.pickzon.chat;

import static com.chat.pickzon.chat.ChatInboxJobTest.startHome;
import static com.chat.pickzon.chat.ChatInboxJobTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import app.chat.model2.MallUserListHelper;
import android.content.Intent;
import android.widget.EditText;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.MallAllUsersChatDetail;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** J5: the buyer's chat about a listing (opened as the listing screen's chat button opens it) reaches the seller. */
@RunWith(RobolectricTestRunner.class)
public class MallChatJobTest {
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
    public void buyersMessageReachesTheSeller() throws Exception {
        String me = SignedIn.user(server, "buyer_a").get("_id").getAsString();
        try (ChatPeer seller = new ChatPeer(server, "seller_b")) {
            service = startHome();
            // ListinguserActivity's "chat" button, for listing "listing-1" of the seller.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallAllUsersChatDetail.class)
                    .putExtra("to", seller.id).putExtra("from", me).putExtra("type", 0).putExtra("noti_type", "")
                    .putExtra("userType", "from")
                    .putExtra("mallUserListHelper", new MallUserListHelper(me, seller.id, "", "listing-1", 0, "", "", "from"));
            Activity chat = Robolectric.buildActivity(MallAllUsersChatDetail.class, intent).setup().get();
            ((EditText) chat.findViewById(R.id.chat_edit_text1)).setText("is it still for sale?");
            chat.findViewById(R.id.enter_chat1).performClick();

            waitFor("the message at the seller", () -> seller.got("sio-mall-receive-chat-message", "is it still for sale?"));
            List<JsonObject> stored = server.store.find("mallChatMessages", m -> "is it still for sale?".equals(m.get("payload").getAsString()));
            assertEquals(1, stored.size());
            assertEquals("listing-1", stored.get(0).get("productId").getAsString());
            assertEquals(me, stored.get(0).get("senderId").getAsString());
        }
    }
}
