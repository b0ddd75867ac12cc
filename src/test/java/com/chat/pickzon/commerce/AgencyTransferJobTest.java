package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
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
        JsonObject me = SignedIn.user(server, "agency1");
        me.addProperty("isAgency", 1);
        JsonObject coins = new JsonObject();
        coins.addProperty("cheerCoins", 500);
        coins.addProperty("giftedCoins", 0);
        server.store.put("coinAccounts", me.get("_id").getAsString(), coins);

        // As the profile's coins button opens it for an agency.
        AgencyCheerCoins agency = Robolectric.buildActivity(AgencyCheerCoins.class,
                new Intent(RuntimeEnvironment.getApplication(), AgencyCheerCoins.class)).setup().get();
        Waits.until("the balance", () -> "500".equals(((TextView) agency.findViewById(R.id.userCoinTxt)).getText().toString()));
        agency.findViewById(R.id.retailerDashboard).performClick();
        RetailerDashboard dashboard = Robolectric.buildActivity(RetailerDashboard.class, shadowOf(agency).getNextStartedActivity()).setup().get();
        ((EditText) dashboard.findViewById(R.id.userIdEdt)).setText("@cornershop");
        dashboard.findViewById(R.id.verifyUser).performClick();
        Waits.until("the retailer found", () -> dashboard.findViewById(R.id.verifyIcon).getVisibility() == View.VISIBLE);
        ((EditText) dashboard.findViewById(R.id.coinEdt)).setText("200");
        dashboard.findViewById(R.id.TransferCOin).performClick();

        Waits.until("the OTP screen", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, next).setup().get();
        String otp = server.store.get("coinTransferOtps", next.getStringExtra("uId")).get("otp").getAsString();
        ((OtpTextView) verify.findViewById(R.id.otpView)).setOTP(otp);
        verify.findViewById(R.id.btnConfirm).performClick();

        Waits.until("the success screen", () -> verify.findViewById(R.id.clSuccessLayout).getVisibility() == View.VISIBLE);
        assertEquals(200, server.store.get("coinAccounts", retailer.get("_id").getAsString()).get("cheerCoins").getAsInt());
        assertEquals(300, coins.get("cheerCoins").getAsInt());
    }
}
