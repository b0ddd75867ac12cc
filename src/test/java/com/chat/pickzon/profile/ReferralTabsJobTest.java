package com.chat.pickzon.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ShareReferActviity;
import com.chat.pickzon.app.new_ui.views.fragment.CashReferalFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ReferralCoinsFragment;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: the referral screen's coin and cash tabs (ReferralCoinsFragment, CashReferalFragment). */
@RunWith(RobolectricTestRunner.class)
public class ReferralTabsJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    /** The share-and-earn screen, as the home screen's welcome image opens it: the code, the coin total and
     * both reward histories. */
    @Test
    public void referralTabsShowTheCodeAndRewards() {
        JsonObject me = SignedIn.user(server, "hugo");
        reward(me, "coin", 50, "Ana joined with your code");
        reward(me, "cash", 2, "Ana's first purchase");
        ShareReferActviity screen = Robolectric.buildActivity(ShareReferActviity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareReferActviity.class)).setup().get();
        TextView code = screen.findViewById(R.id.txtReferCode);
        Waits.until("the referral code", () -> code.getText().toString().startsWith("HUGO"));
        assertEquals("50", ((TextView) screen.findViewById(R.id.txtTotalCoins)).getText().toString());
        Waits.until("a coin reward row", () -> rows(screen, ReferralCoinsFragment.class) == 1);
        Waits.until("a cash reward row", () -> rows(screen, CashReferalFragment.class) == 1);
    }

    private static void reward(JsonObject user, String kind, int amount, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", user.get("_id").getAsString());
        r.addProperty("kind", kind);
        r.addProperty("amount", amount);
        r.addProperty("message", message);
        r.addProperty("date", "2026-12-01");
        server.store.put("referralRewards", server.store.newId(), r);
    }

    private static int rows(ShareReferActviity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.requireView().findViewById(R.id.list_suggestions);
                return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            }
        }
        return 0;
    }
}
