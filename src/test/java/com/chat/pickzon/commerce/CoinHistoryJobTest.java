/*
 * Stores one 70-coin gift from another user to the signed-in user. It then opens the coin history
 * with "from" set to "giftcoin" and expects a single row reading +70 received from that sender.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinHistory;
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

/** The coin history lists the coins the user was gifted, from the server. */
@RunWith(RobolectricTestRunner.class)
public class CoinHistoryJobTest extends JobTest {
    @Test
    public void giftHistoryListsTheCoinsReceived() {
        JsonObject fan = AccountEndpoints.createUser(server.store, "fanny", "fanny@mail.test", "pw", "Fanny");
        JsonObject me = SignedIn.user(server, "starry");
        JsonObject gift = new JsonObject();
        gift.addProperty("senderId", fan.get("_id").getAsString());
        gift.addProperty("receiverId", me.get("_id").getAsString());
        gift.addProperty("coins", 70);
        gift.addProperty("feedId", "");
        // The gift goes straight into the server's coinGifts store, which the history screen is
        // expected to list from.
        server.store.put("coinGifts", server.store.newId(), gift);

        // As the wallet's earning tab opens it (EarningCoinFragment's history row).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoinHistory.class).putExtra("from", "giftcoin");
        CoinHistory history = Robolectric.buildActivity(CoinHistory.class, open).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // Exactly one row is expected: the only gift stored for this user.
        Waits.until("the gift row", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Views.layOut(list);
        // The amount shows with a plus sign, and the title names the sender by user name with an @
        // prefix.
        assertEquals("+70", ((TextView) list.getChildAt(0).findViewById(R.id.amount)).getText().toString());
        assertEquals("Received from @fanny", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
