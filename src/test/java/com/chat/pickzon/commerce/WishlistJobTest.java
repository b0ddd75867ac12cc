/*
 * Checks that the wishlist tab lists only saved items and that one can be removed. It seeds two
 * listings by one seller and saves just one of them for the signed-in user. It then walks the UI
 * from MyAdsActvity's listing button into MyListingActivity, built from the intent that click
 * started. The grid must show exactly that one listing. Removing goes through the row's remove
 * button and the dialog's positive button. The test waits for the store entry to vanish before
 * checking that the adapter is empty.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.MyListingActivity;
import com.chat.pickzon.app.new_ui.views.activitys.MyAdsActvity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.CoinEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My listings' wishlist tab shows what the user saved, and an item is taken off it. */
@RunWith(RobolectricTestRunner.class)
public class WishlistJobTest extends JobTest {
    @Test
    public void savedListingIsShownAndRemoved() {
        JsonObject seller = AccountEndpoints.createUser(server.store, "potter", "potter@mail.test", "pw", "Pia Potter");
        JsonObject vase = CoinEndpoints.addListing(server.store, seller, "cat3", "Clay vase", "300");
        // A second listing by the same seller that is not saved, so a grid count of exactly one
        // proves the tab shows saved items rather than every listing.
        CoinEndpoints.addListing(server.store, seller, "cat3", "Clay bowl", "150");
        JsonObject me = SignedIn.user(server, "collector");
        // Wishlist entries are keyed "listingId:userId" with an empty object as value; only the
        // key's presence marks the item as saved.
        String saved = vase.get("_id").getAsString() + ":" + me.get("_id").getAsString();
        server.store.put("wishlist", saved, new JsonObject());

        // As the marketplace home's "my ads" button opens it.
        MyAdsActvity menu = Robolectric.buildActivity(MyAdsActvity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAdsActvity.class)).setup().get();
        menu.findViewById(R.id.listing).performClick();
        // Robolectric records the start request instead of launching, so the next activity is
        // built from that exact intent below to keep its extras.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MyListingActivity.class.getName(), next.getComponent().getClassName());
        MyListingActivity mine = Robolectric.buildActivity(MyListingActivity.class, next).setup().get();
        // The grid or its adapter may still be null while the list loads, so each is checked
        // before counting.
        Waits.until("the wishlist", () -> {
            GridView grid = mine.findViewById(R.id.list);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == 1;
        });
        GridView grid = mine.findViewById(R.id.list);
        // Passing a null convertView makes the adapter inflate and bind a fresh row for position
        // 0.
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("Clay vase", ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.findViewById(R.id.remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store entry is awaited first; the same grid's adapter is then expected to have
        // dropped the row, with no refetch of the view.
        Waits.until("the item removed", () -> server.store.get("wishlist", saved) == null);
        assertEquals(0, grid.getAdapter().getCount());
    }
}
