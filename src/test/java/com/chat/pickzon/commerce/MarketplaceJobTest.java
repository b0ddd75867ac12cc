/*
 * Drives the marketplace screens end to end under Robolectric, against a stub server whose store
 * the tests seed and read directly. Each test adds listings through CoinEndpoints, signs a
 * different user in, opens LetgoActivity with the "golive" extra and waits for its listings grid
 * to fill before acting. Activities the app starts are caught from the shadow and built by hand,
 * and the filter screen's result is handed back with receiveResult. Checks poll through
 * Waits.until because answers arrive later. The tests keep the store's own JsonObjects and expect
 * the app's writes (views, wishlist count, alert flag) to show up on them.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.LetgoActivity;
import com.chat.pickzon.app.activity.ListinguserActivity;
import com.chat.pickzon.app.activity.SearchListingFragment;
import com.chat.pickzon.app.activity.letgofilterActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.CoinEndpoints;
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
import org.robolectric.shadows.ShadowDialog;

/** The marketplace home lists what is for sale; a buyer opens a listing and is counted as a viewer. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceJobTest extends JobTest {
    @Test
    public void homeListsAListingThatABuyerOpens() {
        // The seller exists only in the store, so the listing has an owner other than the user
        // signed in below.
        JsonObject seller = AccountEndpoints.createUser(server.store, "seller", "seller@mail.test", "pw", "Sana Seller");
        // The bike's object is kept so its "views" and "totalwishlist" counters can be read after
        // the app has written them.
        JsonObject bike = CoinEndpoints.addListing(server.store, seller, "cat2", "Blue bicycle", "4500");
        // Signing in someone other than the seller is what lets opening the listing count as a
        // viewer.
        SignedIn.user(server, "buyer");

        Application app = RuntimeEnvironment.getApplication();
        // As NewHomeScreenActivty.gotoMall opens it.
        LetgoActivity mall = Robolectric.buildActivity(LetgoActivity.class,
                new Intent(app, LetgoActivity.class).putExtra("callPage", "golive")).setup().get();
        RecyclerView grid = mall.findViewById(R.id.listingListGrid);
        // The exact count of 1 holds only while no other unsold listing is in the store, which is
        // why the decimal-range case marks its listings sold.
        Waits.until("the listings", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        // A RecyclerView has no child rows until it is laid out, so getChildAt(0) would be null
        // without this step.
        Views.layOut(grid);
        assertEquals("Blue bicycle", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.cardViewMain).performClick();

        // getNextStartedActivity only records the intent the card's click started, so the test
        // checks its target and builds that activity itself.
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(ListinguserActivity.class.getName(), next.getComponent().getClassName());
        ListinguserActivity listing = Robolectric.buildActivity(ListinguserActivity.class, next).setup().get();
        TextView title = listing.findViewById(R.id.title);
        Waits.until("the listing's title", () -> "Blue bicycle".equals(title.getText().toString()));
        // The view counter goes from 0 to 1 only once the listing screen's request is answered,
        // hence the wait instead of an assert.
        Waits.until("the view counted", () -> bike.get("views").getAsInt() == 1);

        // A second listing plus a wishlist entry keyed "<other listing id>:<seller id>" are put in
        // before the save, so the exact count of 1 below shows that entry is not counted toward
        // the bike.
        JsonObject other = CoinEndpoints.addListing(server.store, seller, "cat2", "Red scooter", "9000");
        server.store.put("wishlist", other.get("_id").getAsString() + ":" + seller.get("_id").getAsString(), new JsonObject());
        // The wait below names this click "the listing saved", and it must raise the bike's
        // wishlist total.
        listing.findViewById(R.id.edit).performClick();
        Waits.until("the listing saved", () -> bike.get("totalwishlist").getAsInt() > 0);
        assertEquals(1, bike.get("totalwishlist").getAsInt());
    }

    /** The marketplace's filter narrows the listings to a price range; its search finds a listing and is offered again as a recent search, listed under the field with its alert switch, and tapped finds the listing again, its next page too; a word no listing holds shows the no-results line. */
    @Test
    public void filterAndSearchFindAListing() {
        // Two listings at 4500 and 300; the range 100 to 1000 set below keeps only the 300 one.
        JsonObject seller = AccountEndpoints.createUser(server.store, "maker", "maker@mail.test", "pw", "Mia Maker");
        CoinEndpoints.addListing(server.store, seller, "cat3", "Oak table", "4500");
        CoinEndpoints.addListing(server.store, seller, "cat3", "Clay lamp", "300");
        SignedIn.user(server, "shopper");
        LetgoActivity mall = Robolectric.buildActivity(LetgoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LetgoActivity.class).putExtra("callPage", "golive")).setup().get();
        RecyclerView grid = mall.findViewById(R.id.listingListGrid);
        // At least two rows, since both listings just added must be there before filtering.
        Waits.until("the listings", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
        mall.findViewById(R.id.filter).performClick();
        // The same intent is used to build the filter screen and to return its result, so the mall
        // receives it under the request it made.
        Intent open = shadowOf(mall).getNextStartedActivityForResult().intent;
        letgofilterActivity filter = Robolectric.buildActivity(letgofilterActivity.class, open).setup().get();
        ((TextView) filter.findViewById(R.id.from)).setText("100");
        ((TextView) filter.findViewById(R.id.to)).setText("1000");
        filter.findViewById(R.id.filter).performClick();
        // receiveResult hands the filter's result code and intent to the mall's onActivityResult,
        // as returning from that screen would.
        shadowOf(mall).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // 300 lies inside 100 to 1000 and 4500 does not, so one row is left.
        Waits.until("the listings in the price range", () -> grid.getAdapter().getItemCount() == 1);
        Views.layOut(grid);
        assertEquals("Clay lamp", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());

        mall.findViewById(R.id.search).performClick();
        SearchListingFragment search = (SearchListingFragment) searchShown(mall);
        // Alpha 255 is a fully opaque background, so the mall behind the search does not show
        // through.
        assertEquals(255, ((ColorDrawable) search.getView().getBackground()).getAlpha());
        TextView field = search.getView().findViewById(R.id.autoCompleteSearch);
        assertTrue(field.isShown());
        field.setText("oak");
        search.getView().findViewById(R.id.searchImageView).performClick();
        GridView found = search.getView().findViewById(R.id.product_list);
        Waits.until("the search's listing", () -> found.getAdapter().getCount() == 1);
        assertTrue(found.isShown());
        // getView with a null convertView inflates a fresh row, letting the test read a GridView
        // row without laying it out.
        assertEquals("Oak table", ((TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.title)).getText().toString());
        // Cancelling and opening the search again shows whether "oak" is kept as a recent search.
        search.getView().findViewById(R.id.cancelImageView).performClick();
        mall.findViewById(R.id.search).performClick();
        Fragment second = searchShown(mall);
        AutoCompleteTextView again = second.getView().findViewById(R.id.autoCompleteSearch);
        // The field's suggestions must be just the one earlier search.
        Waits.until("the recent search offered", () -> again.getAdapter().getCount() == 1 && "oak".equals(again.getAdapter().getItem(0)));
        ListView recent = second.getView().findViewById(R.id.recentlist);
        Waits.until("the recent search listed", () -> recent.getAdapter() != null && recent.getAdapter().getCount() == 1);
        // The recent list's rows exist only after layout, so getChildAt(0) needs this.
        Views.layOut(second.getView());
        assertEquals("oak", ((TextView) recent.getChildAt(0).findViewById(R.id.hint)).getText().toString());
        // The row's check control turns on the alert for that search, stored as the hint's
        // "isnotify" flag.
        recent.getChildAt(0).findViewById(R.id.ischecked).performClick();
        JsonObject oak = server.store.findBy("listingHints", "hint", "oak");
        Waits.until("the search's alert stored", () -> "1".equals(oak.get("isnotify").getAsString()));
        again.setText("chess");
        // The keyboard's search action starts the search without the search icon.
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No listing holds "chess" yet, so the empty-results layout must show.
        Waits.until("the no-results line", () -> second.getView().findViewById(R.id.noDataFoundLayout).isShown());
        GridView results = second.getView().findViewById(R.id.product_list);
        assertEquals(0, results.getAdapter().getCount());
        // The recent searches stay visible under an empty result.
        assertTrue(recent.isShown());
        // More than a page (16) of listings holding the field's word, none holding the recent search's.
        for (int i = 0; i < 17; i++) CoinEndpoints.addListing(server.store, seller, "cat3", "Chess set " + i, "900");
        // Dialogs already shown are counted first so the later wait looks only at dialogs from
        // this tap onward.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The field still holds "chess", for which 17 listings now exist; a single row afterwards
        // shows the tap searched "oak" instead.
        recent.getChildAt(0).findViewById(R.id.hint).performClick();
        Waits.until("the recent search's listing", () -> results.getAdapter().getCount() == 1);
        assertTrue(results.isShown());
        assertEquals("oak", ((TextView) second.getView().findViewById(R.id.search)).getText().toString());
        assertEquals("Oak table", ((TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.title)).getText().toString());
        // The grid laid out shows its last row, so the next page is asked for (its wait dialog shown a second time,
        // from this layout or an earlier frame's); it holds the recent search's listings only.
        Views.layOut(results);
        // The count must rise by two since the tap, for the search and the next page, and the
        // newest dialog must be gone, so the page has been answered before rows are read.
        Waits.until("the next page answered", () -> ShadowDialog.getShownDialogs().size() >= dialogs + 2
                && !ShadowDialog.getLatestDialog().isShowing());
        // Every row, appended ones included, must be the oak table; a chess set here would mean
        // the next page searched the field's word.
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            assertEquals("Oak table", ((TextView) results.getAdapter().getView(i, null, results).findViewById(R.id.title)).getText().toString());
        }
    }

    /** The filter's price fields take decimals, as their keyboard offers; a range from 340.5 narrows the listings to the one inside it. */
    @Test
    public void aDecimalPriceRangeNarrowsTheListings() {
        JsonObject seller = AccountEndpoints.createUser(server.store, "potter", "potter@mail.test", "pw", "Pia Potter");
        // 350 lies inside the range 340.5 to 400 set below, 250 lies outside it.
        JsonObject vase = CoinEndpoints.addListing(server.store, seller, "cat3", "Tall vase", "350");
        JsonObject jug = CoinEndpoints.addListing(server.store, seller, "cat3", "Small jug", "250");
        // The finally block marks both listings sold even when an assert fails, so they leave the
        // home list whatever the outcome.
        try {
            SignedIn.user(server, "collector");
            LetgoActivity mall = Robolectric.buildActivity(LetgoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    LetgoActivity.class).putExtra("callPage", "golive")).setup().get();
            RecyclerView grid = mall.findViewById(R.id.listingListGrid);
            Waits.until("the listings", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
            mall.findViewById(R.id.filter).performClick();
            Intent open = shadowOf(mall).getNextStartedActivityForResult().intent;
            letgofilterActivity filter = Robolectric.buildActivity(letgofilterActivity.class, open).setup().get();
            ((TextView) filter.findViewById(R.id.from)).setText("340.5");
            ((TextView) filter.findViewById(R.id.to)).setText("400");
            filter.findViewById(R.id.filter).performClick();
            shadowOf(mall).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
            // Only the 350 listing passes a lower bound of 340.5, which shows the decimal was
            // taken as a number.
            Waits.until("the listing in the price range", () -> grid.getAdapter().getItemCount() == 1);
            Views.layOut(grid);
            assertEquals("Tall vase", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        } finally {
            // Sold, they leave the home list that the other cases count.
            vase.addProperty("issold", 1);
            jug.addProperty("issold", 1);
        }
    }

    /**
     * Polls until the fragment in mainRelativeLayout is a SearchListingFragment whose view exists,
     * then reads it again to return it; callers cast or use it as a plain Fragment.
     */
    private static Fragment searchShown(LetgoActivity mall) {
        Waits.until("the search", () -> mall.getSupportFragmentManager().findFragmentById(R.id.mainRelativeLayout) instanceof SearchListingFragment
                && mall.getSupportFragmentManager().findFragmentById(R.id.mainRelativeLayout).getView() != null);
        return mall.getSupportFragmentManager().findFragmentById(R.id.mainRelativeLayout);
    }
}
