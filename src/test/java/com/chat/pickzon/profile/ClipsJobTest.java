package com.chat.pickzon.profile;



import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedVideoFragment2;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the clips tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ClipsJobTest {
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
    public void homeClipsTabPlaysOtherUsersVideosAndLikesOne() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi2", "ravi2@mail.test", "pw", "Ravi");
        JsonObject clip = Profiles.post(server, ravi, "sunset #beach", "http://media.example/clips/sunset.mp4");
        JsonObject me = SignedIn.user(server, "lena");
        FragmentActivity home = Profiles.home();
        Profiles.homeTab(home, 3);

        AtomicReference<FeedVideoFragment2> page = new AtomicReference<>();
        Waits.until("a clip page", () -> {
            for (Fragment f : Profiles.all(home.getSupportFragmentManager())) {
                if (f instanceof FeedVideoFragment2 && f.getView() != null) page.set((FeedVideoFragment2) f);
            }
            return page.get() != null;
        });
        page.get().requireView().findViewById(R.id.likeImageView).performClick();
        String like = clip.get("_id").getAsString() + ":" + me.get("_id").getAsString();
        Waits.until("the like on the server", () -> server.store.get("likes", like) != null);
    }
}
