package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.LetgoActivity;
import com.chat.pickzon.app.activity.ListinguserActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.CoinEndpoints;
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

/** Job 7: the marketplace home lists what is for sale; a buyer opens a listing and is counted as a viewer. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceJobTest {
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
    public void homeListsAListingThatABuyerOpens() {
        JsonObject seller = AccountEndpoints.createUser(server.store, "seller", "seller@mail.test", "pw", "Sana Seller");
        JsonObject bike = CoinEndpoints.addListing(server.store, seller, "cat2", "Blue bicycle", "4500");
        SignedIn.user(server, "buyer");

        Application app = RuntimeEnvironment.getApplication();
        // As NewHomeScreenActivty.gotoMall opens it.
        LetgoActivity mall = Robolectric.buildActivity(LetgoActivity.class,
                new Intent(app, LetgoActivity.class).putExtra("callPage", "golive")).setup().get();
        RecyclerView grid = mall.findViewById(R.id.listingListGrid);
        Waits.until("the listings", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        Views.layOut(grid);
        assertEquals("Blue bicycle", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.cardViewMain).performClick();

        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(ListinguserActivity.class.getName(), next.getComponent().getClassName());
        ListinguserActivity listing = Robolectric.buildActivity(ListinguserActivity.class, next).setup().get();
        TextView title = listing.findViewById(R.id.title);
        Waits.until("the listing's title", () -> "Blue bicycle".equals(title.getText().toString()));
        Waits.until("the view counted", () -> bike.get("views").getAsInt() == 1);
    }
}
