package com.chat.pickzon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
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

/** Job 4: the profile screen, own (from the home feed's picture) and another user's (follow). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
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
    public void ownProfileFromTheHomeFeedShowsTheUserAndCounts() {
        JsonObject me = SignedIn.user(server, "asha");
        Profiles.post(server, me, "my first clip", "http://media.example/clips/first.mp4");
        FragmentActivity home = Profiles.home();
        FeedsFragment feeds = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof FeedsFragment) feeds = (FeedsFragment) f;
        assertNotNull(feeds);
        feeds.requireView().findViewById(R.id.imgProfile).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());

        Activity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.userNameTextView);
        Waits.until("the profile's name", () -> "asha".contentEquals(name.getText()));
        assertEquals("1", ((TextView) profile.findViewById(R.id.post_count_txt)).getText().toString());
    }

    @Test
    public void followingAnotherUserFromTheirProfileStoresTheFollow() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi", "ravi@mail.test", "pw-ravi", "Ravi");
        JsonObject me = SignedIn.user(server, "mira");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("followed_Id", ravi.get("_id").getAsString());
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TextView follow = profile.findViewById(R.id.txtFollow);
        Waits.until("the follow button", () -> "Follow".contentEquals(follow.getText()));

        profile.findViewById(R.id.followBtn).performClick();
        String key = me.get("_id").getAsString() + ":" + ravi.get("_id").getAsString();
        Waits.until("the follow on the server", () -> server.store.get("follows", key) != null);
    }
}
