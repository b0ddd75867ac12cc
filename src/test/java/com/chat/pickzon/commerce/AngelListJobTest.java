/*
 * Seeds two gifts to one user in the store and signs in a third user as the visitor. It then opens
 * the angel list for the gifted user the way a profile's angel count would. The list must hold
 * exactly the two gifters, with the larger gifter first showing 300 coins.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AngelList;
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

/** A profile's angel count opens the user's top gifters of this month. */
@RunWith(RobolectricTestRunner.class)
public class AngelListJobTest extends JobTest {
    @Test
    public void angelsAreTheUsersGiftersMostCoinsFirst() {
        JsonObject singer = AccountEndpoints.createUser(server.store, "singer", "singer@mail.test", "pw", "Singer");
        JsonObject fan = AccountEndpoints.createUser(server.store, "bigfan", "bigfan@mail.test", "pw", "Big Fan");
        JsonObject pal = AccountEndpoints.createUser(server.store, "pal", "pal@mail.test", "pw", "Pal");
        // The 20-coin gift is stored before the 300-coin one. So bigfan coming first shows the
        // list is ordered by coins, not by storage order.
        gift(pal, singer, 20);
        gift(fan, singer, 300);
        SignedIn.user(server, "visitor");

        // As ProfileActivity's angel count opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AngelList.class)
                .putExtra("from_where", "following").putExtra("userId", singer.get("_id").getAsString());
        AngelList angels = Robolectric.buildActivity(AngelList.class, open).setup().get();
        RecyclerView list = angels.findViewById(R.id.recycler_view);
        // Two rows are expected, one per gifter. Views.layOut then gives the list child views to
        // read.
        Waits.until("the angels", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Views.layOut(list);
        assertEquals("bigfan", ((TextView) list.getChildAt(0).findViewById(R.id.username)).getText().toString());
        assertEquals("300", ((TextView) list.getChildAt(0).findViewById(R.id.coinAmount)).getText().toString());
    }

    /**
     * Stores one coinGifts record from one user to another for the given coins, stamped with the
     * current instant so it falls in this month.
     */
    private static void gift(JsonObject from, JsonObject to, int coins) {
        JsonObject gift = new JsonObject();
        gift.addProperty("senderId", from.get("_id").getAsString());
        gift.addProperty("receiverId", to.get("_id").getAsString());
        gift.addProperty("coins", coins);
        gift.addProperty("createdAt", java.time.Instant.now().toString());
        server.store.put("coinGifts", server.store.newId(), gift);
    }
}
