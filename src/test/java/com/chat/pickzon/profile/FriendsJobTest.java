package com.chat.pickzon.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.FriendsSuggestions;
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.FriendRequestFragment;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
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

/** Job 5's other half: friend requests in the friend suggestions screen. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aPendingRequestIsListedAndAcceptingMakesFriends() {
        JsonObject sam = AccountEndpoints.createUser(server.store, "sam", "sam@mail.test", "pw", "Sam");
        JsonObject me = SignedIn.user(server, "nora");
        JsonObject request = new JsonObject();
        String id = server.store.newId();
        request.addProperty("_id", id);
        request.addProperty("fromUserId", sam.get("_id").getAsString());
        request.addProperty("toUserId", me.get("_id").getAsString());
        server.store.put("friendRequests", id, request);

        // As ProfileActivity's menu opens it: from_type 4 turns to the requests tab.
        FragmentActivity screen = Robolectric.buildActivity(FriendsSuggestions.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendsSuggestions.class)
                        .putExtra("noti_type", "").putExtra("from_type", "4")).setup().get();
        FriendRequestFragment requests = (FriendRequestFragment) Profiles.all(screen.getSupportFragmentManager()).stream()
                .filter(f -> f instanceof FriendRequestFragment && f.getView() != null).reduce((a, b) -> b).get();
        RecyclerView rows = requests.getRecyclerView();
        Waits.until("Sam's request listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Profiles.layout(rows);
        assertEquals("sam", ((TextView) rows.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.accept_action_txt).performClick();
        String key = me.get("_id").getAsString() + ":" + sam.get("_id").getAsString();
        Waits.until("friends on the server", () -> server.store.get("friends", key) != null);
        Waits.until("the request gone from the list", () -> rows.getAdapter().getItemCount() == 0);
    }
}
