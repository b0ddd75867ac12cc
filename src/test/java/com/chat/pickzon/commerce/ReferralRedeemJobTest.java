/*
 * Three tests of the share-refer screen, run with Robolectric. Each seeds the server store with a
 * referral wallet keyed by the signed-in user's id, and two of them also seed a redeem request;
 * each then opens the screen and reads what it shows or starts. The first fills the PayPal payout
 * form and checks the stored request and the success dialog's route home. The second checks that a
 * waiting request is explained in the bottom sheet instead of opening the form, and the third
 * reads the cash tab's list. cashList finds that list through the fragment manager, because the
 * fragment's view exists only once the tab is set up.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AddReferalBank;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.ShareReferActviity;
import com.chat.pickzon.app.new_ui.views.fragment.CashReferalFragment;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Referral money is redeemed from the share-refer screen's wallet to a PayPal account. */
@RunWith(RobolectricTestRunner.class)
public class ReferralRedeemJobTest extends JobTest {
    @Test
    public void referralMoneyIsRedeemedToPaypal() {
        // The returned user carries the _id that keys the wallet here and selects the stored
        // requests later.
        JsonObject me = SignedIn.user(server, "redeemer");
        JsonObject earned = new JsonObject();
        earned.addProperty("wallet", "40");
        earned.addProperty("money", "20");
        earned.addProperty("currency", "$");
        // The screen shows "wallet" in the coins field as "40" and "money" with the currency
        // prefixed as "$20".
        server.store.put("referralWallets", me.get("_id").getAsString(), earned);

        // As MoreFragment's refer row opens it.
        ShareReferActviity refer = Robolectric.buildActivity(ShareReferActviity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareReferActviity.class)).setup().get();
        // The amount text is the sign that the wallet has loaded; only then are the coins text
        // checked and the wallet clicked.
        Waits.until("the referral wallet", () -> "$20".equals(((TextView) refer.findViewById(R.id.txtTotalAmount)).getText().toString()));
        assertEquals("40", ((TextView) refer.findViewById(R.id.txtTotalCoins)).getText().toString());
        refer.findViewById(R.id.imgWallet).performClick();

        // The form opens after the click has been handled, so the queue is peeked until an intent
        // appears.
        Waits.until("the payout form", () -> shadowOf(refer).peekNextStartedActivity() != null);
        Intent next = shadowOf(refer).getNextStartedActivity();
        assertEquals(AddReferalBank.class.getName(), next.getComponent().getClassName());
        AddReferalBank form = Robolectric.buildActivity(AddReferalBank.class, next).setup().get();
        ((Switch) form.findViewById(R.id.switchPaypal)).setChecked(true);
        ((EditText) form.findViewById(R.id.edtpaypal)).setText("redeemer@pay.test");
        // With the PayPal switch on, the typed address is what is sent as the payment value.
        form.findViewById(R.id.btnConfirm).performClick();

