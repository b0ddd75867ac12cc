/*
 * Tests the blocked-users screen against the stub server: each test seeds server.store, builds
 * BlockuserActivity with Robolectric, then polls with Waits.until until the list or a toast
 * reflects what the server answered. The first test seeds one block, checks the row's two texts,
 * then checks that its button deletes the block record. The second seeds 21 blocks so that
 * scrolling must load a second page while unsearched text sits in the search box. The third
 * removes the user's sessions so the list request is refused and the server's message appears as a
 * toast.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.BlockuserActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J13: the blocked-users list (as the profile menu opens it) and unblocking from it. */
@RunWith(RobolectricTestRunner.class)
public class BlockedUsersJobTest extends JobTest {
    @Test
    public void blockedUserIsListedAndUnblocked() {
        JsonObject me = SignedIn.user(server, "devika");
        JsonObject other = AccountEndpoints.createUser(server.store, "rude", "rude@mail.test", "x1", "Rude One");
        // The record is keyed blocker id, colon, blocked id (for example "u1:u2"); the final
        // assertNull looks it up by this same key.
        String blockId = me.get("_id").getAsString() + ":" + other.get("_id").getAsString();
        JsonObject block = new JsonObject();
        block.addProperty("by", me.get("_id").getAsString());
        block.addProperty("userId", other.get("_id").getAsString());
        server.store.put("blocks", blockId, block);   // as the profile menu's block leaves it

        BlockuserActivity screen = Robolectric.buildActivity(BlockuserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlockuserActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.userlist);
        // The adapter is set only once the server's answer arrives, so the wait checks both that
        // it exists and that it holds exactly the one seeded block.
        Waits.until("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its row views only in layout; without this measure and layout
        // pass, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The username field is expected to show the login name and the message field the display
        // name given to createUser.
        assertEquals("rude", ((TextView) row.itemView.findViewById(R.id.username)).getText().toString());
        assertEquals("Rude One", ((TextView) row.itemView.findViewById(R.id.message)).getText().toString());

        row.itemView.findViewById(R.id.watch_btn).performClick();
        // The row count dropping to zero shows the list updated itself; the store check that
        // follows shows the server record was deleted too.
        Waits.until("the row goes", () -> list.getAdapter().getItemCount() == 0);
        assertNull(server.store.get("blocks", blockId));
    }

    @Test
    public void nextPageKeepsTheLastSearchWhileTheBoxIsEdited() {
        JsonObject me = SignedIn.user(server, "devraj");
        // With 21 blocked users, the first page holds 20 and the second page holds the one left
        // over.
        for (int i = 1; i <= 21; i++) {   // 20 a page: two pages
            JsonObject other = AccountEndpoints.createUser(server.store, "rude" + i, "rude" + i + "@mail.test", "x1", "Rude " + i);
            JsonObject block = new JsonObject();
            block.addProperty("by", me.get("_id").getAsString());
            block.addProperty("userId", other.get("_id").getAsString());
            server.store.put("blocks", me.get("_id").getAsString() + ":" + other.get("_id").getAsString(), block);
        }

        BlockuserActivity screen = Robolectric.buildActivity(BlockuserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlockuserActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.userlist);
        Waits.until("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // words typed in the search box but not searched yet, then the list scrolled to its end
        ((EditText) screen.findViewById(R.id.searchEDT)).setText("zz");
        Views.layOut(list);
        // Position 19 is the last row of the first page; laying out around it reaches the list's
        // end, which asks for the next page.
        list.scrollToPosition(19);
        Views.layOut(list);
        // None of the names "rude1" to "rude21" contain "zz", so reaching 21 rows shows the second
        // page used the earlier search and not the edited box.
        Waits.until("the second page", () -> list.getAdapter().getItemCount() == 21);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void anEndedSessionShowsTheServersMessage() {
        JsonObject me = SignedIn.user(server, "devesh");
        // the session ended on the server (as a log-out from another device leaves it): the list answers 401
        for (JsonObject session : server.store.find("sessions", s -> s.get("userId").equals(me.get("_id")))) {
            server.store.remove("sessions", session.get("token").getAsString());
        }

        Robolectric.buildActivity(BlockuserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlockuserActivity.class)).setup();
        Waits.until("the server's message", () -> ShadowToast.showedToast("Please login again"));
    }
}
