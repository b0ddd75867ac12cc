/*
 * One Robolectric test of the path from the home screen's search tab to a people search. The test
 * opens tab 4 and finds the SearchPreviewFragment among the fragments. It taps its search field
 * and checks that the started intent names DiscoverActivity, then builds that activity from it.
 * There it waits for the People tab's first load, searches "taru", and checks that the one row
 * found shows the seeded user's username.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.DiscoverActivity;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.fragment.SearchPreviewFragment;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5: the home screen's search tab opens DiscoverActivity, whose People tab searches the server. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends JobTest {
    /**
     * Closes the home screen opened by HomeScreen.open after every test.
     */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void searchTabFindsAUserByName() {
        SignedIn.user(server, "mira");
        // The user to be found. "taru" matches the username tarun.k, and the row shows that
        // username rather than the name "Tarun".
        AccountEndpoints.createUser(server.store, "tarun.k", "tarun@mail.test", "x", "Tarun");
        AppHomeScreenActivty home = HomeScreen.open().get();
        // Tab index 4 is the search tab.
        HomeScreen.tab(home, 4);
        // Takes the first SearchPreviewFragment the home's fragment manager holds. get() fails the
        // test if there is none.
        Fragment preview = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchPreviewFragment).findFirst().get();
        preview.getView().findViewById(R.id.search_edit).performClick();
        // The tap only records an intent, which is checked and then used to build the search
        // screen.
        Intent discover = shadowOf(home).getNextStartedActivity();
        assertEquals(DiscoverActivity.class.getName(), discover.getComponent().getClassName());

        DiscoverActivity search = Robolectric.buildActivity(DiscoverActivity.class, discover).setup().get();
        // The People tab first loads with the empty text; a user types once it shows.
        RecyclerView first = search.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recylerview);
        Waits.until("the first page of people", () -> first.getAdapter() != null);
        ((EditText) search.findViewById(R.id.search_edit)).setText("taru");
        search.findViewById(R.id.search_btn).performClick();
        // Looked up again after the search, so the check reads the list the People fragment shows
        // now.
        RecyclerView people = search.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recylerview);
        // Exactly one person must match "taru" for the wait to end.
        Waits.until("people found", () -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1);
        // Measured and laid out so that row 0 gets a view holder.
        people.measure(0, 0);
        people.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = people.findViewHolderForAdapterPosition(0);
        assertEquals("tarun.k", ((TextView) row.itemView.findViewById(R.id.page_name)).getText().toString());
    }
}
