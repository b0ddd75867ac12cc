/*
 * Robolectric tests of code verification on two screens. OTPVerifyNew gets requestType "1" and
 * isReturn false. One test submits an address, enters the code the store keeps under "verify:"
 * plus the address, and expects a success toast and the user's e-mail changed. Another broadcasts
 * an SMS retriever message and expects the code pulled from its text. The SmsVerifyActivity tests
 * add stub routes for sending SMS and updating the mobile number. One resends and types the code
 * taken from the sent body; the other broadcasts an SMS_RECEIVED PDU built by deliverPdu that
 * carries the code set with setLoginOTP. Both expect home.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.SmsVerifyActivity;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.OTPVerifyNew;
import com.chat.pickzon.app.sms.OtpTextView;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.android.internal.telephony.GsmAlphabet;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J6: verify an e-mail by code (OTPVerifyNew as the More menu's e-mail prompt opens it). */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeJobTest extends JobTest {
    @Test
    public void theEmailCodeMakesTheAddressTheUsers() {
        JsonObject user = SignedIn.user(server, "tara");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPVerifyNew.class);
        // The screen reads these extras as a string "1" and a boolean false, so their types have
        // to match those.
        intent.putExtra("requestType", "1");
        intent.putExtra("isReturn", false);
        Activity verify = Robolectric.buildActivity(OTPVerifyNew.class, intent).setup().get();

        ((EditText) verify.findViewById(R.id.usernameoremail)).setText("tara.new@mail.test");
        verify.findViewById(R.id.okButtonOTP).performClick();
        // The send button goes GONE once the code entry replaces the address entry, which shows
        // the code was requested.
        Waits.until("the code entry", () -> verify.findViewById(R.id.okButtonOTP).getVisibility() == View.GONE);

        String code = server.store.get("otps", "verify:tara.new@mail.test").get("otp").getAsString();
        ((OtpTextView) verify.findViewById(R.id.otp_view)).setOTP(code);
        verify.findViewById(R.id.okButton).performClick();
        Waits.until("the verification", verify::isFinishing);
        assertEquals("E-mail verified successfully", ShadowToast.getTextOfLatestToast());
        // The user object handed back by sign-in is expected to show the new address after
        // verification.
        assertEquals("tara.new@mail.test", user.get("email").getAsString());
    }

    /** The code SMS the SMS retriever hands over fills the code entry. */
    @Test
    public void theCodeSmsFillsTheCodeEntry() {
        SignedIn.user(server, "tove");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPVerifyNew.class);
        intent.putExtra("requestType", "1");
        intent.putExtra("isReturn", false);
        Activity verify = Robolectric.buildActivity(OTPVerifyNew.class, intent).setup().get();

        // The broadcast is sent requiring SEND_PERMISSION, so a receiver registered for that
        // permission receives it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE, "PickZon.com code: 4821. Do not share it."),
                com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION);
        // Idling the main looper delivers the broadcast to the receiver before the assertion reads
        // the code view.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // From "... code: 4821. Do not share it." only the digits "4821" must end up in the view,
        // with the text around them stripped.
        assertEquals("4821", ((OtpTextView) verify.findViewById(R.id.otp_view)).getOTP());
    }

    /** SmsVerifyActivity (as launchSMSVerificationScreen2 opens it): the code of a resent SMS verifies the number. */
    @Test
    public void theResentCodeVerifiesTheNumber() {
        SignedIn.user(server, "ulla");
        AtomicReference<String> sms = new AtomicReference<>();
        // The route captures the Body parameter of the SMS request so the test knows the code
        // without a real message; it answers with an empty body.
        server.route("POST", "/2010-04-01/*", request -> { sms.set(request.param("Body")); return ""; }); // Twilio's SMS
        // The mobile-number update is answered with success, so the step after the code runs
        // through to home.
        server.route("POST", "/api/user/update-mobile-number", request -> Map.of("message", "success"));
        Activity verify = Robolectric.buildActivity(SmsVerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SmsVerifyActivity.class)).setup().get();

        verify.findViewById(R.id.textresend).performClick();
        // The wait needs both the captured body and the progress dialog closed, so the code is
        // typed after the screen has finished resending.
        Waits.until("the code SMS sent", () -> sms.get() != null && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) verify.findViewById(R.id.edit_text)).setText(sms.get().split(" ")[1]);
        verify.findViewById(R.id.okButton).performClick();
        // The false argument differs from the launcher's use of Waits.nextStarted; its effect is
        // defined by Waits.
        Intent next = Waits.nextStarted("the home screen", verify, false);
        assertEquals(AppHomeScreenActivty.class.getName(), next.getComponent().getClassName());
    }

    /** SmsVerifyActivity: the code SMS that arrives verifies the number without the code being typed. */
    @Test
    public void theArrivingCodeSmsVerifiesTheNumber() throws Exception {
        SignedIn.user(server, "vida");
        server.route("POST", "/api/user/update-mobile-number", request -> Map.of("message", "success"));
        // The stored login OTP is what the arriving SMS is compared with, so the broadcast body
        // has to contain these same digits.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setLoginOTP("4821"); // the code the sign-in kept
        Activity verify = Robolectric.buildActivity(SmsVerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SmsVerifyActivity.class)).setup().get();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {deliverPdu("Your PickZon code is 4821")}));
        Intent next = Waits.nextStarted("the home screen", verify, false);
        assertEquals(AppHomeScreenActivty.class.getName(), next.getComponent().getClassName());
    }

    /** A GSM SMS-DELIVER PDU from 12345 carrying the body in the 7-bit alphabet. */
    private static byte[] deliverPdu(String body) throws Exception {
        // The fixed header bytes are written first and the packed body is appended after them, so
        // the body follows the header as user data.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.writeBytes(new byte[] {0x00, 0x04, 0x05, (byte) 0x81, 0x21, 0x43, (byte) 0xF5, 0x00, 0x00, 0x62, 0x10, (byte) 0x81, 0x21, 0x43, 0x65, 0x00});
        // stringToGsm7BitPacked produces the packed 7-bit body that comes after the header.
        pdu.writeBytes(GsmAlphabet.stringToGsm7BitPacked(body));
        return pdu.toByteArray();
    }
}
