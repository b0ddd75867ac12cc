/*
 * Covers the move from a clip to the list of clips that share its hashtag, by two routes: the tag
 * line on a clip in WatchVideoActivity, and the discover icon on the home screen's clips tab. Each
 * test seeds clips through Profiles.clip and signs a user in. It follows the started intent into
 * the next activity, built with Robolectric, and polls with Waits.until while the lists load.
 * HomeScreen.close() runs after each test.
 */
package com.chat.pickzon.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.DiscoverClipActivity;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedFragment;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.TagVideosActivity;
import com.chat.pickzon.app.new_ui.views.activitys.WatchVideoActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Hashtag clips, from a clip's tag. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobTest extends JobTest {
    /**
     * JUnit runs this after each test, pass or fail. Only the second test opens the home screen.
     */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void clipTagOpensTheTagsClips() {
        JsonObject kai = AccountEndpoints.createUser(server.store, "kai", "kai@mail.test", "pw", "Kai");
        // Two clips with different tags are seeded, so a tag list holding exactly one item shows
        // that it filters by tag.
        JsonObject clip = Profiles.clip(server, kai, "first snow", "winter");
        Profiles.clip(server, kai, "summer again", "summer");
        SignedIn.user(server, "livia");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WatchVideoActivity.class)
                .putExtra("video_id", clip.get("_id").getAsString()).putExtra("noti_type", "bg").putExtra("callProfilePage", "false");
        Activity watch = Robolectric.buildActivity(WatchVideoActivity.class, open).setup().get();
        Waits.until("the clip listed", () -> Profiles.recycler(watch).getAdapter() != null && Profiles.recycler(watch).getAdapter().getItemCount() == 1);
        Profiles.recycler(watch).getChildAt(0).findViewById(R.id.tag_txt).performClick();
        // The started intent is read right after the click, with no wait in between.
        Intent next = shadowOf(watch).getNextStartedActivity();
        assertEquals(TagVideosActivity.class.getName(), next.getComponent().getClassName());

        Activity tag = Robolectric.buildActivity(TagVideosActivity.class, next).setup().get();
        RecyclerView rows = tag.findViewById(R.id.video_list_rcv);
        // One item means the winter list left out the summer clip.
        Waits.until("the winter clips", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
    }

    /** The clips tab's discover icon opens the clips by hashtag; a clip's thumbnail opens its player. */
    @Test
    public void clipsTabDiscoverListsClipsByTagAndOpensOne() {
        JsonObject kai = AccountEndpoints.createUser(server.store, "kai2", "kai2@mail.test", "pw", "Kai");
        JsonObject clip = Profiles.clip(server, kai, "ice on the lake", "frost");
        SignedIn.user(server, "nadia");
        AppHomeScreenActivty home = HomeScreen.open().get();
        HomeScreen.tab(home, 3);
        // get() throws if no FeedFragment with a view exists yet; the fragment is looked up once,
        // right after the tab switch.
        Fragment clips = Profiles.all(home.getSupportFragmentManager()).stream().filter(f -> f instanceof FeedFragment && f.getView() != null).findFirst().get();
        clips.requireView().findViewById(R.id.openDiscoverImageView).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DiscoverClipActivity.class.getName(), next.getComponent().getClassName());

        Activity discover = Robolectric.buildActivity(DiscoverClipActivity.class, next).setup().get();
        RecyclerView sections = discover.findViewById(R.id.recylerview);
        AtomicReference<View> frost = new AtomicReference<>();
        // Sections arrive asynchronously, so each poll lays the outer list out again and compares
        // each section title with the tag text.
        Waits.until("the frost section", () -> {
            Views.layOut(sections);
            for (int i = 0; i < sections.getChildCount(); i++) {
                if ("frost".contentEquals(((TextView) sections.getChildAt(i).findViewById(R.id.section_title)).getText())) frost.set(sections.getChildAt(i));
            }
            return frost.get() != null;
        });
        // The section's inner list of videos needs its own layout before its first child exists.
        RecyclerView videos = frost.get().findViewById(R.id.section_videos);
        Views.layOut(videos);
        videos.getChildAt(0).performClick();
        Intent watch = shadowOf(discover).getNextStartedActivity();
        assertEquals(WatchVideoActivity.class.getName(), watch.getComponent().getClassName());
        // The player must be opened on the seeded clip, which is passed as the video_id extra.
        assertEquals(clip.get("_id").getAsString(), watch.getStringExtra("video_id"));
    }
}
