/*
 * Checks that the share-and-earn screen shows the signed-in user's coin total and one reward row
 * on its coin rewards tab, from a wallet and a history entry the test stores in the stub server
 * first. After the screen is set up, the test polls until the values reach the views. The rows and
 * list helpers find the tab's list by the fragment's class and give 0 or null until that fragment
 * has a view, so the waits can poll before the tab exists.
 */
package com.chat.pickzon.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ShareReferActviity;
import com.chat.pickzon.app.new_ui.views.fragment.ReferralCoinsFragment;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The referral screen's coin rewards tab (ReferralCoinsFragment). */
@RunWith(RobolectricTestRunner.class)
public class ReferralTabsJobTest extends JobTest {
    /** The share-and-earn screen, as the home screen's welcome image opens it: the coin total and the coin rewards tab. */
    @Test
    public void referralCoinsTabListsTheRewards() {
        JsonObject me = SignedIn.user(server, "hugo");
        JsonObject wallet = new JsonObject();
        wallet.addProperty("wallet", "50");
        wallet.addProperty("money", "0");
        wallet.addProperty("currency", "$");
        // The wallet is filed under the user's id, the same id the signed-in screen's request
        // carries.
        server.store.put("referralWallets", me.get("_id").getAsString(), wallet);
        JsonObject reward = new JsonObject();
        reward.addProperty("userId", me.get("_id").getAsString());
        reward.addProperty("date", "2026-12-01");
        reward.addProperty("amount", "50");
        reward.addProperty("message", "Ana joined with your code");
        reward.addProperty("type", "1");
        // One history entry, so the tab is expected to hold exactly one row.
        server.store.put("referralHistory", server.store.newId(), reward);
        ShareReferActviity screen = Robolectric.buildActivity(ShareReferActviity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareReferActviity.class)).setup().get();
        // The total arrives only after the stub server answers, so it is polled rather than read
        // right after setup.
        Waits.until("the coin total", () -> "50".contentEquals(((TextView) screen.findViewById(R.id.txtTotalCoins)).getText()));
        Waits.until("the reward row", () -> rows(screen, ReferralCoinsFragment.class) == 1);
        RecyclerView list = list(screen, ReferralCoinsFragment.class);
        // getChildAt(0) below needs the adapter's rows laid out as child views of the list.
        Views.layOut(list);
        assertEquals("Ana joined with your code", ((TextView) list.getChildAt(0).findViewById(R.id.txt_Message)).getText().toString());
        // The stored amount "50" is expected to show as "50 +".
        assertEquals("50 +", ((TextView) list.getChildAt(0).findViewById(R.id.txt_Amount)).getText().toString());
    }

    private static int rows(ShareReferActviity screen, Class<? extends Fragment> tab) {
        RecyclerView list = list(screen, tab);
        // Gives 0 while the tab or its adapter is missing, so the wait keeps polling instead of
        // failing on a null.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static RecyclerView list(ShareReferActviity screen, Class<? extends Fragment> tab) {
        // Only the activity's top-level fragments are searched, and a matching fragment without a
        // view yet is passed over.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return f.requireView().findViewById(R.id.list_suggestions);
        }
        return null;
    }
}
