/*
 * Tests the my-listings screen's selling, expired and sold tabs and the owner's listing screen
 * opened from a notification, against the stub server's store. openMyListings reaches
 * MyListingActivity through the "my ads" menu, and a tab is chosen by ViewPager index, 2 for
 * expired and 3 for sold. The grid helper scans the fragment manager on each poll for the tab's
 * fragment and its R.id.list grid until the row count matches, then the test acts on rows it
 * inflates through the adapter. Several cases remove a listing from the store after it is shown so
 * the server refuses the next request, then check what the screen keeps or tells.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ExpireListingFragment;
import com.chat.pickzon.app.activity.IntialLoaderActivityScimbo;
import com.chat.pickzon.app.activity.ListingDetailActivity;
import com.chat.pickzon.app.activity.MyListingActivity;
import com.chat.pickzon.app.activity.SoldListingFragment;
import com.chat.pickzon.app.activity.UserListingFragment;
import com.chat.pickzon.app.new_ui.views.activitys.MyAdsActvity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.ChatNotificationPayload;
import com.chat.pickzon.stubserver.CoinEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** My listings' selling, expired and sold tabs (delete, relist), and marking sold from a listing's notification. */
@RunWith(RobolectricTestRunner.class)
public class MyListingsJobTest extends JobTest {
    /**
     * HomeScreen.close runs after each test, whether it passed or failed.
     */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void sellingTabDeletesAListingAndExpiredTabListsTheExpiredOne() {
        // SignedIn.user returns the signed-in user's object, used as owner so the listings are the
        // user's own.
        JsonObject me = SignedIn.user(server, "clearer");
        String chair = CoinEndpoints.addListing(server.store, me, "cat3", "Old chair", "200").get("_id").getAsString();
        // An expiry a day in the past moves the desk to the expired tab and out of selling, which
        // then holds only the chair.
        CoinEndpoints.addListing(server.store, me, "cat3", "Old desk", "800")
                .addProperty("expiredate", Instant.now().minus(Duration.ofDays(1)).toString());
        MyListingActivity mine = openMyListings();
        GridView selling = grid(mine, UserListingFragment.class, 1);
        assertEquals("Old chair", title(selling));
        selling.getAdapter().getView(0, null, selling).findViewById(R.id.remove).performClick();
        // The row's remove control opens a popup menu; its listener is invoked with the delete
        // item as a tap on that item would.
        PopupMenu rowMenu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(rowMenu).getOnMenuItemClickListener().onMenuItemClick(rowMenu.getMenu().findItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the store and the grid must lose the chair, so a deletion that only changed one of
        // them fails here.
        Waits.until("the listing deleted", () -> server.store.get("listings", chair) == null && selling.getAdapter().getCount() == 0);

        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Index 2 is the expired tab, whose grid must hold just the desk.
        assertEquals("Old desk", title(grid(mine, ExpireListingFragment.class, 1)));
    }

    @Test
    public void expiredTabRowReusedForAnotherListingShowsIt() {
        JsonObject me = SignedIn.user(server, "lapsed");
        for (String title : new String[] {"Old desk", "Old lamp"}) {
            CoinEndpoints.addListing(server.store, me, "cat3", title, "100")
                    .addProperty("expiredate", Instant.now().minus(Duration.ofDays(1)).toString());
        }
        MyListingActivity mine = openMyListings();
        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(2);
        GridView expired = grid(mine, ExpireListingFragment.class, 2);
        // As the grid recycles a row on scrolling: the newest listing's row, bound to the older one.
        View reused = expired.getAdapter().getView(0, null, expired);
        // Position 1 holds the older desk; the reused view must show its title rather than the
        // lamp's left from position 0.
        assertEquals("Old desk", ((TextView) expired.getAdapter().getView(1, reused, expired).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aRecycledSellingRowDeletesTheListingItShows() {
        JsonObject me = SignedIn.user(server, "recycler");
        JsonObject chair = CoinEndpoints.addListing(server.store, me, "cat3", "Old chair", "200");
        JsonObject desk = CoinEndpoints.addListing(server.store, me, "cat3", "Old desk", "800");
        GridView selling = grid(openMyListings(), UserListingFragment.class, 2);
        // A row scrolled out of sight is handed back to the adapter for the other listing.
        View row = selling.getAdapter().getView(1, selling.getAdapter().getView(0, null, selling), selling);
        // The title is read from the row because which listing it shows is not assumed; the delete
        // must remove that one.
        String shown = ((TextView) row.findViewById(R.id.title)).getText().toString();
        row.findViewById(R.id.remove).performClick();
        PopupMenu rowMenu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(rowMenu).getOnMenuItemClickListener().onMenuItemClick(rowMenu.getMenu().findItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for either listing to go, then checks it was the shown one, so a row deleting the
        // listing it was first bound to fails.
        Waits.until("a listing deleted", () -> server.store.get("listings", chair.get("_id").getAsString()) == null
                || server.store.get("listings", desk.get("_id").getAsString()) == null);
        assertNull("the listing shown is the one deleted", server.store.get("listings", (shown.equals("Old chair") ? chair : desk).get("_id").getAsString()));
    }

    @Test
    public void soldTabRelistsASoldListing() {
        JsonObject bike = CoinEndpoints.addListing(server.store, SignedIn.user(server, "reseller"), "cat2", "Road bike", "9000");
        // A sold flag of 1 places the bike on the sold tab, index 3.
        bike.addProperty("issold", 1);
        MyListingActivity mine = openMyListings();
        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(3);
        GridView sold = grid(mine, SoldListingFragment.class, 1);
        // Laid out, the grid's end is in sight: it asks for the page after the first, which repeats none.
        Views.layOut(sold);
        // The progress bar sits beside the grid in its parent and is hidden once the page request
        // is answered.
        View loading = ((View) sold.getParent()).findViewById(R.id.progress_bar);
        Waits.until("the grid's loading done", () -> loading.getVisibility() == View.GONE);
        // A count above 1 would mean the next page repeated the bike.
        assertEquals("each sold listing once", 1, sold.getAdapter().getCount());
        assertEquals("Road bike", title(sold));
        sold.getAdapter().getView(0, null, sold).findViewById(R.id.relist).performClick();
        // Relisting sets the sold flag back to 0 and, as checked below, moves the expiry past now.
        Waits.until("the listing relisted", () -> bike.get("issold").getAsInt() == 0);
        Waits.until("the relisted toast", () -> mine.getString(R.string.relisted_text).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Instant.parse(bike.get("expiredate").getAsString()).isAfter(Instant.now()));
    }

    /** A relist the server refuses (the listing gone meanwhile) tells no success. */
    @Test
    public void soldTabRelistRefusedTellsNoSuccess() {
        JsonObject bike = CoinEndpoints.addListing(server.store, SignedIn.user(server, "latecomer"), "cat2", "Road bike", "9000");
        bike.addProperty("issold", 1);
        MyListingActivity mine = openMyListings();
        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(3);
        GridView sold = grid(mine, SoldListingFragment.class, 1);
        // The listing is removed after its row is shown, so the relist request names a listing the
        // server no longer has.
        server.store.remove("listings", bike.get("_id").getAsString());
        sold.getAdapter().getView(0, null, sold).findViewById(R.id.relist).performClick();
        View loading = ((View) sold.getParent()).findViewById(R.id.progress_bar);
        Waits.until("the relist answered", () -> loading.getVisibility() == View.GONE);
        // Only the success toast is ruled out; any other toast, or none, passes.
        assertNotEquals(mine.getString(R.string.relisted_text), ShadowToast.getTextOfLatestToast());
    }

    /** On the expired tab, marking sold a listing the server refuses (gone meanwhile) keeps its row; the other one, accepted after it, leaves. */
    @Test
    public void expiredTabSoldRefusedKeepsTheRow() {
        JsonObject me = SignedIn.user(server, "hesitant");
        JsonObject desk = CoinEndpoints.addListing(server.store, me, "cat3", "Old desk", "100");
        JsonObject lamp = CoinEndpoints.addListing(server.store, me, "cat3", "Old lamp", "100");
        // Both listings expired a day ago, so the expired tab holds two rows.
        for (JsonObject l : new JsonObject[] {desk, lamp}) l.addProperty("expiredate", Instant.now().minus(Duration.ofDays(1)).toString());
        MyListingActivity mine = openMyListings();
        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(2);
        GridView expired = grid(mine, ExpireListingFragment.class, 2);
        // Removing the desk makes the server refuse marking it sold, while the lamp is still
        // accepted.
        server.store.remove("listings", desk.get("_id").getAsString());
        // Rows are matched by title, not position; the desk is marked first, then the lamp.
        for (String title : new String[] {"Old desk", "Old lamp"}) {
            for (int i = 0; i < 2; i++) {
                View row = expired.getAdapter().getView(i, null, expired);
                if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) row.findViewById(R.id.sold).performClick();
            }
        }
        // Waits for the lamp's sold flag and a shorter grid, then checks only one row went.
        Waits.until("the lamp sold", () -> lamp.get("issold").getAsInt() == 1 && expired.getAdapter().getCount() < 2);
        assertEquals("the refused listing's row kept", 1, expired.getAdapter().getCount());
        // The remaining row must be the refused desk.
        assertEquals("Old desk", title(expired));
    }

    /** The sold grid scrolled to its end brings the next page: the listings after the first 16, each once. */
    @Test
    public void soldTabScrolledToItsEndShowsTheNextPage() {
        JsonObject me = SignedIn.user(server, "bulkseller");
        // 17 sold listings, one more than the first page of 16.
        for (int i = 1; i <= 17; i++) CoinEndpoints.addListing(server.store, me, "cat2", "Bike " + i, "100").addProperty("issold", 1);
        MyListingActivity mine = openMyListings();
        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(3);
        // The first page shows exactly 16 rows.
        GridView sold = grid(mine, SoldListingFragment.class, 16);
        // Selecting position 15, the last loaded row, and laying out brings the grid's end into
        // view, which asks for the next page.
        sold.setSelection(15);
        Views.layOut(sold);
        Waits.until("the next page", () -> sold.getCount() == 17);
        // The 17th row is "Bike 1", the first added, so the next page appended the oldest listing
        // after the first 16.
        assertEquals("Bike 1", ((TextView) sold.getAdapter().getView(16, null, sold).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void ownerMarksSoldFromTheListingsNotification() {
        JsonObject lamp = CoinEndpoints.addListing(server.store, SignedIn.user(server, "notified"), "cat3", "Table lamp", "600");
        // A "mall" notification tapped: the launcher opens the listing's owner view.
        ChatNotificationPayload tap = new ChatNotificationPayload();
        tap.setNotificationType("mall");
        tap.setUserId(lamp.get("_id").getAsString());
        Activity launcher = Robolectric.buildActivity(IntialLoaderActivityScimbo.class,
                new Intent(RuntimeEnvironment.getApplication(), IntialLoaderActivityScimbo.class).putExtra("withNoti", tap)).setup().get();
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        Waits.until("the launcher's next screen", () -> {
            // Each poll advances the main looper 250 ms so the launcher's delayed steps run before
            // checking what it started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return (next[0] = shadowOf(launcher).getNextStartedActivity()) != null;
        });
        assertEquals(ListingDetailActivity.class.getName(), next[0].getComponent().getClassName());
        ListingDetailActivity detail = Robolectric.buildActivity(ListingDetailActivity.class, next[0]).setup().get();
        TextView title = detail.findViewById(R.id.title);
        Waits.until("the listing", () -> "Table lamp".equals(title.getText().toString()));
        // The details list must have its adapter even before the map is ready.
        assertNotNull("the listing's details, the map not yet ready", ((ListView) detail.findViewById(R.id.detail)).getAdapter());
        View sold = detail.findViewById(R.id.sold);
        sold.performClick();
        // After the sold click the store's flag is 1 and the sold button is hidden.
        Waits.until("the listing sold", () -> lamp.get("issold").getAsInt() == 1 && sold.getVisibility() == View.GONE);
        // The newest dialog must be showing and hold a close view, the sold notice.
        assertTrue("the sold notice", ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.close) != null);
    }

    /** As the marketplace's "my ads" screen opens it. */
    private static MyListingActivity openMyListings() {
        // The menu is built and its listing entry clicked so MyListingActivity gets the exact
        // intent the menu starts.
        MyAdsActvity menu = Robolectric.buildActivity(MyAdsActvity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAdsActvity.class)).setup().get();
        menu.findViewById(R.id.listing).performClick();
        return Robolectric.buildActivity(MyListingActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private static GridView grid(MyListingActivity mine, Class<? extends Fragment> tab, int rows) {
        // A one-slot array lets the polling lambda keep the grid it found.
        GridView[] grid = new GridView[1];
        Waits.until(tab.getSimpleName() + "'s rows", () -> {
            // All fragments are scanned on every poll because the ViewPager may create a tab's
            // fragment later; the last match with a view wins.
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f) && f.getView() != null) grid[0] = f.getView().findViewById(R.id.list);
            }
            // Returns true only when the grid, its adapter and exactly the expected number of rows
            // are all present.
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() == rows;
        });
        return grid[0];
    }

    private static String title(GridView grid) {
        // Inflates position 0 afresh and returns its title, so no layout is needed.
        return ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.title)).getText().toString();
    }
}
