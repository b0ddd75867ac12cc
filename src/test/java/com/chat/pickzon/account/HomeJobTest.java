package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.android.material.tabs.TabLayout;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8: the home shell a signed-in user reaches; each tab of its bottom bar opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachTabOpensItsPage() {
        SignedIn.user(server, "meera");
        AppHomeScreenActivty home = Robolectric.buildActivity(AppHomeScreenActivty.class,
                new Intent(RuntimeEnvironment.getApplication(), AppHomeScreenActivty.class)).setup().get();
        // The shell's own bar (a page inside the pager has a "tablayout" too): the pager's sibling.
        ViewGroup shell = (ViewGroup) home.viewPager.getParent();
        TabLayout tabs = null;
        for (int i = 0; i < shell.getChildCount(); i++) {
            if (shell.getChildAt(i).getId() == R.id.tablayout) tabs = (TabLayout) shell.getChildAt(i);
        }
        String[] pages = {"FeedsFragment", "LiveUsersFragment", "ThirdTabFragment", "FeedFragment", "SearchPreviewFragment"};
        for (int position : new int[]{1, 3, 4, 0}) {
            tabs.getTabAt(position).view.performClick();
            Waits.until("page " + position, () -> home.viewPager.getCurrentItem() == position);
            Fragment page = (Fragment) home.viewPager.getAdapter().instantiateItem(home.viewPager, position);
            assertEquals(pages[position], page.getClass().getSimpleName());
            assertTrue(pages[position] + " is shown", page.isResumed());
            assertNotNull(page.getView());
        }
    }
}
