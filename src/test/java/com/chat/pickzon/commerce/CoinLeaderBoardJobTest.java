/*
 * Seeds the stub server's store with users and coin gifts, signs in a separate viewer, and opens
 * the leaderboard activity with the same extras as the search screen's card. The tests check the
 * ranked rows, the leader's picture, and the benefits sheet behind the info button, including
 * after the activity is recreated. Each test writes its state straight into server.store before
 * the activity starts, so the screen's first load already sees it. The gift helper writes one
 * record into coinGifts, and the benefits helper counts the rows in the sheet's list.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinLeaderBoard;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.FeedEndpoints;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The coin leaderboard ranks users by the coins they were given, with their stored pictures. */
@RunWith(RobolectricTestRunner.class)
public class CoinLeaderBoardJobTest extends JobTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the leader's picture is decoded
    public void leaderboardShowsTheMostGiftedUserFirst() {
        // Three accounts: fan only gives coins, while star and rookie only receive them.
        JsonObject fan = AccountEndpoints.createUser(server.store, "fan", "fan@mail.test", "pw", "Fan");
        JsonObject star = AccountEndpoints.createUser(server.store, "star", "star@mail.test", "pw", "Star");
        JsonObject rookie = AccountEndpoints.createUser(server.store, "rookie", "rookie@mail.test", "pw", "Rookie");
        // Totals received are star 5000 and rookie 4000. Star must therefore take slot 1 and
        // rookie slot 2, and coinsTotal1 must read 5000.
        gift(fan, star, 5000);
        gift(fan, rookie, 4000);
        // The uploaded picture's reference goes onto star's profilePic. The same colour value is
        // checked later on userprofile1.
        star.addProperty("profilePic", FeedEndpoints.upload(server.store, "star.jpg", Views.jpeg(0xff3366cc)));
        // A fourth account signs in. It neither gave nor received any coins.
        SignedIn.user(server, "watcher");

        // As the search screen's leaderboard card opens it (LeaderBoardAdapter).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoinLeaderBoard.class)
                .putExtra("call_page", "feed_home").putExtra("redirect", "view1");
        // setup() takes the activity through create, start and resume, so its loading begins here.
        CoinLeaderBoard board = Robolectric.buildActivity(CoinLeaderBoard.class, open).setup().get();
        TextView first = board.findViewById(R.id.username1);
        // Usernames are shown with an @ prefix. Waiting for slot 1 first means the ranking has
        // arrived before the other fields are read directly.
        Waits.until("the leaders", () -> "@star".equals(first.getText().toString()));
        assertEquals("@rookie", ((TextView) board.findViewById(R.id.username2)).getText().toString());
        assertEquals("5000", ((TextView) board.findViewById(R.id.coinsTotal1)).getText().toString());
        // Compares the leader's image with the colour the JPEG was built from. The test's NATIVE
        // graphics mode makes that decode real.
        Waits.until("the leader's stored picture", () -> Views.shows((ImageView) board.findViewById(R.id.userprofile1), 0xff3366cc));

        // The info button shows a fragment tagged CoinLeaderBoard. The wait tolerates that
        // fragment or its view being absent, and expects two benefit rows.
        board.findViewById(R.id.img_info).performClick();
        Waits.until("the leaderboard's benefits", () -> {
            Fragment info = board.getSupportFragmentManager().findFragmentByTag("CoinLeaderBoard");
            RecyclerView list = info == null || info.getView() == null ? null : info.getView().findViewById(R.id.coinsRecyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
    }

    /** The benefits sheet, open when the screen turns, comes back with the benefits. */
    @Test
    public void theBenefitsSheetIsRecreatedOnARotation() {
        // One gift is enough here, because this test is about the sheet surviving recreation, not
        // about the ranking.
        gift(AccountEndpoints.createUser(server.store, "fan", "fan@mail.test", "pw", "Fan"),
                AccountEndpoints.createUser(server.store, "star", "star@mail.test", "pw", "Star"), 5000);
        SignedIn.user(server, "turner");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoinLeaderBoard.class)
                .putExtra("call_page", "feed_home").putExtra("redirect", "view1");
        // Keeping the controller lets recreate() be called later. board.get() then returns the new
        // instance, so every lookup below goes through it.
        ActivityController<CoinLeaderBoard> board = Robolectric.buildActivity(CoinLeaderBoard.class, open).setup();
        TextView first = board.get().findViewById(R.id.username1);
        Waits.until("the leaders", () -> "@star".equals(first.getText().toString()));
        board.get().findViewById(R.id.img_info).performClick();
        Waits.until("the sheet", () -> benefits(board.get()) == 2);
        // recreate() destroys the activity and rebuilds it from saved state. The sheet must
        // therefore come back through the fragment manager, without a second click.
        board.recreate();
        Waits.until("the sheet again", () -> benefits(board.get()) == 2);
    }

    /**
     * Returns 0 when the fragment, its view, the list or its adapter is missing. Callers can
     * therefore poll it before the sheet exists.
     */
    private static int benefits(CoinLeaderBoard board) {
        Fragment info = board.getSupportFragmentManager().findFragmentByTag("CoinLeaderBoard");
        RecyclerView list = info == null || info.getView() == null ? null : info.getView().findViewById(R.id.coinsRecyclerView);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Writes one gift straight into coinGifts under a fresh store id. Both accounts must carry an
     * _id property that reads as a string.
     */
    private static void gift(JsonObject from, JsonObject to, int coins) {
        JsonObject gift = new JsonObject();
        gift.addProperty("senderId", from.get("_id").getAsString());
        gift.addProperty("receiverId", to.get("_id").getAsString());
        gift.addProperty("coins", coins);
        gift.addProperty("feedId", "");
        server.store.put("coinGifts", server.store.newId(), gift);
    }
}
