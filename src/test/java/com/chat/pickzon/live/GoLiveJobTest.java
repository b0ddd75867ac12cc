/*
 * Exercises GoLivePreviewActivity both as host and as viewer, against a stub server reached over
 * HTTP and through a socket.io chat socket. The host test opens the screen from the home button's
 * popup and starts the live. It then sends comments from both text boxes, lets a second socket
 * client join and comment, and reads the rendered rows before ending the live with back. The
 * viewer test sets up a live host and a coin wallet, joins the room, and sends gifts through the
 * gift sheet. It checks the coins that move from the wallet to the host and the refusal when the
 * wallet is short. The helpers open the sheet, tap rows after forcing a layout, and check where
 * the bottom bar sits.
 */
package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.Map;
import org.json.JSONObject;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.LiveEndpoints;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Go live from the home screen's button, take comments, end the live (socket events against the stub server). */
@RunWith(RobolectricTestRunner.class)
public class GoLiveJobTest {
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
        // Closes the home screen that both tests open with HomeScreen.open.
        HomeScreen.close();
    }

    @Test
    public void hostGoesLiveFromHomeCommentsAndEndsTheLive() {
        String me = SignedIn.user(server, "host_h").get("_id").getAsString();
        AppHomeScreenActivty home = HomeScreen.open().get();
        LiveApp.socketOf(server, me);
        // Waits until the app has loaded settings reporting isLiveAllowed as 1 before the button
        // is pressed.
        Waits.withClock("the settings that allow going live", () -> PickzonAppUtils.INSTANCE.isLiveAllowed() == 1);

        // The floating button opens a popup dialog, whose Go Live item starts the preview screen.
        home.findViewById(R.id.fab).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.tvGoLive).performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(GoLivePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // viewType 1 is the value the home popup passes; the viewer test opens the same screen
        // with viewType 3 and a roomId.
        assertEquals(1, preview.getIntExtra("viewType", 0));

        GoLivePreviewActivity live = Robolectric.buildActivity(GoLivePreviewActivity.class, preview).setup().get();
        // The bar's position is checked both before and after going live, because the edge it must
        // end on depends on whether the comment bar is visible.
        bottomBarAtTheBottom(live);
        live.binding.ivGoLive.performClick();
        // Going live is confirmed by the server's lives record, keyed by the host's id, switching
        // isLive to 1.
        Waits.withClock("the live on the server", () -> server.store.get("lives", me) != null
                && server.store.get("lives", me).get("isLive").getAsInt() == 1);
        bottomBarAtTheBottom(live);

        EditText upper = live.findViewById(R.id.messageEdit);
        upper.setText("welcome all");
        live.binding.ivSendIcon.performClick();
        // The comment shows once it comes back into the list; the box is then empty, and the
        // store's liveComments record carries the text.
        Waits.withClock("the comment in the list", () -> live.binding.rvComments.getAdapter().getItemCount() == 1);
        assertEquals("", upper.getText().toString());
        // Comments are stored with the host's id as their roomId.
        JsonObject comment = server.store.find("liveComments", c -> me.equals(c.get("roomId").getAsString())).get(0);
        assertEquals("welcome all", comment.get("message").getAsString());
        // The lower box, beside its own send icon.
        EditText lower = live.findViewById(R.id.message_edit_new);
        lower.setText("glad you came");
        live.binding.ivSendIconNew.performClick();
        Waits.withClock("the second comment", () -> live.binding.rvComments.getAdapter().getItemCount() == 2);
        assertEquals("", lower.getText().toString());
        // Words being typed in either box stay while a viewer joins and comments.
        upper.setText("half a sentence");
        lower.setText("not sent");
        // A viewer joins from their phone: their join shows as such, the comment as its words.
        String fanId = AccountEndpoints.createUser(server.store, "fan_j", "fan_j@mail.test", "pw", "Fan").get("_id").getAsString();
        IO.Options options = new IO.Options();
        // forceNew gives the viewer a connection of its own instead of sharing a manager with the
        // app's socket.
        options.forceNew = true;
        options.transports = new String[] {"websocket"}; // no polling-to-websocket upgrade, during which an event can be lost
        // The chat socket server listens on its own port, reached through server.chat().
        Socket fan = IO.socket(URI.create("http://127.0.0.1:" + server.chat().port()), options);
        fan.connect();
        // The socket connects on the client library's own threads, so this waits for connected()
        // before emitting anything.
        Waits.until("the viewer's socket", fan::connected);
        // initiateSocket binds the connection to the viewer's user id; the join then uses the
        // host's id as roomId, with type 0.
        fan.emit("initiateSocket", new JSONObject(Map.of("userId", fanId)));
        fan.emit("sio_join_user_room", new JSONObject(Map.of("roomId", me, "type", 0)));
        RecyclerView comments = live.binding.rvComments;
        // The join arrives as the third row, after the host's two comments; the viewer's comment
        // makes it four.
        Waits.withClock("the viewer's join", () -> comments.getAdapter().getItemCount() == 3);
        fan.emit("sio_send_comment_message", new JSONObject(Map.of("roomId", me, "message", "hello host")));
        Waits.withClock("the viewer's comment", () -> comments.getAdapter().getItemCount() == 4);
        // The incoming rows must leave the unsent text in both boxes untouched.
        assertEquals("half a sentence", upper.getText().toString());
        assertEquals("not sent", lower.getText().toString());
        // Laying out the list at 1080x1920 turns all four rows into child views, so each can be
        // read by its index.
        comments.measure(0, 0);
        comments.layout(0, 0, 1080, 1920);
        // Each row's tvUserName holds the name and the message together: "Me" for the host's own
        // rows, the user name for the viewer, and "joined" for a join.
        assertEquals("Me welcome all", ((TextView) comments.getChildAt(0).findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("Me glad you came", ((TextView) comments.getChildAt(1).findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("fan_j joined", ((TextView) comments.getChildAt(2).findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("fan_j hello host", ((TextView) comments.getChildAt(3).findViewById(R.id.tvUserName)).getText().toString());
        fan.disconnect();

        // Back ends the live: the server's record drops to isLive 0 and the screen finishes.
        live.onBackPressed();
        Waits.withClock("the live to end", () -> server.store.get("lives", me).get("isLive").getAsInt() == 0);
        assertTrue(live.isFinishing());
    }

    @Test
    public void viewerSendsGiftsPaidWithCoins() {
        // The host is created in the store and put live directly, with no app running on the
        // host's side.
        JsonObject host = AccountEndpoints.createUser(server.store, "mira_live", "mira@mail.test", "pw", "Mira");
        String hostId = host.get("_id").getAsString();
        LiveEndpoints.goLive(server.store, hostId);
        String me = SignedIn.user(server, "fan_f").get("_id").getAsString();
        // The viewer starts with 150 cheerCoins; giftedCoins holds the coins an account has
        // received, which is the field checked on the host at the end.
        JsonObject wallet = new JsonObject();
        wallet.addProperty("cheerCoins", 150);
        wallet.addProperty("giftedCoins", 0);
        server.store.put("coinAccounts", me, wallet);
        HomeScreen.open();
        LiveApp.socketOf(server, me);

        // The live tab's row opens the live so (TopLiveUsersAdapter.openLiveRoom).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoLivePreviewActivity.class)
                .putExtra("roomId", hostId).putExtra("userProfile", "").putExtra("viewType", 3);
        GoLivePreviewActivity live = Robolectric.buildActivity(GoLivePreviewActivity.class, open).setup().get();
        // Joining adds the viewer to the live's viewers array; waiting for the host's name as well
        // shows that the room details have loaded.
        Waits.withClock("joining the room", () -> server.store.get("lives", hostId).getAsJsonArray("viewers").size() == 1
                && "Mira".contentEquals(live.binding.tvName.getText()));

        Dialog sheet = giftSheet(live);
        // Row 0 of the gift list and row 1 of the count list; the comment below gives their price.
        pick(sheet, R.id.rvGiftList, 0);
        pick(sheet, R.id.rvGiftNumbers, 1);  // 9 Roses: 90 coins
        sheet.findViewById(R.id.tvSend).performClick();
        // 150 - 90 = 60 coins are left in the viewer's wallet, and the host's count shows the 90
        // received.
        Waits.withClock("the host's coins", () -> "90".contentEquals(live.binding.tvCoinCount.getText()));
        assertEquals(60, wallet.get("cheerCoins").getAsInt());

        // The sheet opened again shows the viewer's own coins and sends the count it shows, 1.
        Dialog again = giftSheet(live);
        Waits.withClock("the viewer's coins", () -> "60".contentEquals(((TextView) again.findViewById(R.id.tvCoins)).getText()));
        pick(again, R.id.rvGiftList, 1);  // a Heart: 50 coins
        again.findViewById(R.id.tvSend).performClick();
        // The host's count rises to 90 + 50 = 140, and the wallet drops to 60 - 50 = 10.
        Waits.withClock("the host's coins", () -> "140".contentEquals(live.binding.tvCoinCount.getText()));
        assertEquals(10, wallet.get("cheerCoins").getAsInt());
        // What the host has received is kept as giftedCoins in the host's own coinAccounts record.
        assertEquals(140, server.store.get("coinAccounts", hostId).get("giftedCoins").getAsInt());

        sendGift(live, 1);  // 10 coins left: refused
        Waits.withClock("the refusal", () -> "You don't have enough coins".equals(ShadowToast.getTextOfLatestToast()));
        // A refused send takes no coins from the wallet.
        assertEquals(10, wallet.get("cheerCoins").getAsInt());
    }

    /** The go-live bar (clBottom) sits at the screen's bottom, or on the comment bar there while live, below the header. */
    private static void bottomBarAtTheBottom(GoLivePreviewActivity live) {
        // Runs 50 ms of the paused main looper so that posted layout work finishes before
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View bar = live.binding.clBottom, comments = live.binding.clBottomComment;
        // The expected bottom edge is the comment bar's top while that bar is visible, and
        // otherwise the parent's height. For example, on a 1920-high parent with the comment bar
        // hidden, clBottom must end at 1920.
        assertEquals(comments.getVisibility() == View.VISIBLE ? comments.getTop() : ((View) bar.getParent()).getHeight(), bar.getBottom());
        assertTrue(bar.getTop() >= live.binding.clHeader.getBottom());
    }

    /** The gift button's sheet: pick the gift in row `position`, then send. */
    private static void sendGift(GoLivePreviewActivity live, int position) {
        Dialog sheet = giftSheet(live);
        pick(sheet, R.id.rvGiftList, position);
        sheet.findViewById(R.id.tvSend).performClick();
    }

    private static Dialog giftSheet(GoLivePreviewActivity live) {
        live.binding.tvSendGift.performClick();
        // The sheet is found as the dialog that holds rvGiftList rather than as whatever dialog
        // was shown last.
        return LiveApp.dialogWith(R.id.rvGiftList);
    }

    /** Taps row `position` of the sheet's list `list` (the gifts or the counts). */
    private static void pick(Dialog sheet, int list, int position) {
        // The sheet's lists only get row views after a forced measure and layout; the 400-high box
        // must hold row position, otherwise getChildAt returns null.
        RecyclerView rows = sheet.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 400);
        rows.getChildAt(position).performClick();
    }
}
