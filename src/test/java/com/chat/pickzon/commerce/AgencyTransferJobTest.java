/*
 * Covers an agency's cheer-coin transfers and their history. Each test signs in an agency holding
 * 500 cheer coins in the server's store. The two transfer tests share otpScreenFor, which walks
 * from the agency screen through the retailer dashboard to the OTP screen, and sentOtp, which
 * reads the code the server saved. A right code must show the success layout and move the coins. A
 * wrong one must raise the server's toast and leave balances and transfers untouched. The history
 * test seeds one transfer and one coin order in the store and reads the row each history tab
 * shows.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AgencyCheerCoins;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AgencyTransactionHistory;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.PurchaseCoinFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.PurchaseHistoryFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.RetailerDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.VerificationCodeActivity;
import com.chat.pickzon.app.sms.OtpTextView;
import com.chat.pickzon.stubserver.AccountEndpoints;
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
import org.robolectric.shadows.ShadowToast;

/** An agency sends cheer coins to a retailer from its dashboard, confirmed with the OTP it is sent. */
@RunWith(RobolectricTestRunner.class)
public class AgencyTransferJobTest extends JobTest {
    @Test
    public void agencySendsCoinsToARetailerAfterTheOtp() {
        JsonObject retailer = AccountEndpoints.createUser(server.store, "cornershop", "shop@mail.test", "pw", "Corner Shop");
        JsonObject coins = agencyWith500Coins("agency1");
        // The retailer is entered with a leading @ here and without it in the wrong-OTP test, so
        // the dashboard's lookup is exercised both ways.
        VerificationCodeActivity verify = otpScreenFor("@cornershop", "200");
        ((OtpTextView) verify.findViewById(R.id.otpView)).setOTP(sentOtp(verify));
        verify.findViewById(R.id.btnConfirm).performClick();

        Waits.until("the success screen", () -> verify.findViewById(R.id.clSuccessLayout).getVisibility() == View.VISIBLE);
        assertEquals(200, server.store.get("coinAccounts", retailer.get("_id").getAsString()).get("cheerCoins").getAsInt());
        // 500 minus the 200 sent leaves 300, read from the object agencyWith500Coins put into the
        // store.
        assertEquals(300, coins.get("cheerCoins").getAsInt());
    }

    /** A wrong OTP is refused with the server's message and no coins move. */
    @Test
    public void aWrongOtpSendsNothing() {
        JsonObject kiosk = AccountEndpoints.createUser(server.store, "kiosk", "kiosk@mail.test", "pw", "Kiosk");
        JsonObject coins = agencyWith500Coins("agency2");
        VerificationCodeActivity verify = otpScreenFor("kiosk", "50");
        // Picks a code certain to differ from the sent one: if the server sent 1000, the test
        // types 1001, otherwise 1000.
        String wrong = "1000".equals(sentOtp(verify)) ? "1001" : "1000";
        ((OtpTextView) verify.findViewById(R.id.otpView)).setOTP(wrong);
        verify.findViewById(R.id.btnConfirm).performClick();

        Waits.until("the refusal", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, verify.findViewById(R.id.clSuccessLayout).getVisibility());
        assertEquals(500, coins.get("cheerCoins").getAsInt());
        // No agencyTransfers record may name the kiosk as its userId.
        assertTrue(server.store.find("agencyTransfers", t -> t.get("userId").equals(kiosk.get("_id"))).isEmpty());
    }

