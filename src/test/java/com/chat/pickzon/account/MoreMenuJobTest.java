package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.IntialLoaderActivityScimbo;
import com.chat.pickzon.app.new_ui.views.activitys.MoreDetailActivityNew;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J9: the More menu a profile opens (MoreDetailActivityNew). */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuJobTest {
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
    public void logOutEndsTheSessionOnTheServerAndHereAndReturnsToTheStart() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(server, "kiran");
        SessionManager session = SessionManager.getInstance(app);
        String token = session.getSecurityToken();
        shadowOf(app).clearNextStartedActivities();

        MoreDetailActivityNew more = Robolectric.buildActivity(MoreDetailActivityNew.class,
                new Intent(app, MoreDetailActivityNew.class)).setup().get();
        more.findViewById(R.id.tvLogout).performClick();
        Waits.until("the confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Waits.until("the server ends the session", () -> server.store.get("sessions", token) == null);
        assertFalse(session.getlogin());
        assertEquals("", session.getSecurityToken());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(IntialLoaderActivityScimbo.class.getName(), next.getComponent().getClassName());
    }
}
