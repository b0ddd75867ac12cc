/*
 * Robolectric tests drive the app's media flows against the test server's store: an ad picture
 * previewed, composer drafts saved and continued, the settings panel kept over a rotation, a
 * gallery photo posted with a tagged friend and a feeling, a camera capture taken or cancelled,
 * and a picked video handed on. Every test signs in first. Robolectric records the intents a
 * screen starts rather than running them, so each test builds the next activity itself from the
 * intent the previous screen recorded. The helpers write a small PNG into the cache dir, empty a
 * screen's recorded intents, and post through the home screen and wait for the stored post. The
 * Gallery provider's photo list is static, so the one test that fills it clears it first.
 */
package com.chat.pickzon.feed;

import static com.chat.pickzon.feed.FeedJobTest.next;
import static com.chat.pickzon.feed.FeedJobTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.ListView;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.PostActivitesFeelingActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SelectPostMediaTypeActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SelectMediaTypeActivity;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import android.media.MediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import java.nio.file.Files;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.android.controller.ActivityController;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.CreateAdsActivity;
import com.chat.pickzon.app.activity.DetailPreviewActivity;
import com.chat.pickzon.tools.Camera;
import com.chat.pickzon.tools.HomeScreen;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import com.chat.pickzon.core.SessionManager;