    /** The agency's history (AgencyCheerCoins' history link): the coins it sent to retailers and the coins it ordered. */
    @Test
    public void historyListsTransfersAndPurchases() {
        JsonObject shop = AccountEndpoints.createUser(server.store, "bakery", "bakery@mail.test", "pw", "Bakery");
        agencyWith500Coins("agency3");
        // The agency's id is looked up by user name because agencyWith500Coins returns the coin
        // account, not the user.
        String agencyId = server.store.findBy("users", "userName", "agency3").get("_id").getAsString();
        JsonObject sent = new JsonObject();
        sent.addProperty("agencyId", agencyId);
        sent.addProperty("userId", shop.get("_id").getAsString());
        sent.addProperty("coins", 120);
        sent.addProperty("createdAt", "2026-12-01T10:00:00Z");
        server.store.put("agencyTransfers", server.store.newId(), sent);
        JsonObject order = new JsonObject();
        order.addProperty("userId", agencyId);
        order.addProperty("planId", "in_1000");
        order.addProperty("coins", 1000);
        order.addProperty("status", 0);
        order.addProperty("orderId", "order_77");
        // The order is stored under key 77, and its status 0 is expected below to show as
        // "Failed".
        server.store.put("coinOrders", "77", order);

        AgencyCheerCoins agency = Robolectric.buildActivity(AgencyCheerCoins.class,
                new Intent(RuntimeEnvironment.getApplication(), AgencyCheerCoins.class)).setup().get();
        agency.findViewById(R.id.historyTxt).performClick();
        Intent next = shadowOf(agency).getNextStartedActivity();
        assertEquals(AgencyTransactionHistory.class.getName(), next.getComponent().getClassName());
        AgencyTransactionHistory history = Robolectric.buildActivity(AgencyTransactionHistory.class, next).setup().get();
        // Both tabs load on their own, so the wait polls each tab until each shows exactly one
        // row. rows reads 0 while a tab has no view or adapter yet.
        Waits.until("both tabs' rows", () -> rows(history, PurchaseHistoryFragment.class) == 1 && rows(history, PurchaseCoinFragment.class) == 1);
        RecyclerView transfers = list(history, PurchaseHistoryFragment.class);
        // Views.layOut is called before getChildAt(0) so the list has child rows to read.
        Views.layOut(transfers);
        assertEquals("Sent to @bakery", ((TextView) transfers.getChildAt(0).findViewById(R.id.title)).getText().toString());
        RecyclerView purchases = list(history, PurchaseCoinFragment.class);
        Views.layOut(purchases);
        assertEquals("1000 Coins", ((TextView) purchases.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Failed", ((TextView) purchases.getChildAt(0).findViewById(R.id.status)).getText().toString());
        assertEquals("Order ID : order_77", ((TextView) purchases.getChildAt(0).findViewById(R.id.orderId)).getText().toString());
    }

    /**
     * Counts a tab's rows. It returns 0 when list finds no view for the tab or the list has no
     * adapter yet, so it can be polled before the tab is ready.
     */
    private static int rows(AgencyTransactionHistory history, Class<? extends Fragment> tab) {
        RecyclerView list = list(history, tab);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Returns the recycler_view of the first fragment of the given class that already has a view.
     * It returns null if none has one yet.
     */
    private static RecyclerView list(AgencyTransactionHistory history, Class<? extends Fragment> tab) {
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return f.requireView().findViewById(R.id.recycler_view);
        }
        return null;
    }

    /**
     * Signs in the named user, marks them as an agency, and stores a coin account with 500 cheer
     * and 0 gifted coins under their id. The returned account is what the tests read balances
     * from.
     */
    private static JsonObject agencyWith500Coins(String name) {
        JsonObject me = SignedIn.user(server, name);
        me.addProperty("isAgency", 1);
        JsonObject coins = new JsonObject();
        coins.addProperty("cheerCoins", 500);
        coins.addProperty("giftedCoins", 0);
        server.store.put("coinAccounts", me.get("_id").getAsString(), coins);
        return coins;
    }

    /** From the agency screen (as the profile's coins button opens it for an agency) to the OTP screen. */
    private static VerificationCodeActivity otpScreenFor(String retailerId, String amount) {
        AgencyCheerCoins agency = Robolectric.buildActivity(AgencyCheerCoins.class,
                new Intent(RuntimeEnvironment.getApplication(), AgencyCheerCoins.class)).setup().get();
        // Waits for the screen to show the 500 balance before going on to the dashboard.
        Waits.until("the balance", () -> "500".equals(((TextView) agency.findViewById(R.id.userCoinTxt)).getText().toString()));
        agency.findViewById(R.id.retailerDashboard).performClick();
        RetailerDashboard dashboard = Robolectric.buildActivity(RetailerDashboard.class, shadowOf(agency).getNextStartedActivity()).setup().get();
        ((EditText) dashboard.findViewById(R.id.userIdEdt)).setText(retailerId);
        dashboard.findViewById(R.id.verifyUser).performClick();
        // verifyIcon turning visible marks the retailer as found, and only then is the amount
        // entered.
        Waits.until("the retailer found", () -> dashboard.findViewById(R.id.verifyIcon).getVisibility() == View.VISIBLE);
        ((EditText) dashboard.findViewById(R.id.coinEdt)).setText(amount);
        dashboard.findViewById(R.id.TransferCOin).performClick();

        // The wait peeks without consuming the started intent, so the next line can still take it.
        Waits.until("the OTP screen", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VerificationCodeActivity.class, next).setup().get();
    }

    /** The OTP the server sent (as the user reads it from their mail). */
    private static String sentOtp(VerificationCodeActivity verify) {
        // The OTP is kept in coinTransferOtps under the id the dashboard passed to the OTP screen
        // as the uId extra.
        return server.store.get("coinTransferOtps", verify.getIntent().getStringExtra("uId")).get("otp").getAsString();
    }
}
