/*
 * Checks that a phone sign-in with an incomplete profile is sent to the profile completion form
 * and, once the form is filled in, goes home with the server user created. The helper seeds the
 * state a phone sign-in leaves: a signed-in session with the number, a server handshake, the same
 * handshake saved on the device, and a push token. The test then launches the app, fills in the
 * name, gender, birth date and consent, picks a photo and waits for its upload before tapping
 * Next. Finally it checks the server's user record and the session.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.TinyDB;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.LoginProfileCompleteNew;
import com.chat.pickzon.core.SessionManager;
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

/** J5: the launcher sends a signed-in user whose profile is incomplete to LoginProfileCompleteNew; done, home. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompletionJobTest extends JobTest {
    @Test
    public void launcherOpensTheFormAndTheCompletedProfileGoesHome() throws IOException {
        // This state must be in place before the launcher runs, because the launcher picks its
        // route from it.
        phoneSignInWithIncompleteProfile();
        // The launcher's chosen next screen must be the profile completion form, not home.
        Intent route = StartJobTest.launch();
        assertEquals(LoginProfileCompleteNew.class.getName(), route.getComponent().getClassName());
        LoginProfileCompleteNew form = Robolectric.buildActivity(LoginProfileCompleteNew.class, route).setup().get();

        ((EditText) form.findViewById(R.id.username)).setText("Arjun Mehta");
        form.findViewById(R.id.edtmale).performClick();
        // Opening the date field shows a date picker; pressing its positive button accepts the
        // date it opens with.
        form.findViewById(R.id.edtDOB).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((CheckBox) form.findViewById(R.id.materialCheckBox)).setChecked(true);
        // Only the media-reading permissions are granted for the gallery pick; Photo clicks the
        // picture, picks the gallery, and returns an image and its crop.
        Photo.pickFromGallery(form, R.id.selectImage_profileInfo, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // Any stored upload counts, since this test makes only one; the form's progress dialog
        // must also have closed before Next is tapped.
        Waits.until("the photo uploaded", () -> !server.store.find("uploads", u -> true).isEmpty()
                && !form.getProgressDialogInstance().isShowing());

        form.findViewById(R.id.tvNext).performClick();
        Intent next = Waits.nextStarted("the home screen", form, true);
        assertEquals(AppHomeScreenActivty.class.getName(), next.getComponent().getClassName());
        // The user is looked up by the number without the country code, and exactly one match
        // shows the form updated the phone user rather than adding a second one.
        List<JsonObject> users = server.store.find("users", u -> u.get("mobileNumber").getAsString().equals("9812345678"));
        assertEquals(1, users.size());
        assertEquals("Arjun Mehta", users.get(0).get("name").getAsString());
        assertEquals("Male", users.get(0).get("gender").getAsString());
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        // The session's user id is the server id of that record, and the profile-updated flag is
        // set, so a later launch will not send the user back to the form.
        assertEquals(users.get(0).get("_id").getAsString(), session.getCurrentUserID());
        assertTrue(session.getIsprofileUpdate());
    }

    /**
     * What a phone sign-in (VerifyPhoneActivity) with an incomplete profile leaves: signed in with the
     * number, and the server's answer kept under "userProfileStatus" with the handshake the server
     * issued for completing the profile (securityAuthToken, randomNumber); and the device's push token.
     */
    private static void phoneSignInWithIncompleteProfile() {
        Application app = RuntimeEnvironment.getApplication();
        // The push token is saved where the app keeps it, under "token" in the "fcm" preferences.
        app.getSharedPreferences("fcm", Application.MODE_PRIVATE).edit().putString("token", "device-push-token").apply();
        JsonObject handshake = new JsonObject();
        handshake.addProperty("randomNumber", "482913");
        // The server keeps the handshake under the id "phone-handshake-1" with random number
        // 482913.
        server.store.put("handshakes", "phone-handshake-1", handshake);
        // The device copy must carry the same id and number as the server record, so the
        // completion request presents a handshake the server knows.
        new TinyDB(app).putString("userProfileStatus", "{\"securityAuthToken\":\"phone-handshake-1\",\"randomNumber\":\"482913\"}");
        SessionManager session = SessionManager.getInstance(app);
        // Marks the user signed in and stores the number whole (+919812345678) and split into +91
        // and 9812345678.
        session.Islogedin(true);
        session.setPhoneNumberOfCurrentUser("+919812345678");
        session.setUserCountryCode("+91");
        session.setUserMobileNoWithoutCountryCode("9812345678");
    }
}
