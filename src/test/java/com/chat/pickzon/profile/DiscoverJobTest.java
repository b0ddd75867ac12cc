package com.chat.pickzon.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.TagVideosActivity;
import com.chat.pickzon.app.new_ui.views.activitys.WatchVideoActivity;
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

/** Job 3: hashtag clips, from a clip's tag. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobTest {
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
    public void clipTagOpensTheTagsClips() {
        JsonObject kai = AccountEndpoints.createUser(server.store, "kai", "kai@mail.test", "pw", "Kai");
        JsonObject clip = Profiles.clip(server, kai, "first snow", "winter");
        Profiles.clip(server, kai, "summer again", "summer");
        SignedIn.user(server, "livia");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WatchVideoActivity.class)
                .putExtra("video_id", clip.get("_id").getAsString()).putExtra("noti_type", "bg").putExtra("callProfilePage", "false");
        Activity watch = Robolectric.buildActivity(WatchVideoActivity.class, open).setup().get();
        Waits.until("the clip listed", () -> Profiles.recycler(watch).getAdapter() != null && Profiles.recycler(watch).getAdapter().getItemCount() == 1);
        Profiles.recycler(watch).getChildAt(0).findViewById(R.id.tag_txt).performClick();
        Intent next = shadowOf(watch).getNextStartedActivity();
        assertEquals(TagVideosActivity.class.getName(), next.getComponent().getClassName());

        Activity tag = Robolectric.buildActivity(TagVideosActivity.class, next).setup().get();
        RecyclerView rows = tag.findViewById(R.id.video_list_rcv);
        Waits.until("the winter clips", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
    }
}
