/*
 * Robolectric tests for the live PK screens and the watched-live screen, run against a StubServer
 * started once for the class and shared by its tests. Each test seeds hosts, their lives and
 * sometimes a running PK straight into server.store. It then signs a viewer in, opens the home
 * screen and that viewer's socket, and launches the screen with the Intent extras its real caller
 * sends. Results are checked by polling the store or the views with Waits.withClock.
 * LiveApp.prepareDevice runs before each test and HomeScreen.close after it, and openPk holds the
 * setup the three PKGameActivity tests share.
 */
package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.AgencyPK;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PKGameActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PlayLiveBroadcastActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.LiveEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The agency PK list shows a running PK battle; tapping a side opens the battle (viewType 2) with both hosts. */
@RunWith(RobolectricTestRunner.class)
public class PkBattleJobTest {
    /**
     * Set once in startServer and read by every test and by openPk; tests reach the data through
     * its store.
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

    @After
    public void stop() {
        HomeScreen.close();
    }

    @Test
    public void agencyPkListOpensTheRunningBattle() {
        // The "_id" of each created user is used below as the room id for goLive and startPk, and
        // as the key of that host's entry in the "lives" collection.
        String rex = AccountEndpoints.createUser(server.store, "rex_live", "rex@mail.test", "pw", "Rex").get("_id").getAsString();
        String zoe = AccountEndpoints.createUser(server.store, "zoe_live", "zoe@mail.test", "pw", "Zoe").get("_id").getAsString();
        LiveEndpoints.goLive(server.store, rex);
        LiveEndpoints.goLive(server.store, zoe);
        // Hosts are passed as rex then zoe; the returned PK's "_id" must reach the battle screen
        // unchanged as the livePkId extra.
        String pkId = LiveEndpoints.startPk(server.store, rex, zoe).get("_id").getAsString();
        // The viewer is signed in and the home screen opened before the socket is made for that
        // viewer, the same order openPk uses.
        String me = SignedIn.user(server, "fan_p").get("_id").getAsString();
        HomeScreen.open();
        LiveApp.socketOf(server, me);

        // As the search screen's agency banner (type 2) and the agency notifications open it.
        AgencyPK agency = Robolectric.buildActivity(AgencyPK.class, new Intent(RuntimeEnvironment.getApplication(), AgencyPK.class)).setup().get();
        RecyclerView list = agency.findViewById(R.id.rvAgencyPK);
        // Exactly one row is expected, because this test started exactly one PK.
        Waits.withClock("the PK list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A RecyclerView in a Robolectric test has no child views until it is measured and laid
        // out, so without these two calls getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("rex_live", ((TextView) row.findViewById(R.id.username1)).getText().toString());
        assertEquals("zoe_live", ((TextView) row.findViewById(R.id.username2)).getText().toString());

        // The tap is on the second host's side of the row.
        row.findViewById(R.id.user2layout).performClick();
        Intent battle = LiveApp.next(agency, GoLivePreviewActivity.class);
        assertEquals(2, battle.getIntExtra("viewType", 0));
        // The tapped host comes first in roomIds, so the order is zoe then rex, the reverse of the
        // startPk call.
        assertEquals(zoe + "," + rex, battle.getStringExtra("roomIds"));
        assertEquals(pkId, battle.getStringExtra("livePkId"));

        GoLivePreviewActivity live = Robolectric.buildActivity(GoLivePreviewActivity.class, battle).setup().get();
        // Joining shows up on the server as the viewer's id in the viewers array of the tapped
        // host's live.
        Waits.withClock("joining Zoe's side", () -> server.store.get("lives", zoe).getAsJsonArray("viewers").contains(new JsonPrimitive(me)));
        Waits.withClock("both hosts on screen", () -> live.binding.clHost2.getVisibility() == View.VISIBLE);
        assertTrue(live.binding.clViewPk.getVisibility() == View.VISIBLE);
    }

    /** The PK screen as a watched live's PK start opens it: a viewer's tap on the first host's side joins that room, and the view count lists who joined. */
    @Test
    public void pkScreenJoinsTheTappedSideAndListsItsViewers() {
        String ada = AccountEndpoints.createUser(server.store, "ada_live", "ada@mail.test", "pw", "Ada").get("_id").getAsString();
        String bo = AccountEndpoints.createUser(server.store, "bo_live", "bo@mail.test", "pw", "Bo").get("_id").getAsString();
        String me = SignedIn.user(server, "fan_k").get("_id").getAsString();
        // openPk passes roomId "ada,bo" with ada as lastplayingroomid, so clVideo1 is the first
        // host's side.
        PKGameActivity pk = openPk(ada, bo, me);
        pk.findViewById(R.id.clVideo1).performClick();
        Waits.withClock("joining Ada's side", () -> server.store.get("lives", ada).getAsJsonArray("viewers").contains(new JsonPrimitive(me)));

        // The view count lists who joined.
        pk.findViewById(R.id.tvViews).performClick();
        // dialogWith returns the shown dialog that holds the given view id, and rvGiftUsers is the
        // list it uses for viewers.
        RecyclerView viewers = LiveApp.dialogWith(R.id.rvGiftUsers).findViewById(R.id.rvGiftUsers);
        // The count is one because only this viewer joined that room.
        Waits.withClock("the viewer listed", () -> viewers.getAdapter().getItemCount() == 1);
        viewers.measure(0, 0);
        viewers.layout(0, 0, 1080, 1920);
        // Laying the list out turns the adapter's single item into one child view.
        assertEquals(1, viewers.getChildCount());
    }

