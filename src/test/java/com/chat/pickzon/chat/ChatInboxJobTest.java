/*
 * Robolectric tests of the feed chat inbox. In each test, ChatPeer clients first send messages
 * over the stub server's socket and the test waits until the server store holds the chats. Only
 * then does it start the home screen and open the inbox through the "my ads" screen. The tests
 * then check the inbox's RecyclerView rows, the search box's filtering, and clearing a
 * conversation by long press. Each test uses fresh users, and ChatJob wipes the Room store after
 * each run, so no test depends on another's data.
 */
package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import com.google.gson.JsonObject;
import org.robolectric.shadows.ShadowAlertDialog;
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
        // The signed-in user's id is where peer messages go, and it is the text that the store
        // filters below look for.
        String me = SignedIn.user(server, "inbox_a").get("_id").getAsString();
        // followedBy stores a follow record, so the peer's message counts as a normal chat and not
        // a chat request. The try block disconnects the peer before the app starts, so the inbox
        // can show only what the server stored.
        try (ChatPeer peer = new ChatPeer(server, "inbox_b").followedBy(server, me)) {
            peer.say(me, "are you there?");
            // The server must hold the chat before the app asks for the list; a chat matches when
            // its JSON text contains the user's id anywhere.
            Waits.until("the stored chat", () -> !server.store.find("feedChats", c -> c.toString().contains(me)).isEmpty());
        }
        // openHome must come before the inbox: it waits until the app's socket is connected and
        // listening for "sio-feed-fetch-chat-list".
        openHome();
        Activity inbox = openInbox();

        RecyclerView list = inbox.findViewById(R.id.chatUserRecyclerView);
        // The list fills after the socket replies, and findViewHolderForAdapterPosition stays null
        // until row 0 is laid out, so all three conditions are awaited together.
        Waits.withClock("the conversation row", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("inbox_b", ((TextView) row.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals("are you there?", ((TextView) row.findViewById(R.id.lastMessageTextView)).getText().toString());
        // One unread message from the peer gives an unread count of "1".
        assertEquals("1", ((TextView) row.findViewById(R.id.unReadCountTextView)).getText().toString());
    }

    @Test
    public void searchNarrowsTheInboxAndALongPressClearsAConversation() throws Exception {
        String me = SignedIn.user(server, "find_a").get("_id").getAsString();
        try (ChatPeer anna = new ChatPeer(server, "find_anna"); ChatPeer bob = new ChatPeer(server, "find_bob")) {
            anna.followedBy(server, me).say(me, "hi from anna");
            bob.followedBy(server, me).say(me, "hi from bob");
            // Waits for exactly two stored chats, one per peer, so the inbox can be expected to
            // show both rows.
            Waits.until("both chats", () -> server.store.find("feedChats", c -> c.toString().contains(me)).size() == 2);
        }
        openHome();
        Activity inbox = openInbox();
        RecyclerView list = inbox.findViewById(R.id.chatUserRecyclerView);
        Waits.withClock("both conversations", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // The search box is the action view of the options menu item, which Robolectric's shadow
        // exposes.
        SearchView search = (SearchView) shadowOf(inbox).getOptionsMenu().findItem(R.id.action_search_estimate).getActionView();
        // Passing false filters as the text changes, without submitting; "anna" matches find_anna
        // but not find_bob.
        search.setQuery("anna", false);
        Waits.withClock("only anna's row", () -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("find_anna", ((TextView) row.findViewById(R.id.nameTextView)).getText().toString());

        row.performLongClick();
        // The long press opens a confirmation dialog, and its positive button confirms clearing
        // the conversation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The stored chat is found by its last message text, to get the room id (fcrId) that its
        // messages share.
        JsonObject chat = server.store.find("feedChats", c -> c.toString().contains("hi from anna")).get(0);
        // The conversation counts as cleared once no message of that room is still without a
        // deletedFor mark.
        Waits.withClock("the conversation cleared for me", () -> server.store.find("feedChatMessages",
                m -> m.get("fcrId").getAsString().equals(chat.get("fcrId").getAsString()) && !m.has("deletedFor")).isEmpty());
        Waits.withClock("the row gone", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void clearingTheSearchBringsBackEveryRowButAClearedConversation() throws Exception {
        String me = SignedIn.user(server, "back_a").get("_id").getAsString();
        try (ChatPeer anna = new ChatPeer(server, "back_anna"); ChatPeer bob = new ChatPeer(server, "back_bob")) {
            anna.followedBy(server, me).say(me, "hi from anna");
            bob.followedBy(server, me).say(me, "hi from bob");
            Waits.until("both chats", () -> server.store.find("feedChats", c -> c.toString().contains(me)).size() == 2);
        }
        openHome();
        Activity inbox = openInbox();
        RecyclerView list = inbox.findViewById(R.id.chatUserRecyclerView);
        Waits.withClock("both conversations", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        SearchView search = (SearchView) shadowOf(inbox).getOptionsMenu().findItem(R.id.action_search_estimate).getActionView();
        search.setQuery("zzzz", false);
        // Asserted without waiting, so a query that matches no name must empty the list at once.
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("", false);
        // An empty query restores the full list of two rows.
        assertEquals(2, list.getAdapter().getItemCount());

        search.setQuery("back_anna", false);
        Waits.withClock("only anna's row", () -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Waits.withClock("the row gone", () -> list.getAdapter().getItemCount() == 0);
        search.setQuery("", false);
        // Once the search is cleared, only bob's row returns, so a cleared conversation stays out
        // of the unfiltered list as well.
        assertEquals(1, list.getAdapter().getItemCount());
        // The remaining row may not be laid out yet, so the test waits for its view holder before
        // reading its name.
        Waits.withClock("bob's row", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("back_bob", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameTextView)).getText().toString());
    }
}
