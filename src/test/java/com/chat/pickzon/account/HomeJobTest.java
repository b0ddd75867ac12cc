package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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

    /** A settings reply with no banners still brings the home its settings, here the refer flag. */
    @Test
    public void theSettingsComeWithoutBanners() {
        SignedIn.user(server, "farah").addProperty("isReferAvailable", 1);
        JsonObject banner = server.store.remove("moreBanners", "golive");
        AppHomeScreenActivty home = HomeScreen.open().get();
        Waits.withClock("the refer setting", () -> home.tinyDB.getInt("isReferWork") == 1);
        server.store.put("moreBanners", "golive", banner);
    }

    /** A post's "reload" back to the home screen (a clip or listing posted) while the live tab is open keeps it open. */
    @Test
    public void aReloadOnTheLiveTabStaysThere() {
        SignedIn.user(server, "rohan");
        ActivityController<AppHomeScreenActivty> controller = HomeScreen.open();
        AppHomeScreenActivty home = controller.get();
        HomeScreen.tab(home, 1);
        // As Post_Video_A's and the listing forms' success leaves it.
        SessionManager.getInstance(home).setReload_view(true);
        controller.newIntent(new Intent(home, AppHomeScreenActivty.class).putExtra("reload", "yes"));
        Waits.until("the reload seen", () -> !SessionManager.getInstance(home).isReload_view());
        assertEquals(1, home.viewPager.getCurrentItem());
        assertFalse(home.isFinishing());
    }
}
