package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.UserProfile;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.ChangeProfileNameScreenActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileCompleteAndUpdate;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J10: the profile page's "Edit profile" form; the display name from the user profile the More menu's mall profile opens. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest extends JobTest {
    @Test
    public void editProfileFromTheProfilePageSavesItAndGoesHome() {
        JsonObject me = SignedIn.user(server, "tara");
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProfileActivity.class).putExtra("followed_Id", me.get("_id").getAsString())).setup().get();
        TextView name = profile.findViewById(R.id.userNameTextView);
        Waits.until("the profile", () -> "tara".contentEquals(name.getText()));
        profile.findViewById(R.id.txtEditProfile).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileCompleteAndUpdate.class.getName(), intent.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(ProfileCompleteAndUpdate.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.user_name)).setText("Tara Singh");
        form.findViewById(R.id.edtfemale).performClick();
        form.findViewById(R.id.edtDOB).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("the work profiles", () -> form.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        form.findViewById(R.id.edtWork).performClick();
        androidx.appcompat.app.AlertDialog work = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        work.getListView().performItemClick(null, 1, 1);
        work.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) form.findViewById(R.id.headline)).setText("Acme Labs");
        form.findViewById(R.id.tvNext).performClick();

        Intent next = Waits.nextStarted("the home screen", form, true);
        assertEquals(AppHomeScreenActivty.class.getName(), next.getComponent().getClassName());
        JsonObject stored = server.store.get("users", me.get("_id").getAsString());
        assertEquals("Tara Singh", stored.get("name").getAsString());
        assertEquals("Female", stored.get("gender").getAsString());
        assertEquals("Engineer", stored.get("jobProfile").getAsString());
        assertEquals("Acme Labs", stored.get("headline").getAsString());
    }

    @Test
    public void displayNameFromTheMallProfileIsSaved() {
        JsonObject me = SignedIn.user(server, "omar");
        Activity listing = OlderScreensJobTest.mallSettings();
        listing.findViewById(R.id.editprofile).performClick();
        Activity userProfile = OlderScreensJobTest.next(listing, UserProfile.class);
        userProfile.findViewById(R.id.editStatus).performClick();
        Activity screen = OlderScreensJobTest.next(userProfile, ChangeProfileNameScreenActivity.class);
        ((EditText) screen.findViewById(R.id.editText_addStatus)).setText("Omar Farouk");
        screen.findViewById(R.id.okAddNewStatus).performClick();
        Waits.until("the screen closes", screen::isFinishing);
        assertEquals("Omar Farouk", server.store.get("users", me.get("_id").getAsString()).get("name").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
