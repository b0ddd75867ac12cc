/*
 * Drives the More menu screen against the stub server through four jobs: log out, web sign-in by a
 * scanned QR code, password change, and setup when the settings reply carries no banners. Each
 * test signs a user in, builds MoreDetailActivityNew and waits on server state, dialogs or toasts
 * rather than on fixed delays. openMoreItem is shared by the QR and password tests. It waits for
 * the settings reply, whose handling is marked by the banner slider getting an adapter, then taps
 * a child of the first menu group. Child 1 opens the password form and child 2 starts the QR
 * scanner for a result.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.IntialLoaderActivityScimbo;
import com.chat.pickzon.app.new_ui.views.activitys.MoreDetailActivityNew;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J9: the More menu a profile opens (MoreDetailActivityNew). */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuJobTest extends JobTest {
    @Test
    public void logOutEndsTheSessionOnTheServerAndHereAndReturnsToTheStart() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(server, "kiran");
        // The session token is read before logging out, because it is the key of the server's
        // session record checked at the end and it is cleared locally afterwards.
        SessionManager session = SessionManager.getInstance(app);
        String token = session.getSecurityToken();
        // Earlier starts, such as any from signing in, are cleared so that the next started
        // activity read below is the one the logout caused.
        shadowOf(app).clearNextStartedActivities();

        MoreDetailActivityNew more = Robolectric.buildActivity(MoreDetailActivityNew.class,
                new Intent(app, MoreDetailActivityNew.class)).setup().get();
        more.findViewById(R.id.tvLogout).performClick();
        // The confirm dialog is waited for because the click may show it later; only its positive
        // button goes on to log out.
        Waits.until("the confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The server removes the session stored under the old token once logout is done; waiting
        // here also lets the local clearing finish before it is checked.
        Waits.until("the server ends the session", () -> server.store.get("sessions", token) == null);
        assertFalse(session.getlogin());
        // A logged-out session reports an empty string for the token, not null.
        assertEquals("", session.getSecurityToken());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(IntialLoaderActivityScimbo.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void webLoginSendsTheScannedCodeAndTheServerMatchesIt() {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject user = SignedIn.user(server, "wendy");
        // The code must already exist on the server as an empty record, so the server has a code
        // to match and can write the user's id onto it.
        server.store.put("qrCodes", "web-code-7", new JsonObject());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA);
        // Child 2 of the Profile group is the web sign-in item; tapping it starts the scanner for
        // a result.
        MoreDetailActivityNew more = openMoreItem(2);
        ShadowActivity.IntentForResult scan = shadowOf(more).getNextStartedActivityForResult();
        // Hands the scanner's answer back as if a code was read, with the scanned text under
        // "QRData".
        shadowOf(more).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("QRData", "web-code-7"));
        Waits.until("the web signed in", () -> "You are logged in on the web".equals(ShadowToast.getTextOfLatestToast()));
        // The server matched the scanned code and stored the signed-in user's id on that code's
        // record.
        assertEquals(user.get("_id").getAsString(), server.store.get("qrCodes", "web-code-7").get("userId").getAsString());
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() {
        JsonObject user = SignedIn.user(server, "paula");
        // The stored hash is kept so the test can tell whether the server changed the password.
        String hash = user.get("passwordHash").getAsString();
        openMoreItem(1);
        Dialog form = ShadowDialog.getLatestDialog();
        // This form shows the old-password field, so a signed-in change must prove the current
        // password.
        assertEquals(View.VISIBLE, form.findViewById(R.id.linearOldPassword).getVisibility());
        ((EditText) form.findViewById(R.id.edt_Password)).setText("newpass7");
        ((EditText) form.findViewById(R.id.edt_confirmPassword)).setText("newpass7");
        ((EditText) form.findViewById(R.id.edt_Password_old)).setText("wrong-old1");
        // Submitting shows a loading dialog that is now the latest dialog; it is captured before
        // waiting so its closing marks the server's answer.
        form.findViewById(R.id.continueTextView).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        // The loader closing while the form stays open and the hash is unchanged means the wrong
        // old password was refused.
        Waits.until("the refusal", () -> !loader.isShowing());
        assertTrue(form.isShowing());
        assertEquals(hash, user.get("passwordHash").getAsString());
        ((EditText) form.findViewById(R.id.edt_Password_old)).setText("pass-paula");
        form.findViewById(R.id.continueTextView).performClick();
        Waits.until("the change", () -> !form.isShowing());
        assertFalse(hash.equals(user.get("passwordHash").getAsString()));
    }

    /** A settings reply with no banners still sets the More menu up: its slider gets its adapter. */
    @Test
    public void theMenuIsSetUpWithoutBanners() {
        SignedIn.user(server, "noor");
        JsonObject banner = server.store.remove("moreBanners", "golive");
        MoreDetailActivityNew more = Robolectric.buildActivity(MoreDetailActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreDetailActivityNew.class)).setup().get();
        // The slider gets its adapter once the settings reply has been handled, so its appearing
        // marks the end of setup.
        Waits.until("the settings", () -> ((ViewPager2) more.findViewById(R.id.imagePostSlider)).getAdapter() != null);
        // With no banners the adapter still exists but holds 0 pages.
        assertEquals(0, ((ViewPager2) more.findViewById(R.id.imagePostSlider)).getAdapter().getItemCount());
        server.store.put("moreBanners", "golive", banner);
    }

    /** The More menu once its settings have come, with the Profile group's child tapped. */
    private static MoreDetailActivityNew openMoreItem(int child) {
        Application app = RuntimeEnvironment.getApplication();
        MoreDetailActivityNew more = Robolectric.buildActivity(MoreDetailActivityNew.class,
                new Intent(app, MoreDetailActivityNew.class)).setup().get();
        // Menu taps before the settings arrive would act on a menu that is not set up yet, so this
        // wait comes first.
        Waits.until("the settings", () -> ((ViewPager2) more.findViewById(R.id.imagePostSlider)).getAdapter() != null);
        ExpandableListView menu = more.findViewById(R.id.expandableListView);
        // The group is expanded first, because a collapsed group's children have no flat list
        // position to click.
        menu.expandGroup(0);
        // The child's packed position, for example group 0 and child 1, is turned into its row in
        // the flat list and clicked; the view is null and the id 0, as only the position is used.
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child)), 0);
        return more;
    }
}
