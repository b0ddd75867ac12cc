/*
 * Covers the older live screens: the loader opened with a "live" notification payload, the live
 * user grid, a single live and the RTMP broadcast screen. Each test creates accounts in the stub
 * server's store, and most also sign in, open the home screen and wait for its socket. Screens are
 * then built by hand from the intents that LiveApp.next captures. Socket actions are checked
 * through Posted, an EventBus subscriber that records event names in the order they arrive. The
 * refresh test counts socket answers with a temporary listener and ends both of its lives in a
 * finally block, so they do not show up in the other cases' lists.
 */
package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.IntialLoaderActivityScimbo;
import com.chat.pickzon.app.activity.LiveBroadCastActivity;
import com.chat.pickzon.app.activity.LiveUserListActivity;
import com.chat.pickzon.app.activity.LiveVideoActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.ChatNotificationPayload;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.socket.SocketManager;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.LiveEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import io.antmedia.android.broadcaster.LiveVideoBroadcaster;
import io.socket.emitter.Emitter;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A "live" notification opens the older live list (socket "liveuser"); it opens a live and the RTMP go-live screen. */
@RunWith(RobolectricTestRunner.class)
public class OlderLiveJobTest {
    /**
     * Started once and shared by all tests in the class, so the store keeps each test's accounts
     * and lives.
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

    /** The socket events the app posts on its EventBus, by name. */
    public static final class Posted {
        /**
         * A thread-safe list, because events may be posted from a thread other than the test's.
         */
        final List<String> names = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(EventMessage event) {
            // Only the event's name is kept, so assertions compare the names and their order.
            names.add(event.getEventName());
        }
    }

    @Test
    public void liveNotificationOpensTheOlderLiveList() {
        String lina = AccountEndpoints.createUser(server.store, "lina_live", "lina@mail.test", "pw", "Lina").get("_id").getAsString();
        LiveEndpoints.goLive(server.store, lina);
        String me = SignedIn.user(server, "viewer_o").get("_id").getAsString();
        HomeScreen.open();
        LiveApp.socketOf(server, me);

        ChatNotificationPayload push = new ChatNotificationPayload();
        push.setNotificationType("live");
        push.setUserId(lina);
        // The payload travels in the "withNoti" extra; LiveApp.next then waits for the live user
        // list that the loader starts and skips any other screens.
        Activity launcher = Robolectric.buildActivity(IntialLoaderActivityScimbo.class,
                new Intent(RuntimeEnvironment.getApplication(), IntialLoaderActivityScimbo.class).putExtra("withNoti", push)).setup().get();
        Intent listIntent = LiveApp.next(launcher, LiveUserListActivity.class);
        Activity list = Robolectric.buildActivity(LiveUserListActivity.class, listIntent).setup().get();
        GridView grid = list.findViewById(R.id.list);
        // Only Lina is live, so one cell is expected; it is checked in a wait because the list
        // fills once the server answers.
        Waits.withClock("the live users", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // The cell is built directly from the adapter, so the grid needs no layout pass.
        android.view.View row = grid.getAdapter().getView(0, null, grid);
        // This screen shows the display name "Lina", while the newer live tab shows the account's
        // user name.
        assertEquals("Lina", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.listview).performClick();
        // The cell's click starts the live screen with the host's id in the "id" extra.
        assertEquals(lina, LiveApp.next(list, LiveVideoActivity.class).getStringExtra("id"));

        list.findViewById(R.id.golive).performClick();
        // Binding reaches the app's own broadcaster service, as in one process on a device.
        LiveVideoBroadcaster broadcaster = Robolectric.buildService(LiveVideoBroadcaster.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LiveVideoBroadcaster.class), broadcaster.onBind(new Intent()));
        Activity rtmp = Robolectric.buildActivity(LiveBroadCastActivity.class, LiveApp.next(list, LiveBroadCastActivity.class)).setup().get();
        // Runs the tasks queued on the main looper, such as the binding's callbacks, before
        // checking that the screen has not finished.
        shadowOf(rtmp.getMainLooper()).idle();
        assertEquals(false, rtmp.isFinishing());
    }

