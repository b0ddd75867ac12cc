/*
 * Robolectric tests of creating an account, reached through openForm: it builds the sign-in
 * screen, taps its sign-up link and builds the form from the intent that link starts. The success
 * test verifies the e-mail with the code read from the stub server's "otps" collection, fills
 * gender, birth date, passwords and the terms box, and uploads a gallery photo. It then expects
 * the home screen, one stored user carrying those fields, a session marked complete, and a
 * relaunch that goes straight home. The refusal test checks that a registered address opens no
 * code entry and that a code with its first digit changed is rejected.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.SignInUser;
import com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4: "Sign up" on the sign-in screen, the form with its e-mail code and photo, to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobTest extends JobTest {
    @Test
    public void newAccountWithVerifiedEmailAndPhotoOpensHome() throws IOException {
        // The form comes from openForm, so it is built with the intent sign-in really starts, not
        // a hand-made one.
        SignUpUserProcess form = openForm();
        ((EditText) form.findViewById(R.id.username)).setText("Kiran Rao");
        ((EditText) form.findViewById(R.id.edt_Email)).setText("kiran@mail.test");
        // Tapping verify sends the code. The wait also requires the code field, so any other
        // dialog that is the latest at that moment does not end it early.
        form.findViewById(R.id.verifyTextView).performClick();
        Waits.until("the code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.enterOtpEditText) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        // The server keeps the code under "email:" plus the address, which lets the test type the
        // real code without reading any message.
        String otp = server.store.get("otps", "email:kiran@mail.test").get("otp").getAsString();
        ((EditText) code.findViewById(R.id.enterOtpEditText)).setText(otp);
        code.findViewById(R.id.submitTextView).performClick();
        // The dialog closing is the sign that the code was accepted.
        Waits.until("the e-mail verified", () -> !code.isShowing());

        form.findViewById(R.id.edtfemale).performClick();
        // The birth date field opens a date dialog, and its positive button accepts the date
        // already selected.
        form.findViewById(R.id.edtDOB).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) form.findViewById(R.id.edt_Password)).setText("kiran123");
        ((EditText) form.findViewById(R.id.edt_confirmPassword)).setText("kiran123");
        ((CheckBox) form.findViewById(R.id.materialCheckBox)).setChecked(true);
        // The gallery pick passes the storage permission. The wait needs both an upload in the
        // store and the progress dialog hidden, so Next is only tapped once the form has finished
        // with the photo.
        Photo.pickFromGallery(form, R.id.selectImage_profileInfo, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Waits.until("the photo uploaded", () -> !server.store.find("uploads", u -> true).isEmpty()
                && !form.getProgressDialogInstance().isShowing());

        form.findViewById(R.id.tvNext).performClick();
        Intent next = Waits.nextStarted("the home screen", form, true);
        assertEquals(AppHomeScreenActivty.class.getName(), next.getComponent().getClassName());
        // Filtering users by e-mail and expecting one match proves sign-up created exactly one
        // account for the address.
        List<JsonObject> users = server.store.find("users", u -> u.get("email").getAsString().equals("kiran@mail.test"));
        assertEquals(1, users.size());
        assertEquals("Kiran Rao", users.get(0).get("name").getAsString());
        assertEquals("Female", users.get(0).get("gender").getAsString());
        // The stored picture must point into the uploads path, not stay empty or keep a device
        // path.
        assertTrue(users.get(0).get("profilePic").getAsString().contains("/uploads/"));
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(users.get(0).get("_id").getAsString(), session.getCurrentUserID());
        assertTrue(session.isProfileComplete());
        // A fresh launch after sign-up has to route home, which shows that the session saved by
        // sign-up is enough for the launcher.
        assertEquals(AppHomeScreenActivty.class.getName(), StartJobTest.launch().getComponent().getClassName());
    }

    @Test
    public void aRegisteredEmailAndAWrongCodeAreRefused() {
        // Maya already owns this address, so asking for a code for it must be refused.
        AccountEndpoints.createUser(server.store, "maya", "maya@mail.test", "maya123", "Maya");
        SignUpUserProcess form = openForm();
        EditText email = form.findViewById(R.id.edt_Email);
        email.setText("maya@mail.test");
        form.findViewById(R.id.verifyTextView).performClick();
        Waits.until("the refusal", () -> "This e-mail is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal may leave no dialog at all, or leave a dialog without the code field; either
        // way the code entry must not open.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.enterOtpEditText) == null);

        // An unregistered address on the same form goes on to the code dialog.
        email.setText("maya.rao@mail.test");
        form.findViewById(R.id.verifyTextView).performClick();
        Waits.until("the code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.enterOtpEditText) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        String otp = server.store.get("otps", "email:maya.rao@mail.test").get("otp").getAsString();
        ((EditText) code.findViewById(R.id.enterOtpEditText)).setText((otp.charAt(0) == '1' ? "2" : "1") + otp.substring(1));
        code.findViewById(R.id.submitTextView).performClick();
        Waits.until("the wrong code refused", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the dialog stays open for another try, and the stored code is still
        // marked unverified.
        assertTrue(code.isShowing());
        assertFalse(server.store.get("otps", "email:maya.rao@mail.test").get("verified").getAsBoolean());
    }

    /** Sign-in's "Sign up" link: the handshake, then the form with the Intent it starts. */
    static SignUpUserProcess openForm() {
        // Sign-in is built with an explicit intent, as the launcher's routing would start it.
        Activity signIn = Robolectric.buildActivity(SignInUser.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInUser.class)).setup().get();
        // The view id is spelled "singUpNormal" in the layout.
        signIn.findViewById(R.id.singUpNormal).performClick();
        Intent next = Waits.nextStarted("the sign-up form", signIn, false);
        // The form is built from the very intent sign-in started, so any extras sign-in adds reach
        // it unchanged.
        return Robolectric.buildActivity(SignUpUserProcess.class, next).setup().get();
    }

}
