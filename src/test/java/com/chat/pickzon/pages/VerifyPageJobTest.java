/*
 * Robolectric tests of page verification, reached from PageDetail's menu. myPage seeds a signed-in
 * user's page with the details the form starts from. openVerification opens PageDetail, picks
 * "Verify Page" and builds VerificationPagerActivity from the started intent. The email step reads
 * the real code from the stub store's pageEmailOtps under the page id. The document step answers
 * the file picker with a content URI whose bytes come from the shadow content resolver. The tests
 * then check the stored page's verifyStatus, the refusal toasts, and what the pickers show.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.VerificationPagerActivity;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4: verify a page (PageDetail's menu, Verify Page): the business email's code, a document, the request; and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPageJobTest extends JobTest {
    @Test
    public void askForVerification() {
        // A new user's page, so this test starts without a verification record.
        String id = myPage("tara");
        VerificationPagerActivity form = openVerification(id);

        ((EditText) form.findViewById(R.id.businessemailEdt)).setText("owner@tara.example");
        // The verify tap sends the email and opens the dialog for its code.
        form.findViewById(R.id.verifyTextView).performClick();
        // Waits for a dialog that holds the code field, not just any latest dialog.
        Waits.until("the code's dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.enterOtpEditText) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.enterOtpEditText)).setText(server.store.get("pageEmailOtps", id).get("otp").getAsString());
        code.findViewById(R.id.submitTextView).performClick();
        TextView verify = form.findViewById(R.id.verifyTextView);
        // The label turns to "Verified" once the server accepts the code.
        Waits.until("the email verified", () -> "Verified".contentEquals(verify.getText()));

        // Granted before the file is chosen, so the choose tap goes on to start the picker that is
        // answered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.chooseFileTextView).performClick();
        Uri pdf = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        // Gives the URI a small stream that begins with a PDF header, so the form has bytes to
        // read when it opens the document.
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(pdf, () -> new ByteArrayInputStream("%PDF-1.4 licence".getBytes()));
        // Hands the picker's own intent back with RESULT_OK and the document's URI, as a real
        // picker would.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(pdf));
        form.findViewById(R.id.submintTextView).performClick();
        // The form closes after the request is sent.
        Waits.until("the request sent", form::isFinishing);
        // The stored page's verifyStatus is expected to be 2 after the request.
        assertEquals(2, server.store.get("pages", id).get("verifyStatus").getAsInt());
    }

    /** A wrong code leaves the email unverified, and the form is not sent without a verified email. */
    @Test
    public void noRequestWithoutAVerifiedEmail() {
        String id = myPage("umar");
        VerificationPagerActivity form = openVerification(id);
        ((EditText) form.findViewById(R.id.businessemailEdt)).setText("owner@umar.example");
        form.findViewById(R.id.verifyTextView).performClick();
        Waits.until("the code's dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.enterOtpEditText) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        // The code the server expects, used only to choose a different one.
        String right = server.store.get("pageEmailOtps", id).get("otp").getAsString();
        ((EditText) code.findViewById(R.id.enterOtpEditText)).setText(right.equals("1234") ? "4321" : "1234");
        code.findViewById(R.id.submitTextView).performClick();
        // Waits for the toast the wrong code brings.
        Waits.until("the refusal", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting now meets the unverified email check.
        form.findViewById(R.id.submintTextView).performClick();
        assertEquals("Please verify your email", ShadowToast.getTextOfLatestToast());
        // verifyStatus is never written for this page.
        assertFalse(server.store.get("pages", id).has("verifyStatus"));
    }

    /** A category and a company type picked from their lists show on the form. */
    @Test
    public void pickedCategoryAndCompanyTypeShow() {
        VerificationPagerActivity form = openVerification(myPage("vera"));
        // The category list must hold more than its heading row, while the company type list needs
        // only one row.
        Waits.until("the lists", () -> form.getArrayList().size() > 1 && !form.getCompanyType().isEmpty());
        // Row 1 skips the category heading and shows "Food".
        pick(form, R.id.categoryTextView, 1);
        // Row 0 of the company type list is already a value, "Public company", with no heading
        // before it.
        pick(form, R.id.organizationType, 0);
        assertEquals("Food", ((TextView) form.findViewById(R.id.categoryTextView)).getText().toString());
        assertEquals("Public company", ((TextView) form.findViewById(R.id.organizationType)).getText().toString());
    }

    /** Taps a picker field and the list dialog's row. */
    private static void pick(VerificationPagerActivity form, int field, int row) {
        form.findViewById(field).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Passes row as both position and id, with no row view, so the item listener gets the row
        // index.
        list.performItemClick(null, row, row);
    }

    /** My page with the details the verification form starts from. */
    private static String myPage(String name) {
        // Signs the user in, and the page is theirs, so its menu offers "Verify Page".
        String me = SignedIn.user(server, name).get("_id").getAsString();
        // The name ends in " Tailors", which openVerification waits for in the header.
        JsonObject page = PagesEndpoints.createPage(server.store, me, name + " Tailors", "Business");
        page.addProperty("websiteLink", "https://" + name + ".example");
        page.addProperty("phone", "9800000000");
        page.addProperty("companyType", "Self-employed");
        page.addProperty("title", name);
        // The stored location gets a locationName alongside the details set above.
        page.getAsJsonObject("location").addProperty("locationName", "Pune");
        // Returns the page's id, which the tests use as the key into pages and pageEmailOtps.
        return page.get("id").getAsString();
    }

    /** PageDetail's menu, Verify Page. */
    private static VerificationPagerActivity openVerification(String id) {
        PageDetail detail = Robolectric.buildActivity(PageDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), PageDetail.class).putExtra("pageid", id)).setup().get();
        // endsWith lets the header show text before the name.
        Waits.until("the page's header", () -> ((TextView) detail.findViewById(R.id.pageNameTxt)).getText().toString().endsWith("Tailors"));
        detail.findViewById(R.id.kabadots).performClick();
        PageFormJobTest.menu("Verify Page");
        // Built from the intent the menu row started, so it carries PageDetail's extras for this
        // page.
        return Robolectric.buildActivity(VerificationPagerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }
}
