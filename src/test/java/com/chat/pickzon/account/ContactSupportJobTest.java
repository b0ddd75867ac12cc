package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ContactUsActivity;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;

/** J12: the support form loads the server's categories, sends the query and closes on OK. */
@RunWith(RobolectricTestRunner.class)
public class ContactSupportJobTest {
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
    public void submittedQueryIsStoredAndTheScreenCloses() {
        Activity screen = Robolectric.buildActivity(ContactUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactUsActivity.class)).setup().get();
        Spinner category = screen.findViewById(R.id.categoryType);
        Waits.until("the categories", () -> category.getAdapter() != null);
        category.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.edtName)).setText("Lena");
        ((EditText) screen.findViewById(R.id.edt_Email)).setText("lena@mail.test");
        ((EditText) screen.findViewById(R.id.edtMobile)).setText("5550101234");
        ((EditText) screen.findViewById(R.id.edtDesc)).setText("My coins did not arrive");
        screen.findViewById(R.id.tvNext).performClick();

        Waits.until("the query stored", () -> !server.store.find("contactRequests", r -> true).isEmpty());
        Waits.until("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        JsonObject sent = server.store.find("contactRequests", r -> true).get(0);
        assertEquals("Payments", sent.get("category").getAsString());
        assertEquals("lena@mail.test", sent.get("email").getAsString());
        assertTrue(sent.get("issue").getAsString().startsWith("My coins did not arrive"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
