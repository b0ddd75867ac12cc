/*
 * Robolectric tests open the post viewer, SavePostActivity, from a profile's tabs, a hashtag in a
 * feed post and the feed's saved-posts button, and check the call_page mode each opener sends and
 * the posts the viewer lists. One more test checks that a re-share is drawn in the feed with the
 * original author and text. Posts are put straight into the server store through FeedJobTest's
 * helpers; share turns a post into a re-share by giving it a sharedFeedId. row lays out a
 * RecyclerView and returns one child; MediaJobTest uses it too.
 */
package com.chat.pickzon.feed;

import static com.chat.pickzon.feed.FeedJobTest.firstRow;
import static com.chat.pickzon.feed.FeedJobTest.openFeed;
import static com.chat.pickzon.feed.FeedJobTest.post;
import static com.chat.pickzon.feed.FeedJobTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileSharePostFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileTaggedUserFragment;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The post viewer's modes, from the screens that open them; a re-share shows as one in the feed. */
@RunWith(RobolectricTestRunner.class)
public class PostViewerJobTest extends JobTest {
    /**
     * Closes the home screen after every test, so one test's screens do not carry into the next.
     */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    /** A re-share as feed/share-feed stores it. */
    static String share(JsonObject by, String originalId, String text) {
        String id = post(by, text);
        // The stored post is changed in place, so the re-share is the sharer's own post with its
        // own text, pointing at the original by id.
        server.store.get("posts", id).addProperty("sharedFeedId", originalId);
        return id;
    }

    /** Row i of a list, laid out on a phone-sized screen (scrolled to it). */
    static View row(RecyclerView list, int i) {
        // Scrolling only marks the position; the first layout places the rows, idling runs the
        // work binding posted, and the second layout takes in whatever that work changed.
        list.scrollToPosition(i);
        Views.layOut(list);
        shadowOf(Looper.getMainLooper()).idle();
        Views.layOut(list);
        View row = list.getLayoutManager().findViewByPosition(i);
        // A missing row fails with the child count, item count, list size and layout manager,
        // which tells an empty adapter apart from a list laid out with zero size.
        if (row == null) {
            throw new AssertionError("no row " + i + ": children " + list.getChildCount() + ", items " + list.getAdapter().getItemCount()
                    + ", " + list.getWidth() + "x" + list.getHeight() + ", " + list.getLayoutManager());
        }
        return row;
    }

