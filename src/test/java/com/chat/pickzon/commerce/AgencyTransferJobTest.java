package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AgencyCheerCoins;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.RetailerDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.VerificationCodeActivity;
import com.chat.pickzon.app.sms.OtpTextView;
import com.chat.pickzon.stubserver.AccountEndpoints;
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
import org.robolectric.shadows.ShadowToast;

/** Job 5: an agency sends cheer coins to a retailer from its dashboard, confirmed with the OTP it is sent. */
@RunWith(RobolectricTestRunner.class)
public class AgencyTransferJobTest {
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
    public void agencySendsCoinsToARetailerAfterTheOtp() {
        JsonObject retailer = AccountEndpoints.createUser(server.store, "cornershop", "shop@mail.test", "pw", "Corner Shop");
        JsonObject coins = agencyWith500Coins("agency1");
        VerificationCodeActivity verify = otpScreenFor("@cornershop", "200");
        ((OtpTextView) verify.findViewById(R.id.otpView)).setOTP(sentOtp(verify));
        verify.findViewById(R.id.btnConfirm).performClick();

        Waits.until("the success screen", () -> verify.findViewById(R.id.clSuccessLayout).getVisibility() == View.VISIBLE);
        assertEquals(200, server.store.get("coinAccounts", retailer.get("_id").getAsString()).get("cheerCoins").getAsInt());
        assertEquals(300, coins.get("cheerCoins").getAsInt());
    }

    /** A wrong OTP is refused with the server's message and no coins move. */
    @Test
    public void aWrongOtpSendsNothing() {
        JsonObject kiosk = AccountEndpoints.createUser(server.store, "kiosk", "kiosk@mail.test", "pw", "Kiosk");
        JsonObject coins = agencyWith500Coins("agency2");
        VerificationCodeActivity verify = otpScreenFor("kiosk", "50");
        String wrong = "1000".equals(sentOtp(verify)) ? "1001" : "1000";
        ((OtpTextView) verify.findViewById(R.id.otpView)).setOTP(wrong);
        verify.findViewById(R.id.btnConfirm).performClick();

        Waits.until("the refusal", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, verify.findViewById(R.id.clSuccessLayout).getVisibility());
        assertEquals(500, coins.get("cheerCoins").getAsInt());
        assertTrue(server.store.find("agencyTransfers", t -> t.get("userId").equals(kiosk.get("_id"))).isEmpty());
    }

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
        Waits.until("the balance", () -> "500".equals(((TextView) agency.findViewById(R.id.userCoinTxt)).getText().toString()));
        agency.findViewById(R.id.retailerDashboard).performClick();
        RetailerDashboard dashboard = Robolectric.buildActivity(RetailerDashboard.class, shadowOf(agency).getNextStartedActivity()).setup().get();
        ((EditText) dashboard.findViewById(R.id.userIdEdt)).setText(retailerId);
        dashboard.findViewById(R.id.verifyUser).performClick();
        Waits.until("the retailer found", () -> dashboard.findViewById(R.id.verifyIcon).getVisibility() == View.VISIBLE);
        ((EditText) dashboard.findViewById(R.id.coinEdt)).setText(amount);
        dashboard.findViewById(R.id.TransferCOin).performClick();

        Waits.until("the OTP screen", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VerificationCodeActivity.class, next).setup().get();
    }

    /** The OTP the server sent (as the user reads it from their mail). */
    private static String sentOtp(VerificationCodeActivity verify) {
        return server.store.get("coinTransferOtps", verify.getIntent().getStringExtra("uId")).get("otp").getAsString();
    }
}
