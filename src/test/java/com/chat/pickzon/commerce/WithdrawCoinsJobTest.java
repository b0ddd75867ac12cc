/*
 * Tests the coin wallet's withdraw flow against the stub server. Each test seeds a "coinAccounts"
 * entry with a gifted-coin balance and opens CoinWallet through openWallet, which returns only
 * once the shown balance equals the seeded amount. The test then taps withdraw. The main test
 * follows the chain from the PAN dialog to AddCoinsBankAccount to WithdrawCoinRequestForm,
 * building each activity from the intent the previous screen started. It then checks the stored
 * withdrawal and the reduced balance. The other tests cover the balance needed before the PAN step
 * opens, a lowercase PAN being refused, and a saved bank account without a PAN.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AddCoinsBankAccount;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.WithdrawCoinRequestForm;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Gifted coins are withdrawn from the wallet's earning tab to a bank account given on the way. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawCoinsJobTest extends JobTest {
    @Test
    public void giftedCoinsGoToTheBankAccountGiven() {
        JsonObject me = SignedIn.user(server, "withdrawer");
        JsonObject account = new JsonObject();
        account.addProperty("cheerCoins", 0);
        // 1500 gifted coins is above the 1000 that the second test shows is enough to open the PAN
        // step.
        account.addProperty("giftedCoins", 1500);
        server.store.put("coinAccounts", me.get("_id").getAsString(), account);

        // Waiting for the shown balance first means the withdraw tap happens only after the wallet
        // has loaded the account.
        CoinWallet wallet = openWallet("1500");
        wallet.findViewById(R.id.txtWithdraw).performClick();
        // Both a dialog and its edtPand field are required, since another dialog, such as a
        // loader, may be the latest one shown.
        Waits.until("the PAN dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edtPand) != null);
        Dialog pan = ShadowDialog.getLatestDialog();
        ((EditText) pan.findViewById(R.id.edtPand)).setText("ABCDE1234F");
        pan.findViewById(R.id.btnNextPan).performClick();

        // The bank screen is started from the wallet activity itself, so its shadow records the
        // intent.
        Intent toBank = shadowOf(wallet).getNextStartedActivity();
        assertEquals(AddCoinsBankAccount.class.getName(), toBank.getComponent().getClassName());
        AddCoinsBankAccount bank = Robolectric.buildActivity(AddCoinsBankAccount.class, toBank).setup().get();
        ((EditText) bank.findViewById(R.id.edtbankname)).setText("State Bank");
        ((EditText) bank.findViewById(R.id.edtAccNo)).setText("123456789");
        ((EditText) bank.findViewById(R.id.edtConfirmAccNo)).setText("123456789");
        ((EditText) bank.findViewById(R.id.edtIFSC)).setText("SBIN0001");
        ((EditText) bank.findViewById(R.id.edtAccHolder)).setText("Wanda Withdrawer");
        // Account number and confirmation are typed identically; the form's confirm step then
        // starts the request form.
        bank.findViewById(R.id.btnConfirm).performClick();

        Intent toForm = shadowOf(bank).getNextStartedActivity();
        assertEquals(WithdrawCoinRequestForm.class.getName(), toForm.getComponent().getClassName());
        WithdrawCoinRequestForm form = Robolectric.buildActivity(WithdrawCoinRequestForm.class, toForm).setup().get();
        // The account number arrives through the intent and shows at once, while the gifted
        // balance is fetched and has to be awaited.
        assertEquals("123456789", ((TextView) form.findViewById(R.id.txtAccountNumber)).getText().toString());
        Waits.until("the gifted coins", () -> "1500".equals(((TextView) form.findViewById(R.id.usergiftcoin)).getText().toString()));
        ((EditText) form.findViewById(R.id.edtWithdrawal)).setText("1200");
        form.findViewById(R.id.btncontinue).performClick();

        // The "please wait" loader goes, the server's answer is shown.
        Waits.until("the success message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Your withdrawal request has been submitted".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        List<JsonObject> withdrawals = server.store.find("coinWithdrawals", w -> w.get("userId").getAsString().equals(me.get("_id").getAsString()));
        // Withdrawing 1200 of 1500 should leave 300. The check reads the local account object put
        // in the store, so it relies on the store keeping that instance and updating it in place.
        assertEquals(1200, withdrawals.get(0).get("coins").getAsInt());
        assertEquals("ABCDE1234F", withdrawals.get(0).getAsJsonObject("account").get("panCard").getAsString());
        assertEquals(300, account.get("giftedCoins").getAsInt());
        // The bank form ends itself once it hands over to the request form.
        assertTrue(bank.isFinishing());
    }

    /** The withdraw button opens the PAN step only from the server's limit on; a PAN not in the
     * AAAAA9999A form is refused there. */
    @Test
    public void withdrawOpensAtTheLimitAndNeedsAWellFormedPan() {
        JsonObject me = SignedIn.user(server, "almost");
        JsonObject account = new JsonObject();
        account.addProperty("cheerCoins", 0);
        account.addProperty("giftedCoins", 999);
        server.store.put("coinAccounts", me.get("_id").getAsString(), account);
        CoinWallet wallet = openWallet("999");
        wallet.findViewById(R.id.txtWithdraw).performClick();
        // Idling the main looper lets any dialog the tap posts appear before the assertion that no
        // PAN dialog opened at 999 coins.
        shadowOf(wallet.getMainLooper()).idle();
        // Passes either when no dialog exists or when the latest one has no PAN field, such as a
        // message dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.edtPand) == null);

        // Changes the stored object in place to exactly 1000 with no new put; a fresh wallet is
        // opened because the first one shows the old balance.
        account.addProperty("giftedCoins", 1000);
        CoinWallet again = openWallet("1000");
        again.findViewById(R.id.txtWithdraw).performClick();
        Waits.until("the PAN dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edtPand) != null);
        EditText pan = ShadowDialog.getLatestDialog().findViewById(R.id.edtPand);
        // Lowercase letters do not fit the AAAAA9999A form, so the field gets an error and no next
        // screen is started.
        pan.setText("abcde1234f");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNextPan).performClick();
        assertEquals("update correct Pancard number", String.valueOf(pan.getError()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** An account kept from a referral redeem to a bank has no PAN: withdrawing asks for one. */
    @Test
    public void aSavedAccountWithoutAPanAsksForOne() {
        JsonObject me = SignedIn.user(server, "redeemer");
        JsonObject account = new JsonObject();
        account.addProperty("cheerCoins", 0);
        account.addProperty("giftedCoins", 1500);
        server.store.put("coinAccounts", me.get("_id").getAsString(), account);
        JsonObject saved = new JsonObject();
        // The saved bank account has account, bank, IFSC, name, empty swift and payment fields and
        // paymentType 1, but no panCard key.
        for (String[] f : new String[][] {{"accountNumber", "123456789"}, {"bankName", "State Bank"}, {"ifsc", "SBIN0001"},
                {"name", "Rita Redeemer"}, {"swiftCode", ""}, {"paymentValue", ""}}) {
            saved.addProperty(f[0], f[1]);
        }
        saved.addProperty("paymentType", 1);
        server.store.put("bankAccounts", me.get("_id").getAsString(), saved);

        openWallet("1500").findViewById(R.id.txtWithdraw).performClick();
        Waits.until("the PAN dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edtPand) != null);
        // The PAN field is empty, so nothing is prefilled from the saved account, which has none.
        assertEquals("", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtPand)).getText().toString());
    }

    /**
     * Opens the wallet with the call_page and redirect extras every test uses, and returns once
     * the giftCoin text equals the given string, e.g. "1500".
     */
    private static CoinWallet openWallet(String gifted) {
        CoinWallet wallet = Robolectric.buildActivity(CoinWallet.class, new Intent(RuntimeEnvironment.getApplication(), CoinWallet.class)
                .putExtra("call_page", "feed_home").putExtra("redirect", "view1")).setup().get();
        Waits.until("the balance", () -> gifted.equals(((TextView) wallet.findViewById(R.id.giftCoin)).getText().toString()));
        return wallet;
    }
}
