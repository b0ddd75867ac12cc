package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoliveLeaderBoard;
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

/** Job 7: the live leaderboard ranks hosts by the live gifts they received (stub server state). */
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
        gift(fan, otto, 50);
        gift(fan, mira, 100);
        gift(fan, mira, 10);
        SignedIn.user(server, "watcher");

        // As the search screen's leaderboard card (type 3) opens it (LeaderBoardAdapter).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoliveLeaderBoard.class);
        GoliveLeaderBoard board = Robolectric.buildActivity(GoliveLeaderBoard.class, open).setup().get();
        TextView first = board.findViewById(R.id.username1);
        Waits.withClock("the live leaders", () -> "@mira_live".equals(first.getText().toString()));
        assertEquals("@otto_live", ((TextView) board.findViewById(R.id.username2)).getText().toString());
        assertEquals("110", ((TextView) board.findViewById(R.id.coinsTotal1)).getText().toString());
        assertEquals("@fan_f", ((TextView) board.findViewById(R.id.senderId1)).getText().toString());
    }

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
