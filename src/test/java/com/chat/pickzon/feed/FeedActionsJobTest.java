/*
 * Tests of the home feed's row actions and comment sheet. Each test signs in through FeedJobTest
 * helpers and seeds posts, comments, stories or banners straight into the stub store. It then
 * opens the feed and waits on both the store and the fragment's post list. menu() opens a row's
 * popup, finds its ListView through listIn's depth-first search, clicks the item with a given
 * title, and idles the main looper so the resulting dialog or request is posted. comment() and
 * story() build records in the shapes the server stores. HomeScreen.close runs after every test.
 */
package com.chat.pickzon.feed;

import static com.chat.pickzon.feed.FeedJobTest.firstRow;
import static com.chat.pickzon.feed.FeedJobTest.openFeed;
import static com.chat.pickzon.feed.FeedJobTest.post;
import static com.chat.pickzon.feed.FeedJobTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.DemoStatusPlayActivity;
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.FeedEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The home feed's post menu, follow button and home rows; replies, likes and deletes of comments. */
@RunWith(RobolectricTestRunner.class)
public class FeedActionsJobTest extends JobTest {
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    /** Opens a row's "more" menu and taps the item with this title. */
    static void menu(View row, String title) {
        // The popup is read from the application shadow's latest popup window, so this click must
        // be the one that opened it.
        row.findViewById(R.id.moreImageView).performClick();
        ListView list = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // contentEquals is used because getTitle returns a CharSequence, not necessarily a
            // String.
            if (title.contentEquals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                // No child view is passed; both position and id are the index i.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing with the missing title makes a renamed or hidden menu item show up clearly in
        // the test report.
        throw new AssertionError("no menu item " + title);
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        // The loop condition rechecks instanceof on each pass, so a leaf view that is not a
        // ListView skips the loop and yields null. The first ListView found in depth-first order
        // wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void deletingOwnPostFromItsMenuRemovesIt() {
        JsonObject me = signIn("delila");
        String id = post(me, "Posted by mistake");
        FeedsFragment feed = openFeed();
        menu(firstRow(feed), "Delete");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both checks must hold: the store no longer has the post and the fragment has dropped it
        // from its list.
        Waits.until("the post deleted and gone from the feed", () -> server.store.get("posts", id) == null
                && feed.getAllWallPost().stream().noneMatch(p -> id.equals(p.getId())));
    }

    /** A post deleted meanwhile (another device): the server's refusal is shown and the row stays. */
    @Test
    public void deletingAPostAlreadyGoneShowsTheServersMessage() {
        JsonObject me = signIn("deniza");
        String id = post(me, "Deleted elsewhere");
        FeedsFragment feed = openFeed();
        menu(firstRow(feed), "Delete");
        // Removing the post after the menu opens but before confirming means the server gets a
        // delete for a post it no longer has.
        server.store.remove("posts", id);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("the refusal shown", () -> ShadowToast.showedToast("This post is no longer available"));
        // The row stays, so the first entry in the feed's list is still that post.
        assertEquals(id, feed.getAllWallPost().get(0).getId());
    }

    /** The feed's pages: scrolling to the end loads the next page, appended after the first. */
    @Test
    public void scrollingToTheEndOfTheFeedLoadsTheNextPage() {
        signIn("paulom");
        JsonObject other = AccountEndpoints.createUser(server.store, "ingeborg", "inge@mail.test", "pw-inge", "Inge");
        List<String> ids = new ArrayList<>();
        // Twelve posts: ids.get(0) is the oldest and ids.get(11) the newest.
        for (int i = 0; i < 12; i++) ids.add(post(other, "Post number " + i));
        FeedsFragment feed = openFeed();
        // With ten per page, posts 2 to 11 load first, so post 0 cannot be there yet.
        assertFalse("page 1 holds the 10 newest", ids(feed).contains(ids.get(0)));
        Waits.until("the next page", () -> {
            // Binding the last row is what asks for the next page. It is redone on each poll
            // because the list grows as pages arrive.
            PostViewerJobTest.row(feed.getPostRecyclerView(), feed.getAllWallPost().size() - 1);
            return ids(feed).containsAll(ids);
        });
        // Equal list and set sizes mean no id appears twice, so the appended page does not overlap
        // the first.
        assertEquals(ids(feed).size(), new HashSet<>(ids(feed)).size());
        // After appending, the newest post still leads the list.
        assertEquals(ids.get(11), feed.getAllWallPost().get(0).getId());
    }

    private static List<String> ids(FeedsFragment feed) {
        List<String> ids = new ArrayList<>();
        // The list also holds non-post rows, such as "row-suggestions", so the ids include them;
        // the checks above use containsAll and contains, which tolerate those extra entries.
        for (com.chat.pickzon.app.new_ui.model_class.FeedPost2 p : feed.getAllWallPost()) ids.add(p.getId());
        return ids;
    }

    @Test
    public void othersPostMenuSharesDownloadsAndBlocks() {
        JsonObject me = signIn("shirin");
        JsonObject other = AccountEndpoints.createUser(server.store, "farouk", "farouk@mail.test", "pw-farouk", "Farouk");
        String id = post(other, "A photo of the sea");
        // One relative media path lets the Download item queue a file. The request below expects
        // that path joined to the media host without its leading "./".
        server.store.get("posts", id).getAsJsonArray("url").add("./uploads/feed/sea.jpg");
        FeedsFragment feed = openFeed();
        View row = firstRow(feed);

        menu(row, "Share");
        Intent chooser = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text must end in "/post/" followed by the post id, wrapped in a chooser
        // intent.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("/post/" + id));

        menu(row, "Download");
        DownloadManager downloads = (DownloadManager) feed.requireContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Waits.until("the download queued", () -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals("https://media.example/uploads/feed/sea.jpg", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        menu(row, "Block");
        // A block is stored under "myId:postId", and the post must also leave the fragment's list.
        Waits.until("the post blocked and gone from the feed", () -> server.store.get("blockedPosts", me.get("_id").getAsString() + ":" + id) != null
                && feed.getAllWallPost().stream().noneMatch(p -> id.equals(p.getId())));
    }

    /** Another user's post that carries no tag list: its menu still opens and acts. */
    @Test
    public void othersPostWithoutATagListStillOpensItsMenu() {
        JsonObject me = signIn("katrin");
        JsonObject other = AccountEndpoints.createUser(server.store, "bertil", "bertil@mail.test", "pw-bertil", "Bertil");
        String id = post(other, "No one tagged here");
        // Drops the "tag" field entirely rather than leaving it empty.
        server.store.get("posts", id).remove("tag");
        FeedsFragment feed = openFeed();
        menu(firstRow(feed), "Block");
        Waits.until("the post blocked", () -> server.store.get("blockedPosts", me.get("_id").getAsString() + ":" + id) != null);
    }

    /** The same for a post of several photos (its own row kind). */
    @Test
    public void othersPhotosPostWithoutATagListStillOpensItsMenu() {
        JsonObject me = signIn("karolin");
        JsonObject other = AccountEndpoints.createUser(server.store, "bertilo", "bertilo@mail.test", "pw-bertilo", "Bertilo");
        String id = post(other, "Two photos, no one tagged");
        server.store.get("posts", id).remove("tag");
        // Two image URLs make the post render as a multi-photo row.
        for (String url : new String[]{"./uploads/feed/a.jpg", "./uploads/feed/b.jpg"}) server.store.get("posts", id).getAsJsonArray("url").add(url);
        FeedsFragment feed = openFeed();
        menu(firstRow(feed), "Block");
        Waits.until("the post blocked", () -> server.store.get("blockedPosts", me.get("_id").getAsString() + ":" + id) != null);
    }

    @Test
    public void followOnAPostFollowsItsAuthor() {
        JsonObject me = signIn("gustav");
        JsonObject other = AccountEndpoints.createUser(server.store, "yusufk", "yusuf@mail.test", "pw-yusuf", "Yusuf");
        post(other, "Follow me for more");
        FeedsFragment feed = openFeed();
        View follow = firstRow(feed).findViewById(R.id.txtFollow);
        assertTrue(follow.isShown());
        follow.performClick();
        // isFollow returns an Integer; comparing with Integer.valueOf(1).equals stays false on
        // null instead of throwing while unboxing.
        Waits.until("the follow stored", () -> server.store.get("follows", me.get("_id").getAsString() + ":" + other.get("_id").getAsString()) != null
                && Integer.valueOf(1).equals(feed.getAllWallPost().get(0).isFollow()));
    }

    /** The home rows: a friend's story opens in the story player; people to follow; the banner row. */
    @Test
    public void homeRowsShowStoriesPeopleToFollowAndBanners() {
        JsonObject me = signIn("leonie");
        JsonObject friend = AccountEndpoints.createUser(server.store, "malikj", "malik@mail.test", "pw-malik", "Malik");
        post(friend, "Hello feed");
        // Stories are stored per user, keyed by that user's id.
        server.store.put("wallStatus", friend.get("_id").getAsString(), story(friend));
        JsonObject banner = new JsonObject();
        for (String[] f : new String[][]{{"id", "b1"}, {"type", "1"}, {"title", "Summer sale"}, {"bannerLink", "https://apps.example/sale"}, {"imageCdn", "https://media.example/b1.png"}}) {
            banner.addProperty(f[0], f[1]);
        }
        server.store.put("banners", "b1", banner);
        FeedsFragment feed = openFeed();

        RecyclerView stories = feed.getView().findViewById(R.id.exploreRecyclerView);
        Waits.until("the story row", () -> stories.getAdapter() != null && stories.getAdapter().getItemCount() > 0);
        // The friend's story is located by id because the story row may also hold other entries.
        int story = indexOf(feed.getWallStatusList().stream().map(w -> w.getId()).toArray(), friend.get("_id").getAsString());
        PostViewerJobTest.row(stories, story).findViewById(R.id.stories_bg_imageview).performClick();
        Intent play = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(DemoStatusPlayActivity.class.getName(), play.getComponent().getClassName());

        RecyclerView posts = feed.getPostRecyclerView();
        // Suggestion and banner rows are entries in the same post list with fixed ids, found by
        // position so they can be bound.
        int peopleRow = indexOf(feed.getAllWallPost().stream().map(p -> p.getId()).toArray(), "row-suggestions");
        int bannerRow = indexOf(feed.getAllWallPost().stream().map(p -> p.getId()).toArray(), "row-banners");
        // Scrolling down binds each row, which fetches its content.
        Waits.until("people to follow and the banner", () -> {
            // Binding both rows is what fetches their content, so it is repeated on each poll
            // until both have arrived.
            PostViewerJobTest.row(posts, peopleRow);
            PostViewerJobTest.row(posts, bannerRow);
            return feed.getAllWallPost().get(peopleRow).getFriendSuggestion() != null && feed.getAllWallPost().get(bannerRow).getFeedbanner() != null;
        });
        assertEquals("Summer sale", feed.getAllWallPost().get(bannerRow).getFeedbanner().get(0).getTitle());
        // Finds the friend among the fetched suggestions by id; indexOf fails the test if the
        // friend is absent.
        int malik = indexOf(feed.getAllWallPost().get(peopleRow).getFriendSuggestion().stream().map(f -> f.getId()).toArray(), friend.get("_id").getAsString());
        // A fetch asked by an earlier binding of the row may answer late and bind it again (back at its start).
        View[] found = new View[1];
        Waits.until("Malik's card", () -> {
            try {
                // The suggestion row is looked up again on every poll, because a late rebind can
                // replace its inner list. An AssertionError from row() counts as "not yet".
                found[0] = PostViewerJobTest.row(PostViewerJobTest.row(posts, peopleRow).findViewById(R.id.friendSuggestionRecyclerView), malik);
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        View person = found[0];
        assertEquals("Malik", ((TextView) person.findViewById(R.id.suggestionTextView)).getText().toString());
        person.findViewById(R.id.follow_unfollow_textView).performClick();
        Waits.until("the follow stored", () -> server.store.get("follows", me.get("_id").getAsString() + ":" + friend.get("_id").getAsString()) != null);
    }

    /** In a post's comments, like someone's comment, reply to it, and delete one's own. */
    @Test
    public void commentsAreLikedRepliedToAndDeleted() {
        JsonObject me = signIn("ottoli");
        JsonObject other = AccountEndpoints.createUser(server.store, "paolar", "paola@mail.test", "pw-paola", "Paola");
        String id = post(other, "Discuss");
        String hers = comment(id, other, "First!");
        String mine = comment(id, me, "Wrong thread");
        FeedsFragment feed = openFeed();
        firstRow(feed).findViewById(R.id.commentImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment sheet is a child fragment of the feed under the tag "dialog".
        View sheet = ((CommentBottomSheetFragment) feed.getChildFragmentManager().findFragmentByTag("dialog")).getView();
        RecyclerView list = sheet.findViewById(R.id.comment_recycler_view);
        Waits.until("the comments listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // On another user's comment this delete_comment view records a like: the wait is for a
        // "commentLikes" entry keyed "commentId:myId".
        commentRow(list, "First!").findViewById(R.id.delete_comment).performClick();
        String myId = me.get("_id").getAsString();
        Waits.until("the like stored", () -> server.store.get("commentLikes", hers + ":" + myId) != null);

        // Reply is tapped first, then the text is typed into the sheet's shared message field and
        // sent.
        commentRow(list, "First!").findViewById(R.id.txtreply).performClick();
        ((EditText) sheet.findViewById(R.id.message_edit)).setText("Agreed");
        sheet.findViewById(R.id.send_btn_layout).performClick();
        // The stored reply must point at her comment through parentId and carry the typed text.
        Waits.until("the reply stored", () -> server.store.find("comments", c -> hers.equals(c.get("parentId").getAsString())
                && c.get("comment").getAsString().equals("Agreed")).size() == 1);

        // The list is awaited again because the reply reloads it. The count stays 2, since the
        // reply is not listed as a top-level row.
        Waits.until("the list reloaded", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        commentRow(list, "Wrong thread").findViewById(R.id.delete_comment).performClick();
        Waits.until("my comment deleted", () -> server.store.get("comments", mine) == null);
        // Deleting my comment must not remove hers.
        assertFalse(server.store.get("comments", hers) == null);
    }

    /** A post's comments open when the screen turns: the sheet is made again and lists that post's comments. */
    @Test
    public void theCommentsSheetIsRecreatedOnARotation() {
        signIn("rotami");
        JsonObject other = AccountEndpoints.createUser(server.store, "turnia", "turnia@mail.test", "pw-turnia", "Turnia");
        String id = post(other, "Turn me");
        comment(id, other, "Still here");
        ActivityController<AppHomeScreenActivty> home = HomeScreen.open();
        FeedsFragment feed = home.get().getFeedsFragmentInstance();
        Waits.until("the feed's posts", () -> feed.postItemAdapter != null && feed.postItemAdapter.getItemCount() > 0);
        firstRow(feed).findViewById(R.id.commentImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity, so the fragment and sheet are fetched
        // again from the new instance below.
        home.recreate();
        RecyclerView list = ((CommentBottomSheetFragment) home.get().getFeedsFragmentInstance().getChildFragmentManager()
                .findFragmentByTag("dialog")).getView().findViewById(R.id.comment_recycler_view);
        Waits.until("the post's comment listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** A comment's replies, collapsed, stay collapsed when its row is bound again (scrolled away and back). */
    @Test
    public void collapsedRepliesStayCollapsedWhenTheRowIsBoundAgain() {
        signIn("ritava");
        JsonObject other = AccountEndpoints.createUser(server.store, "karimo", "karim@mail.test", "pw-karim", "Karim");
        String id = post(other, "Thread");
        String his = comment(id, other, "Question");
        // The second comment becomes a reply by setting parentId on the stored object after put,
        // so the list shows one top-level comment.
        server.store.get("comments", comment(id, other, "Answer")).addProperty("parentId", his);
        FeedsFragment feed = openFeed();
        firstRow(feed).findViewById(R.id.commentImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((CommentBottomSheetFragment) feed.getChildFragmentManager().findFragmentByTag("dialog")).getView().findViewById(R.id.comment_recycler_view);
        Waits.until("the comment listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Tapping the replies toggle collapses them; notifyItemChanged below forces a rebind of
        // that same row.
        commentRow(list, "Question").findViewById(R.id.linearChildReplies).performClick();
        assertEquals(View.GONE, commentRow(list, "Question").findViewById(R.id.comment_recycler_view).getVisibility());
        list.getAdapter().notifyItemChanged(0);
        assertEquals(View.GONE, commentRow(list, "Question").findViewById(R.id.comment_recycler_view).getVisibility());
    }

    /** A user's stored picture shows on their post in another user's feed and on their comment. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded
    public void authorsStoredPictureShowsOnTheirPostAndComment() {
        signIn("yusufa");
        JsonObject other = AccountEndpoints.createUser(server.store, "elenap", "elena@mail.test", "pw-elena", "Elena");
        // Uploads a single-color JPEG and stores its returned path as the profile picture;
        // Views.shows later checks for the same color value.
        other.addProperty("profilePic", FeedEndpoints.upload(server.store, "elena.jpg", Views.jpeg(0xff3366cc)));
        String id = post(other, "My picture");
        comment(id, other, "And my comment");
        FeedsFragment feed = openFeed();
        View row = firstRow(feed);
        // The image loads asynchronously, so the post's avatar is polled until it shows that
        // color.
        Waits.until("the picture on the post", () -> Views.shows(row.findViewById(R.id.imgProfile), 0xff3366cc));
        row.findViewById(R.id.commentImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((CommentBottomSheetFragment) feed.getChildFragmentManager().findFragmentByTag("dialog")).getView();
        RecyclerView list = sheet.findViewById(R.id.comment_recycler_view);
        Waits.until("the comment listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Waits.until("the picture on the comment", () -> Views.shows(commentRow(list, "And my comment").findViewById(R.id.user_pic), 0xff3366cc));
    }

    /**
     * Arrays.asList gives a List view of the array, so indexOf finds the first equal id. On a miss
     * the test fails listing every id it saw.
     */
    private static int indexOf(Object[] ids, String id) {
        int i = java.util.Arrays.asList(ids).indexOf(id);
        if (i < 0) throw new AssertionError("no " + id + " in " + java.util.Arrays.toString(ids));
        return i;
    }

    /**
     * Binds each position through PostViewerJobTest.row and returns the first row whose message
     * text matches.
     */
    private static View commentRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = PostViewerJobTest.row(list, i);
            if (text.contentEquals(((TextView) row.findViewById(R.id.message)).getText())) return row;
        }
        throw new AssertionError("no comment " + text);
    }

    /** A comment as feed/add-feed-comment stores it. */
    private static String comment(String postId, JsonObject author, String text) {
        // A top-level comment: parentId and replyTo are empty strings, and the store id is
        // repeated as the "id" field.
        JsonObject c = new JsonObject();
        String id = server.store.newId();
        c.addProperty("id", id);
        c.addProperty("feedId", postId);
        c.addProperty("userId", author.get("_id").getAsString());
        c.addProperty("comment", text);
        c.addProperty("parentId", "");
        c.addProperty("replyTo", "");
        c.addProperty("createdAt", "2026-12-01T10:00:00Z");
        server.store.put("comments", id, c);
        return id;
    }

    /** A user's stories as story/uploadWallStatus stores them (one picture). */
    private static JsonObject story(JsonObject user) {
        // One story record per user, keyed by the user's id. It has a user_info block and one
        // status item with zero seen, like and view counts and empty seen and tag lists.
        JsonObject wall = new JsonObject();
        String userId = user.get("_id").getAsString();
        wall.addProperty("_id", userId);
        JsonObject info = new JsonObject();
        info.addProperty("id", userId);
        info.addProperty("userId", userId);
        info.addProperty("celebrity", 0);
        info.addProperty("first_name", user.get("name").getAsString());
        info.addProperty("Tiktokname", user.get("userName").getAsString());
        info.addProperty("username", user.get("userName").getAsString());
        info.addProperty("profile_pic", "");
        wall.add("user_info", info);
        JsonObject item = new JsonObject();
        item.addProperty("statusId", server.store.newId());
        item.addProperty("media", "./uploads/story/1.jpg");
        item.addProperty("statusMessage", "Beach day");
        item.addProperty("createdAt", "2026-12-01T10:00:00Z");
        item.addProperty("statusTime", "2026-12-01T10:00:00Z");
        item.addProperty("isSeen", 0);
        item.addProperty("isLike", 0);
        item.addProperty("viewCount", 0);
        item.add("seenUserInfo", new JsonArray());
        item.add("tagUserInfo", new JsonArray());
        JsonArray status = new JsonArray();
        status.add(item);
        wall.add("status", status);
        wall.addProperty("thumbnail", "./uploads/story/1.jpg");
        return wall;
    }
}
