/*
 * Drives the screen of the signed-in user's page. The test seeds two posts, one with a video path,
 * and opens PageDetail on the page id. It uses rows to count each tab's list: the posts tab should
 * show both posts and the videos tab only the video. Deleting through the menu and its confirm
 * dialog must remove the page from the store, finish the screen and start PageList.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageAllVideosFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageFeedFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageList;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J4: my page's screen: its posts tab, its videos tab, and deleting it from the menu. */
@RunWith(RobolectricTestRunner.class)
public class PageDetailJobTest extends JobTest {
    @Test
    public void postsVideosAndDeleteFromTheMenu() {
        String me = SignedIn.user(server, "kavya").get("_id").getAsString();
        String id = PagesEndpoints.createPage(server.store, me, "Kavya's Kitchen", "Food").get("id").getAsString();
        PagesEndpoints.createPost(server.store, me, id, "Today's special: lemon rice", null);
        // Only this post carries a video path, which is why the videos tab expects exactly one
        // row.
        PagesEndpoints.createPost(server.store, me, id, "How we make it", "./uploads/feed/rice.mp4");
        PageDetail page = Robolectric.buildActivity(PageDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), PageDetail.class).putExtra("pageid", id)).setup().get();
        Waits.until("the posts tab's posts", () -> rows(page, PageFeedFragment.class) == 2);
        ((ViewPager2) page.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // The pager was switched to the second tab without smooth scrolling; this wait covers that
        // tab's fragment being created and loaded.
        Waits.until("the videos tab's videos", () -> rows(page, PageAllVideosFragment.class) == 1);

        page.findViewById(R.id.kabadots).performClick();
        PageFormJobTest.menu("Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the latest dialog confirmed the delete, and the store is polled
        // until the page record is gone.
        Waits.until("the page deleted", () -> server.store.get("pages", id) == null);
        // isFinishing turns true once the screen closes itself after the delete.
        Waits.until("back to my pages", page::isFinishing);
        assertEquals(PageList.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertNull(server.store.get("pages", id));
    }

    /** The rows of a tab's list, or -1 while the tab has none. */
    private static int rows(PageDetail page, Class<? extends Fragment> tab) {
        // Both tabs use the id exploreRecyclerView, so the fragment's class picks the tab; the
        // first matching fragment with a view, a list and an adapter decides the count.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            View list = tab.isInstance(f) && f.getView() != null ? f.getView().findViewById(R.id.exploreRecyclerView) : null;
            if (list != null && ((RecyclerView) list).getAdapter() != null) return ((RecyclerView) list).getAdapter().getItemCount();
        }
        // -1 never equals a wanted count, so a wait keeps polling while the tab is missing.
        return -1;
    }
}
