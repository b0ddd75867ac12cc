package com.chat.pickzon.profile;



import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.IntialLoaderActivityScimbo;
import com.chat.pickzon.app.new_ui.views.activitys.WatchVideoActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.ChatNotificationPayload;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedVideoFragment2;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-2: the clips tab of the home screen, and a clip opened from its notification. */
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

    @Test
    public void clipNotificationOpensTheClipAndLikesIt() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi3", "ravi3@mail.test", "pw", "Ravi");
        JsonObject clip = Profiles.clip(server, ravi, "waves", "sea");
        JsonObject me = SignedIn.user(server, "ines");

        ChatNotificationPayload push = new ChatNotificationPayload();
        push.setNotificationType("clips");
        push.setUserId(clip.get("_id").getAsString());
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), IntialLoaderActivityScimbo.class).putExtra("withNoti", push);
        Activity launcher = Robolectric.buildActivity(IntialLoaderActivityScimbo.class, launch).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        Waits.until("the clip screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            next.set(shadowOf(launcher).getNextStartedActivity());
            return next.get() != null;
        });
        assertEquals(WatchVideoActivity.class.getName(), next.get().getComponent().getClassName());

        Activity watch = Robolectric.buildActivity(WatchVideoActivity.class, next.get()).setup().get();
        Waits.until("the clip listed", () -> Profiles.recycler(watch) != null && Profiles.recycler(watch).getAdapter() != null
                && Profiles.recycler(watch).getAdapter().getItemCount() == 1);
        RecyclerView rows = Profiles.recycler(watch);
        rows.getChildAt(0).findViewById(R.id.like_image).performClick();
        String like = clip.get("_id").getAsString() + ":" + me.get("_id").getAsString();
        Waits.until("the clip like on the server", () -> server.store.get("clipLikes", like) != null);
    }
}
