/*
 * Drives the coin wallet activity against the stub server. One test seeds an account's balances
 * and checks they are shown. It then walks a plan purchase until checkout opens, and confirms the
 * stored order stays unpaid and the balance unchanged. The other test exchanges gifted coins for
 * cheer coins through the exchange dialog, then checks both the screen and the stored account.
 * Each test writes the coinAccounts record, keyed by the signed-in user's _id, before opening the
 * activity with the same call_page and redirect extras.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.EarningCoinFragment;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The coin wallet as the profile's coins button opens it; buying is offered and refused. */
@RunWith(RobolectricTestRunner.class)
public class CoinWalletJobTest extends JobTest {
    @Test
    public void walletShowsBalanceAndPlansAndAPurchaseStaysUnpaid() {
        JsonObject me = SignedIn.user(server, "wallet");
        JsonObject account = new JsonObject();
        account.addProperty("cheerCoins", 40);
        account.addProperty("giftedCoins", 7);
        // The record is keyed by the user's _id so the wallet's lookup for the signed-in account
        // finds it. 40 should appear in userCoinTxt and 7 in giftCoin.
        server.store.put("coinAccounts", me.get("_id").getAsString(), account);

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CoinWallet.class).putExtra("call_page", "feed_home").putExtra("redirect", "view1");
        CoinWallet wallet = Robolectric.buildActivity(CoinWallet.class, intent).setup().get();
        TextView balance = wallet.findViewById(R.id.userCoinTxt);
        TextView gifted = wallet.findViewById(R.id.giftCoin);
        Waits.until("the balances", () -> "40".equals(balance.getText().toString()) && "7".equals(gifted.getText().toString()));

        ((ViewPager) wallet.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The plans sit on the pager's second page (index 1), which is selected just above. Three
        // plans are expected.
        RecyclerView plans = wallet.findViewById(R.id.coinPlanRecycler);
        Waits.until("the coin plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        // Lays the list out so getChildAt returns real rows. Without this the RecyclerView has no
        // children and row 1 would not exist.
        Views.layOut(plans);
        // Row 1 is the second plan. Its order is later expected to carry planId us_500.
        plans.getChildAt(1).findViewById(R.id.buycoin).performClick();
        // Buying first shows a confirmation dialog. Its positive button goes on to create the
        // order and open checkout.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A non-null Checkout.getLastOptions marks that the payment sheet was requested. After
        // that, exactly one unpaid order must exist for this user.
        Waits.until("the payment opened", () -> Checkout.getLastOptions() != null);
        List<JsonObject> orders = server.store.find("coinOrders", o -> o.get("userId").getAsString().equals(me.get("_id").getAsString()));
        assertEquals(1, orders.size());
        assertEquals("us_500", orders.get(0).get("planId").getAsString());
        assertFalse(orders.get(0).get("paid").getAsBoolean());
        // Runs whatever the main looper still has queued, so any late balance update would show
        // before the final check that it is still 40.
        shadowOf(wallet.getMainLooper()).idle();
        assertEquals("40", balance.getText().toString());
    }

    @Test
    public void giftedCoinsAreExchangedForCheerCoins() {
        JsonObject me = SignedIn.user(server, "earner");
        JsonObject account = new JsonObject();
        account.addProperty("cheerCoins", 0);
        // Starts with 300 gifted coins and no cheer coins.
        account.addProperty("giftedCoins", 300);
        server.store.put("coinAccounts", me.get("_id").getAsString(), account);

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CoinWallet.class).putExtra("call_page", "feed_home").putExtra("redirect", "view1");
        CoinWallet wallet = Robolectric.buildActivity(CoinWallet.class, intent).setup().get();
        TextView balance = wallet.findViewById(R.id.userCoinTxt);
        Waits.until("the balance", () -> "0".equals(balance.getText().toString()));
        // The earning page's fragment is found by type among all attached fragments. get() throws
        // if no such fragment was attached.
        EarningCoinFragment earning = (EarningCoinFragment) wallet.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EarningCoinFragment).findFirst().get();
        // Waiting for its two benefit rows ensures the page has finished loading before the
        // exchange button is used.
        Waits.until("the earning benefits", () -> earning.getRecycler_view().getAdapter() != null
                && earning.getRecycler_view().getAdapter().getItemCount() == 2);
        wallet.findViewById(R.id.exchange).performClick();
        // The exchange button opens a dialog. The amount typed into CoinEdit is submitted with
        // convert.
        Dialog exchange = ShadowDialog.getLatestDialog();
        ((EditText) exchange.findViewById(R.id.CoinEdit)).setText("200");
        exchange.findViewById(R.id.convert).performClick();

        // Worked example: 0 + 200 gives 200 cheer coins on screen, and 300 − 200 leaves 100 gifted
        // coins on the record.
        Waits.until("the new cheer coins", () -> "200".equals(balance.getText().toString()));
        assertEquals(100, account.get("giftedCoins").getAsInt());
        assertEquals(200, account.get("cheerCoins").getAsInt());
    }
}
