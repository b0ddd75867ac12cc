/*
 * Opens the listing chat screen with the extras the listing screen's chat button passes and sends
 * one message. It then checks that the seller's connected peer receives it and that the server
 * stores exactly one copy, tied to the listing and to the buyer.
 */
package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import app.chat.model2.MallUserListHelper;
import android.content.Intent;
import android.widget.EditText;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.MallAllUsersChatDetail;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J5: the buyer's chat about a listing (opened as the listing screen's chat button opens it) reaches the seller. */
@RunWith(RobolectricTestRunner.class)
public class MallChatJobTest extends ChatJob {
    @Test
    public void buyersMessageReachesTheSeller() throws Exception {
        String me = SignedIn.user(server, "buyer_a").get("_id").getAsString();
        // The seller stays connected for the whole exchange and is closed when the try ends.
        try (ChatPeer seller = new ChatPeer(server, "seller_b")) {
            openHome();
            // ListinguserActivity's "chat" button, for listing "listing-1" of the seller.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallAllUsersChatDetail.class)
                    .putExtra("to", seller.id).putExtra("from", me).putExtra("type", 0).putExtra("noti_type", "")
                    .putExtra("userType", "from")
                    .putExtra("mallUserListHelper", new MallUserListHelper(me, seller.id, "", "listing-1", 0, "", "", "from"));
            Activity chat = Robolectric.buildActivity(MallAllUsersChatDetail.class, intent).setup().get();
            // Sending waits until the seller shows as Online, so the message goes out while the
            // screen sees the seller connected.
            Waits.withClock("the seller shown online", () -> "Online".contentEquals(((android.widget.TextView) chat.findViewById(R.id.status_textview)).getText()));
            ((EditText) chat.findViewById(R.id.chat_edit_text1)).setText("is it still for sale?");
            chat.findViewById(R.id.enter_chat1).performClick();

            // The seller's socket must receive the text under the mall receive event.
            Waits.withClock("the message at the seller", () -> seller.got("sio-mall-receive-chat-message", "is it still for sale?"));
            List<JsonObject> stored = server.store.find("mallChatMessages", m -> "is it still for sale?".equals(m.get("payload").getAsString()));
            // Exactly one stored message with this text; a duplicate store would fail here.
            assertEquals(1, stored.size());
            // The listing id given in the helper must reach the stored message as its productId.
            assertEquals("listing-1", stored.get(0).get("productId").getAsString());
            assertEquals(me, stored.get(0).get("senderId").getAsString());
        }
    }
}
