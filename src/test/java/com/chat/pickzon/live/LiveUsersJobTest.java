/*
 * Checks that the home screen's live tab lists a live user held by the stub server and that
 * tapping them starts the live screen. The host is created and put live directly in the store
 * before the viewer signs in, and the home screen then opens on tab 1. The test finds the tab's
 * fragment and waits until its grid's adapter holds one row. It lays the grid out so the row view
 * exists, then checks the row's name and the intent that the tap starts.
 */
package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragment.LiveUsersFragment;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.LiveEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's live tab lists who is live (from the server) and opens a live. */
@RunWith(RobolectricTestRunner.class)
public class LiveUsersJobTest {
    /**
     * Started once and shared by the class's tests.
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
    public void liveTabListsLiveUsersAndOpensTheirLive() {
        JsonObject host = AccountEndpoints.createUser(server.store, "lina_live", "lina@mail.test", "pw", "Lina");
        LiveEndpoints.goLive(server.store, host.get("_id").getAsString());
        SignedIn.user(server, "viewer_v");
        AppHomeScreenActivty home = HomeScreen.open().get();
        HomeScreen.tab(home, 1);
        RecyclerView grid = liveTab(home).requireView().findViewById(R.id.rvLiveUsers);
        // The adapter is checked for null before its count because it may not be set yet when the
        // wait starts.
        Waits.until("the live users", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        // Without measuring and laying out, the grid has no child views and getChildAt(0) would
        // return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);

        TextView name = grid.getChildAt(0).findViewById(R.id.tvName);
        // The row shows the name given as createUser's first argument, not the display name
        // "Lina".
        assertEquals("lina_live", name.getText().toString());
        grid.getChildAt(0).performClick();
        // The tap only records the started intent; the live screen itself is never built here.
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(GoLivePreviewActivity.class.getName(), live.getComponent().getClassName());
        // roomId carries the host's user id, and viewType is 3 here, where the home screen's
        // go-live button sends 1.
        assertEquals(host.get("_id").getAsString(), live.getStringExtra("roomId"));
        assertEquals(3, live.getIntExtra("viewType", 0));
    }

    /**
     * Returns the first LiveUsersFragment attached to the home screen. If the tab has not been
     * attached it throws AssertionError, so the test fails with a clear message instead of a null
     * pointer.
     */
    static LiveUsersFragment liveTab(AppHomeScreenActivty home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveUsersFragment) return (LiveUsersFragment) f;
        }
        throw new AssertionError("no live tab");
    }
}
