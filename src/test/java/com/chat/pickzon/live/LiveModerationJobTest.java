/*
 * Checks that a host's moderation actions from their live's viewer list change the live that the
 * stub server stores. The test creates two viewer accounts and a signed-in host, waits for the
 * home screen's socket, then starts the live from the preview screen and waits until the stored
 * live shows isLive 1. Both viewer ids are then appended to that stored live's viewers array.
 * viewerAction opens the viewer list dialog, taps the first row's picture and then the chosen
 * action in the sheet that opens. Each check reads the server's store, not the screen.
 */
package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host opens the viewer list of their live, kicks one viewer out and blocks another (socket events). */
@RunWith(RobolectricTestRunner.class)
public class LiveModerationJobTest {
    /**
     * Started once for the class and shared by its test, so each test needs account names of its
     * own.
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
    public void hostKicksAndBlocksViewersFromTheViewerList() {
        String ana = AccountEndpoints.createUser(server.store, "ana_a", "ana@mail.test", "pw", "Ana").get("_id").getAsString();
        String bo = AccountEndpoints.createUser(server.store, "bo_b", "bo@mail.test", "pw", "Bo").get("_id").getAsString();
        String me = SignedIn.user(server, "host_k").get("_id").getAsString();
        HomeScreen.open();
        // The live's start and the moderation actions travel over the socket, so it must be
        // connected and the host's device registered before the go-live click.
        LiveApp.socketOf(server, me);
        // As the home screen's go-live button opens it (GoLiveJobTest follows that button).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoLivePreviewActivity.class).putExtra("viewType", 1);
        GoLivePreviewActivity live = Robolectric.buildActivity(GoLivePreviewActivity.class, open).setup().get();
        live.binding.ivGoLive.performClick();
        // The live record is keyed by the host's id and is checked for null first, because it only
        // appears once the go-live request reaches the server.
        Waits.withClock("the live", () -> server.store.get("lives", me) != null && server.store.get("lives", me).get("isLive").getAsInt() == 1);
        // The array is fetched once and kept; the later waits read this same object instead of
        // fetching the record again.
        JsonArray viewers = server.store.get("lives", me).getAsJsonArray("viewers");
        viewers.add(ana);  // both joined from their phones
        viewers.add(bo);

        // Both viewers are listed, so 2 rows are expected; Ana was added first, and the kick on
        // the first row is expected to remove her.
        viewerAction(live, R.id.clKickOut, 2);
        Waits.withClock("Ana kicked out", () -> !viewers.contains(new JsonPrimitive(ana)));
        // Once she has been removed from viewers, she must also appear in the live's kicked array.
        assertTrue(server.store.get("lives", me).getAsJsonArray("kicked").contains(new JsonPrimitive(ana)));

        // With Ana gone only Bo is left, so the list has 1 row and its first row is his.
        viewerAction(live, R.id.clBlockUser, 1);
        // A block is stored under the key host id, a colon, then the blocked user's id.
        Waits.withClock("Bo blocked", () -> server.store.get("blocks", me + ":" + bo) != null);
        // Blocking also takes Bo out of viewers, which leaves the array empty.
        assertEquals(0, viewers.size());
    }

    /** The viewers button's list (expecting `count` rows): tap the first viewer's picture, then the action in their sheet. */
    private static void viewerAction(GoLivePreviewActivity live, int action, int count) {
        // The list dialog is reopened on every call, so the second call sees the list without the
        // viewer who was kicked.
        live.binding.llViews.performClick();
        RecyclerView list = LiveApp.dialogWith(R.id.rvGiftUsers).findViewById(R.id.rvGiftUsers);
        Waits.withClock("the viewers", () -> list.getAdapter().getItemCount() == count);
        // A RecyclerView that has not been laid out has no child views, so it is measured and laid
        // out to 1080 by 1920 before getChildAt(0) is called.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.imgProfile).performClick();
        // The action button sits in a second dialog, the viewer's sheet, which is found by the
        // action's own view id.
        LiveApp.dialogWith(action).findViewById(action).performClick();
    }
}
