/*
 * Drives cheering a feed post's author through the home screen. The author has a post and the
 * signed-in user a 50-coin cheer account. The test taps the post row's coin button and waits for
 * the coin sheet to show the balance and the gift packs. The first test checks that the sheet
 * hides the feed from view and from taps, then sends the first pack and expects the coins to move.
 * The second lowers the balance in the store after the sheet read it and expects the refusal
 * toast. After each test the home screen opened through HomeScreen is closed.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Cheering a post's author from its row in the home feed moves coins to them. */
@RunWith(RobolectricTestRunner.class)
public class CheerCoinsJobTest extends JobTest {
    @After
    public void closeApp() {
        // Runs after each test, pass or fail, so the home screen opened by HomeScreen.open does
        // not carry over.
        HomeScreen.close();
    }

    @Test
    public void cheeringAPostSendsCoinsToItsAuthor() {
        JsonObject author = AccountEndpoints.createUser(server.store, "painter", "painter@mail.test", "pw", "Painter");
        JsonObject me = SignedIn.user(server, "cheerer");
        JsonObject mine = new JsonObject();
        mine.addProperty("cheerCoins", 50);
        mine.addProperty("giftedCoins", 0);
        server.store.put("coinAccounts", me.get("_id").getAsString(), mine);
        PagesEndpoints.createPost(server.store, author.get("_id").getAsString(), "", "My new painting", null);

        AppHomeScreenActivty home = HomeScreen.open().get();
        FeedsFragment feed = home.getFeedsFragmentInstance();
        Waits.until("the painter's post in the feed", () -> feed.postItemAdapter != null && feed.postItemAdapter.getItemCount() > 0);
        Views.layOut(feed.getPostRecyclerView());
        // Row 0 is the painter's post, the only post this test creates. relCoinsUp is the coin
        // button, whose visibility is checked before the tap.
        View cheer = feed.getPostRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relCoinsUp);
        assertEquals(View.VISIBLE, cheer.getVisibility());
        cheer.performClick();
        // The sheet retries the gift list every 1200 ms until it has loaded: let that time pass.
        Waits.withClock("the balance and gifts", () -> home.findViewById(R.id.coinsRecyclerView) != null
                && "50".equals(((TextView) home.findViewById(R.id.coinAvailable)).getText().toString())
                && ((RecyclerView) home.findViewById(R.id.coinsRecyclerView)).getAdapter() != null);
        // The sheet covers the feed: its root is opaque, so the feed's words don't show through its own.
        View sheet = home.getSupportFragmentManager().findFragmentByTag("AppHomeScreenActivty").getView();
        assertEquals(255, ((ColorDrawable) sheet.getBackground()).getAlpha());
        // A tap on the sheet's empty area stays on it: the feed header's picture (the user's own profile) is beneath.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen started on opening (its permission request)
        }
        Views.tap(home, feed.getImgProfile());
        // Null means the tap on the profile picture's spot started no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        RecyclerView packs = home.findViewById(R.id.coinsRecyclerView);
        // The sheet offers three gift packs. The first pack's container holds its label as its
        // second child.
        assertEquals(3, packs.getAdapter().getItemCount());
        Views.layOut(packs);
        ViewGroup send = packs.getChildAt(0).findViewById(R.id.add_story_main_imageview);
        assertEquals("Send", ((TextView) send.getChildAt(1)).getText().toString());
        send.performClick();

        // The wait ends once a coin account for the author appears in the store.
        Waits.until("the coins sent", () -> server.store.get("coinAccounts", author.get("_id").getAsString()) != null);
        // The first pack moves 10 coins: the author shows 10 gifted coins and the sender's 50 drop
        // to 40.
        assertEquals(10, server.store.get("coinAccounts", author.get("_id").getAsString()).get("giftedCoins").getAsInt());
        assertEquals(40, mine.get("cheerCoins").getAsInt());
    }

    /** Coins spent elsewhere after the sheet read the balance: the server refuses, and no success is told. */
    @Test
    public void aRefusedCheerTellsNoSuccess() {
        JsonObject author = AccountEndpoints.createUser(server.store, "sculptor", "sculptor@mail.test", "pw", "Sculptor");
        JsonObject me = SignedIn.user(server, "spender");
        JsonObject mine = new JsonObject();
        mine.addProperty("cheerCoins", 50);
        mine.addProperty("giftedCoins", 0);
        server.store.put("coinAccounts", me.get("_id").getAsString(), mine);
        PagesEndpoints.createPost(server.store, author.get("_id").getAsString(), "", "My new statue", null);

        AppHomeScreenActivty home = HomeScreen.open().get();
        FeedsFragment feed = home.getFeedsFragmentInstance();
        Waits.until("the sculptor's post in the feed", () -> feed.postItemAdapter != null && feed.postItemAdapter.getItemCount() > 0);
        Views.layOut(feed.getPostRecyclerView());
        feed.getPostRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relCoinsUp).performClick();
        Waits.withClock("the balance and gifts", () -> home.findViewById(R.id.coinsRecyclerView) != null
                && "50".equals(((TextView) home.findViewById(R.id.coinAvailable)).getText().toString())
                && ((RecyclerView) home.findViewById(R.id.coinsRecyclerView)).getAdapter() != null);
        // Cuts the stored balance to 5 after the sheet showed 50, so the 10-coin first pack is
        // more than the account holds.
        mine.addProperty("cheerCoins", 5);
        RecyclerView packs = home.findViewById(R.id.coinsRecyclerView);
        Views.layOut(packs);
        packs.getChildAt(0).findViewById(R.id.add_story_main_imageview).performClick();

        Waits.until("the refusal", () -> "Sorry insufficient coins. Please buy coins".equals(ShadowToast.getTextOfLatestToast()));
        // No fragment tagged "coins" may have been added after the refusal.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("coins"));
    }
}
