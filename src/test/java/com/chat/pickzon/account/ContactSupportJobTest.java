/*
 * Fills in the support form, submits it, confirms the thank-you dialog, and checks that the stub
 * server stored a contact request with the chosen category and the typed description. The
 * categories arrive asynchronously, so the test waits for the spinner's adapter before reading or
 * selecting an item.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ContactUsActivity;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J12: the support form ("Trouble in login?" on the sign-in screen opens it). */
@RunWith(RobolectricTestRunner.class)
public class ContactSupportJobTest extends JobTest {
    @Test
    public void theFormReachesSupport() {
        ContactUsActivity form = Robolectric.buildActivity(ContactUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactUsActivity.class)).setup().get();
        Spinner type = form.findViewById(R.id.categoryType);
        // The spinner gets its adapter only after the category list is loaded.
        Waits.until("the categories", () -> type.getAdapter() != null);
        // Index 2 is expected to be "Payments"; the selection made further down uses the same
        // index.
        assertEquals("Payments", type.getAdapter().getItem(2));

        ((EditText) form.findViewById(R.id.edtName)).setText("Leela");
        ((EditText) form.findViewById(R.id.edt_Email)).setText("leela@mail.test");
        ((EditText) form.findViewById(R.id.edtMobile)).setText("9876543210");
        type.setSelection(2);
        ((EditText) form.findViewById(R.id.edtDesc)).setText("I can't sign in");
        form.findViewById(R.id.tvNext).performClick();

        // The dialog shows only after the submission is answered, so the test polls for the newest
        // dialog.
        Waits.until("the thank-you dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("the form closes", form::isFinishing);
        // Finds the stored request by the typed email; get(0) throws if nothing was stored.
        List<JsonObject> sent = server.store.find("contactRequests", r -> "leela@mail.test".equals(r.get("email").getAsString()));
        assertEquals("Payments", sent.get(0).get("category").getAsString());
        // Only the start is compared, so the stored issue may carry more text after the typed
        // description.
        assertTrue(sent.get(0).get("issue").getAsString().startsWith("I can't sign in"));
    }
}
