package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import android.widget.EditText;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SearchSpotifySongsActvity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifySoundListActvity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifySoundSubCategory;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import java.io.File;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the music picker lists the server's top tracks; using one downloads its preview and returns it; its search and
 * its categories find the stored tracks and playlists, and a category's playlist opens with its tracks. */
@RunWith(RobolectricTestRunner.class)
public class MusicPickerJobTest {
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
    public void pickATrendingSoundDownloadsAndReturnsIt() {
        SignedIn.user(server, "clipper_c");
        // As UploadPostActivity's "add sound" opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddSpotifySoundActivity.class).putExtra("fromType", "1");
        Activity picker = Robolectric.buildActivity(AddSpotifySoundActivity.class, open).setup().get();
        // The picker's one tab, the library (SpotifyFragment).
        RecyclerView top = ((androidx.fragment.app.FragmentActivity) picker).getSupportFragmentManager().getFragments().get(0)
                .requireView().findViewById(R.id.spotifToplistRecycler);
        Waits.withClock("the top list", () -> top.getAdapter() != null && top.getAdapter().getItemCount() == 3);
        top.measure(0, 0);
        top.layout(0, 0, 1080, 1920);

        top.getChildAt(1).findViewById(R.id.rootLayout).performClick();
        top.getChildAt(1).findViewById(R.id.done).performClick();
        Waits.withClock("the picked sound", picker::isFinishing);
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("Morning Walk", result.getStringExtra("sound_name"));
        assertEquals("t1", result.getStringExtra("sound_id"));
        assertTrue(new File(ApiUrls.app_folder, "SelectedAudio.mp3").length() > 0);
    }

    @Test
    public void theSearchAndACategoryFindTheStoredTracks() {
        SignedIn.user(server, "clipper_s");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddSpotifySoundActivity.class).putExtra("fromType", "1");
        AddSpotifySoundActivity picker = Robolectric.buildActivity(AddSpotifySoundActivity.class, open).setup().get();
        android.view.View library = picker.getSupportFragmentManager().getFragments().get(0).requireView();
        RecyclerView categories = library.findViewById(R.id.spotifCategoryRecycler);
        Waits.withClock("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1);

        picker.getSearchNew().performClick();
        Activity search = Robolectric.buildActivity(SearchSpotifySongsActvity.class, LiveApp.next(picker, SearchSpotifySongsActvity.class)).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("city DEV");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView found = search.findViewById(R.id.spotifToplistRecycler);
        Waits.withClock("the track found", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);

        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 400);
        categories.getChildAt(0).findViewById(R.id.rootLayout).performClick();
        SpotifySoundSubCategory pop = Robolectric.buildActivity(SpotifySoundSubCategory.class,
                LiveApp.next(picker, SpotifySoundSubCategory.class)).setup().get();
        Waits.withClock("the category's playlist", () -> pop.getSpotifyRecycler().getAdapter() != null
                && pop.getSpotifyRecycler().getAdapter().getItemCount() == 1);

        // The playlist opens with its tracks.
        pop.getSpotifyRecycler().measure(0, 0);
        pop.getSpotifyRecycler().layout(0, 0, 1080, 400);
        pop.getSpotifyRecycler().getChildAt(0).findViewById(R.id.rootLayout).performClick();
        SpotifySoundListActvity playlist = Robolectric.buildActivity(SpotifySoundListActvity.class,
                LiveApp.next(pop, SpotifySoundListActvity.class)).setup().get();
        Waits.withClock("the playlist's tracks", () -> playlist.getSpotifyRecycler().getAdapter() != null
                && playlist.getSpotifyRecycler().getAdapter().getItemCount() == 2);
        assertEquals("Top hits Playlist", playlist.getTvPlaylistTitle().getText().toString());
    }
}