        // The dialog is recognised by its tvGetCoins view, so another dialog shown earlier does
        // not end the wait.
        Waits.until("the success popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvGetCoins) != null);
        // Only this user's requests are selected, and the assertions read the first one.
        List<JsonObject> requests = server.store.find("redeemRequests", r -> r.get("userId").getAsString().equals(me.get("_id").getAsString()));
        // The whole wallet money "20" is redeemed, stored as a string, and the PayPal choice is
        // stored as paymentType 2.
        assertEquals("20", requests.get(0).get("money").getAsString());
        assertEquals("redeemer@pay.test", requests.get(0).getAsJsonObject("account").get("paymentValue").getAsString());
        assertEquals(2, requests.get(0).getAsJsonObject("account").get("paymentType").getAsInt());
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.tvGetCoins).performClick();
        // The dialog's button starts the home screen, and the intent is read from the form that
        // started it.
        assertEquals(AppHomeScreenActivty.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** While a redeem request waits, the wallet button explains why instead of opening the payout form. */
    @Test
    public void aWaitingRequestIsNotRedeemedTwice() {
        JsonObject me = SignedIn.user(server, "eager");
        JsonObject earned = new JsonObject();
        earned.addProperty("wallet", "10");
        earned.addProperty("money", "5");
        earned.addProperty("currency", "$");
        server.store.put("referralWallets", me.get("_id").getAsString(), earned);
        JsonObject waiting = new JsonObject();
        waiting.addProperty("userId", me.get("_id").getAsString());
        // The request holds only userId; the test expects that alone to count as a request still
        // waiting.
        server.store.put("redeemRequests", server.store.newId(), waiting);

        ShareReferActviity refer = Robolectric.buildActivity(ShareReferActviity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareReferActviity.class)).setup().get();
        // Here the coins text signals the load, since money "5" with the currency would read "$5".
        Waits.until("the referral wallet", () -> "10".equals(((TextView) refer.findViewById(R.id.txtTotalCoins)).getText().toString()));
        refer.findViewById(R.id.imgWallet).performClick();
        Waits.until("the explanation", () -> "Your redeem request is already in process".contentEquals(
                ((TextView) refer.findViewById(R.id.txtBottomMessage)).getText()));
        // The explanation is shown in an expanded bottom sheet, and no activity is started, so the
        // payout form is not reached a second time.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, refer.getSheetBehavior().getState());
        assertNull(shadowOf(refer).getNextStartedActivity());
    }

    /** The share-refer screen's cash tab lists the money redeemed, as the redeem stored it. */
    @Test
    public void cashTabListsTheRedeemedMoney() {
        JsonObject me = SignedIn.user(server, "cashed");
        JsonObject wallet = new JsonObject();
        wallet.addProperty("wallet", "30");
        wallet.addProperty("money", "0");
        wallet.addProperty("currency", "$");
        server.store.put("referralWallets", me.get("_id").getAsString(), wallet);
        JsonObject paypal = new JsonObject();
        // 2 is the PayPal paymentType, the same value the first test checks a PayPal redeem
        // stores.
        paypal.addProperty("paymentType", 2);
        JsonObject redeemed = new JsonObject();
        redeemed.addProperty("userId", me.get("_id").getAsString());
        redeemed.addProperty("money", "15");
        redeemed.add("account", paypal);
        redeemed.addProperty("date", "2026-12-10");
        // The stored lower-case "pending" is expected on screen as "Pending".
        redeemed.addProperty("status", "pending");
        server.store.put("redeemRequests", server.store.newId(), redeemed);

        ShareReferActviity refer = Robolectric.buildActivity(ShareReferActviity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareReferActviity.class)).setup().get();
        // cashList is null until the cash fragment has a view, and the adapter is set only once
        // the list has loaded, so the wait checks both.
        Waits.until("the cash row", () -> cashList(refer) != null && cashList(refer).getAdapter() != null);
        RecyclerView list = cashList(refer);
        assertEquals(1, list.getAdapter().getItemCount());
        // The list's row views exist only after a layout pass, and getChildAt below reads them.
        Views.layOut(list);
        assertEquals("Redeemed to PayPal", ((TextView) list.getChildAt(0).findViewById(R.id.txt_Message)).getText().toString());
        // The amount is the stored money with the wallet's currency, preceded by a minus sign for
        // money paid out.
        assertEquals("- $15", ((TextView) list.getChildAt(0).findViewById(R.id.txt_Amount)).getText().toString());
        assertEquals("Pending", ((TextView) list.getChildAt(0).findViewById(R.id.txt_Status)).getText().toString());
    }

    /**
     * Returns the cash tab's list, or null while no CashReferalFragment with a view is attached;
     * fragments without a view are skipped because requireView would throw.
     */
    private static RecyclerView cashList(ShareReferActviity refer) {
        for (Fragment f : refer.getSupportFragmentManager().getFragments()) {
            if (f instanceof CashReferalFragment && f.getView() != null) return f.requireView().findViewById(R.id.list_suggestions);
        }
        return null;
    }
}
