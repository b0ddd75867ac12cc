/*
 * Runs the "Forgot password" path from the sign-in screen to a changed password on the stub
 * server. The sign-in screen's link starts the reset screen. There the e-mail tab is chosen, the
 * address is confirmed, the code the server recorded is typed into the code dialog, and a new
 * password is submitted twice. Each step waits for the next dialog or view change, because the
 * screen moves forward only when server replies arrive. The result is checked by the toast and by
 * the stored hash, which sha256 recomputes.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ChangeProfilePassword;
import com.chat.pickzon.app.new_ui.views.activitys.SignInUser;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J7: "Forgot password" on the sign-in screen: e-mail code, then a new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobTest extends JobTest {
    @Test
    public void resetByEmailCodeSetsTheNewPassword() throws Exception {
        // The user's e-mail is how the reset finds the account; the old password is never entered.
        JsonObject user = AccountEndpoints.createUser(server.store, "nila", "nila@mail.test", "forgotten1", "Nila");
        Activity signIn = Robolectric.buildActivity(SignInUser.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInUser.class)).setup().get();
        signIn.findViewById(R.id.forgotPassword).performClick();
        Intent forgot = shadowOf(signIn).getNextStartedActivity();
        // The reset screen is built from the intent the "Forgot password" link started.
        Activity reset = Robolectric.buildActivity(ChangeProfilePassword.class, forgot).setup().get();

        reset.findViewById(R.id.txtEmailTab).performClick();
        ((EditText) reset.findViewById(R.id.usernameoremail)).setText("nila@mail.test");
        // OK asks for confirmation first; only the positive button sends the code.
        reset.findViewById(R.id.okButton).performClick();
        Waits.until("the confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The latest dialog counts as the code dialog only once it holds the code field, as the
        // confirm dialog did not.
        Waits.until("the code dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.enterOtpEditText) != null);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        // The code is read from the server's OTP record, stored under "msisdn" even for an e-mail
        // address.
        JsonObject sent = server.store.findBy("otps", "msisdn", "nila@mail.test");
        ((EditText) codeDialog.findViewById(R.id.enterOtpEditText)).setText(sent.get("otp").getAsString());
        codeDialog.findViewById(R.id.submitTextView).performClick();
        // After the code is accepted the OK button is hidden and the password fields take its
        // place.
        Waits.until("the password fields", () -> reset.findViewById(R.id.okButton).getVisibility() == View.GONE);

        ((EditText) reset.findViewById(R.id.edt_Password)).setText("newpass7");
        ((EditText) reset.findViewById(R.id.edt_confirmPassword)).setText("newpass7");
        reset.findViewById(R.id.submit).performClick();
        // The screen finishes after a successful reset, so the toast and the stored hash are
        // checked only after that.
        Waits.until("the reset", reset::isFinishing);
        assertEquals("Password updated successfully", ShadowToast.getTextOfLatestToast());
        // The server stores the password as the hex SHA-256 hash of the new text, so the stored
        // value must equal the hash of "newpass7".
        assertEquals(sha256("newpass7"), user.get("passwordHash").getAsString());
    }

    /**
     * Hashes the UTF-8 bytes with SHA-256 and writes the 32 bytes as 64 lowercase hex digits, the
     * form the assertion compares with.
     */
    private static String sha256(String text) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }
}