    /** A viewer who sends from the PK screen's gift sheet without choosing a gift is asked for one. */
    @Test
    public void pkGiftSentWithNoGiftChosenAsksForOne() {
        String ida = AccountEndpoints.createUser(server.store, "ida_live", "ida@mail.test", "pw", "Ida").get("_id").getAsString();
        String lu = AccountEndpoints.createUser(server.store, "lu_live", "lu@mail.test", "pw", "Lu").get("_id").getAsString();
        String me = SignedIn.user(server, "fan_g").get("_id").getAsString();
        PKGameActivity pk = openPk(ida, lu, me);
        pk.findViewById(R.id.tvSendGift).performClick();
        // The gift list is never touched here, so no gift is selected when Send is tapped.
        LiveApp.dialogWith(R.id.rvGiftList).findViewById(R.id.tvSend).performClick();
        // The toast is read straight after the click, with no wait.
        assertEquals("Please select gift", ShadowToast.getTextOfLatestToast());
    }

    /** A viewer's gift reply while the hosts' coins differ moves the PK bar to the first host's share of them. */
    @Test
    public void pkGiftReplyShowsTheFirstHostsShare() {
        String kai = AccountEndpoints.createUser(server.store, "kai_live", "kai@mail.test", "pw", "Kai").get("_id").getAsString();
        String noa = AccountEndpoints.createUser(server.store, "noa_live", "noa@mail.test", "pw", "Noa").get("_id").getAsString();
        String me = SignedIn.user(server, "fan_s").get("_id").getAsString();
        // Gives the viewer 100 cheer coins so the gift can be paid; the wait below expects this
        // object to show 90 once one gift is paid.
        JsonObject wallet = new JsonObject();
        wallet.addProperty("cheerCoins", 100);
        wallet.addProperty("giftedCoins", 0);
        server.store.put("coinAccounts", me, wallet);
        PKGameActivity pk = openPk(kai, noa, me);
        // The hosts' coins as the PK info reply shows them: 30 to 10.
        ((TextView) pk.findViewById(R.id.tvCoinUser1)).setText("30");
        ((TextView) pk.findViewById(R.id.tvCoinUser2)).setText("10");

        pk.findViewById(R.id.tvSendGift).performClick();
        Dialog sheet = LiveApp.dialogWith(R.id.rvGiftList);
        RecyclerView gifts = sheet.findViewById(R.id.rvGiftList);
        // The gift list loads after the sheet opens, so the test waits for items before laying the
        // list out.
        Waits.withClock("the gifts", () -> gifts.getAdapter().getItemCount() > 0);
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1080, 400);
        // Chooses the first gift, which the wallet check below expects to cost 10 coins.
        gifts.getChildAt(0).performClick();
        sheet.findViewById(R.id.tvSend).performClick();
        Waits.withClock("the gift paid", () -> wallet.get("cheerCoins").getAsInt() == 90);
        // The bar shows the first host's share of the two coin values: 30 of 30 + 10 is 0.75,
        // shown as progress 75.
        Waits.withClock("the bar at 75", () -> ((ProgressBar) pk.findViewById(R.id.coinProgressbar)).getProgress() == 75);
    }

    /** The watched live as the PK screen's exit reopens it: the viewer joins the room, and the view count lists who joined. */
    @Test
    public void playLiveJoinsTheRoomAndListsItsViewers() {
        String eve = AccountEndpoints.createUser(server.store, "eve_live", "eve@mail.test", "pw", "Eve").get("_id").getAsString();
        LiveEndpoints.goLive(server.store, eve);
        String me = SignedIn.user(server, "fan_w").get("_id").getAsString();
        HomeScreen.open();
        LiveApp.socketOf(server, me);

        // As ExitDialogListener reopens it (from "playlive").
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PlayLiveBroadcastActivity.class).putExtra("roomId", eve);
        // Only roomId is passed, so the screen opens on that single live.
        PlayLiveBroadcastActivity live = Robolectric.buildActivity(PlayLiveBroadcastActivity.class, open).setup().get();
        Waits.withClock("joining Eve's live", () -> server.store.get("lives", eve).getAsJsonArray("viewers").contains(new JsonPrimitive(me)));

        live.findViewById(R.id.tvViews).performClick();
        // Here the viewer list is shown in the dialog's rvComments list.
        RecyclerView viewers = LiveApp.dialogWith(R.id.rvComments).findViewById(R.id.rvComments);
        Waits.withClock("the viewer listed", () -> viewers.getAdapter().getItemCount() == 1);
        viewers.measure(0, 0);
        viewers.layout(0, 0, 1080, 1920);
        assertEquals(1, viewers.getChildCount());
    }

    /** Both hosts live in a running PK, the viewer's home and socket up, the PK screen opened as PlayLiveBroadcastActivity.handleGetLivePkResponse opens it. */
    private static PKGameActivity openPk(String host1, String host2, String viewer) {
        LiveEndpoints.goLive(server.store, host1);
        LiveEndpoints.goLive(server.store, host2);
        // The PK id returned here is passed to the screen as livePkId.
        String pkId = LiveEndpoints.startPk(server.store, host1, host2).get("_id").getAsString();
        HomeScreen.open();
        LiveApp.socketOf(server, viewer);
        // Both hosts go into roomId separated by a comma with host1 first, and host1 is also the
        // lastplayingroomid; "playlive" marks the watched live as the caller.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PKGameActivity.class).putExtra("livePkId", pkId)
                .putExtra("from", "playlive").putExtra("lastplayingroomid", host1).putExtra("roomId", host1 + "," + host2);
        return Robolectric.buildActivity(PKGameActivity.class, open).setup().get();
    }
}
