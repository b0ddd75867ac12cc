package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.status.model.StatusDatabase;
import app.status.model.StatusItem;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.WallStatus;
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel;
import com.chat.pickzon.app.new_ui.views.activitys.DemoStatusPlayActivity;
import com.chat.pickzon.app.new_ui.views.activitys.StatusPreviewActivity;
import com.chat.pickzon.app.new_ui.views.fragment.StatusMessageDialogFragment;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.textstatus.TextStatusActivity;
import com.chat.pickzon.status.view.activity.StatusCaptionActivity;
import com.chat.pickzon.status.view.activity.StatusPrivacyActivity;
import com.chat.pickzon.status.view.activity.StatusPrivacyContactsActivity;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import status.GallerySelection;
import status.StatusUploader;

/** Stories: a picture story with its text, posted from the preview, read back, played and replied to; stories picked, captioned and sent; the story privacy screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the preview decodes the picture file
public class StatusJobTest extends JobTest {
    @Test
    public void postedStoryIsListedAndPlaysWithItsText() throws Exception {
        JsonObject me = SignedIn.user(server, "storyteller");
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<WallStatus> stories = postAStory(app, "Out at the lake");
        WallStatus mine = stories.stream().filter(s -> me.get("_id").getAsString().equals(s.getId())).findFirst().get();
        Intent open = new Intent(app, DemoStatusPlayActivity.class).putExtra("Wallstatus", mine)
                .putExtra("alldata", stories).putExtra("playedposition", String.valueOf(stories.indexOf(mine)));
        DemoStatusPlayActivity player = Robolectric.buildActivity(DemoStatusPlayActivity.class, open).setup().get();
        TextView text = player.findViewById(R.id.statusMessage);
        Waits.until("the story's text", () -> "Out at the lake".equals(text.getText().toString()));
        assertEquals("Me", ((TextView) player.findViewById(R.id.tv_profile_name)).getText().toString());
    }

    /** A story open with the reply box up when the screen turns: the box comes back, still addressed to the story's owner. */
    @Test
    public void theReplyBoxIsRecreatedOnARotation() throws Exception {
        JsonObject me = SignedIn.user(server, "replier");
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<WallStatus> stories = postAStory(app, "Hello");
        WallStatus story = stories.stream().filter(s -> me.get("_id").getAsString().equals(s.getId())).findFirst().get();
        story.getUserInfo().setFollowBack(1); // the reply box opens between users who follow each other
        Intent open = new Intent(app, DemoStatusPlayActivity.class).putExtra("Wallstatus", story)
                .putExtra("alldata", stories).putExtra("playedposition", String.valueOf(stories.indexOf(story)));
        ActivityController<DemoStatusPlayActivity> player = Robolectric.buildActivity(DemoStatusPlayActivity.class, open).setup();
        player.get().findViewById(R.id.relComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        player.recreate();
        StatusMessageDialogFragment box = (StatusMessageDialogFragment) player.get().getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(box.getView());
        assertEquals(story.getUserInfo().getId(), box.getToId());
    }

    /** A clip and then a picture picked for a story: after the clip is looked at, tapping the picture in the strip brings its crop button back, and it opens the crop screen. */
    @Test
    public void thePicturesCropButtonWorksAfterTheClipIsShown() throws Exception {
        SignedIn.user(server, "cropper");
        Application app = RuntimeEnvironment.getApplication();
        pick(app, mediaItem(app, "clip.mp4", true, 1), mediaItem(app, "shot.jpg", false, 2));
        StatusCaptionActivity caption = Robolectric.buildActivity(StatusCaptionActivity.class).setup().get();
        View crop = caption.findViewById(R.id.crop);
        // A finger on the picture in the strip (with the clip's trimmer shown the strip lies below Robolectric's small screen, so the tap goes to the strip itself).
        RecyclerView strip = caption.findViewById(R.id.image_recyclerview);
        View picture = strip.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            strip.dispatchTouchEvent(MotionEvent.obtain(now, now, action, picture.getX() + picture.getWidth() / 2f, picture.getY() + picture.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.getLayoutParams().width > 1);
        crop.performClick();
        assertNotNull(shadowOf(caption).getNextStartedActivity());
    }

    /** A clip trimmed on the caption screen and sent: the screen stays until the cut clip is stored as a story, then closes. */
    @Test
    public void aTrimmedClipIsStoredBeforeTheScreenCloses() throws Exception {
        SignedIn.user(server, "trimmer");
        Application app = RuntimeEnvironment.getApplication();
        StatusItem clip = mediaItem(app, "long.mp4", true, 1);
        try (InputStream in = StatusJobTest.class.getResourceAsStream("/com/chat/pickzon/live/clip.mp4")) {
            Files.copy(in, new File(clip.getLocalPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        clip.setVideoEndPosition(5000);
        clip.setTrimmed(true);
        pick(app, clip);
        StatusCaptionActivity caption = Robolectric.buildActivity(StatusCaptionActivity.class).setup().get();
        caption.findViewById(R.id.iv_send_btn).performClick();
        assertFalse(caption.isFinishing());
        Waits.until("the clip cut", caption::isFinishing);
        assertEquals(6, shadowOf(caption).getResultCode());
        assertEquals(1, CoreController.getStatusDB(app).getMyAllStatus().size());
    }

    /** A clip that cannot be cut (its file holds no video) cannot be sent, and the user is told so before the screen closes. */
    @Test
    public void aClipThatCannotBeCutIsReportedNotSent() throws Exception {
        SignedIn.user(server, "cutter");
        Application app = RuntimeEnvironment.getApplication();
        StatusItem clip = mediaItem(app, "broken.mp4", true, 1); // a picture's bytes
        clip.setVideoEndPosition(5000);
        clip.setTrimmed(true);
        pick(app, clip);
        StatusCaptionActivity caption = Robolectric.buildActivity(StatusCaptionActivity.class).setup().get();
        caption.findViewById(R.id.iv_send_btn).performClick();
        Waits.until("the cut tried", caption::isFinishing);
        assertEquals("Sorry! A video could not be processed and was not sent", ShadowToast.getTextOfLatestToast());
    }

    /** On the privacy screen (saved option: my contacts), a tap on "all my contacts except" opens the contacts page once. */
    @Test
    public void aPrivacyOptionTappedOpensTheContactsPageOnce() {
        SignedIn.user(server, "private");
        StatusPrivacyActivity privacy = Robolectric.buildActivity(StatusPrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.rb_all_contacts_except).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent contacts = shadowOf(privacy).getNextStartedActivity();
        assertEquals(StatusPrivacyContactsActivity.class.getName(), contacts.getComponent().getClassName());
        assertNull(shadowOf(privacy).getNextStartedActivity());
    }

    /** A picture story sent from the caption screen and uploaded stays uploaded when the story tab checks for uploads again. */
    @Test
    public void anUploadedStoryIsNotUploadedAgain() throws Exception {
        SignedIn.user(server, "uploader");
        Application app = RuntimeEnvironment.getApplication();
        StatusItem picture = mediaItem(app, "sent.jpg", false, 1);
        pick(app, picture);
        StatusCaptionActivity caption = Robolectric.buildActivity(StatusCaptionActivity.class).setup().get();
        caption.findViewById(R.id.iv_send_btn).performClick();
        // as FileUploadCompletedManager marks it when the upload is done
        CoreController.getStatusDB(app).updateStatusUploaded(picture.getDocId());
        // as the story tab does on each resume
        StatusUploader.getInstance().checkAndUploadStatus(app);
        assertEquals(StatusDatabase.UPLOADED, CoreController.getStatusDB(app).uploadStatus(picture.getDocId()));
    }

    /** A text story, once written and sent, goes out as a status event (text stories take no file upload). */
    @Test
    public void aWrittenTextStoryGoesOut() {
        SignedIn.user(server, "writer");
        StatusEvents events = new StatusEvents();
        EventBus.getDefault().register(events);
        try {
            TextStatusActivity writing = Robolectric.buildActivity(TextStatusActivity.class).setup().get();
            ((EditText) writing.findViewById(R.id.status_edit_text)).setText("Good morning");
            writing.findViewById(R.id.send_status_button).performClick();
            assertEquals(1, events.sent.size());
            assertEquals("Good morning", events.sent.get(0).optString("payload"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /** The status events the app posts for the socket. */
    public static final class StatusEvents {
        final List<JSONObject> sent = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            if ("sc_media_status".equals(message.getEventName())) sent.add(message.getMessageObject());
        }
    }

    /** A picked picture or clip as StatusAddActivity hands it over, its file in the cache. */
    private static StatusItem mediaItem(Application app, String name, boolean video, long pickedAt) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        StatusItem item = new StatusItem();
        item.setUserId(SessionManager.getInstance(app).getCurrentUserID());
        item.setLocalPath(file.getPath());
        if (video) item.setVideo(true); else item.setImage(true);
        item.setTimeSelected(pickedAt);
        return item;
    }

    /** The gallery's selection, as StatusGalleryPickerActivity leaves it for the caption screen. */
    private static void pick(Application app, StatusItem... items) {
        HashMap<Integer, StatusItem> selected = new HashMap<>();
        for (int i = 0; i < items.length; i++) selected.put(i, items[i]);
        GallerySelection.getInstance().selectedGalleryItems = selected;
    }

    /** Posts a picture story with its text from the preview and reads the story row back as FeedsFragment does. */
    private static ArrayList<WallStatus> postAStory(Application app, String text) throws Exception {
        File picture = new File(app.getCacheDir(), "story.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // SelectPostMediaTypeActivity hands the chosen pictures over this way.
        SessionManager.getInstance(app).setFeedImagelist("[" + picture.getPath() + "]");
        StatusPreviewActivity preview = Robolectric.buildActivity(StatusPreviewActivity.class,
                new Intent(app, StatusPreviewActivity.class).putExtra("by_cammera", "no")).setup().get();
        ((EditText) preview.findViewById(R.id.statusPreviewCaption)).setText(text);
        preview.findViewById(R.id.statusPreviewSend).performClick();
        Waits.until("the preview to close", preview::isFinishing);

        // The story row's list, read as FeedsFragment reads it, opened as StoriesAdapter opens a story.
        AtomicReference<ResponseBody> all = new AtomicReference<>();
        new StatusViewModel().getAllStatus(preview, SessionManager.getInstance(app).getPhoneNumberOfCurrentUser()).observeForever(all::set);
        Waits.until("the stories", () -> all.get() != null);
        JSONArray payload = new JSONObject(all.get().string()).getJSONArray("payload");
        ArrayList<WallStatus> stories = new ArrayList<>();
        for (int i = 0; i < payload.length(); i++) stories.add(new Gson().fromJson(payload.get(i).toString(), WallStatus.class));
        return stories;
    }
}