/** Media picked on the device: a photo post from the gallery with a feeling; the ad image viewer. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobTest extends JobTest {
    /** A 1x1 PNG, as a picked file holds it. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * Runs after every test, so a home screen opened by one test is closed before the next test
     * starts.
     */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    /** A small picture file in the app's cache, named as the gallery names it. */
    static Uri picture(String name) throws IOException {
        // The file goes in the app's cache dir under the given name, so calling this twice with
        // the same name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds the decoded PNG bytes, so its length is the decoded size; the gallery
            // test compares the bytes the post's address serves against this length.
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        // Returns a file: Uri; callers that need a plain path, such as the session's image list or
        // the Gallery rows, take getPath() from it.
        return Uri.fromFile(file);
    }

    /** What the screen asked for on opening (permission requests), before the user's tap. */
    private static void drainStarted(Activity screen) {
        // Each call removes one recorded intent, and the empty body just repeats until a single
        // pass finds both queues empty. Because of the ||, for-result intents are taken first.
        // Afterwards, the next recorded intent is the one caused by the test's own tap, not a
        // permission request made on opening.
        while (shadowOf(screen).getNextStartedActivityForResult() != null || shadowOf(screen).getNextStartedActivity() != null) {
        }
    }

    /** Posts the words from the composer through the home screen and gives the stored post. */
    private JsonObject post(UploadPostActivity upload, ActivityController<AppHomeScreenActivty> home, String words) {
        // The wait ends only when exactly one stored post has these words, so each test uses words
        // no other post in the store has; a second match would make the wait fail.
        HomeScreen.post(home, upload, words);
        // The store is polled because the post reaches the server asynchronously; reading it once,
        // straight after HomeScreen.post, could find nothing.
        Waits.until("the post stored", () -> server.store.find("posts", p -> p.get("payload").getAsString().equals(words)).size() == 1);
        return server.store.find("posts", p -> p.get("payload").getAsString().equals(words)).get(0);
    }

    /**
     * Builds a two-field row; the gallery test stores one per direction of a friendship.
     */
    private static JsonObject link(String k1, String v1, String k2, String v2) {
        JsonObject row = new JsonObject();
        row.addProperty(k1, v1);
        row.addProperty(k2, v2);
        return row;
    }

    private static void choose(Activity screen, String item) {
        // Looks the item up by equality with the list adapter's entries. If no entry matches,
        // nothing is clicked and nothing fails here; if two match, both are clicked.
        ListView list = screen.findViewById(R.id.conditionlist);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
        // Idling the main looper runs whatever the click posted, so the screen's choice is applied
        // before the test's next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An ad's picked picture, previewed for a category screen, opens in DetailPreviewActivity. */
    @Test
    public void pickedAdPictureOpensInTheDetailPreview() throws IOException {
        signIn("selmaq");
        // CreateAdsActivity is in the manifest but no screen starts it; it is the viewer's only opener.
        CreateAdsActivity ads = Robolectric.buildActivity(CreateAdsActivity.class).setup().get();
        // The screen choice and the position choice are each picked from the same conditionlist
        // ListView, through choose.
        ads.findViewById(R.id.adscreen).performClick();
        choose(ads, "Category");
        ads.findViewById(R.id.adposition).performClick();
        choose(ads, "Top");
        ads.findViewById(R.id.upload).performClick();
        // The upload button starts an ACTION_CHOOSER for a result; the test answers it below with
        // a picked-file intent whose data is the cached PNG, as if the user picked it.
        ShadowActivity.IntentForResult picker = shadowOf(ads).getNextStartedActivityForResult();
        assertTrue(Intent.ACTION_CHOOSER.equals(picker.intent.getAction()));
        shadowOf(ads).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture("ad_image.png")));
        ads.findViewById(R.id.preview).performClick();

        // next, from FeedJobTest, gives the DetailPreviewActivity that the preview tap recorded on
        // the ads screen.
        DetailPreviewActivity preview = next(ads, DetailPreviewActivity.class);
        // A drawable in imageView1 shows that the picked picture was carried to the viewer and
        // loaded there.
        assertNotNull(((ImageView) preview.findViewById(R.id.imageView1)).getDrawable());
        preview.findViewById(R.id.cancel).performClick();
        assertTrue(preview.isFinishing());
    }

    /**
     * The device's media store as the gallery grid reads it (MediaStore.Files, DATA and MEDIA_TYPE): a stand-in
     * for the phone's gallery, holding the files given to it.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so every provider instance and every query sees the same paths; it also lasts
         * from one test to the next unless a test clears it.
         */
        static final List<String> photos = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the Uri, projection, selection, arguments and sort order: every query returns
         * one row per stored path, each marked MEDIA_TYPE_IMAGE. An empty list gives an empty
         * cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE});
            for (String path : photos) cursor.addRow(new Object[]{path, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE});
            return cursor;
        }
        /**
         * The remaining provider methods do nothing: no type, no insert, and zero rows deleted or
         * updated.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The composer's back with a photo saves a draft; opened again, Continue brings the photo back and it is posted, and the draft is gone. */
    @Test
    public void draftSavedOnBackIsContinuedWithItsPhoto() throws IOException {
        signIn("dora");
        String photo = picture("draft.png").getPath();
        // The session's feed image list is a bracketed path, such as "[/cache/draft.png]"; the
        // camera and video tests read the same format back from getFeedImagelist.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setFeedImagelist("[" + photo + "]");
        ActivityController<AppHomeScreenActivty> home = HomeScreen.open();
        // As the media picker opens the composer for a photo post.
        Intent compose = new Intent(RuntimeEnvironment.getApplication(), UploadPostActivity.class).putExtra("feed_type", "image");
        UploadPostActivity first = Robolectric.buildActivity(UploadPostActivity.class, compose).setup().get();
        ((EditText) first.findViewById(R.id.payloadEditText)).setText("Saved for later");
        // Back with unsent words shows an AlertDialog; its positive button saves the draft, and
        // the composer finishes afterwards, so the test waits for isFinishing.
        first.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("the draft saved", first::isFinishing);

        // Opened again with nothing picked: only the draft holds the photo.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setFeedImagelist("");
        // A new composer built from the same intent; with the image list now empty, it shows the
        // draft offer, and the positive button is Continue.
        UploadPostActivity again = Robolectric.buildActivity(UploadPostActivity.class, compose).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Requests that the reopened composer started are emptied here, so they do not get in the
        // way of HomeScreen.post.
        drainStarted(again);
        JsonObject post = post(again, home, "Saved for later");
        // A single url shows that the draft's photo was uploaded with the post, although the
        // session's image list was empty.
        assertEquals(post.toString(), 1, post.getAsJsonArray("url").size());
        // Posted, the draft is gone: the composer opens without offering it.
        Robolectric.buildActivity(UploadPostActivity.class, compose).setup();
        // If the new composer shows no dialog, the latest dialog is the one Continue already
        // dismissed; the check passes only when no offer is on screen.
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    /** The composer's settings panel (comments, story) open when the screen turns: the panel is made again over the composer. */
    @Test
    public void theSettingsPanelIsRecreatedOnARotation() {
        signIn("tilde");
        ActivityController<UploadPostActivity> composer = Robolectric.buildActivity(UploadPostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UploadPostActivity.class).putExtra("feed_type", "image")).setup();
        // The settings tap adds the panel's fragment; idling the looper commits that transaction
        // before the rotation.
        composer.get().findViewById(R.id.imgSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds it again, as a configuration change does; the
        // fragment manager restores the panel under its tag "UploadPostActivity".
        composer.recreate();
        // A non-null view under that tag shows that the panel's layout was rebuilt over the new
        // composer, not just its fragment object kept.
        assertNotNull(composer.get().getSupportFragmentManager().findFragmentByTag("UploadPostActivity").getView());
    }

    /** A draft saved with words and no place brings its words back on Continue. */
    @Test
    public void draftWithoutAPlaceKeepsItsWords() throws IOException {
        signIn("wren");
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setFeedImagelist("[" + picture("words.png").getPath() + "]");
        Intent compose = new Intent(RuntimeEnvironment.getApplication(), UploadPostActivity.class).putExtra("feed_type", "image");
        UploadPostActivity first = Robolectric.buildActivity(UploadPostActivity.class, compose).setup().get();
        ((EditText) first.findViewById(R.id.payloadEditText)).setText("Words to keep");
        first.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("the draft saved", first::isFinishing);

        // Emptying the image list leaves the draft as the only source for the reopened composer's
        // content.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setFeedImagelist("");
        UploadPostActivity again = Robolectric.buildActivity(UploadPostActivity.class, compose).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After Continue and an idle pass, the text box holds exactly the draft's words.
        assertEquals("Words to keep", ((EditText) again.findViewById(R.id.payloadEditText)).getText().toString());
    }

    /** The feed's photo button, a gallery photo, a tagged friend, a feeling, a text and Post: all stored with the post. */
    @Test
    public void photoFromTheGalleryWithAFeelingIsPosted() throws IOException {
        JsonObject me = signIn("camila");
        JsonObject friend = AccountEndpoints.createUser(server.store, "joaquin", "joaquin@mail.test", "pw-joaquin", "Joaquin");
        String myId = me.get("_id").getAsString(), friendId = friend.get("_id").getAsString();
        // Friends as an accepted friend request (user/accept-friend) stores them.
        server.store.put("friends", myId + ":" + friendId, link("userId", myId, "friendId", friendId));
        server.store.put("friends", friendId + ":" + myId, link("userId", friendId, "friendId", myId));
        JsonObject happy = new JsonObject();
        happy.addProperty("_id", "f1");
        happy.addProperty("name", "happy");
        happy.addProperty("image", "😊");
        // Only one feeling is stored, so the feelings grid's wait below expects a count of 1, and
        // item 0 is f1.
        server.store.put("feelings", "f1", happy);
        // Clearing is needed because the list is static and may still hold paths from an earlier
        // run.
        Gallery.photos.clear();
        Gallery.photos.add(picture("beach.png").getPath());
        // Registered under the authority "media", the one MediaStore Uris use, so the gallery
        // grid's MediaStore queries reach Gallery.query.
        Robolectric.setupContentProvider(Gallery.class, "media");
        ActivityController<AppHomeScreenActivty> home = HomeScreen.open();
        FeedsFragment feed = home.get().getFeedsFragmentInstance();
        Waits.until("the feed", () -> feed.getView() != null);
        feed.getView().findViewById(R.id.photoLinearLayout).performClick();
        SelectPostMediaTypeActivity media = next(home.get(), SelectPostMediaTypeActivity.class);
        RecyclerView grid = media.findViewById(R.id.gallery_image_recycler_view);
        // Tapping cell 0 selects the only photo; Done then records an intent for
        // UploadPostActivity, which the test builds itself.
        PostViewerJobTest.row(grid, 0).performClick();
        media.findViewById(R.id.done).performClick();
        ActivityController<UploadPostActivity> uploadScreen = Robolectric.buildActivity(UploadPostActivity.class,
                shadowOf(media).getNextStartedActivity()).setup();
        UploadPostActivity upload = uploadScreen.get();

        // The composer's opening requests are emptied, so the next recorded intent is the tagging
        // screen.
        drainStarted(upload);
        // The screen's own tag button (the photo's page in the slider holds a view under the same id).
        upload.getTag_layout().performClick();
        TagFriendPostActivity tagging = next(upload, TagFriendPostActivity.class);
        RecyclerView friends = tagging.findViewById(R.id.friendListRecyclerView);
        // The friends list fills asynchronously; a count of exactly 1 is the one stored
        // friendship.
        Waits.until("the friends", () -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == 1);
        PostViewerJobTest.row(friends, 0).findViewById(R.id.tagCheckBox).performClick();
        tagging.findViewById(R.id.doneTextView).performClick();
        assertTrue(tagging.isFinishing());
        // Pausing and resuming the composer runs its resume path, as it would when the tagging
        // screen closes; that path may start intents of its own, emptied just below.
        uploadScreen.pause().resume();

        drainStarted(upload);
        upload.findViewById(R.id.feeling_activity_layout).performClick();
        // The feeling layout starts its picker for a result; the picker is built from that same
        // intent, so it receives the extras the composer sent.
        ShadowActivity.IntentForResult feelingRequest = shadowOf(upload).getNextStartedActivityForResult();
        PostActivitesFeelingActivity feelings = Robolectric.buildActivity(PostActivitesFeelingActivity.class, feelingRequest.intent).setup().get();
        GridView choices = feelings.findViewById(R.id.gridView);
        Waits.until("the feelings", () -> choices.getAdapter() != null && choices.getAdapter().getCount() == 1);
        choices.performItemClick(null, 0, 0);
        // The picker's own result code and intent are handed back to the composer, as the system
        // would do when the picker finishes.
        shadowOf(upload).receiveResult(feelingRequest.intent, shadowOf(feelings).getResultCode(), shadowOf(feelings).getResultIntent());

        JsonObject post = post(upload, home, "At the beach");
        assertEquals(post.toString(), 1, post.getAsJsonArray("url").size());
        // For a photo post the thumbnail array is expected to equal the url array.
        assertEquals(post.getAsJsonArray("url"), post.getAsJsonArray("thumbUrl"));
        // The feed row and the image viewer load the address as given: it serves the photo.
        try (java.io.InputStream photo = new java.net.URL(post.getAsJsonArray("url").get(0).getAsString()).openStream()) {
            // Reading the url through java.net.URL goes to the test server; a byte count equal to
            // the picked file's size shows that the upload stored the whole file.
            assertEquals(new File(Gallery.photos.get(0)).length(), photo.readAllBytes().length);
        }
        assertEquals(post.toString(), "f1", post.get("feeling").getAsString());
        // The app tags friends by their pickzon name (WallPostAdapter's "Remove tag" compares it too).
        assertTrue(post.toString(), post.getAsJsonArray("tag").contains(new JsonPrimitive("joaquin")));
    }

    /** The composer's camera: the camera app writes the photo through the app's content address, and the photo goes on to the post form. */
    @Test
    public void photoFromTheCameraGoesToThePostForm() throws IOException {
        signIn("tomas");
        // The device's camera app, which answers ACTION_IMAGE_CAPTURE.
        ComponentName cameraApp = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cameraApp);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        ActivityController<AppHomeScreenActivty> home = HomeScreen.open();
        FeedsFragment feed = home.get().getFeedsFragmentInstance();
        Waits.until("the feed", () -> feed.getView() != null);
        feed.getView().findViewById(R.id.photoLinearLayout).performClick();
        SelectPostMediaTypeActivity media = next(home.get(), SelectPostMediaTypeActivity.class);
        // The media screen's opening requests are emptied, so the capture request is the next one
        // recorded.
        drainStarted(media);
        media.findViewById(R.id.uploadImage).performClick();
        // uploadImage opens a dialog; its captureImageTextView starts the camera request.
        ShadowDialog.getLatestDialog().findViewById(R.id.captureImageTextView).performClick();

        // Camera.takePhoto, from the test tools, answers the media screen's capture request.
        Camera.takePhoto(media);

        Intent form = shadowOf(media).getNextStartedActivity();
        assertEquals(UploadPostActivity.class.getName(), form.getComponent().getClassName());
        // The list is bracketed; substring(1, length - 1) strips the brackets, so "[/x/p.jpg]"
        // gives "/x/p.jpg".
        String picked = SessionManager.getInstance(media).getFeedImagelist();   // "[<the camera's file>]"
        Bitmap taken = BitmapFactory.decodeFile(picked.substring(1, picked.length() - 1));
        // The saved file must decode to the captured picture's size, 48 by 32.
        assertEquals(48, taken.getWidth());
        assertEquals(32, taken.getHeight());
    }

    /** The composer's camera cancelled: no photo goes on, so no post form opens for one. */
    @Test
    public void cancelledCameraOpensNoPostForm() {
        signIn("ines");
        ComponentName cameraApp = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cameraApp);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        ActivityController<AppHomeScreenActivty> home = HomeScreen.open();
        FeedsFragment feed = home.get().getFeedsFragmentInstance();
        Waits.until("the feed", () -> feed.getView() != null);
        feed.getView().findViewById(R.id.photoLinearLayout).performClick();
        SelectPostMediaTypeActivity media = next(home.get(), SelectPostMediaTypeActivity.class);
        drainStarted(media);
        media.findViewById(R.id.uploadImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.captureImageTextView).performClick();

        // Unlike the test above, this one reads the capture request itself, so it can answer it
        // with a cancel.
        ShadowActivity.IntentForResult camera = shadowOf(media).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Anything else the capture tap recorded is emptied, so a later started activity can only
        // come from the result.
        drainStarted(media);
        // RESULT_CANCELED with null data is what a camera that was backed out of returns.
        shadowOf(media).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);

        // A null here means no post form, and no other screen, was started after the cancel.
        assertNull(shadowOf(media).getNextStartedActivity());
    }

    /** A video picked from the gallery through the media screen's video dialog is what its Done hands on, as a video. */
    @Test
    public void videoPickedThroughTheDialogIsHandedOnByDone() throws IOException {
        signIn("rosa");
        // Built with no intent extras, directly rather than from the feed.
        SelectMediaTypeActivity media = Robolectric.buildActivity(SelectMediaTypeActivity.class).setup().get();
        drainStarted(media);
        media.findViewById(R.id.uploadVideo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectImageTextView).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(media).getNextStartedActivityForResult();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dunes.mp4");
        // The bytes are plain text, not real video; the copy check below compares them exactly.
        Files.write(video.toPath(), "dunes video".getBytes());
        shadowOf(media).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The shadow retriever only returns metadata registered for a data source, so a 5000 ms
        // duration is registered for the path in ApiUrls.outputfile2, the one the screen reads the
        // video from.
        ShadowMediaMetadataRetriever.addMetadata(ApiUrls.outputfile2, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");

        media.findViewById(R.id.done).performClick();

        String picked = SessionManager.getInstance(media).getFeedImagelist();   // "[<the copied video>]"
        // The bracketed list must end in ".mp4]", so the handed-on file keeps a video extension.
        assertTrue(picked, picked.startsWith("[") && picked.endsWith(".mp4]"));
        // Stripping the brackets, as in the camera test, gives the file, whose contents must equal
        // the picked file's bytes.
        assertEquals("dunes video", new String(Files.readAllBytes(new File(picked.substring(1, picked.length() - 1)).toPath())));
    }
}
