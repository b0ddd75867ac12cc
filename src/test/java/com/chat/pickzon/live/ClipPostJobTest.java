/*
 * Drives the clip-posting screens end to end under Robolectric against a stub server that is
 * started once for the class. Each test first builds a gallery video with galleryVideo. It then
 * opens a screen that starts the music picker, and pickSound works the picker, registers the
 * downloaded sound with the media shadows and hands the picker's result back. The screen then
 * starts Post_Video_A, and trackKinds checks that the file it passes holds both a sound and a
 * video track. The first test goes on from the post screen: it saves a draft, fills in tags,
 * description and privacy, runs the started UploadService by hand, and checks the stored clip
 * against the merged file.
 */
package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Video_Recording.GallerySelectedVideo.GallerySelectedVideoWithAudio;
import com.chat.pickzon.app.Video_Recording.Post_Video_A;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.UploadService;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.TreeSet;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A gallery clip gets a sound from the music picker, is merged with it, saved as a draft and posted as a clip. */
@RunWith(RobolectricTestRunner.class)
public class ClipPostJobTest {
    /**
     * Started once before any test and shared by both tests, so the first test finds its clip by
     * its own user id rather than by taking any clip in the store.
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

    @Test
    public void galleryClipWithMusicIsSavedAsDraftAndPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The signed-in user's id is kept so that the uploaded clip can later be picked out of the
        // store by its userId.
        String me = SignedIn.user(server, "clipper_c").get("_id").getAsString();
        File video = galleryVideo(app);

        // As the trimmer hands a gallery clip on to the clip editor (VideoTrimmerCaptionActivity.gotoUpload, type "0").
        Intent open = new Intent(app, GallerySelectedVideoWithAudio.class).putExtra("video_path", video.getPath())
                .putExtra("draft_file", video.getPath()).putExtra("type", "0").putExtra("typeBols", "1");
        // setup() runs the activity through create, start and resume, so the editor's views exist
        // before the click below.
        Activity editor = Robolectric.buildActivity(GallerySelectedVideoWithAudio.class, open).setup().get();
        // Tapping Add Sound starts the music picker for a result; pickSound reads that pending
        // request from the editor's shadow.
        editor.findViewById(R.id.add_sound_txt).performClick();
        pickSound(app, editor);

        // Once the sound result is delivered, the editor starts Post_Video_A; this is the intent
        // it started, and its video_path is the merged file.
        Intent next = LiveApp.next(editor, Post_Video_A.class);
        // trackKinds sorts the handler types, so a file with one audio and one video track reads
        // "[soun, vide]" whatever order the tracks are stored in.
        assertEquals("[soun, vide]", trackKinds(next.getStringExtra("video_path")));

        Post_Video_A post = Robolectric.buildActivity(Post_Video_A.class, next).setup().get();
        // Saving the draft writes into ApiUrls.draft_app_folder; the wait polls until list() is
        // non-null, meaning the folder exists, and holds exactly one entry.
        post.findViewById(R.id.save_draft_btn).performClick();
        Waits.withClock("the draft", () -> new File(ApiUrls.draft_app_folder).list() != null && new File(ApiUrls.draft_app_folder).list().length == 1);

        ((EditText) post.findViewById(R.id.tag_autoCompleteTextView)).setText("#dance");
        ((EditText) post.findViewById(R.id.description_edit)).setText("first clip");
        // Selects the public option, which the stored clip must later show as videoType "public".
        post.findViewById(R.id.publicRadioBtn).performClick();
        post.findViewById(R.id.post_btn).performClick();
        // Posting starts UploadService, and Robolectric only records started services without
        // running them, so the test takes the intent from the shadow and runs the service itself.
        Intent upload = shadowOf(post).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        // create() then onStartCommand with flags 0 and start id 1 makes the service do its upload
        // as it would on a device.
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        // The upload completes asynchronously, so this waits until the store holds a clip whose
        // userId is this test's user.
        Waits.withClock("the clip on the server", () -> !server.store.find("clips", c -> me.equals(c.get("userId").getAsString())).isEmpty());
        JsonObject clip = server.store.find("clips", c -> me.equals(c.get("userId").getAsString())).get(0);
        // tagsArray is stored as a string holding a JSON array, so it is compared as the text
        // ["#dance"].
        assertEquals("[\"#dance\"]", clip.get("tagsArray").getAsString());
        assertEquals("public", clip.get("videoType").getAsString());
        // The size the server recorded for the clip's file must equal the byte length of the
        // merged file handed to the post screen.
        assertEquals(new File(next.getStringExtra("video_path")).length(),
                server.store.get("clipFiles", clip.get("_id").getAsString()).get("size").getAsLong());
    }

    /** The post composer's sound button on a picked video: the sound is merged into the clip, which goes on to the clip post screen. */
    @Test
    public void soundAddedToAVideoInThePostComposerIsMergedIntoIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(server, "composer_c");
        File video = galleryVideo(app);
        Activity composer = Robolectric.buildActivity(UploadPostActivity.class,
                new Intent(app, UploadPostActivity.class).putExtra("path", video.getPath())).setup().get();
        composer.findViewById(R.id.addMusicImage).performClick();
        pickSound(app, composer);

