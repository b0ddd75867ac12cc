/*
 * Drives the clip screens of the app under Robolectric against the stub server reached through the
 * inherited server field. Each test seeds users and clips into server.store and signs a user in.
 * It then builds the activity, or the home-screen page, that shows the clip and clicks a view.
 * Finally it polls with Waits.until until the store or a started intent reflects the action.
 * clipPage is the shared step for the home screen's clips tab: it opens the home screen, selects
 * tab index 3 and returns the FeedVideoFragment2 whose KEY_STORY_DATA argument carries the seeded
 * post's id. HomeScreen.close() runs after every test.
 */
package com.chat.pickzon.profile;



import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedVideoFragment;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileUserVideosFragment;
import android.view.View;
import android.widget.EditText;
import com.chat.pickzon.app.activity.ReportFragment;
import com.chat.pickzon.app.activity.SameTagVideosActivity;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.views.activitys.SharedPostEditActivity;
import com.chat.pickzon.tools.JobTest;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.activity.IntialLoaderActivityScimbo;
import com.chat.pickzon.app.new_ui.views.activitys.WatchVideoActivity;
import com.chat.pickzon.app.new_ui.views.activitys.WatchVideoForSameTagActivity;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.ChatNotificationPayload;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedVideoFragment2;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The clips tab of the home screen, and a clip opened from its notification. */
@RunWith(RobolectricTestRunner.class)
public class ClipsJobTest extends JobTest {
    /**
     * JUnit runs this after each test even when the test fails, so HomeScreen.close() is reached
     * on every path, including tests that never call clipPage.
     */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void homeClipsTabPlaysOtherUsersVideosAndLikesOne() {
        // The clip belongs to a second account, not to the user signed in below, so the tab shows
        // another user's video.
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi2", "ravi2@mail.test", "pw", "Ravi");
        JsonObject clip = Profiles.post(server, ravi, "sunset #beach", "http://media.example/clips/sunset.mp4");
        JsonObject me = SignedIn.user(server, "lena");
        // clipPage returns only once the page for this exact post has a view, so the like button
        // found here belongs to the seeded clip.
        clipPage(clip).requireView().findViewById(R.id.likeImageView).performClick();
        // The expected like record is keyed by post id, a colon, then user id; with a post id of
        // p7 and a user id of u3 the key is p7:u3.
        String like = clip.get("_id").getAsString() + ":" + me.get("_id").getAsString();
        // The like reaches the server asynchronously after the click, so the test polls the store
        // instead of checking it once.
        Waits.until("the like on the server", () -> server.store.get("likes", like) != null);
    }

    @Test
    public void clipNotificationOpensTheClipAndLikesIt() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi3", "ravi3@mail.test", "pw", "Ravi");
        // Profiles.clip is used rather than Profiles.post, and the like later lands in the
        // clipLikes collection, not in likes.
        JsonObject clip = Profiles.clip(server, ravi, "waves", "sea");
        JsonObject me = SignedIn.user(server, "ines");

