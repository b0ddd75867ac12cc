package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: the home shell a signed-in user reaches; each tab of its bottom bar opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest extends JobTest {
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void eachTabOpensItsPage() {
        SignedIn.user(server, "meera");
        AppHomeScreenActivty home = HomeScreen.open().get();
        String[] pages = {"FeedsFragment", "LiveUsersFragment", "ThirdTabFragment", "FeedFragment", "SearchPreviewFragment"};
        for (int position : new int[]{1, 3, 4, 0}) {
            HomeScreen.tab(home, position);
            Waits.until("page " + position, () -> home.viewPager.getCurrentItem() == position);
            Fragment page = (Fragment) home.viewPager.getAdapter().instantiateItem(home.viewPager, position);
            assertEquals(pages[position], page.getClass().getSimpleName());
            assertTrue(pages[position] + " is shown", page.isResumed());
            assertNotNull(page.getView());
        }
    }
}