        Intent next = LiveApp.next(composer, Post_Video_A.class);
        assertEquals("[soun, vide]", trackKinds(next.getStringExtra("video_path")));
    }

    /** The sound picker the screen opened: its second top track is picked and handed back to the screen. */
    private static void pickSound(Application app, Activity screen) {
        // The most recent startActivityForResult of the screen; the assertion fails if that
        // request is not for the music picker.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddSpotifySoundActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(AddSpotifySoundActivity.class, pick.intent).setup().get();
        // The top list lives in the picker's first fragment, so the recycler is found in that
        // fragment's view, not in the activity's.
        RecyclerView top = ((androidx.fragment.app.FragmentActivity) picker).getSupportFragmentManager().getFragments().get(0)
                .requireView().findViewById(R.id.spotifToplistRecycler);
        // The list fills from the server after setup; at least three rows must be there before the
        // second row is tapped.
        Waits.withClock("the top list", () -> top.getAdapter() != null && top.getAdapter().getItemCount() >= 3);
        // Robolectric does not lay views out on its own; measuring and laying out in a 1080x1920
        // box makes the recycler create row views, so getChildAt(1) is the second row.
        top.measure(0, 0);
        top.layout(0, 0, 1080, 1920);
        // Selecting the row and then pressing its done button starts the sound download; the
        // picker finishes once that is over, which is what the wait below polls for.
        top.getChildAt(1).findViewById(R.id.rootLayout).performClick();
        top.getChildAt(1).findViewById(R.id.done).performClick();
        Waits.withClock("the downloaded sound", picker::isFinishing);
        // The picked sound is saved as SelectedAudio.mp3 in app_folder; the media shadows know
        // nothing of a file until it is registered, so a 1000 ms duration is given for both its
        // path and its file Uri.
        File sound = new File(ApiUrls.app_folder, "SelectedAudio.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(sound)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        // The picker's result code and data are delivered to the screen's onActivityResult,
        // matched to the original request through pick.intent.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The MP4 handler types of the file's tracks, sorted. */
    private static String trackKinds(String path) throws Exception {
        // A TreeSet both sorts and drops duplicates, so two audio tracks would still show as a
        // single "soun".
        TreeSet<String> kinds = new TreeSet<>();
        for (Track t : MovieCreator.build(path).getTracks()) kinds.add(t.getHandler());
        return kinds.toString();
    }

    /** A 40-second 16x16 H.264 clip (one frame a second) in the device's movies, as the gallery holds it, with what the device's media reader says of it. */
    static File galleryVideo(Application app) throws Exception {
        // Files.copy without options refuses an existing target, so the file must not exist yet;
        // each test calls this method once.
        File video = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_0001.mp4");
        // clip.mp4 is read from the test resources in this class's package.
        try (InputStream in = ClipPostJobTest.class.getResourceAsStream("clip.mp4")) {
            Files.copy(in, video.toPath());
        }
        // Robolectric's retriever shadow only matches the exact data source that was registered,
        // so the same metadata is added for both the plain path and the file Uri a screen may open
        // the video by.
        for (DataSource source : List.of(DataSource.toDataSource(video.getPath()), DataSource.toDataSource(app, Uri.fromFile(video)))) {
            // 40000 ms matches the clip's 40 seconds.
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "40000");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        }
        // The MediaPlayer shadow keeps its own table: a 40000 ms duration and a preparation delay
        // of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(40000, 0));
        return video;
    }
}
