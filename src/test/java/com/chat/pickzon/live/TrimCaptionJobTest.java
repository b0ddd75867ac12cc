/*
 * Drives the video trimmer with a 40-second gallery video, taken from
 * ClipPostJobTest.galleryVideo, opened as a status video with the caption typed in. The player's
 * prepared callback is fired by hand with a real MediaPlayer prepared on that file. Tapping send
 * must open the status preview, and SessionManager's feed path must then point to a new file whose
 * first track, read with mp4parser, lasts 30 seconds.
 */
package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.StatusPreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.VideoTrimmerCaptionActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import java.io.File;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A recorded video longer than a status allows is cut to 30 s in the trimmer, captioned, and goes on to the status preview. */
@RunWith(RobolectricTestRunner.class)
public class TrimCaptionJobTest {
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
    public void longVideoIsTrimmedAndGoesToTheStatusPreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(server, "trimmer_t");
        // Per the comment further down, this gallery video is 40 seconds long, which is longer
        // than the 30 seconds a status allows.
        File video = ClipPostJobTest.galleryVideo(app);

        // As the group screen's camera result opens it (GroupDashboard.onActivityResult, code 2000, feedsType "2").
        Intent open = new Intent(app, VideoTrimmerCaptionActivity.class).putExtra("path", video.getPath())
                .putExtra("feed_type", "CaptureVideo").putExtra("type", "2");
        Activity trimmer = Robolectric.buildActivity(VideoTrimmerCaptionActivity.class, open).setup().get();
        // The trimmer's player reports the video ready (40 s).
        VideoView player = (VideoView) ((ViewGroup) trimmer.findViewById(R.id.trimmer_view)).getChildAt(0);
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(video.getPath());
        media.prepare();
        // The listener fired here is the one the trimmer set on its VideoView; the test fires it
        // itself with the prepared player.
        shadowOf(player).getOnPreparedListener().onPrepared(media);
        ((EditText) trimmer.findViewById(R.id.ed_caption)).setText("sunset walk");
        // Runs the work posted to the main looper by the prepared callback and the caption change
        // before send is tapped.
        shadowOf(trimmer.getMainLooper()).idle();

        trimmer.findViewById(R.id.iv_send_btn).performClick();
        // next checks that the preview screen is the next one started.
        LiveApp.next(trimmer, StatusPreviewActivity.class);
        // After sending, the session's feed path must name a new file, not the original recording.
        String trimmed = SessionManager.getInstance(app).getFeedImagelist();
        assertTrue(!trimmed.equals(video.getPath()) && new File(trimmed).exists());
        Track cut = MovieCreator.build(trimmed).getTracks().get(0);
        // Track duration divided by its timescale gives whole seconds; for example 30000 units at
        // a timescale of 1000 is 30, and integer division drops any fraction.
        assertEquals(30, cut.getDuration() / cut.getTrackMetaData().getTimescale());
    }
}