        // The payload of type clips carries the clip's id in its userId field; the loader is
        // expected to turn it into a WatchVideoActivity launch.
        ChatNotificationPayload push = new ChatNotificationPayload();
        push.setNotificationType("clips");
        push.setUserId(clip.get("_id").getAsString());
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), IntialLoaderActivityScimbo.class).putExtra("withNoti", push);
        // setup() takes the loader through create, start and resume with the withNoti extra
        // already in its intent.
        Activity launcher = Robolectric.buildActivity(IntialLoaderActivityScimbo.class, launch).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        // Each poll advances the paused main looper by 250 ms of fake time so the loader's delayed
        // work can run. getNextStartedActivity removes the intent it returns, so the intent is
        // kept in an AtomicReference, which the lambda can also write to.
        Waits.until("the clip screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            next.set(shadowOf(launcher).getNextStartedActivity());
            return next.get() != null;
        });
        assertEquals(WatchVideoActivity.class.getName(), next.get().getComponent().getClassName());

        // The watch screen is built from the very intent the loader started, so it receives the
        // same extras a real launch would.
        Activity watch = Robolectric.buildActivity(WatchVideoActivity.class, next.get()).setup().get();
        // The first two checks are needed because the recycler and its adapter may not exist yet
        // on early polls; exactly one item means only the seeded clip was loaded.
        Waits.until("the clip listed", () -> Profiles.recycler(watch) != null && Profiles.recycler(watch).getAdapter() != null
                && Profiles.recycler(watch).getAdapter().getItemCount() == 1);
        RecyclerView rows = Profiles.recycler(watch);
        rows.getChildAt(0).findViewById(R.id.like_image).performClick();
        String like = clip.get("_id").getAsString() + ":" + me.get("_id").getAsString();
        // Clip likes are stored under clipLikes, with the same clip-id:user-id key form as feed
        // likes.
        Waits.until("the clip like on the server", () -> server.store.get("clipLikes", like) != null);
    }

    /** A clip's menu "Share to": the downloaded clip goes to the share sheet as an address the receiving app can read. */
    @Test
    public void clipShareHandsTheDownloadedClipToTheShareSheet() throws Exception {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi13", "ravi13@mail.test", "pw", "Ravi");
        JsonObject clip = Profiles.clip(server, ravi, "reef", "sea");
        // The store entry under clipFiles, keyed by the clip id, holds the video bytes as Base64
        // in data and their length in size. The share is expected to hand out exactly these bytes.
        byte[] video = "reef video".getBytes();
        JsonObject file = new JsonObject();
        file.addProperty("size", video.length);
        file.addProperty("data", Base64.getEncoder().encodeToString(video));
        server.store.put("clipFiles", clip.get("_id").getAsString(), file);
        SignedIn.user(server, "tilda");
        // The extras are all strings, callProfilePage included, which is the text false and not a
        // boolean.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WatchVideoActivity.class)
                .putExtra("video_id", clip.get("_id").getAsString()).putExtra("noti_type", "bg").putExtra("callProfilePage", "false");
        Activity watch = Robolectric.buildActivity(WatchVideoActivity.class, open).setup().get();
        Waits.until("the clip listed", () -> Profiles.recycler(watch).getAdapter() != null && Profiles.recycler(watch).getAdapter().getItemCount() == 1);
        // The menu icon sits on the row, but the shareToTextView option that it shows is looked up
        // on the activity.
        Profiles.recycler(watch).getChildAt(0).findViewById(R.id.menu_imageView).performClick();
        watch.findViewById(R.id.shareToTextView).performClick();
        // Waits.nextStarted returns the chooser intent; the intent actually shared is wrapped
        // inside it under EXTRA_INTENT.
        Intent chooser = Waits.nextStarted("the share sheet", watch, false);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme, together with the read-grant flag checked next, lets the receiving app
        // open the file through a content resolver.
        assertEquals("content", stream.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the activity's content resolver and comparing byte for byte shows that
        // the shared address resolves to the seeded clip data. Try-with-resources closes the
        // stream even if the assertion fails.
        try (InputStream shared = watch.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(video, shared.readAllBytes());
        }
    }

    /** The same-tag clip player opened from a clip link lists that clip. */
    @Test
    public void clipLinkOpensTheClipInTheSameTagPlayer() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi7", "ravi7@mail.test", "pw", "Ravi");
        JsonObject clip = Profiles.clip(server, ravi, "tides", "sea");
        // The clip object gets a one-entry sound array holding an id and a sound name before the
        // player is opened.
        JsonObject sound = new JsonObject();
        sound.addProperty("_id", "s1");
        sound.addProperty("soundname", "Tides");
        clip.add("sound", new JsonArray());
        clip.getAsJsonArray("sound").add(sound);
        SignedIn.user(server, "oona");
        // The four-argument constructor makes a VIEW intent whose URI carries the clip id as the
        // clipId query parameter, yet addresses it explicitly to WatchVideoForSameTagActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/clip?clipId=" + clip.get("_id").getAsString()),
                RuntimeEnvironment.getApplication(), WatchVideoForSameTagActivity.class);
        Activity watch = Robolectric.buildActivity(WatchVideoForSameTagActivity.class, link).setup().get();
        // A single listed item means the player loaded just the clip named in the link.
        Waits.until("the clip listed", () -> Profiles.recycler(watch) != null && Profiles.recycler(watch).getAdapter() != null
                && Profiles.recycler(watch).getAdapter().getItemCount() == 1);
    }

    /** The same-tag clip player opened with a list of clips (no link) shows them and plays the first. */
    @Test
    public void clipListOpensInTheSameTagPlayerAndPlays() {
        SignedIn.user(server, "wilma");
        // The item is built locally with no server data behind it. It has an empty profile picture
        // and zero likes and comments, and it is passed straight in the intent.
        VideoItem item = new VideoItem();
        item.fb_id = "u1";
        item.video_id = "c1";
        item.first_name = "Ravi";
        item.profile_pic = "";
        item.video_url = "http://media.example/clips/dunes.mp4";
        item.like_count = 0;
        item.video_comment_count = 0;
        ArrayList<VideoItem> list = new ArrayList<>();
        list.add(item);
        // An ArrayList is Serializable, so putExtra here picks the Serializable overload; position
        // 0 selects the only item.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WatchVideoForSameTagActivity.class)
                .putExtra("arraylist", list).putExtra("position", 0);
        Activity watch = Robolectric.buildActivity(WatchVideoForSameTagActivity.class, open).setup().get();
        // Playback counts as started once the single laid-out row's PlayerView has a player
        // attached, not merely when the row exists.
        Waits.until("the clip playing", () -> Profiles.recycler(watch).getAdapter() != null && Profiles.recycler(watch).getChildCount() == 1
                && ((PlayerView) Profiles.recycler(watch).getChildAt(0).findViewById(R.id.playerview)).getPlayer() != null);
    }

    /** A clip page's comment button opens the comments sheet; a typed comment is stored. */
    @Test
    public void clipPageCommentIsStored() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi4", "ravi4@mail.test", "pw", "Ravi");
        JsonObject clip = Profiles.post(server, ravi, "night ride", "http://media.example/clips/ride.mp4");
        SignedIn.user(server, "edda");
        FeedVideoFragment2 page = clipPage(clip);
        page.requireView().findViewById(R.id.commentLayout).performClick();
        // Idling the main looper lets the comment sheet's fragment transaction commit, so the
        // child fragment manager can find it under the tag dialog.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = page.getChildFragmentManager().findFragmentByTag("dialog").requireView();
        ((EditText) sheet.findViewById(R.id.message_edit)).setText("Great ride");
        sheet.findViewById(R.id.send_btn_layout).performClick();
        // The comment is matched by its feedId field equal to the clip's id; any such comment
        // satisfies the wait.
        Waits.until("the comment stored", () -> !server.store.find("comments", c -> c.get("feedId").getAsString().equals(clip.get("_id").getAsString())).isEmpty());
    }

    /** A clip page's share (confirmed) opens the re-share screen; its menu's Report opens the report screen. */
    @Test
    public void clipPageShareAndReportOpenTheirScreens() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi9", "ravi9@mail.test", "pw", "Ravi");
        JsonObject clip = Profiles.post(server, ravi, "city lights", "http://media.example/clips/city.mp4");
        SignedIn.user(server, "gustav");
        FeedVideoFragment2 page = clipPage(clip);
        Activity home = page.requireActivity();
        page.requireView().findViewById(R.id.shareLayout).performClick();
        // All dialogs shown so far are searched for a showing AlertDialog whose message is the
        // share_post string. get() throws NoSuchElementException if the share click showed no such
        // dialog.
        AlertDialog ask = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()
                && home.getString(R.string.share_post).contentEquals(shadowOf((AlertDialog) d).getMessage())).findFirst().get();
        // Only the positive button goes on to the re-share screen; the test expects
        // SharedPostEditActivity to start after it.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Profiles.started(home, SharedPostEditActivity.class);

        page.requireView().findViewById(R.id.moreImageView).performClick();
        // The same page is reused after the share step; the menu's Report entry is chosen by its
        // visible title.
        Profiles.choosePopupItem("Report");
        Intent next = Profiles.started(home, ReportFragment.class);
        // The report screen must receive the clip's id as its toId extra.
        assertEquals(clip.get("_id").getAsString(), next.getStringExtra("toId"));
    }

    /** With downloads allowed (user/setting isDownload 1), a clip page's menu Download queues the clip's video and the server records it. */
    @Test
    public void clipPageDownloadQueuesTheVideo() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi11", "ravi11@mail.test", "pw", "Ravi");
        String url = "http://media.example/clips/harbour.mp4";
        JsonObject clip = Profiles.post(server, ravi, "harbour", url);
        JsonObject me = SignedIn.user(server, "maren");
        FeedVideoFragment2 page = clipPage(clip);
        // The Download entry is used only once the app's download setting reads 1, so the menu is
        // opened after that value has been loaded.
        Waits.until("the download setting", () -> PickzonAppUtils.INSTANCE.isDownloadMediaValue() == 1);
        page.requireView().findViewById(R.id.moreImageView).performClick();
        Profiles.choosePopupItem("Download");
        // Robolectric's shadow of the DownloadManager records each enqueued request, which lets
        // the test count and inspect them.
        DownloadManager downloads = (DownloadManager) page.requireContext().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Exactly one request is expected, so a duplicate enqueue would keep this wait from
        // passing.
        Waits.until("the download queued", () -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals(Uri.parse(url), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
        // The server is also expected to hold a downloads record for this URL, owned by the
        // signed-in user. get(0) fails if no record exists.
        assertEquals(me.get("_id").getAsString(), server.store.find("downloads", d -> d.get("url").getAsString().equals(url)).get(0).get("userId").getAsString());
    }

    /** A video in a profile's Videos tab opens the clip player (FeedasClipActivity); a like there is stored. */
    @Test
    public void profileVideoOpensTheClipPlayerAndALikeIsStored() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi10", "ravi10@mail.test", "pw", "Ravi");
        JsonObject post = Profiles.post(server, ravi, "surf day", "http://media.example/clips/surf.mp4");
        JsonObject me = SignedIn.user(server, "olaf");
        // followed_Id names the clip's author, so the profile shown is another user's profile.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("followed_Id", ravi.get("_id").getAsString())).setup().get();
        ((TabLayout) profile.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The fragment list is scanned again on each poll because the Videos tab's fragment and
        // its view appear only after the tab is selected. If several fragments match, the last one
        // scanned wins.
        AtomicReference<RecyclerView> videos = new AtomicReference<>();
        Waits.until("the profile's video", () -> {
            for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
                if (f instanceof ProfileUserVideosFragment && f.getView() != null) videos.set(f.requireView().findViewById(R.id.exploreRecyclerView));
            }
            return videos.get() != null && videos.get().getAdapter() != null && videos.get().getAdapter().getItemCount() == 1;
        });
        // Views.layOut is needed before getChildAt, since the recycler creates row views only
        // during layout.
        Views.layOut(videos.get());
        videos.get().getChildAt(0).findViewById(R.id.stories_bg_imageview).performClick();
        Intent next = Profiles.started(profile, FeedasClipActivity.class);

        // The player is built from the intent the profile started, so it receives whatever extras
        // the profile passed.
        FragmentActivity player = Robolectric.buildActivity(FeedasClipActivity.class, next).setup().get();
        AtomicReference<Fragment> page = new AtomicReference<>();
        Waits.until("the clip page", () -> {
            for (Fragment f : Profiles.all(player.getSupportFragmentManager())) {
                // Profiles.all is used here, unlike the plain getFragments() above, to search the
                // player's fragments for the clip page.
                if (f instanceof FeedVideoFragment && f.getView() != null) page.set(f);
            }
            return page.get() != null;
        });
        page.get().requireView().findViewById(R.id.likeImageView).performClick();
        String like = post.get("_id").getAsString() + ":" + me.get("_id").getAsString();
        // A like made in this player lands in the same likes collection, under the same
        // post-id:user-id key, as one made on the home tab.
        Waits.until("the like on the server", () -> server.store.get("likes", like) != null);
    }

    /** A collage's second video opens the clip player at that video (as FeedCollageAdapter opens it); its menu's Download queues that video. */
    @Test
    public void collageSecondVideoDownloadsThatVideo() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi12", "ravi12@mail.test", "pw", "Ravi");
        String second = "http://media.example/clips/dusk.mp4";
        JsonObject post = Profiles.post(server, ravi, "dawn and dusk", "http://media.example/clips/dawn.mp4");
        // The post object gains a second video URL and thumbnail, so index 0 is the dawn video and
        // index 1 is the dusk video.
        post.getAsJsonArray("url").add(second);
        post.getAsJsonArray("thumbUrl").add("http://media.example/clips/dusk.jpg");
        SignedIn.user(server, "pieter");
        // The FeedPost2 is taken from the home page's own arguments, so the player receives the
        // post in the form the app itself parsed.
        FeedPost2 item = clipPage(post).requireArguments().getParcelable("KEY_STORY_DATA");
        Waits.until("the download setting", () -> PickzonAppUtils.INSTANCE.isDownloadMediaValue() == 1);
        // The list holds one post, and position 1 selects that post's second video, not a second
        // list item; isCallBack is passed as the number 1.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FeedasClipActivity.class).putExtra("from", "collage")
                .putParcelableArrayListExtra("arraylist", new ArrayList<>(List.of(item))).putExtra("isCallBack", 1).putExtra("position", 1);
        FragmentActivity player = Robolectric.buildActivity(FeedasClipActivity.class, open).setup().get();
        // The page is located by the fragment tag f0; both the tag and its view must exist before
        // the menu can be clicked.
        Waits.until("the clip page", () -> player.getSupportFragmentManager().findFragmentByTag("f0") != null
                && player.getSupportFragmentManager().findFragmentByTag("f0").getView() != null);
        player.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.moreImageView).performClick();
        Profiles.choosePopupItem("Download");
        DownloadManager downloads = (DownloadManager) player.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        Waits.until("the download queued", () -> shadowOf(downloads).getRequestCount() == 1);
        // The queued URI must be the second video's, which shows that position 1 chose the video
        // to download.
        assertEquals(Uri.parse(second), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
    }

    /** The older same-tag grid asks for its next page at the end of the first and shows it below. */
    @Test
    public void sameTagGridShowsItsNextPageBelowTheFirst() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi14", "ravi14@mail.test", "pw", "Ravi");
        // Fourteen clips share the dance tag, more than the first page the grid is expected to
        // show.
        for (int i = 1; i <= 14; i++) Profiles.clip(server, ravi, "step " + i, "dance");
        SignedIn.user(server, "petra");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SameTagVideosActivity.class).putExtra("tag_name", "dance");
        RecyclerView grid = Robolectric.buildActivity(SameTagVideosActivity.class, open).setup().get().getVideoListRecyclerView();
        // The check uses at least 12 rather than an exact count, so the first page may hold 12 or
        // more of the 14 clips.
        Waits.until("the first page", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 12);
        // Laying out the grid brings the end of the first page into view, and the grid is expected
        // to fetch the rest then, for 14 in all.
        Views.layOut(grid);
        Waits.until("the next page below it", () -> grid.getAdapter().getItemCount() == 14);
    }

    /** The page of a video post in the home screen's clips tab. */
    private static FeedVideoFragment2 clipPage(JsonObject post) {
        // The home screen is opened and the clips tab selected on every call, so each test that
        // uses this gets a fresh tab.
        AppHomeScreenActivty home = HomeScreen.open().get();
        HomeScreen.tab(home, 3);
        AtomicReference<FeedVideoFragment2> page = new AtomicReference<>();
        // Pages appear as the tab loads, so every fragment is rescanned on each poll. A page
        // counts only once it has a view and its KEY_STORY_DATA id equals the post's _id.
        Waits.until("a clip page", () -> {
            for (Fragment f : Profiles.all(home.getSupportFragmentManager())) {
                if (f instanceof FeedVideoFragment2 && f.getView() != null && post.get("_id").getAsString()
                        .equals(f.requireArguments().<FeedPost2>getParcelable("KEY_STORY_DATA").getId())) page.set((FeedVideoFragment2) f);
            }
            return page.get() != null;
        });
        return page.get();
    }
}
