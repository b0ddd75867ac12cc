package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.VerificationPagerActivity;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J4: verify a page (PageDetail's menu, Verify Page): the business email's code, a document, the request. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPageJobTest {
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
    public void askForVerification() {
        String me = SignedIn.user(server, "tara").get("_id").getAsString();
        JsonObject page = PagesEndpoints.createPage(server.store, me, "Tara Tailors", "Business");
        String id = page.get("id").getAsString();
        page.addProperty("websiteLink", "https://tara.example");
        page.addProperty("phone", "9800000000");
        page.addProperty("companyType", "Self-employed");
        page.addProperty("title", "Tara Rao");
        page.getAsJsonObject("location").addProperty("locationName", "Pune");
        PageDetail detail = Robolectric.buildActivity(PageDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), PageDetail.class).putExtra("pageid", id)).setup().get();
        Waits.until("the page's header", () -> "Tara Tailors".contentEquals(((TextView) detail.findViewById(R.id.pageNameTxt)).getText()));
        detail.findViewById(R.id.kabadots).performClick();
        PageFormJobTest.menu("Verify Page");
        VerificationPagerActivity form = Robolectric.buildActivity(VerificationPagerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        ((EditText) form.findViewById(R.id.businessemailEdt)).setText("owner@tara.example");
        form.findViewById(R.id.verifyTextView).performClick();
        Waits.until("the code's dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.enterOtpEditText) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.enterOtpEditText)).setText(server.store.get("pageEmailOtps", id).get("otp").getAsString());
        code.findViewById(R.id.submitTextView).performClick();
        TextView verify = form.findViewById(R.id.verifyTextView);
        Waits.until("the email verified", () -> "Verified".contentEquals(verify.getText()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.chooseFileTextView).performClick();
        Uri pdf = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(pdf, () -> new ByteArrayInputStream("%PDF-1.4 licence".getBytes()));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(pdf));
        form.findViewById(R.id.submintTextView).performClick();
        Waits.until("the request sent", form::isFinishing);
        assertEquals(2, server.store.get("pages", id).get("verifyStatus").getAsInt());
    }
}
