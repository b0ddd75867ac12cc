/*
 * One Robolectric test of DiscoverActivity surviving a recreate, as on a rotation. It opens the
 * activity with the call_page and redirect extras, searches for a seeded user, and waits for the
 * People tab to list the user. After the recreate it reads the tabs again from the new activity
 * through DiscoverJobTest.tab. It checks that People loads again and that tab 1's list still uses
 * a GridLayoutManager.
 */
package com.chat.pickzon.pages;

import static com.chat.pickzon.pages.DiscoverJobTest.tab;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.DiscoverActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J5: the search of DiscoverJobTest recreated as on a rotation (its own process: the restored screen stays behind). */
@RunWith(RobolectricTestRunner.class)
public class SearchRotationJobTest extends JobTest {
    /** The search turned with its people shown: the tabs come back, People loads again and Hashtag is still a grid. */
    @Test
    public void theSearchComesBackWhenTheScreenTurns() {
        SignedIn.user(server, "kira");
        // The only seeded user whose name holds "vikram", so the first search finds exactly one
        // person.
        AccountEndpoints.createUser(server.store, "vikram.p", "vikram@mail.test", "x", "Vikram");
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<DiscoverActivity> controller = Robolectric.buildActivity(DiscoverActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DiscoverActivity.class).putExtra("call_page", "feed_home").putExtra("redirect", "view1")).setup();
        ((EditText) controller.get().findViewById(R.id.search_edit)).setText("vikram");
        controller.get().findViewById(R.id.search_btn).performClick();
        // Tab 0 is People. tab returns the tab's view, where its list is found.
        RecyclerView found = tab(controller.get(), 0).findViewById(R.id.recylerview);
        Waits.until("the person found", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);

        // Replaces the activity with a new one, as a rotation does, so views must be read again
        // from controller.get().
        controller.recreate();
        RecyclerView people = tab(controller.get(), 0).findViewById(R.id.recylerview);
        // After the recreate, at least one row is accepted rather than exactly one.
        Waits.until("people again", () -> people.getAdapter() != null && people.getAdapter().getItemCount() >= 1);
        // Tab 1's list must come back with a grid layout manager, not a default linear one.
        assertTrue(((RecyclerView) tab(controller.get(), 1).findViewById(R.id.recylerview)).getLayoutManager() instanceof GridLayoutManager);
    }
}
