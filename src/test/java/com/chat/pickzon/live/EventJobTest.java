/*
 * Checks two event screens, each opened the way the search screen's banners open them, with data
 * written straight into the stub server's store. The leaderboard test writes liveGifts records
 * through gift and expects only gifts of id "1" to count, ranking hosts by those coins alone. The
 * sign-up test marks one week event as ended, ticks two of the other days, and checks both the
 * event ids stored for the user and the confirmation dialog.
 */
package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardForm;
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
import org.robolectric.shadows.ShadowDialog;

/** The week's event leaderboard (hosts by the event gift's coins) and signing up for the week's events. */
@RunWith(RobolectricTestRunner.class)
public class EventJobTest {
    /**
     * Started once for the class; the tests read and write its store directly to set up data and
     * check results.
     */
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
    public void eventLeaderboardRanksHostsByTheEventGift() {
        // These users are created in the store rather than signed in, since they only serve as the
        // gift sender and the two hosts.
        JsonObject fan = AccountEndpoints.createUser(server.store, "fan_e", "fan@mail.test", "pw", "Fan");
        JsonObject mira = AccountEndpoints.createUser(server.store, "mira_live", "mira@mail.test", "pw", "Mira");
        JsonObject otto = AccountEndpoints.createUser(server.store, "otto_live", "otto@mail.test", "pw", "Otto");
        // The second user gets 10 coins of gift 1 plus 100 of gift 3, and the third user gets 30
        // of gift 1. Counting gift 1 only puts the third user first with 30, even though the
        // second user's total across all gifts, 110, is larger.
        gift(fan, mira, "1", 10);
        gift(fan, otto, "1", 30);
        gift(fan, mira, "3", 100);  // a Crown: not the event's gift
        SignedIn.user(server, "watcher_e");

        // As the search screen's event banner (type 3) opens it (BannerAdapter).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoLiveLeaderboardActivity.class)
                .putExtra("from", "banner").putExtra("title", "Rose week");
        GoLiveLeaderboardActivity board = Robolectric.buildActivity(GoLiveLeaderboardActivity.class, open).setup().get();
        TextView first = board.findViewById(R.id.tvName1st);
        // The board loads from the server after setup, so this waits for the first-place name
        // before any other field is read.
        Waits.withClock("the event leaders", () -> "otto_live".contentEquals(first.getText()));
        assertEquals("30", ((TextView) board.findViewById(R.id.tvGiftCount1st)).getText().toString());
        // Both hosts have coins from the event gift, yet the list below the podium is expected to
        // hold a single row.
        assertEquals(1, board.getBinding().rvLeaderboard.getAdapter().getItemCount());
    }

    @Test
    public void signUpForTheWeeksEventsThatAreStillOpen() {
        // Event 17 is marked as ended before the form loads, so its Rose checkbox must appear
        // disabled.
        server.store.get("weekEvents", "17").addProperty("ended", true);
        String me = SignedIn.user(server, "host_e").get("_id").getAsString();

        // As the search screen's sign-up banner (type 4) opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoLiveLeaderboardForm.class)
                .putExtra("from", "banner").putExtra("title", "Valentine week").putExtra("bannerImage", "");
        GoLiveLeaderboardForm form = Robolectric.buildActivity(GoLiveLeaderboardForm.class, open).setup().get();
        // Waits until the loaded events have been applied to the checkboxes before any day is
        // ticked.
        Waits.withClock("the ended Rose day", () -> !form.binding.roseCheckBox.isEnabled());
        form.binding.kissCheckBox.setChecked(true);
        form.binding.valenCheckBox.setChecked(true);
        form.binding.btnSubmit.performClick();

        // The submission reaches the server asynchronously, and the sign-up is stored under the
        // signed-in user's id.
        Waits.withClock("the sign-up", () -> server.store.get("eventSignups", me) != null);
        // Only the two ticked days are sent, 21 and 22; the ended event 17 is not among them.
        assertEquals("[21,22]", server.store.get("eventSignups", me).get("eventIds").toString());
        // The confirmation is an AndroidX AlertDialog, so the check is against that class and not
        // android.app.AlertDialog.
        Waits.withClock("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("You are registered for 2 events",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Writes one gift record with the host's user id as roomId, the sender's id, the gift id, the
     * coins and the current time, under a fresh store id.
     */
    private static void gift(JsonObject from, JsonObject host, String giftId, int coins) {
        JsonObject g = new JsonObject();
        g.addProperty("roomId", host.get("_id").getAsString());
        g.addProperty("fromUserId", from.get("_id").getAsString());
        g.addProperty("giftId", giftId);
        g.addProperty("coins", coins);
        g.addProperty("at", System.currentTimeMillis());
        server.store.put("liveGifts", server.store.newId(), g);
    }
}
