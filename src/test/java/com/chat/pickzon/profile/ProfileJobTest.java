/*
 * Exercises ProfileActivity, both the signed-in user's own profile and another user's: loading,
 * counts, tabs, follow, block, report, the share QR code and chat. Tests seed users, posts, blocks
 * and reports into server.store and open the profile through an Intent whose followed_Id names the
 * shown user. They act through the views, then check the store, toasts, dialogs or the next
 * started Intent. open() treats a follow button reading "Follow" as the sign that loading is done.
 * menu() keeps tapping the three-dot icon until the sheet fragment tagged "ProfileActivity"
 * exists, because taps before the details arrive do nothing.
 */
package com.chat.pickzon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.app.activity.ReportFragment;
import com.chat.pickzon.app.new_ui.model_class.QrPayload;
import com.chat.pickzon.app.new_ui.views.ProfileCodeQRActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileSharePostFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileTaggedUserFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileUserVideosFragment;
import com.chat.pickzon.tools.JobTest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile screen, own (from the home feed's picture) and another user's (follow). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest extends JobTest {
    /**
     * Closes the home screen that the one test using HomeScreen.open starts; it runs after every
     * test.
     */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void ownProfileFromTheHomeFeedShowsTheUserAndCounts() {
        JsonObject me = SignedIn.user(server, "asha");
        // One post by the signed-in user, which makes the profile's post count 1.
        Profiles.post(server, me, "my first clip", "http://media.example/clips/first.mp4");
        AppHomeScreenActivty home = HomeScreen.open().get();
        FeedsFragment feeds = null;
        // The last attached FeedsFragment is used, and the assert below fails plainly if there is
        // none.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof FeedsFragment) feeds = (FeedsFragment) f;
        assertNotNull(feeds);
        // The feed's own picture opens the profile; the Intent is only recorded, then built below.
        feeds.requireView().findViewById(R.id.imgProfile).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());

        Activity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.userNameTextView);
        // The name arrives with the profile fetch, so the wait comes before reading the counts.
        Waits.until("the profile's name", () -> "asha".contentEquals(name.getText()));
        assertEquals("1", ((TextView) profile.findViewById(R.id.post_count_txt)).getText().toString());
    }

    @Test
    public void followingAnotherUserFromTheirProfileStoresTheFollow() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi", "ravi@mail.test", "pw-ravi", "Ravi");
        JsonObject me = SignedIn.user(server, "mira");
        // followed_Id names the shown user; here it is someone other than the signed-in user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("followed_Id", ravi.get("_id").getAsString());
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TextView follow = profile.findViewById(R.id.txtFollow);
        // "Follow" means the profile has loaded and is not yet followed.
        Waits.until("the follow button", () -> "Follow".contentEquals(follow.getText()));

        profile.findViewById(R.id.followBtn).performClick();
        // The follows record is keyed as the follower's id, a colon, then the followed user's id.
        String key = me.get("_id").getAsString() + ":" + ravi.get("_id").getAsString();
        Waits.until("the follow on the server", () -> server.store.get("follows", key) != null);
    }

    /** The profile's tabs list the user's posts, videos, posts they are tagged in and their re-shares. */
    @Test
    public void profileTabsListPostsVideosTagsAndShares() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi5", "ravi5@mail.test", "pw", "Ravi");
        JsonObject zoe = AccountEndpoints.createUser(server.store, "zoe", "zoe@mail.test", "pw", "Zoe");
        // A text-only post, counted on the posts tab only.
        Profiles.post(server, ravi, "hello all", "");
        // A post with a clip address, counted on both the posts and the videos tabs.
        Profiles.post(server, ravi, "my dive", "http://media.example/clips/dive.mp4");
        JsonObject tagged = Profiles.post(server, zoe, "with Ravi", "http://media.example/p/lake.jpg");
        // The tag is the tagged user's userName, added to the returned post object after it was
        // stored.
        tagged.getAsJsonArray("tag").add(ravi.get("userName").getAsString());
        // sharedFeedId points at the tagged post, which makes this third own post a re-share.
        Profiles.post(server, ravi, "look at this", "").addProperty("sharedFeedId", tagged.get("_id").getAsString());
        // A third user signs in, so the profile is viewed by someone other than its owner.
        SignedIn.user(server, "kimora");
        ProfileActivity profile = open(ravi);

        TabLayout tabs = profile.findViewById(R.id.tablayout);
        Class<?>[] pages = {ProfileFeedsFragment.class, ProfileUserVideosFragment.class, ProfileTaggedUserFragment.class, ProfileSharePostFragment.class};
        // Expected rows per tab, in pages order: 3 own posts, 1 video post, 1 post tagged with the
        // user, 1 re-share.
        int[] rows = {3, 1, 1, 1};
        for (int i = 0; i < pages.length; i++) {
            // Tab i must match pages[i], since the fragment of that class is what gets checked.
            tabs.getTabAt(i).select();
            Class<?> page = pages[i];
            // Copied into loop-local variables because the lambda cannot capture the changing i.
            int count = rows[i];
            Waits.until(page.getSimpleName() + "'s rows", () -> {
                for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
                    // The first fragment of the page's class with a view decides; until one exists
                    // the wait returns false and retries.
                    if (page.isInstance(f) && f.getView() != null) {
                        // Every page lists its rows in a view with the same id,
                        // exploreRecyclerView.
                        RecyclerView list = f.requireView().findViewById(R.id.exploreRecyclerView);
                        return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
                    }
                }
                return false;
            });
        }
    }

    /** Block in another user's profile menu, confirmed, stores the block. */
    @Test
    public void blockingFromTheProfileMenuStoresTheBlock() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi6", "ravi6@mail.test", "pw", "Ravi");
        JsonObject me = SignedIn.user(server, "umaro");
        ProfileActivity profile = open(ravi);
        // The menu's unblock entry reads "Block" while the user is not blocked.
        TextView block = menu(profile).findViewById(R.id.unblock);
        assertEquals("Block", block.getText().toString());
        block.performClick();
        // Idling the main looper runs the posted work that shows the confirm dialog before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The blocks record is keyed as the blocker's id, a colon, then the blocked id; the toast
        // must also have been shown.
        Waits.until("the block on the server", () -> server.store.get("blocks", me.get("_id").getAsString() + ":" + ravi.get("_id").getAsString()) != null
                && "User Blocked".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From search, Block in the profile menu then Cancel: the search list is told the user is still not blocked. */
    @Test
    public void cancellingABlockFromSearchReportsTheUserUnblocked() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi9", "ravi9@mail.test", "pw", "Ravi");
        SignedIn.user(server, "umari");
        // The searchKey extra marks the profile as opened from search, so the screen hands back a
        // result on close.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("followed_Id", ravi.get("_id").getAsString()).putExtra("searchKey", "search")).setup().get();
        Waits.until("the profile loaded", () -> "Follow".contentEquals(((TextView) profile.findViewById(R.id.txtFollow)).getText()));
        menu(profile).findViewById(R.id.unblock).performClick();
        // The looper runs first so the dialog exists before its negative button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the looper again lets the cancel handler set the result Intent before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // isBlock "0" tells the search list the user is still not blocked.
        assertEquals("0", shadowOf(profile).getResultIntent().getStringExtra("isBlock"));
    }

    /** Report in another user's profile menu opens the report screen; a reason and Submit store it. */
    @Test
    public void reportingAUserFromTheProfileMenuStoresTheReport() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi7", "ravi7@mail.test", "pw", "Ravi");
        JsonObject me = SignedIn.user(server, "olek");
        ProfileActivity profile = open(ravi);
        // Report starts ReportFragment, which is built as an activity here.
        menu(profile).findViewById(R.id.reportUser).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ReportFragment.class.getName(), next.getComponent().getClassName());

        ReportFragment report = Robolectric.buildActivity(ReportFragment.class, next).setup().get();
        ListView reasonsList = report.findViewById(R.id.reportlist);
        // More than one entry means the reason list came from the server.
        Waits.until("the server's reasons", () -> reasonsList.getAdapter() != null && reasonsList.getAdapter().getCount() > 1);
        // getView(0, null, list) creates row 0's view and clicks its listview element, choosing
        // the first reason, stored below as "Fake account".
        reasonsList.getAdapter().getView(0, null, reasonsList).findViewById(R.id.listview).performClick();
        report.findViewById(R.id.submit).performClick();
        String key = me.get("_id").getAsString() + ":" + ravi.get("_id").getAsString();
        // The report is keyed as the reporter's id, a colon, then the reported id, and the screen
        // must finish once it is stored.
        Waits.until("the report stored", () -> server.store.get("userReports", key) != null && report.isFinishing());
        assertEquals("Fake account", server.store.get("userReports", key).get("reason").getAsString());
    }

    /** Share in the own profile's menu fetches the profile QR code and shows it. */
    @Test
    public void ownProfileShareShowsTheProfileQrCode() throws Exception {
        JsonObject me = SignedIn.user(server, "vera");
        // followed_Id is the signed-in user's own id, which makes this the own profile with a
        // Share entry.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("followed_Id", me.get("_id").getAsString())).setup().get();
        TextView name = profile.findViewById(R.id.userNameTextView);
        Waits.until("the profile's name", () -> "vera".contentEquals(name.getText()));
        menu(profile).findViewById(R.id.txtShare).performClick();
        Intent next = Waits.nextStarted("the QR screen", profile, false);
        assertEquals(ProfileCodeQRActivity.class.getName(), next.getComponent().getClassName());

        Activity qr = Robolectric.buildActivity(ProfileCodeQRActivity.class, next).setup().get();
        // The QR screen shows the userName under the code.
        assertEquals("vera", ((TextView) qr.findViewById(R.id.qrUserIdText)).getText().toString());
        // The dataQR extra's QR address is a data URI; everything after its first comma is the
        // Base64 image.
        String uri = ((QrPayload) next.getSerializableExtra("dataQR")).getQrUrl();
        // The Base64 part is decoded with java.util.Base64 and read with ImageIO into a
        // BufferedImage.
        java.awt.image.BufferedImage png = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(uri.substring(uri.indexOf(',') + 1))));
        // getRGB fills one packed ARGB int per pixel, row by row, with a scan width equal to the
        // image width.
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        // ZXing reads the pixels through RGBLuminanceSource and HybridBinarizer, and QRCodeReader
        // decodes the text, which must end in the user's id.
        assertEquals("https://www.social-app.example/profile/" + me.get("_id").getAsString(), new com.google.zxing.qrcode.QRCodeReader()
                .decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels)))).getText());
    }

    /** The chat button of another user's profile opens the chat with them. */
    @Test
    public void chatButtonOpensTheChatWithTheUser() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi8", "ravi8@mail.test", "pw", "Ravi");
        SignedIn.user(server, "nils");
        ProfileActivity profile = open(ravi);
        // The message button's Intent is recorded rather than launched.
        profile.findViewById(R.id.msgBtn).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(FeedsUserChatListDetail.class.getName(), next.getComponent().getClassName());
        // The "to" extra carries the other user's id so the chat opens with them.
        assertEquals(ravi.get("_id").getAsString(), next.getStringExtra("to"));
    }

    /** A user I blocked: the profile's follow button only asks to change the block state; nothing is followed. */
    @Test
    public void aBlockedUserCannotBeFollowedFromTheirProfile() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi11", "ravi11@mail.test", "pw", "Ravi");
        JsonObject me = SignedIn.user(server, "mateo");
        JsonObject block = new JsonObject();
        block.addProperty("by", me.get("_id").getAsString());
        block.addProperty("userId", ravi.get("_id").getAsString());
        // The block is stored under the same blocker:blocked key the block test checks for.
        server.store.put("blocks", me.get("_id").getAsString() + ":" + ravi.get("_id").getAsString(), block);
        ProfileActivity profile = open(ravi);
        // A stored block makes the menu entry read "UnBlock".
        assertEquals("UnBlock", ((TextView) menu(profile).findViewById(R.id.unblock)).getText().toString());
        profile.findViewById(R.id.followBtn).performClick();
        // The follow button only shows the change_block_status toast when the user is blocked.
        assertEquals(profile.getString(R.string.change_block_status), ShadowToast.getTextOfLatestToast());
        // The looper runs so any work the tap posted finishes before checking that no follow was
        // stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.store.get("follows", me.get("_id").getAsString() + ":" + ravi.get("_id").getAsString()));
    }

    /** A second report of the same user is refused: the server's message shows and the report screen stays open. */
    @Test
    public void reportingAUserTwiceIsRefused() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi12", "ravi12@mail.test", "pw", "Ravi");
        JsonObject me = SignedIn.user(server, "petra");
        JsonObject earlier = new JsonObject();
        earlier.addProperty("reason", "Fake account");
        // An earlier report under the same reporter:reported key makes the server refuse the next
        // one.
        server.store.put("userReports", me.get("_id").getAsString() + ":" + ravi.get("_id").getAsString(), earlier);
        // The Intent ProfileActivity.reportPostVideo builds.
        ReportFragment report = Robolectric.buildActivity(ReportFragment.class, new Intent(RuntimeEnvironment.getApplication(), ReportFragment.class)
                .putExtra("toId", ravi.get("_id").getAsString()).putExtra("postType", "chat")).setup().get();
        ListView reasonsList = report.findViewById(R.id.reportlist);
        Waits.until("the server's reasons", () -> reasonsList.getAdapter() != null && reasonsList.getAdapter().getCount() > 1);
        reasonsList.getAdapter().getView(0, null, reasonsList).findViewById(R.id.listview).performClick();
        report.findViewById(R.id.submit).performClick();
        Waits.until("the refusal", () -> "You have already reported this user".equals(ShadowToast.getTextOfLatestToast()));
        // A refused report leaves the screen open.
        assertFalse(report.isFinishing());
    }

    /** Follow on another user's profile shows them followed; a second tap unfollows. */
    @Test
    public void theFollowButtonTappedAgainUnfollows() {
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi13", "ravi13@mail.test", "pw", "Ravi");
        JsonObject me = SignedIn.user(server, "ilse");
        ProfileActivity profile = open(ravi);
        TextView follow = profile.findViewById(R.id.txtFollow);
        String key = me.get("_id").getAsString() + ":" + ravi.get("_id").getAsString();
        profile.findViewById(R.id.followBtn).performClick();
        // Both the stored follow and the button label must change before the second tap.
        Waits.until("the follow shown", () -> server.store.get("follows", key) != null && "Followed".contentEquals(follow.getText()));
        profile.findViewById(R.id.followBtn).performClick();
        // The second tap deletes the follows record and turns the label back to "Follow".
        Waits.until("the unfollow shown", () -> server.store.get("follows", key) == null && "Follow".contentEquals(follow.getText()));
    }

    /** The profile of a user the server no longer knows shows the server's message. */
    @Test
    public void aMissingUsersProfileShowsTheServersMessage() {
        SignedIn.user(server, "hanne");
        // followed_Id is an id that no user created in this test has.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("followed_Id", "5f0000000000000000000000")).setup().get();
        // The error shows as a fragment tagged "Success!" once the profile fetch fails.
        Waits.until("the message", () -> profile.getSupportFragmentManager().findFragmentByTag("Success!") != null);
        // The dialog holds the server's message text.
        assertEquals("User not found", ((com.chat.pickzon.app.dialog.ConfirmDialog2) profile.getSupportFragmentManager().findFragmentByTag("Success!")).getMessage());
    }

    /** Another user's profile as a post author's tap opens it, once loaded. */
    private static ProfileActivity open(JsonObject user) {
        // Opens the profile of the given user from an Intent with only followed_Id, as a post
        // author's tap does.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("followed_Id", user.get("_id").getAsString())).setup().get();
        TextView follow = profile.findViewById(R.id.txtFollow);
        // The label reads "Follow" only once the details arrive, so returning after this wait
        // means the profile is loaded.
        Waits.until("the profile loaded", () -> "Follow".contentEquals(follow.getText()));
        return profile;
    }

    /** The profile's three-dot menu (a bottom sheet over the screen); a tap before the profile's details came does nothing. */
    private static View menu(ProfileActivity profile) {
        Waits.until("the menu", () -> {
            // The tap is repeated on each try because taps made before the details arrive open
            // nothing.
            profile.findViewById(R.id.three_dot_icon).performClick();
            // Idling runs the fragment transaction so the sheet can be found by its tag in the
            // same try.
            shadowOf(Looper.getMainLooper()).idle();
            return profile.getSupportFragmentManager().findFragmentByTag("ProfileActivity") != null;
        });
        // The sheet's view is returned so callers can find its entries, such as block, report and
        // share.
        return profile.getSupportFragmentManager().findFragmentByTag("ProfileActivity").requireView();
    }
}
