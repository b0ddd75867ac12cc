package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Video_Recording.Post_Video_A;
import com.chat.pickzon.app.activity.Video_Recoder_A;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedFragment;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the clips tab's camera button opens the clip recorder; it picks sounds in the music picker, records and goes on to the post screen. */
@RunWith(RobolectricTestRunner.class)
public class ClipRecorderJobTest {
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
    public void clipsTabCameraRecordsAClipForPosting() {
        SignedIn.user(server, "maker_m");
        AppHomeScreenActivty home = HomeScreen.open().get();
        HomeScreen.tab(home, 3);
        Fragment clips = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FeedFragment && f.getView() != null).findFirst().get();
        clips.requireView().findViewById(R.id.openMakeClipImageView).performClick();
        Activity recorder = Robolectric.buildActivity(Video_Recoder_A.class, LiveApp.next(home, Video_Recoder_A.class)).setup().get();

        recorder.findViewById(R.id.add_sound_txt).performClick();
        assertEquals("0", LiveApp.next(recorder, AddSpotifySoundActivity.class).getStringExtra("fromType"));

        recorder.findViewById(R.id.record_image).performClick();
        recorder.findViewById(R.id.record_image).performClick();
        Intent post = LiveApp.next(recorder, Post_Video_A.class);
        assertEquals(ApiUrls.outputfile, post.getStringExtra("video_path"));
    }
}
