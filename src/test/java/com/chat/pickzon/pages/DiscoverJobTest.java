/*
 * Tests the search screen against the StubServer from JobTest. The search helper opens
 * DiscoverActivity with the extras the search tab uses, types the text and taps search. tab waits
 * for the pager fragment at a given position and returns its view. row lays a list out and returns
 * its first row. Across the tests, the screen follows a person found and shows and clears search
 * history. It finds hashtag and media posts and shows the no-data picture for an empty page
 * search. The tests also check that a second search adds no watchers to the search box and that a
 * late follow reply leaves new results alone.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Search.SearchFragment;
import com.chat.pickzon.app.activity.DiscoverActivity;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPeopleAdapter2;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import search.UserSearchPayload;

/** J5: DiscoverActivity as the search tab opens it: follow from the people found, search history, hashtag and media search. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobTest extends JobTest {
    @Test
    public void followSomeoneFoundThenClearTheHistory() {
        String me = SignedIn.user(server, "lina").get("_id").getAsString();
        String tarun = AccountEndpoints.createUser(server.store, "tarun.k", "tarun@mail.test", "x", "Tarun").get("_id").getAsString();
        DiscoverActivity search = search("tarun");
        RecyclerView people = tab(search, 0).findViewById(R.id.recylerview);
        Waits.until("the person found", () -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1);
        row(people).findViewById(R.id.followLinear).performClick();
        // A follow is stored under the follower's id and the followed user's id joined by a colon.
        Waits.until("followed", () -> server.store.get("follows", me + ":" + tarun) != null);

        ((EditText) search.findViewById(R.id.search_edit)).setText("taru");
        RecyclerView history = tab(search, 0).findViewById(R.id.recentSearchRecycler);
        Waits.until("the earlier search offered", () -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, history.getVisibility());
        tab(search, 0).findViewById(R.id.tvClearAllHistory).performClick();
        // Clearing must remove every search record stored for this user.
        Waits.until("the history cleared", () -> server.store.find("searches", h -> me.equals(h.get("userId").getAsString())).isEmpty());
        Waits.until("the history hidden", () -> history.getVisibility() == View.GONE);
    }

    /** New results replace the people shown while a follow is on its way: its reply leaves the new list as it is. */
    @Test
    public void aFollowAnsweredAfterNewResultsLeavesThemAlone() {
        SignedIn.user(server, "kofi");
        AccountEndpoints.createUser(server.store, "ravi.n", "ravi@mail.test", "x", "Ravi");
        String anouk = AccountEndpoints.createUser(server.store, "anouk", "anouk@mail.test", "x", "Anouk").get("_id").getAsString();
        DiscoverActivity search = search("ravi");
        RecyclerView people = tab(search, 0).findViewById(R.id.recylerview);
        Waits.until("the person found", () -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1);
        SearchPeopleAdapter2 adapter = (SearchPeopleAdapter2) people.getAdapter();
        // Keeps the followed person's payload so the test can watch its status change once the
        // reply arrives.
        UserSearchPayload ravi = adapter.getArrayList().get(0);
        row(people).findViewById(R.id.followLinear).performClick();
        // The next results reach the adapter as UserSearch hands them over, before the follow's reply.
        UserSearchPayload found = new UserSearchPayload(0, "", anouk, 0, "", "", "Anouk", "anouk", "", 0, "Follow");
        ArrayList<UserSearchPayload> next = new ArrayList<>(List.of(found));
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments, so this finds the People tab's SearchFragment.
        adapter.setData(next, (SearchFragment) search.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0"));
        // A status of 1 on the payload held above means the follow's reply was applied.
        Waits.until("the follow's reply", () -> ravi.getStatus() == 1);
        // After the reply, the list handed to the adapter must still hold only the new person, as
        // the same object.
        assertEquals(List.of(found), next);
        assertSame(found, next.get(0));
    }

    @Test
    public void hashtagAndMediaSearch() {
        SignedIn.user(server, "omid");
        String ana = AccountEndpoints.createUser(server.store, "ana", "ana@mail.test", "x", "Ana").get("_id").getAsString();
        // Only this post has the hashtag. Of the two "beach" posts, only the one with an image is
        // expected in media.
        PagesEndpoints.createPost(server.store, ana, "", "Evening at the pier #sunset", "./uploads/feed/pier.jpg");
        PagesEndpoints.createPost(server.store, ana, "", "Beach day with friends", "./uploads/feed/beach.jpg");
        PagesEndpoints.createPost(server.store, ana, "", "Beach rules, no photos", null);
        RecyclerView tags = tab(search("#sunset"), 1).findViewById(R.id.recylerview);
        Waits.until("the hashtag's post", () -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 1);
        RecyclerView media = tab(search("beach"), 2).findViewById(R.id.recylerview);
        Waits.until("the media found", () -> media.getAdapter() != null && media.getAdapter().getItemCount() == 1);
        assertTrue(media.isShown() || media.getVisibility() == View.VISIBLE);
    }

    /** A second search re-creates the tabs' views: the search box keeps as many watchers as before, not one more per tab. */
    @Test
    public void aSecondSearchAddsNoWatchersToTheSearchBox() {
        SignedIn.user(server, "yusuf");
        DiscoverActivity search = search("beach");
        tab(search, 2);
        EditText box = search.findViewById(R.id.search_edit);
        // Counts the watchers on the search box after the first search has built the Media tab.
        int watchers = shadowOf(box).getWatchers().size();
        search.findViewById(R.id.search_btn).performClick();
        // Runs the re-created tabs' posted work before counting the watchers again.
        shadowOf(Looper.getMainLooper()).idle();
        tab(search, 2);
        assertEquals(watchers, shadowOf(box).getWatchers().size());
    }

    /** A page search that finds nothing keeps the no-data picture shown. */
    @Test
    public void aPageSearchFindingNothingShowsTheNoDataPicture() {
        SignedIn.user(server, "zora");
        DiscoverActivity search = search("no such page");
        // The page search fragment is added straight into the activity's content view, outside the
        // pager.
        SearchFragment pages = new SearchFragment("page", "no such page", "feed_home");
        search.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages).commitNow();
        // The shimmer hides when the answer arrives, and only then is the no-data picture checked.
        Waits.until("the answer", () -> pages.requireView().findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, pages.requireView().findViewById(R.id.no_data_image).getVisibility());
    }

    /** DiscoverActivity as the search tab starts it, with text typed and the search button tapped. */
    private static DiscoverActivity search(String text) {
        DiscoverActivity search = Robolectric.buildActivity(DiscoverActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DiscoverActivity.class).putExtra("call_page", "feed_home").putExtra("redirect", "view1")).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText(text);
        search.findViewById(R.id.search_btn).performClick();
        return search;
    }

    /** The view of the pager's tab i (0 People, 1 Hashtag, 2 Media). */
    static View tab(DiscoverActivity search, int i) {
        // Waits until the fragment at that position exists and has made its view, because tabs are
        // built after the search button is tapped.
        Waits.until("tab " + i, () -> search.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i) != null
                && search.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i).getView() != null);
        return search.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i).getView();
    }

    private static View row(RecyclerView list) {
        // Exact 1000 by 4000 bounds make the list lay out its first row, so the view holder for
        // position 0 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