    @Test
    public void profileTabsOpenAUsersPostsTagsAndSharesInThePostViewer() {
        JsonObject me = signIn("vikram");
        JsonObject helena = AccountEndpoints.createUser(server.store, "helena", "helena@mail.test", "pw-helena", "Helena");
        String original = post(me, "Original thought");
        String tagged = post(me, "Out with Helena");
        // A tag holds the tagged user's userName, so Helena's tagged tab lists this post.
        server.store.get("posts", tagged).getAsJsonArray("tag").add(helena.get("userName").getAsString());
        share(helena, original, "Sharing this");
        FragmentActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProfileActivity.class).putExtra("followed_Id", helena.get("_id").getAsString())).setup().get();

        // Tab 0 shows Helena's own posts; her only post is the re-share, so its words come first.
        // Tabs 2 and 3 are her tagged and shared posts.
        assertEquals("Sharing this", openFromTab(profile, 0, ProfileFeedsFragment.class, "profile_feed").getPayload());
        assertEquals("Out with Helena", openFromTab(profile, 2, ProfileTaggedUserFragment.class, "profile_tagged").getPayload());
        FeedPost2 shared = openFromTab(profile, 3, ProfileSharePostFragment.class, "profile_shared");
        // For the shared tab, the viewer's first post carries the original as its shared data, so
        // the original's words are checked there.
        assertEquals("Original thought", shared.getSharedWallData().getPayload());
    }

    /** Taps tab i's first grid item; the post viewer opened, as the tab starts it; its first post. */
    private static FeedPost2 openFromTab(FragmentActivity profile, int i, Class<? extends Fragment> tab, String mode) {
        ((TabLayout) profile.findViewById(R.id.tablayout)).getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idle();
        AtomicReference<RecyclerView> grid = new AtomicReference<>();
        Waits.until("the " + mode + " grid", () -> {
            for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
                // Each pass goes over all fragments, so if more than one of the tab's class has a
                // view, the last one's grid is used.
                if (tab.isInstance(f) && f.getView() != null) grid.set(f.getView().findViewById(R.id.exploreRecyclerView));
            }
            // The wait ends only once the grid has an adapter with at least one item, because the
            // tab loads its posts asynchronously.
            return grid.get() != null && grid.get().getAdapter() != null && grid.get().getAdapter().getItemCount() > 0;
        });
        row(grid.get(), 0).findViewById(R.id.stories_bg_imageview).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        // The opener sends call_page to choose the viewer's mode; each tab must send its own mode
        // name.
        assertEquals(mode, intent.getStringExtra("call_page"));
        SavePostActivity viewer = Robolectric.buildActivity(SavePostActivity.class, intent).setup().get();
        assertTrue(viewer.getPostItemAdapter().getItemCount() > 0);
        return viewer.getAllWallPost().get(0);
    }

    @Test
    public void hashtagInAFeedPostOpensItsPostsInThePostViewer() {
        signIn("mariel");
        JsonObject other = AccountEndpoints.createUser(server.store, "dmitri", "dmitri@mail.test", "pw-dmitri", "Dmitri");
        post(other, "Another day at the #beach");
        post(other, "Nothing to see here");
        String tagged = post(other, "Sunset at the #beach");
        FeedsFragment feed = openFeed();
        View row = firstRow(feed);
        TextView text = row.findViewById(R.id.aboutTextView);
        Waits.until("the post text", () -> text.getText().toString().contains("#beach"));
        // The empty loop removes what the home screen started on opening, so the next intent is
        // the hashtag's.
        while (shadowOf(feed.requireActivity()).getNextStartedActivity() != null) {
            // what the home screen started on opening
        }
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf("#beach");
        // The span is looked up at the first character of "#beach" and clicked directly, the same
        // as tapping the word.
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        Intent next = Waits.nextStarted("the hashtag's posts", feed.requireActivity(), false);
        assertEquals("hashtag", next.getStringExtra("call_page"));
        SavePostActivity viewer = Robolectric.buildActivity(SavePostActivity.class, next).setup().get();
        // Two of the three stored posts contain #beach; the third must not be listed.
        assertEquals(2, viewer.getPostItemAdapter().getItemCount());
        // The first entry is the later of the two tagged posts.
        assertEquals(tagged, viewer.getAllWallPost().get(0).getId());
    }

    /** The feed's saved-posts button opens the post viewer's saved mode, which lists the posts I saved. */
    @Test
    public void savedPostsButtonListsMySavedPosts() {
        JsonObject me = signIn("saoirse");
        JsonObject other = AccountEndpoints.createUser(server.store, "lorcan", "lorcan@mail.test", "pw-lorcan", "Lorcan");
        String kept = post(other, "Recipe worth keeping");
        post(other, "Not saved");
        JsonObject save = new JsonObject();
        save.addProperty("postId", kept);
        save.addProperty("userId", me.get("_id").getAsString());
        // The save is keyed "userId:postId", and only one of the two posts is saved.
        server.store.put("saves", me.get("_id").getAsString() + ":" + kept, save);
        FeedsFragment feed = openFeed();
        while (shadowOf(feed.requireActivity()).getNextStartedActivity() != null) {
            // what the home screen started on opening
        }
        feed.requireView().findViewById(R.id.saveLinearLayout).performClick();
        Intent next = Waits.nextStarted("the saved posts", feed.requireActivity(), false);
        SavePostActivity viewer = Robolectric.buildActivity(SavePostActivity.class, next).setup().get();
        // The viewer loads its list asynchronously, so the test waits for a non-empty adapter
        // before counting.
        Waits.until("the saved posts listed", () -> viewer.getPostItemAdapter() != null && viewer.getPostItemAdapter().getItemCount() > 0);
        assertEquals(1, viewer.getAllWallPost().size());
        assertEquals(kept, viewer.getAllWallPost().get(0).getId());
    }

    /** A re-share shows in the feed with the shared post's author and text under the sharer's words. */
    @Test
    public void reSharedPostShowsAsASharedPostInTheFeed() {
        signIn("anneke");
        JsonObject author = AccountEndpoints.createUser(server.store, "ruthie", "ruth@mail.test", "pw-ruth", "Ruth");
        JsonObject sharer = AccountEndpoints.createUser(server.store, "tobias", "tobias@mail.test", "pw-tobias", "Tobias");
        String original = post(author, "Worth a read");
        share(sharer, original, "Read this!");
        FeedsFragment feed = openFeed();
        View row = firstRow(feed);
        // The share layout is shown only for a post that has shared data, so VISIBLE shows that
        // the row was drawn as a re-share.
        assertEquals(View.VISIBLE, row.findViewById(R.id.share_user_layout).getVisibility());
        // The shared part names the original author by userName, while the sharer's own words stay
        // in aboutTextView.
        assertEquals("ruthie", ((TextView) row.findViewById(R.id.shareUserNameText)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.share_aboutTextView)).getText().toString().contains("Worth a read"));
        assertTrue(((TextView) row.findViewById(R.id.aboutTextView)).getText().toString().contains("Read this!"));
    }
}
