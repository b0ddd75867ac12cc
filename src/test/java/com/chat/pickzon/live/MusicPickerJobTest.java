/*
 * Tests the sound picker against the stub server: the library's top list, picking a track, search,
 * categories and a category's playlist. Each test signs in a user and builds
 * AddSpotifySoundActivity with fromType "1", then reads the library as the first fragment in the
 * picker's fragment manager. Screens that the picker or a category starts are not built by
 * Robolectric, so LiveApp.next waits for the started intent and the test builds the next activity
 * from it. Two tests clear the global token before a search or a category tap, so that screen has
 * to fetch a new token first. Lists are measured and laid out by hand or through Views.layOut so
 * that their rows exist for clicks and size checks.
 */
package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SearchSpotifySongsActvity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifySoundListActvity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifySoundSubCategory;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The music picker lists the server's top tracks; using one downloads its preview and returns it; its search and
 * its categories find the stored tracks and playlists, and a category's playlist opens with its tracks, each row showing
 * the track's name, artist and play button. */
@RunWith(RobolectricTestRunner.class)
public class MusicPickerJobTest {
    /**
     * Started once and shared by all tests in the class, so each test signs in under a name of its
     * own.
     */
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
        // setup() takes the picker through create, start and resume, so its library fragment and
        // its requests are already running.
        Activity picker = Robolectric.buildActivity(AddSpotifySoundActivity.class, open).setup().get();
        // The picker's one tab, the library (SpotifyFragment).
        RecyclerView top = ((androidx.fragment.app.FragmentActivity) picker).getSupportFragmentManager().getFragments().get(0)
                .requireView().findViewById(R.id.spotifToplistRecycler);
        // The adapter is checked for null first because it may not be set yet; three rows are
        // expected in the top list.
        Waits.withClock("the top list", () -> top.getAdapter() != null && top.getAdapter().getItemCount() == 3);
        top.measure(0, 0);
        top.layout(0, 0, 1080, 1920);

