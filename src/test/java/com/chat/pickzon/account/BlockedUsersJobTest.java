package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.BlockuserActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J13: the blocked-users screen lists whom the user blocked; Unblock removes the block on the server. */
@RunWith(RobolectricTestRunner.class)
public class BlockedUsersJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsTheBlockedUserAndUnblocksThem() {
        JsonObject me = SignedIn.user(server, "mira");
        JsonObject other = AccountEndpoints.createUser(server.store, "tomas", "tomas@mail.test", "pw", "Tomas");
        String blockId = me.get("_id").getAsString() + ":" + other.get("_id").getAsString();
        JsonObject block = new JsonObject();
        block.addProperty("by", me.get("_id").getAsString());
        block.addProperty("userId", other.get("_id").getAsString());
        server.store.put("blocks", blockId, block);

        Activity screen = Robolectric.buildActivity(BlockuserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlockuserActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.userlist);
        Waits.until("the blocked user listed", () -> list.getAdapter() != null && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("tomas", ((TextView) row.findViewById(R.id.username)).getText().toString());

        row.findViewById(R.id.watch_btn).performClick();
        Waits.until("the row removed", () -> list.getAdapter().getItemCount() == 0);
        assertNull(server.store.get("blocks", blockId));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noBlockUserTextView).getVisibility());
    }
}
