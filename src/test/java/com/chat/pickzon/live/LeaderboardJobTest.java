/*
 * Checks the live leaderboard screen GoliveLeaderBoard, with gifts written straight into the stub
 * server's liveGifts records. The first test expects each host's gift coins to be summed, the
 * larger total shown on top, and that host's sender shown under it. The second test switches the
 * pager to its second tab, reads the sender in third place and taps it. It then expects the
 * profile screen to open with that sender's user id.
 */
package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoliveLeaderBoard;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LiveLastMonthFragment;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.StubServer;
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

/** The live leaderboard ranks hosts by the live gifts they received (stub server state). */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        LiveApp.prepareDevice();
    }

    @Test
    public void liveLeaderboardShowsTheMostGiftedHostFirst() {
        JsonObject fan = AccountEndpoints.createUser(server.store, "fan_f", "fan@mail.test", "pw", "Fan");
        JsonObject mira = AccountEndpoints.createUser(server.store, "mira_live", "mira@mail.test", "pw", "Mira");
        JsonObject otto = AccountEndpoints.createUser(server.store, "otto_live", "otto@mail.test", "pw", "Otto");
        // Gifts add up per host: 100 + 10 = 110 for the second user against 50 for the third user,
        // so the second user must come first with a total of 110.
        gift(fan, otto, 50);
        gift(fan, mira, 100);
        gift(fan, mira, 10);
        SignedIn.user(server, "watcher");

        // As the search screen's leaderboard card (type 3) opens it (LeaderBoardAdapter).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoliveLeaderBoard.class);
        GoliveLeaderBoard board = Robolectric.buildActivity(GoliveLeaderBoard.class, open).setup().get();
        TextView first = board.findViewById(R.id.username1);
        // Podium names are shown with an @ in front of the user name.
        Waits.withClock("the live leaders", () -> "@mira_live".equals(first.getText().toString()));
        assertEquals("@otto_live", ((TextView) board.findViewById(R.id.username2)).getText().toString());
        assertEquals("110", ((TextView) board.findViewById(R.id.coinsTotal1)).getText().toString());
        // The sender shown under first place is the user who gave the gifts.
        assertEquals("@fan_f", ((TextView) board.findViewById(R.id.senderId1)).getText().toString());
    }

    @Test
    public void podiumSenderOpensTheGiftersProfile() {
        String[] hosts = {"ana", "ben", "cal"};
        // Each host gets one gift from a fan of their own, worth 30, 20 and 10 coins for i = 0, 1
        // and 2, so every podium place has a different sender.
        for (int i = 0; i < 3; i++) {
            gift(AccountEndpoints.createUser(server.store, "fan_" + hosts[i], hosts[i] + "_fan@mail.test", "pw", "Fan"),
                    AccountEndpoints.createUser(server.store, hosts[i] + "_live", hosts[i] + "@mail.test", "pw", hosts[i]), 30 - 10 * i);
        }
        SignedIn.user(server, "watcher_p");

        // As the search screen's leaderboard card opens it, then its second tab.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoliveLeaderBoard.class);
        GoliveLeaderBoard board = Robolectric.buildActivity(GoliveLeaderBoard.class, open).setup().get();
        ((ViewPager) board.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The second page's fragment is found by its type among the activity's fragments.
        Fragment month = board.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveLastMonthFragment).findFirst().get();
        TextView third = month.requireView().findViewById(R.id.senderId3);
        // The sender field fills in once the data arrives; for any of the three places it begins
        // with @fan_.
        Waits.withClock("the podium", () -> third.getText().toString().startsWith("@fan_"));
        // Drops the leading @ to leave the user name.
        String gifter = third.getText().toString().substring(1);
        third.performClick();
        Intent profile = LiveApp.next(board, ProfileActivity.class);
        // The profile must open for the id of the user whose userName matches the tapped sender.
        assertEquals(server.store.find("users", u -> u.has("userName") && gifter.equals(u.get("userName").getAsString())).get(0).get("_id").getAsString(),
                profile.getStringExtra("followed_Id"));
    }

    /**
     * Every gift written here uses gift id 1 and the current time, with the host's id as roomId.
     */
    private static void gift(JsonObject from, JsonObject host, int coins) {
        JsonObject g = new JsonObject();
        g.addProperty("roomId", host.get("_id").getAsString());
        g.addProperty("fromUserId", from.get("_id").getAsString());
        g.addProperty("giftId", "1");
        g.addProperty("coins", coins);
        g.addProperty("at", System.currentTimeMillis());
        server.store.put("liveGifts", server.store.newId(), g);
    }
}
