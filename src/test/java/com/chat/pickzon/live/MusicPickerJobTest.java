package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import java.io.File;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the music picker lists the server's top tracks; using one downloads its preview and returns it. */
@RunWith(RobolectricTestRunner.class)
public class MusicPickerJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        LiveApp.prepareDevice();
    }

    @Test
    public void pickATrendingSoundDownloadsAndReturnsIt() {
        SignedIn.user(server, "clipper_c");
        // As UploadPostActivity's "add sound" opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddSpotifySoundActivity.class).putExtra("fromType", "1");
        Activity picker = Robolectric.buildActivity(AddSpotifySoundActivity.class, open).setup().get();
        // The picker's one tab, the library (SpotifyFragment).
        RecyclerView top = ((androidx.fragment.app.FragmentActivity) picker).getSupportFragmentManager().getFragments().get(0)
                .requireView().findViewById(R.id.spotifToplistRecycler);
        Waits.withClock("the top list", () -> top.getAdapter() != null && top.getAdapter().getItemCount() == 3);
        top.measure(0, 0);
        top.layout(0, 0, 1080, 1920);

        top.getChildAt(1).findViewById(R.id.rootLayout).performClick();
        top.getChildAt(1).findViewById(R.id.done).performClick();
        Waits.withClock("the picked sound", picker::isFinishing);
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("Morning Walk", result.getStringExtra("sound_name"));
        assertEquals("t1", result.getStringExtra("sound_id"));
        assertTrue(new File(ApiUrls.app_folder, "SelectedAudio.mp3").length() > 0);
    }
}
