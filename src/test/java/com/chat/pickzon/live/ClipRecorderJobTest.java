package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Video_Recording.Post_Video_A;
import com.chat.pickzon.app.activity.Video_Recoder_A;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedFragment;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifySoundListActvity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The clips tab's camera button opens the clip recorder; it picks a sound in the music picker (a playlist's track), records and
 * goes on to the post screen. */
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

        recorder.findViewById(R.id.record_image).performClick();
        recorder.findViewById(R.id.record_image).performClick();
        Intent post = LiveApp.next(recorder, Post_Video_A.class);
        assertEquals(ApiUrls.outputfile, post.getStringExtra("video_path"));
    }

    /**
     * Add Sound opens the music picker; a track of a category's playlist, used without trimming, comes back to the
     * recorder. The playlist hands it to the picker by an Intent, which a device gives the open picker when the
     * manifest makes it singleTask (its onNewIntent then returns the track to the recorder); otherwise the device
     * starts a second picker, whose answer has no caller.
     */
    @Test
    public void aPlaylistTrackUsedWithoutTrimComesBackToTheRecorder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(server, "maker_p");
        // As the clips tab's camera button opens it (the test above).
        Activity recorder = Robolectric.buildActivity(Video_Recoder_A.class, new Intent(app, Video_Recoder_A.class)).setup().get();
        recorder.findViewById(R.id.add_sound_txt).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(recorder).getNextStartedActivityForResult();
        assertEquals("0", pick.intent.getStringExtra("fromType"));
        ActivityController<AddSpotifySoundActivity> picker = Robolectric.buildActivity(AddSpotifySoundActivity.class, pick.intent).setup();

        SpotifySoundListActvity playlist = MusicPickerJobTest.categoryPlaylist(picker.get());
        playlist.getSpotifyRecycler().getChildAt(0).findViewById(R.id.done).performClick();
        Waits.withClock("the trim question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing() && "Use without trim".contentEquals(
                        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        Intent handBack = LiveApp.next(playlist, AddSpotifySoundActivity.class);
        if (app.getPackageManager().getActivityInfo(handBack.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            picker.newIntent(handBack);
        } else {
            Robolectric.buildActivity(AddSpotifySoundActivity.class, handBack).setup();
        }
        assertTrue("the recorder's picker closes", picker.get().isFinishing());
        // The picker's answer goes to the recorder under its request code (receiveResult finds the request by the Intent's
        // filter, which the hand-back, the same screen with other extras, has since taken over).
        shadowOf(recorder).callOnActivityResult(pick.requestCode, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        assertEquals("Morning Walk", ((TextView) recorder.findViewById(R.id.add_sound_txt)).getText().toString());
        assertEquals("t1", ApiUrls.Selected_sound_id);
    }
}
