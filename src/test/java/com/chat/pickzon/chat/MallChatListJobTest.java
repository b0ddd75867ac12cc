/*
 * Seeds two mall conversations from a seller peer and marks one as archived for the user by
 * editing its stored record. The test then checks that the chat list shows only the other
 * conversation. It also checks that the archive screen, reached from the list's overflow menu,
 * shows only the archived one, using texts to flatten a row's views into the strings it shows.
 */
package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ArcheivedChatActivity;
import com.chat.pickzon.app.activity.UserChatListActivity;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** J5: the older mall chat list (as MyAdsFragment's chat button opens it) and, from its menu, the archive. */
@RunWith(RobolectricTestRunner.class)
public class MallChatListJobTest extends ChatJob {

    @Test
    public void theListShowsTheConversationAndTheArchiveTheArchivedOne() throws Exception {
        String me = SignedIn.user(server, "mall_list_a").get("_id").getAsString();
        try (ChatPeer seller = new ChatPeer(server, "mall_list_b")) {
            for (String product : new String[] {"bike-1", "lamp-2"}) {
                // Two messages with different product ids, so the server keeps two separate
                // conversations.
                seller.socket.emit("sio-mall-send-chat-message", new JSONObject().put("receiverId", me)
                        .put("message", "about " + product).put("productId", product).put("messageDocId", product).put("type", 0));
            }
            // Waiting inside the try keeps the seller connected until both chats are stored.
            Waits.until("both mall chats", () -> server.store.find("mallChats", c -> c.toString().contains(me)).size() == 2);
        }
        // The lamp conversation is one the user archived.
        JsonObject lamp = server.store.find("mallChats", c -> c.get("productId").getAsString().equals("lamp-2")).get(0);
        JsonArray archivedBy = new JsonArray();
        archivedBy.add(me);
        // The user's id under archivedBy is what marks the lamp chat as archived for this user.
        lamp.add("archivedBy", archivedBy);

        Activity list = Robolectric.buildActivity(UserChatListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserChatListActivity.class)).setup().get();
        ListView rows = list.findViewById(R.id.chat_list);
        // One row, not two: the archived lamp chat must be left out of the main list.
        Waits.withClock("the conversation", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // getView with no view to reuse builds a fresh row, whose texts are then searched.
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("about bike-1"));

        list.findViewById(R.id.overflow).performClick();
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        // The popup's listener is called directly with the archive item, as a tap on that item
        // would call it.
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.archived));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ArcheivedChatActivity.class.getName(), open.getComponent().getClassName());
        Activity archive = Robolectric.buildActivity(ArcheivedChatActivity.class, open).setup().get();
        ListView archived = archive.findViewById(R.id.chat_list);
        // Here only the lamp chat should appear, the reverse of the main list.
        Waits.withClock("the archived conversation", () -> archived.getAdapter() != null && archived.getAdapter().getCount() == 1);
        assertTrue(texts(archived.getAdapter().getView(0, null, archived)).contains("about lamp-2"));
    }

    /** The texts a row shows. */
    private static List<String> texts(View view) {
        // Walks depth first in child order: a TextView adds its text, a ViewGroup adds its
        // children's texts, and any other view adds nothing, so a plain view yields an empty list.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