    /** The older live list, paused by a dialog and resumed (no stop), still lists a live that starts afterwards. */
    @Test
    public void olderLiveListKeepsRefreshingAfterAPause() {
        String lina = AccountEndpoints.createUser(server.store, "lina_again", "lina2@mail.test", "pw", "Lina").get("_id").getAsString();
        String omar = AccountEndpoints.createUser(server.store, "omar_live", "omar@mail.test", "pw", "Omar").get("_id").getAsString();
        LiveEndpoints.goLive(server.store, lina);
        try {
            String me = SignedIn.user(server, "viewer_p").get("_id").getAsString();
            HomeScreen.open();
            LiveApp.socketOf(server, me);
            ChatNotificationPayload push = new ChatNotificationPayload();
            push.setNotificationType("live");
            push.setUserId(lina);
            Activity launcher = Robolectric.buildActivity(IntialLoaderActivityScimbo.class,
                    new Intent(RuntimeEnvironment.getApplication(), IntialLoaderActivityScimbo.class).putExtra("withNoti", push)).setup().get();
            ActivityController<LiveUserListActivity> list = Robolectric.buildActivity(LiveUserListActivity.class, LiveApp.next(launcher, LiveUserListActivity.class)).setup();
            GridView grid = list.get().findViewById(R.id.list);
            // Any number of cells above zero is accepted; that count is kept as the starting point
            // for the later check.
            Waits.withClock("the live users", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
            int shown = grid.getAdapter().getCount();

            // The resumed screen asks once at once; its answer is in before the new live starts.
            AtomicInteger answers = new AtomicInteger();
            Emitter.Listener counted = args -> answers.incrementAndGet();
            // Counts every sc_message_response answer and is removed again after the wait, so it
            // does not outlive the test.
            SocketManager.getInstance().getSocket().on("sc_message_response", counted);
            // Pause then resume with no stop in between, as a dialog does to the screen.
            list.pause().resume();
            // Omar goes live only after an answer to the resumed screen has arrived, so his cell
            // can only come from a later refresh.
            Waits.until("the resumed screen's answer", () -> answers.get() > 0);
            SocketManager.getInstance().getSocket().off("sc_message_response", counted);
            LiveEndpoints.goLive(server.store, omar);
            // Exactly one more cell shows that the screen refreshed after the pause.
            Waits.withClock("the new live listed", () -> grid.getAdapter().getCount() == shown + 1);
        } finally {
            // Both lives end, for the other case's list.
            server.store.get("lives", lina).addProperty("isLive", 0);
            // Omar's record is checked for null because his goLive call may not have run if an
            // earlier step failed.
            if (server.store.get("lives", omar) != null) server.store.get("lives", omar).addProperty("isLive", 0);
        }
    }

    /** Back from a live (as the live list opens it) tells the server the viewer left, and counts no new view. */
    @Test
    public void backFromALiveSendsTheExit() {
        String sam = AccountEndpoints.createUser(server.store, "sam_live", "sam@mail.test", "pw", "Sam").get("_id").getAsString();
        String me = SignedIn.user(server, "viewer_q").get("_id").getAsString();
        HomeScreen.open();
        LiveApp.socketOf(server, me);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class).putExtra("documentId", sam).putExtra("id", sam);
        // Both documentId and id carry the host's id.
        LiveVideoActivity live = Robolectric.buildActivity(LiveVideoActivity.class, open).setup().get();
        Posted posted = new Posted();
        // The subscriber is registered after the screen is set up, so only events from the back
        // press are recorded.
        EventBus.getDefault().register(posted);
        live.onBackPressed();
        // Exactly one event is expected: the exit, with no view counted alongside it.
        assertEquals(List.of("exitlivevideo"), posted.names);
    }

    /** Back from a live stops the screen's playback watchdog: nothing is left scheduled for the finished screen. */
    @Test
    public void backFromALiveStopsItsWatchdog() {
        String ivy = AccountEndpoints.createUser(server.store, "ivy_live", "ivy@mail.test", "pw", "Ivy").get("_id").getAsString();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class).putExtra("documentId", ivy).putExtra("id", ivy);
        LiveVideoActivity live = Robolectric.buildActivity(LiveVideoActivity.class, open).setup().get();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // idleFor moves the main looper's clock forward 5 seconds and runs every task that falls
        // due, so the watchdog has run before the back press.
        main.idleFor(Duration.ofSeconds(5));
        live.onBackPressed();
        main.idleFor(Duration.ofSeconds(5));
        // A next scheduled time of zero means the main looper has no task left pending once the
        // screen has finished.
        assertEquals(Duration.ZERO, main.getNextScheduledTaskTime());
    }

    /** Tapping a live's heart twice likes it once. */
    @Test
    public void aLiveIsLikedOnceForTwoTaps() {
        String rae = AccountEndpoints.createUser(server.store, "rae_live", "rae@mail.test", "pw", "Rae").get("_id").getAsString();
        String me = SignedIn.user(server, "viewer_r").get("_id").getAsString();
        HomeScreen.open();
        LiveApp.socketOf(server, me);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class).putExtra("documentId", rae).putExtra("id", rae);
        LiveVideoActivity live = Robolectric.buildActivity(LiveVideoActivity.class, open).setup().get();
        Posted posted = new Posted();
        // The subscriber is registered before the two taps, so the assertion sees every event the
        // taps post.
        EventBus.getDefault().register(posted);
        live.findViewById(R.id.like).performClick();
        live.findViewById(R.id.like).performClick();
        // Two taps must post exactly one likevideo event.
        assertEquals(List.of("likevideo"), posted.names);
    }
}