        // The second row's own layout is clicked before its done button, so the done press acts on
        // that row's track, expected to be t1, "Morning Walk".
        top.getChildAt(1).findViewById(R.id.rootLayout).performClick();
        top.getChildAt(1).findViewById(R.id.done).performClick();
        // The picker hands back its result by finishing, so isFinishing turning true marks that
        // the result intent is set.
        Waits.withClock("the picked sound", picker::isFinishing);
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("Morning Walk", result.getStringExtra("sound_name"));
        assertEquals("t1", result.getStringExtra("sound_id"));
        // The preview is written to SelectedAudio.mp3 in the app folder, and a length above zero
        // shows that the download reached the file.
        assertTrue(new File(ApiUrls.app_folder, "SelectedAudio.mp3").length() > 0);
    }

    @Test
    public void aSecondOpeningListsTheTopTracksOnce() {
        SignedIn.user(server, "clipper_t");
        // The picker is opened twice in one test, and each opening is destroyed before the next,
        // so rows left over from the first opening would show up as extra rows on the second.
        for (int opening = 1; opening <= 2; opening++) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), AddSpotifySoundActivity.class).putExtra("fromType", "1");
            ActivityController<AddSpotifySoundActivity> picker = Robolectric.buildActivity(AddSpotifySoundActivity.class, open).setup();
            RecyclerView top = picker.get().getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.spotifToplistRecycler);
            // The wait is only for the adapter, and the exact count is asserted afterwards, so
            // duplicate rows fail the assertion instead of timing out the wait.
            Waits.withClock("the top list", () -> top.getAdapter() != null);
            // The server's two top tracks and the see-more row, on the second opening as on the first.
            assertEquals(3, top.getAdapter().getItemCount());
            // pause, stop and destroy end the first picker fully before the second one is built.
            picker.pause().stop().destroy();
        }
    }

    @Test
    public void theSearchAndACategoryFindTheStoredTracks() {
        SignedIn.user(server, "clipper_s");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddSpotifySoundActivity.class).putExtra("fromType", "1");
        AddSpotifySoundActivity picker = Robolectric.buildActivity(AddSpotifySoundActivity.class, open).setup().get();
        // Walks from the picker to its one category, then to that category's playlist, with the
        // playlist's two tracks laid out.
        SpotifySoundListActvity playlist = categoryPlaylist(picker);
        assertEquals("Top hits Playlist", playlist.getTvPlaylistTitle().getText().toString());
        // Each row shows its track's name, artist and play button beside the picture (a playlist hides the delete button).
        View row = playlist.getSpotifyRecycler().getChildAt(0);
        assertEquals("Morning Walk", ((TextView) row.findViewById(R.id.soundName)).getText().toString());
        assertEquals("Asha Rao", ((TextView) row.findViewById(R.id.soundArtist)).getText().toString());
        // Name and artist must each be wider than half the row, and the play button must have
        // width and end inside the row's right edge; together these show the texts are not
        // squeezed out by the button.
        assertTrue(row.findViewById(R.id.soundName).getWidth() > row.getWidth() / 2);
        assertTrue(row.findViewById(R.id.soundArtist).getWidth() > row.getWidth() / 2);
        assertTrue(row.findViewById(R.id.play_btn).getWidth() > 0 && row.findViewById(R.id.play_btn).getRight() <= row.getWidth());
        // A row under 200 px tall shows the row does not grow to hold its texts and button.
        assertTrue(row.getHeight() < 200);

        picker.getSearchNew().performClick();
        // LiveApp.next waits for the search screen's intent, so the search activity is built with
        // the extras the picker gave it.
        Activity search = Robolectric.buildActivity(SearchSpotifySongsActvity.class, LiveApp.next(picker, SearchSpotifySongsActvity.class)).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("city DEV");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView found = search.findViewById(R.id.spotifToplistRecycler);
        Waits.withClock("the track found", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
    }

    @Test
    public void thePickersTabReadsLibrary() {
        SignedIn.user(server, "clipper_l");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddSpotifySoundActivity.class).putExtra("fromType", "1");
        AddSpotifySoundActivity picker = Robolectric.buildActivity(AddSpotifySoundActivity.class, open).setup().get();
        TabLayout.Tab tab = ((TabLayout) picker.findViewById(R.id.tabLayoutSpotify)).getTabAt(0);
        // The tab may carry a custom view holding its label in tabContent, or else plain tab text;
        // both are read and trimmed of surrounding spaces.
        CharSequence shown = tab.getCustomView() != null ? ((TextView) tab.getCustomView().findViewById(R.id.tabContent)).getText() : tab.getText();
        assertEquals("Library", String.valueOf(shown).trim());
    }

    @Test
    public void theSearchWithNoTokenKeptFetchesOneAndFindsTheTrack() {
        SignedIn.user(server, "clipper_k");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddSpotifySoundActivity.class).putExtra("fromType", "1");
        AddSpotifySoundActivity picker = Robolectric.buildActivity(AddSpotifySoundActivity.class, open).setup().get();
        // The library's requests answered (its categories come last), so its token is kept.
        RecyclerView categories = picker.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.spotifCategoryRecycler);
        // One category row is expected.
        Waits.withClock("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1);
        picker.getSearchNew().performClick();
        Activity search = Robolectric.buildActivity(SearchSpotifySongsActvity.class, LiveApp.next(picker, SearchSpotifySongsActvity.class)).setup().get();
        // No token kept (as a failed request leaves it): the search asks for one first.
        PickzonAppUtils.INSTANCE.setGlobalspotifyToken("");
        ((EditText) search.findViewById(R.id.search_edit)).setText("city DEV");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView found = search.findViewById(R.id.spotifToplistRecycler);
        Waits.withClock("the track found", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theCategoryWithNoTokenKeptFetchesOneAndListsItsPlaylist() {
        SignedIn.user(server, "clipper_g");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddSpotifySoundActivity.class).putExtra("fromType", "1");
        AddSpotifySoundActivity picker = Robolectric.buildActivity(AddSpotifySoundActivity.class, open).setup().get();
        RecyclerView categories = picker.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.spotifCategoryRecycler);
        Waits.withClock("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1);
        // Views.layOut gives the categories list its row views, so row 0 can be clicked.
        Views.layOut(categories);
        // No token kept (as a failed request leaves it): the category's screen asks for one first.
        PickzonAppUtils.INSTANCE.setGlobalspotifyToken("");
        // The tap happens after the token is cleared, so the category's screen starts without one.
        categories.getChildAt(0).findViewById(R.id.rootLayout).performClick();
        SpotifySoundSubCategory pop = Robolectric.buildActivity(SpotifySoundSubCategory.class,
                LiveApp.next(picker, SpotifySoundSubCategory.class)).setup().get();
        // The category screen's adapter is checked for null and then expected to hold exactly one
        // playlist.
        Waits.withClock("the category's playlist", () -> pop.getSpotifyRecycler().getAdapter() != null
                && pop.getSpotifyRecycler().getAdapter().getItemCount() == 1);
    }

    /** The picker's one category, opened, and its playlist opened with its two tracks laid out on a 1080 px screen. */
    static SpotifySoundListActvity categoryPlaylist(AddSpotifySoundActivity picker) {
        RecyclerView categories = picker.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.spotifCategoryRecycler);
        Waits.withClock("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1);
        categories.measure(0, 0);
        // A 1080 by 400 area is enough to lay out the one category row that is clicked next.
        categories.layout(0, 0, 1080, 400);
        categories.getChildAt(0).findViewById(R.id.rootLayout).performClick();
        SpotifySoundSubCategory pop = Robolectric.buildActivity(SpotifySoundSubCategory.class,
                LiveApp.next(picker, SpotifySoundSubCategory.class)).setup().get();
        // A category holding one playlist is expected before its row is laid out and tapped.
        Waits.withClock("the category's playlist", () -> pop.getSpotifyRecycler().getAdapter() != null
                && pop.getSpotifyRecycler().getAdapter().getItemCount() == 1);

        pop.getSpotifyRecycler().measure(0, 0);
        pop.getSpotifyRecycler().layout(0, 0, 1080, 400);
        // Tapping the playlist's row starts the list screen, and LiveApp.next takes that intent
        // from the category screen, not from the picker.
        pop.getSpotifyRecycler().getChildAt(0).findViewById(R.id.rootLayout).performClick();
        SpotifySoundListActvity playlist = Robolectric.buildActivity(SpotifySoundListActvity.class,
                LiveApp.next(pop, SpotifySoundListActvity.class)).setup().get();
        RecyclerView tracks = playlist.getSpotifyRecycler();
        // Two tracks are expected; the caller checks the first one's name, artist and layout.
        Waits.withClock("the playlist's tracks", () -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() == 2);
        // The tracks are laid out so the caller can read each row's views and their sizes.
        Views.layOut(tracks);
        return playlist;
    }
}
