/*
 * Checks one text's storage and its delivery both ways. The peer first sends a message so that a
 * chat exists, then the user opens it, types a reply and taps send. The reply must reach the peer
 * through its socket event and be stored once with the right sender and receiver. It must also
 * join the earlier message on screen.
 */
package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: from the inbox row into the one-to-one chat; a typed text reaches the other user and the server stores it. */
@RunWith(RobolectricTestRunner.class)
public class OneToOneChatJobTest extends ChatJob {
    @Test
    public void typedTextReachesThePeerAndIsStored() throws Exception {
        String me = SignedIn.user(server, "talk_a").get("_id").getAsString();
        try (ChatPeer peer = new ChatPeer(server, "talk_b").followedBy(server, me)) {
            // The peer speaks first so the server holds a chat to open. The wait below polls the
            // store until a feedChats record mentions the user's id.
            peer.say(me, "hello A");
            Waits.until("the stored chat", () -> !server.store.find("feedChats", c -> c.toString().contains(me)).isEmpty());
            openHome();

            Activity chat = openChat();
            RecyclerView messages = chat.findViewById(R.id.chatUserRecyclerView);
            // One item is the peer's earlier "hello A".
            Waits.withClock("the earlier message", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
            ((EditText) chat.findViewById(R.id.chat_edit_text1)).setText("hi B, got it");
            chat.findViewById(R.id.enter_chat1).performClick();

            Waits.withClock("the message at the peer", () -> peer.got("sio-feed-receive-chat-message", "hi B, got it"));
            List<JsonObject> stored = server.store.find("feedChatMessages", m -> "hi B, got it".equals(m.get("payload").getAsString()));
            assertEquals(1, stored.size());
            assertEquals(me, stored.get(0).get("senderId").getAsString());
            assertEquals(peer.id, stored.get(0).get("receiverId").getAsString());
            // There are two items: the peer's earlier hello plus the reply just sent.
            Waits.withClock("the sent message shown", () -> messages.getAdapter().getItemCount() == 2);
        }
    }
}
