/*
 * Drives the chat-request flow end to end. A ChatPeer messages the signed-in user, and the test
 * waits for the server to store that chat. It then walks the inbox, the options sheet, the request
 * list and the chat detail, building each screen from the intent the one before it launched. Last,
 * it checks that the stored chat's requested list is empty.
 */
package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.FeedsUnknowChatFriendsList;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3: a message from someone not followed waits among the chat requests; accepting it opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatRequestJobTest extends ChatJob {
    @Test
    public void acceptingARequestOpensTheChat() throws Exception {
        String me = SignedIn.user(server, "req_a").get("_id").getAsString();
        try (ChatPeer stranger = new ChatPeer(server, "req_b")) {
            stranger.say(me, "may I ask something?");
            // The wait sits inside the try, so the stranger stays connected until the server has
            // stored a chat naming the user.
            Waits.until("the stored chat", () -> !server.store.find("feedChats", c -> c.toString().contains(me)).isEmpty());
        }
        JsonObject chat = server.store.find("feedChats", c -> c.toString().contains(me)).get(0);
        // The home screen is opened before the inbox; its activity is not kept.
        openHome();

        Activity inbox = openInbox();
        inbox.findViewById(R.id.relatchatRequestt).performClick();
        Waits.withClock("the chat options sheet", () -> inbox.findViewById(R.id.friend_request) != null);
        inbox.findViewById(R.id.friend_request).performClick();
        // Robolectric records the launch instead of starting it, so the test builds the next
        // screen itself from this intent.
        Intent requestsIntent = shadowOf(inbox).getNextStartedActivity();
        assertEquals(FeedsUnknowChatFriendsList.class.getName(), requestsIntent.getComponent().getClassName());

        Activity requests = Robolectric.buildActivity(FeedsUnknowChatFriendsList.class, requestsIntent).setup().get();
        RecyclerView list = requests.findViewById(R.id.chatUserRecyclerView);
        Waits.withClock("the request row", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(requests).getNextStartedActivity();
        assertEquals(FeedsUserChatListDetail.class.getName(), open.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(FeedsUserChatListDetail.class, open).setup().get();
        // Before accepting, the screen must show the accept control with the message input hidden,
        // which is the state of an unaccepted request.
        Waits.withClock("the accept sheet", () -> detail.findViewById(R.id.linearAccept) != null
                && detail.findViewById(R.id.bottomlayout).getVisibility() == View.GONE);
        detail.findViewById(R.id.linearAccept).performClick();
        // The input bar turning visible shows the accept took effect on screen.
        Waits.withClock("the chat input", () -> detail.findViewById(R.id.bottomlayout).getVisibility() == View.VISIBLE);
        // The chat object fetched before any screen opened is read again; after the accept, its
        // requested list must be empty.
        assertTrue("still a request on the server", chat.getAsJsonArray("requested").isEmpty());
    }
}
