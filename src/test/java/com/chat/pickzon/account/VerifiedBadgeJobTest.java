/*
 * Robolectric tests of the verification request form. open() reaches it as the More menu does, by
 * expanding the first group, clicking its first child, and building the activity from the intent
 * that starts. The success test gives the user a verified phone, installs a DeviceMediaStore
 * provider, and verifies the e-mail with the code stored under the user's id. It then fills in the
 * names and birth date, supplies a camera selfie through the output URI, attaches a gallery
 * document, submits, and checks the stored request. The second test stores a pending request first
 * and expects the form to close with the under-review toast.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.MoreDetailActivityNew;
import com.chat.pickzon.app.new_ui.views.activitys.VerificationUserActivity;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J11: More menu -> "verification": e-mail code, a selfie from the camera, a document from the gallery, submit. */
@RunWith(RobolectricTestRunner.class)
public class VerifiedBadgeJobTest extends JobTest {
    @Test
    public void requestWithSelfieAndDocumentIsStored() throws IOException {
        JsonObject me = SignedIn.user(server, "lena");
        // stored is the server's live record, so fields added after sign-in reach the form when it
        // loads the user.
        JsonObject stored = server.store.get("users", me.get("_id").getAsString());
        stored.addProperty("countryCode", "91");              // the account's number is verified already
        stored.addProperty("mobileNumber", "9876501234");
        // The provider is registered under the MediaStore authority, so the output URI the camera
        // intent carries resolves to a file the test can fill.
        DeviceMediaStore media = Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        VerificationUserActivity form = open();
        // verifyMobile becoming visible shows the form has loaded the stored user with its phone
        // number; the fields are only typed after that.
        Waits.until("the form data", () -> form.findViewById(R.id.verifyMobile).getVisibility() == View.VISIBLE);

        ((EditText) form.findViewById(R.id.emailTextView)).setText("lena@work.test");
        form.findViewById(R.id.verifyTextView).performClick();
        Waits.until("the code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.enterOtpEditText) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.enterOtpEditText)).setText(
                server.store.get("otps", "user:" + me.get("_id").getAsString()).get("otp").getAsString());
        code.findViewById(R.id.submitTextView).performClick();
        // The wait ends when emailVerified appears on the stored record, meaning the server
        // accepted the code.
        Waits.until("the e-mail verified", () -> stored.has("emailVerified"));

        ((EditText) form.findViewById(R.id.fullNameTextView)).setText("Lena Park");
        ((EditText) form.findViewById(R.id.fathername)).setText("Min Park");
        // The date dialog's positive button accepts the date already selected.
        form.findViewById(R.id.dobTextView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The camera permission is granted before the tap, so the tap starts the camera intent the
        // next line reads and not a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.person_imageView).performClick();   // the camera writes the selfie into the MediaStore row
        Intent camera = shadowOf(form).getNextStartedActivity();
        // The image is written into the file behind EXTRA_OUTPUT before the result arrives, so the
        // form finds a picture when it reads that URI.
        Photo.write(media.fileOf((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // The result carries no data, so the form has to read the selfie from the URI it passed,
        // not from the returned intent.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // Unlike sign-up, the gallery pick here passes the camera permission.
        Photo.pickFromGallery(form, R.id.chooseFileTextView, Manifest.permission.CAMERA);
        android.widget.TextView document = form.findViewById(R.id.chooseFileTextView);
        // The label switching to the upload_doc string marks the document as attached.
        Waits.until("the document attached", () -> form.getString(R.string.upload_doc).contentEquals(document.getText()));

        form.findViewById(R.id.submintTextView).performClick();
        String myId = me.get("_id").getAsString();
        // Requests are keyed by the user's id, so a second request from the same user would land
        // on the same key.
        Waits.until("the request stored", () -> server.store.get("verificationRequests", myId) != null);
        JsonObject request = server.store.get("verificationRequests", myId);
        assertEquals("Lena Park", request.get("fullName").getAsString());
        assertEquals("Min Park", request.get("fatherName").getAsString());
    }

    @Test
    public void aSecondRequestIsRefusedWhileTheFirstIsUnderReview() {
        JsonObject me = SignedIn.user(server, "bruno");
        JsonObject pending = new JsonObject();
        pending.addProperty("fullName", "Bruno Diaz");
        // A request already stored under this user's id stands for one sent from elsewhere and not
        // yet reviewed.
        server.store.put("verificationRequests", me.get("_id").getAsString(), pending);   // sent from another device
        VerificationUserActivity form = open();
        // The form finishes by itself once it sees the pending request; the test never presses
        // back.
        Waits.until("the form closes", form::isFinishing);
        assertEquals("Your verification request is under review", ShadowToast.getTextOfLatestToast());
    }

    /** The More menu's first account entry ("verification"), as the user taps it. */
    private static VerificationUserActivity open() {
        MoreDetailActivityNew more = Robolectric.buildActivity(MoreDetailActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreDetailActivityNew.class)).setup().get();
        ExpandableListView menu = more.findViewById(R.id.expandableListView);
        // The group must be expanded first, because children of a collapsed group have no flat
        // list position.
        menu.expandGroup(0);
        // Packed position (0, 0) is the first child of the first group; getFlatListPosition turns
        // it into the row index that performItemClick expects.
        int row = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        // Clicking by position with a null view goes through the list's item-click listener as a
        // tap would.
        menu.performItemClick(null, row, 0);
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(VerificationUserActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VerificationUserActivity.class, intent).setup().get();
    }
}
