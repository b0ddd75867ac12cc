/*
 * Checks the profile edit form's two entry points. The picture badge, found by its "Change
 * picture" description, offers the camera or the gallery. The user id mark opens ChangePickZonId,
 * where a free id is checked, saved on the server and handed back as the screen's result. The form
 * comes from EditProfileJobTest.editForm and is laid out first so that taps land on measured
 * views.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import androidx.appcompat.app.AlertDialog;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ChangePickZonId;
import com.chat.pickzon.core.model.ImageLabel;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J10: the edit form's picture badge offers the camera or the gallery; its user id mark opens the user id screen, which checks a new id and saves it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobTest extends JobTest {
    @Test
    public void freeIdIsCheckedAndSaved() {
        JsonObject me = SignedIn.user(server, "nora");
        Activity form = EditProfileJobTest.editForm(me);
        // The decor view is measured and laid out so that the badge and mark have sizes and
        // positions for Views.tap.
        Views.layOut(form.getWindow().getDecorView());
        ArrayList<View> badge = new ArrayList<>();
        // The badge is found by its content description, not by an id; the test expects at least
        // one match.
        form.findViewById(R.id.selectImage_profileInfo_layout).findViewsWithText(badge, "Change picture", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Views.tap(form, badge.get(0));
        Waits.until("the camera or gallery choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListAdapter choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        // The dialog's list items are ImageLabel objects; the first is the camera and the second
        // is the gallery.
        assertEquals("Take Image From Camera", ((ImageLabel) choices.getItem(0)).getLabelText());
        assertEquals("Add Image From Gallery", ((ImageLabel) choices.getItem(1)).getLabelText());
        // The choice is closed unused, so that only the user id mark is tested next.
        ShadowDialog.getLatestDialog().dismiss();

        Views.tap(form, form.findViewById(R.id.imgUserEdit));
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(ChangePickZonId.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ChangePickZonId.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.pickzonId)).setText("nora_writes");
        // Moves the main looper's clock 3 seconds forward, so any delayed work the typing
        // scheduled becomes due and the id check can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The available mark becoming visible means the server reported "nora_writes" as free.
        Waits.until("the id reported free", () -> screen.findViewById(R.id.checkImageAvailable).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.okAddNewStatus).performClick();
        // The screen finishes after saving, and only then are the server record and the result
        // intent read.
        Waits.until("the screen closed", screen::isFinishing);
        assertEquals("nora_writes", server.store.get("users", me.get("_id").getAsString()).get("userName").getAsString());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("nora_writes", result.getStringExtra("pickzonid"));
        // The result returns the new id under "pickzonid" and sets "name" to true.
        assertTrue(result.getBooleanExtra("name", false));
    }
}
