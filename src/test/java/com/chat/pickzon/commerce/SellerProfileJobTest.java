/*
 * Tests of the seller side, each filling the server store with sellers and listings before it
 * signs in a buyer. Two tests walk from the mall grid into a listing: one opens the seller's
 * profile and follows the seller, and the other shares the listing. For the share, the test plays
 * the download manager's part by writing each requested photo itself, then reads the shared
 * content addresses back. The other three open the profile or edit screens directly, to check
 * three things: follow after coming back from another profile, paging of the sold tab while the
 * user keeps scrolling, and the question the mobile switch asks. closeApp runs after every test to
 * close the home screen, which only the mobile switch test opens.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.LetgoActivity;
import com.chat.pickzon.app.activity.ListinguserActivity;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.EditSellerProfileActvity;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.fragment.SoldItemsFragment;
import com.chat.pickzon.app.new_ui.views.activitys.SellerProfileActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.CoinEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** From a listing a buyer opens its seller's profile, sees what they sell and follows them; a listing shared with its photos. */
@RunWith(RobolectricTestRunner.class)
public class SellerProfileJobTest extends JobTest {
    /**
     * Runs after each test, so a home screen opened by one test is closed before the next.
     */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void buyerSeesTheSellersItemsAndFollowsThem() {
        // The display name "carla Carpenter" is expected on the profile as "Carla carpenter", only
        // its first letter capitalised.
        JsonObject seller = AccountEndpoints.createUser(server.store, "carpenter", "carpenter@mail.test", "pw", "carla Carpenter");
        // Both listings share category cat3; the grid is expected to show "Red chair", the later
        // one, in its first row.
        CoinEndpoints.addListing(server.store, seller, "cat3", "Oak table", "9000");
        CoinEndpoints.addListing(server.store, seller, "cat3", "Red chair", "1200");
        JsonObject me = SignedIn.user(server, "shopper");

        LetgoActivity mall = Robolectric.buildActivity(LetgoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LetgoActivity.class).putExtra("callPage", "golive")).setup().get();
        RecyclerView grid = mall.findViewById(R.id.listingListGrid);
        // The grid counts as ready only when both listings are in the adapter.
        Waits.until("the listings", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // The layout pass creates the row views that getChildAt and the click below need.
        Views.layOut(grid);
        grid.getChildAt(0).findViewById(R.id.cardViewMain).performClick();
        // The click only records the listing intent, so the test builds the listing activity
        // itself from it.
        ListinguserActivity listing = Robolectric.buildActivity(ListinguserActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        Waits.until("the listing", () -> "Red chair".equals(((TextView) listing.findViewById(R.id.title)).getText().toString()));
        // A click on the seller area of the listing starts the seller's profile.
        listing.findViewById(R.id.user_layout).performClick();

        Intent next = shadowOf(listing).getNextStartedActivity();
        assertEquals(SellerProfileActivity.class.getName(), next.getComponent().getClassName());
        SellerProfileActivity profile = Robolectric.buildActivity(SellerProfileActivity.class, next).setup().get();
        // The profile loads the seller after setup, so the name is polled.
        Waits.until("the seller", () -> "Carla carpenter".equals(((TextView) profile.findViewById(R.id.tvUserName)).getText().toString()));
        // The product count is the seller's two listings.
        assertEquals("2", ((TextView) profile.findViewById(R.id.tvProductCount)).getText().toString());
        // The item list is looked up inside the condition because it may not exist until the
        // profile's tabs are created.
        Waits.until("the seller's items", () -> {
            RecyclerView items = profile.findViewById(R.id.rvSellerAvailableItem);
            return items != null && items.getAdapter() != null && items.getAdapter().getItemCount() == 2;
        });

        profile.findViewById(R.id.btnFollowStatus).performClick();
        // Follows are keyed "followerId:sellerId", so this key appears only once the follow
        // reaches the server.
        Waits.until("the follow stored", () -> server.store.get("sellerFollows",
                me.get("_id").getAsString() + ":" + seller.get("_id").getAsString()) != null);
        // After a follow, the button offers the opposite action.
        assertEquals("Unfollow", ((TextView) profile.findViewById(R.id.btnFollowStatus)).getText().toString());
    }

    /** The listing's share button downloads its photos and hands them to the share targets as content addresses of the app's FileProvider. */
    @Test
    public void aListingIsSharedWithItsPhotos() throws IOException {
        JsonObject seller = AccountEndpoints.createUser(server.store, "potter", "potter@mail.test", "pw", "Paul Potter");
        JsonObject vase = CoinEndpoints.addListing(server.store, seller, "cat3", "Blue vase", "700");
        // Two photos go into imageurl and imageurl1, and the loop below expects one download
        // request per photo, in this order.
        String[] photos = {"https://media.example/uploads/ads/vase-front.jpg", "https://media.example/uploads/ads/vase-side.jpg"};
        vase.addProperty("imageurl", photos[0]);
        vase.addProperty("imageurl1", photos[1]);
        SignedIn.user(server, "sharer");
        LetgoActivity mall = Robolectric.buildActivity(LetgoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LetgoActivity.class).putExtra("callPage", "golive")).setup().get();
        RecyclerView grid = mall.findViewById(R.id.listingListGrid);
        Waits.until("the listings", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        Views.layOut(grid);
        // The grid can hold more than this listing, so the row to click is found by its title.
        for (int i = 0; i < grid.getChildCount(); i++) {   // the class's other test lists more
            if ("Blue vase".equals(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                grid.getChildAt(i).findViewById(R.id.cardViewMain).performClick();
            }
        }
        ListinguserActivity listing = Robolectric.buildActivity(ListinguserActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        Waits.until("the listing", () -> "Blue vase".equals(((TextView) listing.findViewById(R.id.title)).getText().toString()));

        listing.findViewById(R.id.share).performClick();
        // The intent read here is the last one started, if any, and it must not yet be the
        // multi-share intent.
        Intent early = shadowOf(listing).getNextStartedActivity();   // the last one started, if any
        assertTrue("no share sheet before the photos are downloaded", early == null || !Intent.ACTION_SEND_MULTIPLE.equals(early.getAction()));
        // The download manager saves each photo where the listing asked; the share sheet opens once both are done.
        byte[][] saved = new byte[photos.length][];
        for (int i = 0; i < photos.length; i++) {
            // Robolectric's download manager only records each enqueued request by index and
            // fetches nothing, so the test writes each file itself.
            DownloadManager.Request download = shadowOf((DownloadManager) listing.getSystemService(DownloadManager.class)).getRequest(i);
            assertEquals(photos[i], shadowOf(download).getUri().toString());
            // The destination is the path the listing asked for, and its folder may not exist yet.
            File file = new File(shadowOf(download).getDestination().getPath());
            file.getParentFile().mkdirs();
            // Each photo gets different bytes, so the read-back can tell which file each address
            // points at.
            saved[i] = ("photo " + i).getBytes();
            Files.write(file.toPath(), saved[i]);
            shadowOf(download).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        }
        // The share sheet is expected only after both requests report success.
        Intent share = Waits.nextStarted("the share sheet", listing, true);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // One stream per downloaded photo.
        assertEquals(2, streams.size());
        // Each shared address reads the downloaded file.
        for (int i = 0; i < photos.length; i++) {
            byte[] photo = saved[i];
            assertEquals("content", streams.get(i).getScheme());
            // The authority is the app's FileProvider, so the share targets receive content
            // addresses rather than file paths.
            assertEquals("com.chat.pickzon.provider", streams.get(i).getAuthority());
            // Reading through the content resolver shows each address opens the file just written,
            // in the order of the photos.
            try (InputStream shared = listing.getContentResolver().openInputStream(streams.get(i))) {
                assertArrayEquals(photo, shared.readAllBytes());
            }
        }
    }

    /** Back on a seller's profile after another seller's profile was opened over it, follow acts on the seller shown. */
    @Test
    public void followAfterComingBackFromAnotherSellersProfileFollowsTheSellerShown() {
        JsonObject first = AccountEndpoints.createUser(server.store, "weaver", "weaver@mail.test", "pw", "Wendy Weaver");
        JsonObject second = AccountEndpoints.createUser(server.store, "baker", "baker@mail.test", "pw", "Bob Baker");
        JsonObject me = SignedIn.user(server, "browser");
        // The controller is kept so the first profile can later be paused, stopped and restarted
        // like an activity left below another.
        ActivityController<SellerProfileActivity> firstProfile = Robolectric.buildActivity(SellerProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellerProfileActivity.class).putExtra("userid", first.get("_id").getAsString())).setup();
        Waits.until("the first seller", () -> "Wendy weaver".equals(((TextView) firstProfile.get().findViewById(R.id.tvUserName)).getText().toString()));
        // Stopping the first profile and building the second one afterwards mimics opening another
        // seller's profile on top of it.
        firstProfile.pause().stop();
        ActivityController<SellerProfileActivity> secondProfile = Robolectric.buildActivity(SellerProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellerProfileActivity.class).putExtra("userid", second.get("_id").getAsString())).setup();
        Waits.until("the second seller", () -> "Bob baker".equals(((TextView) secondProfile.get().findViewById(R.id.tvUserName)).getText().toString()));
        // The second profile is destroyed, as when leaving it with back, and the first goes
        // through restart, start and resume.
        secondProfile.pause().stop().destroy();
        firstProfile.restart().start().resume();

        firstProfile.get().findViewById(R.id.btnFollowStatus).performClick();
        String myId = me.get("_id").getAsString();
        // Any follow by this user ends the wait, so a follow of the wrong seller is caught by the
        // next line.
        Waits.until("my follow stored", () -> !server.store.find("sellerFollows", f -> myId.equals(f.get("followerId").getAsString())).isEmpty());
        // The key pairs the follower with the first seller, so the follow must target the profile
        // on screen.
        assertTrue(server.store.get("sellerFollows", myId + ":" + first.get("_id").getAsString()) != null);
    }

    /** The sold tab scrolled to its end again and again, also while a page is loading, brings every next page. */
    @Test
    public void soldTabScrolledToItsEndOftenBringsEveryNextPage() {
        JsonObject seller = AccountEndpoints.createUser(server.store, "trader", "trader@mail.test", "pw", "Tina Trader");
        // Forty-one sold listings; the counts expected below, 20, 40 and then 41, put one listing
        // on the last page.
        for (int i = 1; i <= 41; i++) CoinEndpoints.addListing(server.store, seller, "cat2", "Lamp " + i, "100").addProperty("issold", 1);
        SignedIn.user(server, "collector");
        SellerProfileActivity profile = Robolectric.buildActivity(SellerProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellerProfileActivity.class).putExtra("userid", seller.get("_id").getAsString())).setup().get();
        ((ViewPager2) profile.findViewById(R.id.viewPagerSeller)).setCurrentItem(1, false);
        // A one-element array lets the lambda keep the fragment it finds.
        Fragment[] sold = new Fragment[1];
        Waits.until("the sold tab", () -> {
            // The sold tab is the pager's page at index 1; its fragment exists only once the pager
            // has created it and its view.
            for (Fragment f : profile.getSupportFragmentManager().getFragments()) if (f instanceof SoldItemsFragment && f.getView() != null) sold[0] = f;
            return sold[0] != null;
        });
        NestedScrollView scroll = sold[0].getView().findViewById(R.id.nested);
        RecyclerView rows = sold[0].getView().findViewById(R.id.rvSellerSoldItem);
        // Each pass waits for the count after one more page, then keeps hitting the end while the
        // following page loads.
        for (int shown : new int[] {20, 40, 41}) {
            Waits.until(shown + " sold items", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == shown);
            // Up to 20 end-of-list hits per page; once all 41 are shown nothing is left to load,
            // so no scrolling happens.
            for (int hit = 0; hit < 20 && shown < 41; hit++) {   // the end reached again and again while the next page loads
                Views.layOut(scroll);
                // Going back to the top first makes each following scroll a fresh move to the end.
                scroll.scrollTo(0, 0);
                // The end offset is the content height minus the viewport height, e.g. 3000 minus
                // 800 scrolls to 2200.
                scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
            }
        }
    }

    /** A seller whose mobile is hidden taps the mobile switch on the edit form: the question is to make it public, as Yes does. */
    @Test
    public void hiddenMobileSwitchAsksToMakeItPublic() {
        // isPhoneNo "0" is the value that marks this user's mobile as hidden.
        SignedIn.user(server, "privy").addProperty("isPhoneNo", "0");
        // The home screen is opened so the app loads its settings, the Places key among them.
        HomeScreen.open();
        // The edit screen is built only after the key is set.
        Waits.withClock("the Places key from the settings", () -> !PickzonAppUtils.INSTANCE.getPassGKey().isEmpty());
        EditSellerProfileActvity edit = Robolectric.buildActivity(EditSellerProfileActvity.class).setup().get();
        // The hidden progress bar marks the end of the profile load.
        Waits.until("the profile", () -> edit.findViewById(R.id.progress_bar_main).getVisibility() == View.GONE);
        edit.findViewById(R.id.switchMobile).performClick();
        // The dialog opens on the click itself, so its message is read without a wait.
        TextView question = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Are you sure you want to make mobile public ?", question.getText().toString());
    }
}
