package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the feed chat inbox, opened from the home screen's path, lists conversations fetched over the socket. */
@RunWith(RobolectricTestRunner.class)
public class ChatInboxJobTest extends ChatJob {

    @Test
    public void inboxListsTheConversationAPeerStarted() throws Exception {
        String me = SignedIn.user(server, "inbox_a").get("_id").getAsString();
        try (ChatPeer peer = new ChatPeer(server, "inbox_b").followedBy(server, me)) {
            peer.say(me, "are you there?");
            Waits.until("the stored chat", () -> !server.store.find("feedChats", c -> c.toString().contains(me)).isEmpty());
        }
        openHome();
        Activity inbox = openInbox();

        RecyclerView list = inbox.findViewById(R.id.chatUserRecyclerView);
        Waits.withClock("the conversation row", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("inbox_b", ((TextView) row.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals("are you there?", ((TextView) row.findViewById(R.id.lastMessageTextView)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.unReadCountTextView)).getText().toString());
    }
}
