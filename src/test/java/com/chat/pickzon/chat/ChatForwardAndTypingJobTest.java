/*
 * Robolectric tests of the one-to-one feed chat, using ChatJob's chatWith and row helpers and
 * ChatPeer socket clients that try-with-resources closes. The forward test long-presses a received
 * message, opens the friends list for a result, selects one followed user and sends. It then
 * checks that user's socket and the stored copy marked as forwarded. The typing test checks that
 * the peer's typing events toggle the status text and that local keystrokes emit one typing-true
 * mark and then a false mark. It also checks that an event for another chat is ignored and that a
 * received message lands in the Room chat_table, which stored() reads.
 */
package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.ForwardedChatFriendsList;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.example.kotlinroomdatabase.data.UserDatabase;

/** J2/J4: forwarding a message to another followed user; the typing marks and the offline store of the one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatForwardAndTypingJobTest extends ChatJob {

    @Test
    public void aMessageIsForwardedToAnotherFollowedUser() throws Exception {
        // The signed-in user's id is used throughout as the sender and receiver id in server
        // records and socket payloads.
        String me = SignedIn.user(server, "fwd_a").get("_id").getAsString();
        // The friend follows-link is made with my id, which is what puts the friend in the list;
        // the resources close in reverse order when the block ends.
        try (ChatPeer peer = new ChatPeer(server, "fwd_b"); ChatPeer friend = new ChatPeer(server, "fwd_c").followedBy(server, me)) {
            FeedsUserChatListDetail chat = chatWith(peer, me, "gate 4 at nine");
            RecyclerView messages = chat.findViewById(R.id.chatUserRecyclerView);
            // Waits.withClock is used so that clock-driven work in the chat can progress while the
            // test waits for the peer's message row.
            Waits.withClock("the peer's message", () -> row(messages, R.id.receiver_normal_message_layout) != null);
            row(messages, R.id.receiver_normal_message_layout).performLongClick();
            chat.findViewById(R.id.replyForward).performClick();
            // The friends list is started for a result, so the chat can act on the choice it
            // returns.
            Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
            assertEquals(ForwardedChatFriendsList.class.getName(), pick.getComponent().getClassName());

            Activity friends = Robolectric.buildActivity(ForwardedChatFriendsList.class, pick).setup().get();
            RecyclerView list = friends.findViewById(R.id.friendListRecyclerView);
            Waits.withClock("the other followed user", () -> friendRow(list, "fwd_c") != null);
            friendRow(list, "fwd_c").findViewById(R.id.relative_layout_main).performClick();
            // The title showing "1 Selected" confirms the row click selected exactly one friend.
            assertEquals("1 Selected", ((TextView) friends.findViewById(R.id.titleTextView)).getText().toString());
            friends.findViewById(R.id.overlapImage).performClick();

            // The friend's socket receiving the text proves the message was delivered live, not
            // only stored.
            Waits.withClock("the forwarded message at the friend", () -> friend.got("sio-feed-receive-chat-message", "gate 4 at nine"));
            Waits.withClock("the friends list closed", friends::isFinishing);
            // The copy is found by the friend's id as receiver; get(0) throws if none was stored,
            // which fails the test.
            JsonObject copy = server.store.find("feedChatMessages", m -> m.get("receiverId").getAsString().equals(friend.id)).get(0);
            assertEquals("gate 4 at nine", copy.get("payload").getAsString());
            assertEquals(me, copy.get("senderId").getAsString());
            // messageForward equal to 1 tells a forwarded copy apart from an ordinary message.
            assertEquals(1, copy.get("messageForward").getAsInt());
        }
    }

    @Test
    public void typingMarksGoBothWaysAndAMessageReceivedIsStoredOffline() throws Exception {
        String me = SignedIn.user(server, "type_a").get("_id").getAsString();
        try (ChatPeer peer = new ChatPeer(server, "type_b")) {
            FeedsUserChatListDetail chat = chatWith(peer, me, "one sec");
            // The chat id is taken from the first feedChats record whose JSON text contains my id;
            // typing events must carry it to be matched to this chat.
            String fcrId = server.store.find("feedChats", c -> c.toString().contains(me)).get(0).get("fcrId").getAsString();
            TextView status = chat.findViewById(R.id.status_textview);
            // Typing events are only sent after getSendMedia reads 1, the point the test takes as
            // the peer's profile having loaded.
            Waits.withClock("the peer's profile", () -> chat.getSendMedia() == 1);
            peer.socket.emit("sio-feed-chat-typing", new JSONObject().put("fcrId", fcrId).put("senderId", peer.id)
                    .put("receiverId", me).put("typing", true));
            // The status line shows "typing..." while the peer's mark is true.
            Waits.withClock("the typing mark", () -> "typing...".contentEquals(status.getText()));

            peer.socket.emit("sio-feed-chat-typing", new JSONObject().put("fcrId", fcrId).put("senderId", peer.id)
                    .put("receiverId", me).put("typing", false));
            // A false mark from the peer has to clear the status line again.
            Waits.withClock("the typing mark gone", () -> !"typing...".contentEquals(status.getText()));

            // My keystrokes send one typing mark per 2.5 s; an emptied field says I stopped.
            EditText field = chat.findViewById(R.id.chat_edit_text1);
            // The three edits happen within one 2.5 s window: "h" sends a true mark, "hi" is held
            // back by the window, and "" sends the false mark.
            field.setText("h");
            field.setText("hi");
            field.setText("");
            Waits.withClock("my stop mark at the peer", () -> peer.got("sio-feed-chat-typing", "\"typing\":false"));
            // Counting only true marks that carry this chat id shows the second keystroke sent
            // nothing extra.
            assertEquals(1, peer.received.stream().filter(r -> r.startsWith("sio-feed-chat-typing ") && r.contains("\"typing\":true")
                    && r.contains(fcrId)).count());

            // Typing in another chat of the peer's shows nothing here; a message received while the chat is open
            // is kept in the Room chat store.
            peer.socket.emit("sio-feed-chat-typing", new JSONObject().put("fcrId", "another-chat").put("senderId", peer.id)
                    .put("receiverId", me).put("typing", true));
            // The message is sent after the other chat's typing event, so once it is stored that
            // event has also been handled.
            peer.say(me, "back now");
            Waits.withClock("the message in the offline store", () -> stored(fcrId).contains(peer.id + " back now"));
            // The status line must still not show typing, which proves the event for
            // "another-chat" was ignored here.
            assertFalse("typing...".contentEquals(status.getText()));
        }
    }

    /** The friends-list row showing this name, once laid out. */
    private static android.view.View friendRow(RecyclerView list, String name) {
        // The adapter is checked on every pass of the loop; rows that are not laid out have no
        // holder and are skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A row matches on the text of its name view, and the whole row view is returned so
            // the caller can click into it.
            if (holder != null && name.contentEquals(((TextView) holder.itemView.findViewById(R.id.nameTextView)).getText())) return holder.itemView;
        }
        // Null tells the caller's wait to keep polling until the row is laid out.
        return null;
    }

    /** The Room chat_table rows of this chat, as "senderId payload" lines. */
    private static String stored(String fcrId) {
        StringBuilder rows = new StringBuilder();
        // The chat id is passed as a bound parameter, and try-with-resources closes the cursor
        // after reading.
        try (android.database.Cursor c = UserDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query("SELECT senderId, payload FROM chat_table WHERE fcrId = ?", new Object[] {fcrId})) {
            while (c.moveToNext()) rows.append(c.getString(0)).append(' ').append(c.getString(1)).append('\n');
        }
        // Each row becomes one "senderId payload" line ending in a newline, so a contains check on
        // "id text" matches one whole message.
        return rows.toString();
    }
}
