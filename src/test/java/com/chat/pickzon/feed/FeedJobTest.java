/*
 * Robolectric tests that drive the app's feed screens against a stub server and check what reaches
 * its store. Each test first runs the launcher and signs in a fresh user with signIn, then seeds
 * posts, likes or other users directly into server.store through helpers such as post and likeRow.
 * The tests click real views and wait for a store row or an adapter count to appear before
 * asserting. Some screens are reached through the Intent the previous screen started (next),
 * others by building the Intent by hand. HomeScreen.close runs after every test.
 */
package com.chat.pickzon.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.chat.pickzon.tools.JobTest;
import org.robolectric.android.controller.ActivityController;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.tabs.TabLayout;
import android.widget.EditText;
import com.chat.pickzon.app.new_ui.views.activitys.SharedPostEditActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;
import android.os.Bundle;
import com.chat.pickzon.app.new_ui.views.activitys.EditFeedActivity;
import android.widget.CompoundButton;
import com.chat.pickzon.app.new_ui.views.activitys.FeedSettingActivity;
import com.chat.pickzon.core.SessionManager;
import android.widget.ListView;
import android.widget.RadioButton;
import com.chat.pickzon.app.activity.DeleteAccount;
import com.chat.pickzon.app.activity.DeleteAccount2Activity;
import com.chat.pickzon.app.activity.ReportFragment;
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SelectPostMediaTypeActivity;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import android.content.DialogInterface;
import com.chat.pickzon.app.activity.IntialLoaderActivityScimbo;
import java.time.Duration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.chat.pickzon.app.new_ui.views.adapter.PostSliderAdapter2;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's feed tab lists the stored posts; like and save change the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest extends JobTest {
    /**
     * Runs after every test, including failed ones, so each test starts without the home screen
     * left from the one before.
     */
    @After
    public void closeApp() {
        // HomeScreen.close is the only teardown here, and it is shared by every test in the class.
        HomeScreen.close();
    }

    /** The app's start (the launcher fetches the API key), then sign-in as a new user. */
    static JsonObject signIn(String name) {
        // setup() drives the launcher through create, start and resume, so its startup work begins
        // before the wait below.
        Activity launcher = Robolectric.buildActivity(IntialLoaderActivityScimbo.class).setup().get();
        // Each poll advances the main looper by 250 ms of fake time, so delayed posts and
        // callbacks can run, and the wait ends once the launcher has started any next activity.
        Waits.until("the launcher's next screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return shadowOf(launcher).getNextStartedActivity() != null;
        });
        // The returned user object is what the tests read "_id" from when they build store keys.
        return SignedIn.user(server, name);
    }

    /** A text post by a user, stored as api/wallPost stores it. */
    static String post(JsonObject author, String text) {
        // Builds the post row field by field, with a fresh id from the store, so a test controls
        // author, text and media without going through the upload screens.
        JsonObject p = new JsonObject();
        String id = server.store.newId();
        p.addProperty("_id", id);
        // The author's "_id" becomes the post's userId, which is what the share test later
        // compares against the signed-in user.
        p.addProperty("userId", author.get("_id").getAsString());
        p.addProperty("payload", text);
        // url, thumbUrl and tag start as empty arrays, so tests can add media afterwards with
        // getAsJsonArray("url").add(...) on the stored object.
        p.add("url", new JsonArray());
        p.add("thumbUrl", new JsonArray());
        p.add("tag", new JsonArray());
        // Every field in this list is present with an empty string, so code that reads one of them
        // finds a string value instead of a missing member.
        for (String f : new String[]{"postType", "place", "latitude", "longitude", "feeling", "activities", "hashTag", "pageId", "groupId"}) {
            p.addProperty(f, "");
        }
        // A fixed timestamp makes the row's rendered time text predictable for the assertion in
        // the first test.
        p.addProperty("createdAt", "2026-12-01T10:00:00Z");
        // The post is stored under its own id, which tests later use with store.get("posts", id).
        server.store.put("posts", id, p);
        // Returns the id so tests can find the post in the feed's list or in the store.
        return id;
    }

    /**
     * Builds a like row holding only postId and userId; the caller stores it under the key postId
     * + ":" + userId, the same form the like button's row is looked up by.
     */
    static JsonObject likeRow(String postId, JsonObject user) {
        JsonObject like = new JsonObject();
        like.addProperty("postId", postId);
        like.addProperty("userId", user.get("_id").getAsString());
        return like;
    }

    /**
     * Opens the home screen and returns its feed fragment only after the adapter exists and holds
     * at least one item, so callers can index row 0 right away.
     */
    static FeedsFragment openFeed() {
        FeedsFragment feed = HomeScreen.open().get().getFeedsFragmentInstance();
        // Both checks are needed: the adapter is null until the fragment sets it, and a count of
        // zero would leave firstRow with no holder.
        Waits.until("the feed's posts", () -> feed.postItemAdapter != null && feed.postItemAdapter.getItemCount() > 0);
        return feed;
    }

    /** The screen the given one started last, built from that Intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so a second call
        // returns the next start, and the caller must have triggered a start beforehand.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks that the started screen is the expected class before building it, so a wrong
        // navigation fails here rather than at a later cast or lookup.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the real Intent gives the new screen the same extras the app put on it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The feed's first row, laid out as on a phone screen. */
    static View firstRow(FeedsFragment feed) {
        // Uses the fragment's own RecyclerView, the list the user scrolls.
        RecyclerView list = feed.getPostRecyclerView();
        // findViewHolderForAdapterPosition returns null for positions that have not been laid out,
        // so the list is laid out first.
        Views.layOut(list);
        // Position 0 is the newest post in the tests that seed a single post.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Seeds one post by another user, then checks the feed order, the time text, the like and the
     * save.
     */
    @Test
    public void feedListsStoredPostsAndLikeAndSaveReachTheServer() {
        JsonObject me = signIn("miaflo");
        JsonObject other = AccountEndpoints.createUser(server.store, "omarzi", "omar@mail.test", "pw-omar", "Omar");
        String id = post(other, "Hello from Omar");
        FeedsFragment feed = openFeed();
        // With one seeded post, it must be the first entry of the feed's list.
        assertEquals(id, feed.getAllWallPost().get(0).getId());
        View row = firstRow(feed);
        // The row shows the stored createdAt as a short day, month and year.
        assertEquals("1 Dec 2026", ((android.widget.TextView) row.findViewById(R.id.postTimeTextView)).getText().toString());

        row.findViewById(R.id.likeImageView).performClick();
        // Likes are keyed postId:userId in the store.
        Waits.until("the like stored", () -> server.store.get("likes", id + ":" + me.get("_id").getAsString()) != null);
        row.findViewById(R.id.savePostImageView).performClick();
        // Saves are keyed the other way round, userId:postId. The wait needs both the stored row
        // and the success toast.
        Waits.until("the save stored and told", () -> server.store.get("saves", me.get("_id").getAsString() + ":" + id) != null
                && ShadowToast.showedToast("Post saved successfully"));
    }

    /** The post's comment button opens the comments sheet; a typed comment is stored and listed. */
    @Test
    public void commentOnAPostIsStoredAndListed() {
        // The return value is not needed because only the comment's feedId is checked.
        signIn("lenaro");
        JsonObject other = AccountEndpoints.createUser(server.store, "kaitoz", "kai@mail.test", "pw-kai", "Kai");
        String id = post(other, "Comment on me");
        FeedsFragment feed = openFeed();
        // The comment button opens the sheet as a child fragment of the feed.
        firstRow(feed).findViewById(R.id.commentImageView).performClick();
        // Idling the main looper runs the pending fragment transaction, so the sheet and its view
        // exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // "dialog" is the tag the sheet is found under in the feed's child fragment manager.
        CommentBottomSheetFragment sheet = (CommentBottomSheetFragment) feed.getChildFragmentManager().findFragmentByTag("dialog");
        View view = sheet.getView();
        ((EditText) view.findViewById(R.id.message_edit)).setText("Nice one");
        // The send layout is clicked rather than the edit field, so the typed text is sent the way
        // a user would send it.
        view.findViewById(R.id.send_btn_layout).performClick();
        // store.find filters the comments table. The wait ends once any comment carries this
        // post's id as feedId.
        Waits.until("the comment stored", () -> !server.store.find("comments", c -> c.get("feedId").getAsString().equals(id)).isEmpty());
        RecyclerView comments = view.findViewById(R.id.comment_recycler_view);
        // Exactly one listed comment, the one just sent, since the post started with none.
        Waits.until("the comment listed", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
    }

    /** The feed's photo button, the media screen's done, a typed text and Post: stored and in the feed. */
    @Test
    public void createdPostIsStoredAndShowsInTheFeed() {
        // This test does not seed posts, so it waits only for the feed's view and not for its
        // items.
        signIn("noorah");
        ActivityController<AppHomeScreenActivty> home = HomeScreen.open();
        FeedsFragment feed = home.get().getFeedsFragmentInstance();
        // The photo button is looked up on the fragment's view, which is null until the fragment
        // is created.
        Waits.until("the feed", () -> feed.getView() != null);
        feed.getView().findViewById(R.id.photoLinearLayout).performClick();
        // The photo button starts the media type screen from the home activity.
        SelectPostMediaTypeActivity media = next(home.get(), SelectPostMediaTypeActivity.class);
        media.findViewById(R.id.done).performClick();
        // Done on the media screen leads to the upload form.
        UploadPostActivity upload = next(media, UploadPostActivity.class);
        HomeScreen.post(home, upload, "My first post #hello");
        // Exactly one stored post with this text shows the form was submitted once.
        Waits.until("the post stored", () -> server.store.find("posts", p -> p.get("payload").getAsString().equals("My first post #hello")).size() == 1);
        // The stored hashTag holds the "#hello" word taken from the typed text.
        assertEquals("#hello", server.store.find("posts", p -> p.get("payload").getAsString().equals("My first post #hello")).get(0).get("hashTag").getAsString());
        // A double tap on the feed tab reloads the feed (AppHomeScreenActivty.onTabReselected): two taps with
        // no frame between them (HomeScreen.tab runs the looper after a tap, which a double tap doesn't allow).
        ViewGroup bar = (ViewGroup) home.get().viewPager.getParent();
        // The tab bar is found as the sibling right after the ViewPager in their shared parent,
        // and tab 0 is the feed tab.
        TabLayout.Tab feedTab = ((TabLayout) bar.getChildAt(bar.indexOfChild(home.get().viewPager) + 1)).getTabAt(0);
        feedTab.view.performClick();
        feedTab.view.performClick();
        // After the reload, the new post must be first in the feed's list.
        Waits.until("the post in the feed", () -> feed.getAllWallPost() != null && !feed.getAllWallPost().isEmpty()
                && "My first post #hello".equals(feed.getAllWallPost().get(0).getPayload()));
    }

    /** A post notification opens SavePostActivity on that post; a like there reaches the server. */
    @Test
    public void postFromANotificationOpensInThePostViewer() {
        // The signed-in user's id is needed for the like key checked at the end.
        JsonObject me = signIn("rumiko");
        JsonObject other = AccountEndpoints.createUser(server.store, "sanjay", "sanjay@mail.test", "pw-sanjay", "Sanjay");
        String id = post(other, "Seen from a notification");
        // The extras imitate a post notification, so the viewer loads that one post by its id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavePostActivity.class)
                .putExtra("call_page", "post_notification").putExtra("postId", id).putExtra("noti_type", "");
        // The viewer is built directly from this Intent, with no notification involved.
        SavePostActivity viewer = Robolectric.buildActivity(SavePostActivity.class, intent).setup().get();
        // A count of exactly 1 shows the viewer loaded the single requested post.
        Waits.until("the post shown", () -> viewer.getPostItemAdapter() != null && viewer.getPostItemAdapter().getItemCount() == 1);
        assertEquals("Seen from a notification", viewer.getAllWallPost().get(0).getPayload());
        RecyclerView list = viewer.getPostRecyclerView();
        // Lays the viewer's list out so its first holder exists before the click.
        Views.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeImageView).performClick();
        // Same postId:userId key as a like from the feed.
        Waits.until("the like stored", () -> server.store.get("likes", id + ":" + me.get("_id").getAsString()) != null);
    }

    /** The like count under a post opens the list of who liked it. */
    @Test
    public void likeCountOpensWhoLikedThePost() {
        // Three users: the signed-in viewer, the post's author and the one who liked it.
        signIn("hiroko");
        JsonObject author = AccountEndpoints.createUser(server.store, "pavelm", "pavel@mail.test", "pw-pavel", "Pavel");
        JsonObject fan = AccountEndpoints.createUser(server.store, "zaraah", "zara@mail.test", "pw-zara", "Zara");
        String id = post(author, "Liked by Zara");
        // The like is stored directly with likeRow, so the post already has one like when the feed
        // loads.
        server.store.put("likes", id + ":" + fan.get("_id").getAsString(), likeRow(id, fan));
        FeedsFragment feed = openFeed();
        // The like count text, not the like icon, is what opens the list.
        firstRow(feed).findViewById(R.id.likeTextView).performClick();
        // The fragment starts the list from its host activity, so that activity's started queue is
        // checked.
        ShowViewLikeUserListActivity likes = next(feed.requireActivity(), ShowViewLikeUserListActivity.class);
        // One liker expected, the one seeded above.
        Waits.until("the likers listed", () -> likes.getPostLikeListAdapter() != null && likes.getPostLikeList().size() == 1);
        // The list row carries the liker's first name as given to createUser.
        assertEquals("Zara", likes.getPostLikeList().get(0).getFirstName());
    }

    /** The post viewer's Report opens ReportFragment; a chosen reason and Submit store the report. */
    @Test
    public void reportingAPostStoresTheReport() {
        // The report key starts with this user's id.
        JsonObject me = signIn("ingrid");
        JsonObject other = AccountEndpoints.createUser(server.store, "bogdan", "bogdan@mail.test", "pw-bogdan", "Bogdan");
        String id = post(other, "Spam spam");
        // These extras are the ones the viewer's Report puts on the Intent; here the screen is
        // built directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportFragment.class)
                .putExtra("toId", id).putExtra("postType", "post").putExtra("title", "Report User");
        ReportFragment report = Robolectric.buildActivity(ReportFragment.class, intent).setup().get();
        ListView reasonsList = report.findViewById(R.id.reportlist);
        // More than one reason must arrive from the server before one is picked.
        Waits.until("the server's reasons", () -> reasonsList.getAdapter() != null && reasonsList.getAdapter().getCount() > 1);
        // getView(0, null, ...) inflates a fresh view for the first reason, and clicking its inner
        // row selects that reason.
        reasonsList.getAdapter().getView(0, null, reasonsList).findViewById(R.id.listview).performClick();
        report.findViewById(R.id.submit).performClick();
        // Reports are keyed userId:postId. The wait needs both the stored row and the toast.
        Waits.until("the report stored", () -> server.store.get("postReports", me.get("_id").getAsString() + ":" + id) != null
                && ShadowToast.showedToast("Post reported successfully"));
        // The stored reportMessage is the text of the first reason, the one picked above.
        assertEquals("Spam", server.store.get("postReports", me.get("_id").getAsString() + ":" + id).get("reportMessage").getAsString());
    }

    /** Feed settings (opened from the More menu) switch the feed's video sound and autoplay. */
    @Test
    public void feedSettingsSwitchVideoSoundAndAutoplay() {
        signIn("tomasz");
        // The settings screen writes into the shared SessionManager, so the test reads the values
        // back from it.
        Application app = RuntimeEnvironment.getApplication();
        SessionManager session = SessionManager.getInstance(app);
        FeedSettingActivity settings = Robolectric.buildActivity(FeedSettingActivity.class, new Intent(app, FeedSettingActivity.class)).setup().get();
        // The starting value is read first, so the check below holds whichever way the flag
        // started.
        boolean sound = session.getIsFeedsVideoSound();
        ((CompoundButton) settings.findViewById(R.id.autoAudioCheckBox)).performClick();
        // One click flips the box, and the session flag flips with it.
        assertEquals(!sound, session.getIsFeedsVideoSound());
        CompoundButton autoplay = settings.findViewById(R.id.autoPlayvideoCheckBox);
        // Setting the box to the opposite of its state changes it whichever way it started.
        autoplay.setChecked(!autoplay.isChecked());
        // The session's autoplay flag must follow the box's new state.
        assertEquals(autoplay.isChecked(), session.isFeedsVideoAutoPlay());
    }

    /** Feed settings' Delete account, the number confirmed: of the server's reasons only the one picked last stays checked. */
    @Test
    public void deleteAccountKeepsOnlyTheLastPickedReasonChecked() {
        // Delete account asks for the phone number, so one is stored in the session first.
        signIn("halvard");
        Application app = RuntimeEnvironment.getApplication();
        // The country code and number typed below together spell this stored number.
        SessionManager.getInstance(app).setPhoneNumberOfCurrentUser("+919876543210");   // as a phone sign-in keeps it
        // Built from a plain Intent, with no extras.
        FeedSettingActivity settings = Robolectric.buildActivity(FeedSettingActivity.class, new Intent(app, FeedSettingActivity.class)).setup().get();
        settings.findViewById(R.id.relDeleteAccount).performClick();
        // The next screens are built from the Intents the previous ones started, so each keeps its
        // extras.
        DeleteAccount confirm = Robolectric.buildActivity(DeleteAccount.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) confirm.findViewById(R.id.countrycode)).setText("91");
        ((EditText) confirm.findViewById(R.id.phoneNumber)).setText("9876543210");
        // Continue with the number confirmed leads to the reasons screen.
        confirm.findViewById(R.id.btncontinue).performClick();
        DeleteAccount2Activity reasons = Robolectric.buildActivity(DeleteAccount2Activity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        RecyclerView list = reasons.findViewById(R.id.rvReasons);
        // The stub server's reason list has four entries, and the test waits for all of them.
        Waits.until("the server's reasons", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        Views.layOut(list);
        // Picks reason 0 first, then reason 2.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio_button).performClick();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.radio_button).performClick();
        // Idling and laying out again makes the list rebind its rows after the second pick, so the
        // radio states below are the shown ones.
        shadowOf(Looper.getMainLooper()).idle();
        Views.layOut(list);
        // The first pick must now be cleared and only the last one checked.
        assertFalse(((RadioButton) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio_button)).isChecked());
        assertTrue(((RadioButton) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.radio_button)).isChecked());
    }

    /** Edit on an own post in the feed opens EditFeedActivity; the changed text is stored. */
    @Test
    public void editingOwnPostStoresTheNewText() {
        // The post is authored by the signed-in user, so it counts as an own post.
        JsonObject me = signIn("olgamu");
        // The stored text differs from the one typed later, so the store check at the end shows
        // the edit arrived.
        String id = post(me, "Frist draft");
        FeedsFragment feed = openFeed();
        // The post menu's "edit" item (PostItemActionListener) builds this Intent.
        Bundle bundle = new Bundle();
        // The feed's own parsed post object travels in the Bundle under "WallPost", as the menu's
        // Intent carries it.
        bundle.putParcelable("WallPost", feed.getAllWallPost().get(0));
        Intent intent = new Intent(feed.getContext(), EditFeedActivity.class).putExtra("bundle", bundle)
                .putExtra("from", "feeds").putExtra("id", "").putExtra("postType", feed.getAllWallPost().get(0).getPostType());
        // setup() runs the form's startup, so the field below already holds the post's text.
        EditFeedActivity edit = Robolectric.buildActivity(EditFeedActivity.class, intent).setup().get();
        EditText text = edit.findViewById(R.id.payloadEditText);
        // The form opens with the stored text.
        assertEquals("Frist draft", text.getText().toString());
        text.setText("First draft");
        // The post button sends the edit.
        edit.findViewById(R.id.postTextView).performClick();
        // The app takes the answer (and closes the form) before the next test starts.
        Waits.until("the edit answered", edit::isFinishing);
        // The stored payload now holds the new text.
        assertEquals("First draft", server.store.get("posts", id).get("payload").getAsString());
    }

    /** A post's photo (PostMediaSliderAdapter's Intent) opens in the zoom viewer; back closes it. */
    @Test
    public void postPhotoOpensInTheZoomViewer() {
        // No posts are needed; the viewer takes the image address from its extra.
        signIn("amaraz");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageZoomNew.class)
                .putExtra("image", "https://media.example/uploads/feed/1-photo.jpg").putExtra("from", "");
        // The viewer is built directly from an Intent carrying an image extra.
        ImageZoomNew zoom = Robolectric.buildActivity(ImageZoomNew.class, intent).setup().get();
        // An image extra shows the image view.
        assertTrue(zoom.findViewById(R.id.imagezoom_image).isShown());
        // For an image, the video player view stays GONE.
        assertEquals(View.GONE, zoom.findViewById(R.id.exoplayerView).getVisibility());
        // Back is the viewer's own arrow, not the system back.
        zoom.findViewById(R.id.backarrow_imagezoom).performClick();
        // Idling lets the click's work run before checking that the viewer is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(zoom.isFinishing());
    }

    /** With saving on (a cover picture viewed before sets it), Save in the zoom viewer downloads the post's photo. */
    @Test
    public void savingAPostPhotoFromTheZoomViewerDownloadsIt() {
        signIn("idrisa");
        // Turns on the global save flag that the zoom viewer's Save reads.
        com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.INSTANCE.setImageSAve(true);
        // The finally block resets the flag even when an assertion fails, so later tests see it
        // off.
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageZoomNew.class)
                    .putExtra("image", "https://media.example/uploads/feed/2-photo.jpg").putExtra("from", "");
            ImageZoomNew zoom = Robolectric.buildActivity(ImageZoomNew.class, intent).setup().get();
            // Save is clicked right after setup, with no wait, and the assertions below run
            // directly.
            zoom.findViewById(R.id.save).performClick();
            android.app.DownloadManager downloads = zoom.getSystemService(android.app.DownloadManager.class);
            // The shadow DownloadManager records each request, so a count of 1 means a single
            // download was queued.
            assertEquals(1, shadowOf(downloads).getRequestCount());
            // The queued request's URI is the image extra given to the viewer.
            assertEquals("https://media.example/uploads/feed/2-photo.jpg", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        } finally {
            com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.INSTANCE.setImageSAve(false);
        }
    }

    /** Share on a post opens SharedPostEditActivity; the share with its text is stored. */
    @Test
    public void resharingAPostStoresTheShare() {
        // The share's userId must equal this user's id.
        JsonObject me = signIn("kwamen");
        JsonObject other = AccountEndpoints.createUser(server.store, "luciaz", "lucia@mail.test", "pw-lucia", "Lucia");
        String id = post(other, "Worth sharing");
        FeedsFragment feed = openFeed();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the home screen's permission request
        // Share first shows a dialog, and confirming it starts the share form.
        firstRow(feed).findViewById(R.id.share_post).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's click work, so the start is queued before next() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The share form is started from the feed's host activity.
        SharedPostEditActivity share = next(feed.requireActivity(), SharedPostEditActivity.class);
        ((EditText) share.findViewById(R.id.payloadEditText)).setText("Look at this");
        share.findViewById(R.id.sharePostTextView).performClick();
        // The match needs the reference to the original post, the sharer's id and the typed text,
        // and exactly one stored post must match.
        Waits.until("the share stored", () -> server.store.find("posts", p -> p.has("sharedFeedId")
                && p.get("sharedFeedId").getAsString().equals(id) && p.get("userId").equals(me.get("_id"))
                && p.get("payload").getAsString().equals("Look at this")).size() == 1);
    }

    /** At the top of a feed of short posts (several fully on screen), pull-to-refresh is on. */
    @Test
    public void pullToRefreshIsOnAtTheTopOfTheFeed() {
        // Three short posts are seeded so several rows fit on screen at once.
        signIn("tamsin");
        JsonObject other = AccountEndpoints.createUser(server.store, "oskarb", "oskar@mail.test", "pw-oskar", "Oskar");
        post(other, "One");
        post(other, "Two");
        post(other, "Three");
        FeedsFragment feed = openFeed();
        // At least three are required; the feed may list more.
        Waits.until("the three posts", () -> feed.getAllWallPost() != null && feed.getAllWallPost().size() >= 3);
        // Called for its layout, not for the returned row, so the list reports its scroll position
        // at the top.
        firstRow(feed);
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh layout is enabled only when the list sits at its top.
        assertTrue(feed.getView().findViewById(R.id.swipeRefreshLayout).isEnabled());
    }

    /** A re-share with two clips of its own and one shared, autoplay off: swiping on lets go of the player made for a clip before. */
    @Test
    public void swipingThroughAReshareClipsLetsGoOfTheEarlierPlayer() {
        signIn("vidara");
        // Autoplay is turned off before the feed loads, so the first clip's player is not started
        // by scrolling.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setIsFeedsVideoAutoPlay(false);
        JsonObject other = AccountEndpoints.createUser(server.store, "clipso", "clipso@mail.test", "pw-clipso", "Clipso");
        String original = post(other, "My clip");
        String shared = post(other, "Two more clips");
        // The second post becomes a re-share of the first.
        server.store.get("posts", shared).addProperty("sharedFeedId", original);
        // The original gets one clip and the re-share two of its own, three in all.
        server.store.get("posts", original).getAsJsonArray("url").add("https://media.example/uploads/feed/" + original + ".mp4");
        for (int i = 1; i <= 2; i++) {
            server.store.get("posts", shared).getAsJsonArray("url").add("https://media.example/uploads/feed/" + shared + "-" + i + ".mp4");
        }
        FeedsFragment feed = openFeed();
        Waits.until("the re-share", () -> feed.getAllWallPost().stream().anyMatch(p -> shared.equals(p.getId())));
        // The loop always ends because the wait above found the re-share in the list.
        int at = 0;
        while (!shared.equals(feed.getAllWallPost().get(at).getId())) at++;
        // The row at the re-share's index holds the media slider.
        ViewPager slider = PostViewerJobTest.row(feed.getPostRecyclerView(), at).findViewById(R.id.image_PostSlider);
        PostSliderAdapter2 slides = (PostSliderAdapter2) slider.getAdapter();
        // Keeps the player bound before the swipe to compare against after it.
        SimpleExoPlayer earlier = slides.getAbsPlayerInternal();
        // Moves to the next slide without animation, and the layout after it binds the new page.
        slider.setCurrentItem(1, false);
        Views.layOut(slider);
        // The adapter must now hold a different player instance.
        Waits.until("the third clip bound", () -> slides.getAbsPlayerInternal() != earlier);
        // A dead playback thread shows the earlier player was released.
        Waits.until("the earlier player released", () -> !earlier.getPlaybackLooper().getThread().isAlive());
    }

    /** A row that showed a re-share, reused for a long post of several photos, shows that post's text up to 500 characters. */
    @Test
    public void aReusedRowShowsALongPostsTextUncut() {
        // Three posts: an original with two photos, a re-share of it, and a long plain post.
        signIn("idunna");
        JsonObject other = AccountEndpoints.createUser(server.store, "bertil", "bertil@mail.test", "pw-bertil", "Bertil");
        String original = post(other, "Two photos");
        String shared = post(other, "Look");
        server.store.get("posts", shared).addProperty("sharedFeedId", original);
        // 60 copies of "word " come to 300 characters; trim removes the last space, leaving 299,
        // under the 500 limit.
        String text = "word ".repeat(60).trim();
        String plain = post(other, text);
        // Only the original and the plain post get two photo URLs each.
        for (String id : new String[]{original, plain}) {
            server.store.get("posts", id).getAsJsonArray("url").add("https://media.example/uploads/feed/" + id + "-1.jpg");
            server.store.get("posts", id).getAsJsonArray("url").add("https://media.example/uploads/feed/" + id + "-2.jpg");
        }
        FeedsFragment feed = openFeed();
        Waits.until("the posts", () -> feed.getAllWallPost() != null && feed.getAllWallPost().stream().anyMatch(p -> plain.equals(p.getId())));
        // -1 marks an index not yet found by the scan.
        int sharedAt = -1, plainAt = -1;
        for (int i = 0; i < feed.getAllWallPost().size(); i++) {
            if (shared.equals(feed.getAllWallPost().get(i).getId())) sharedAt = i;
            if (plain.equals(feed.getAllWallPost().get(i).getId())) plainAt = i;
        }
        RecyclerView list = feed.getPostRecyclerView();
        // The row is created for the re-share's view type, so binding the plain post next reuses a
        // row built for a re-share.
        RecyclerView.ViewHolder row = feed.postItemAdapter.onCreateViewHolder(list, feed.postItemAdapter.getItemViewType(sharedAt));
        // Binding the re-share first leaves its state in the row.
        feed.postItemAdapter.onBindViewHolder(row, sharedAt);
        feed.postItemAdapter.onBindViewHolder(row, plainAt);
        // After the second bind, the text view shows the plain post's full 299 characters.
        assertEquals(text, ((android.widget.TextView) row.itemView.findViewById(R.id.aboutTextView)).getText().toString());
    }
}
