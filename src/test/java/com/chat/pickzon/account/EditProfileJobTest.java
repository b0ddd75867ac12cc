package com.chat.pickzon.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.UserProfile;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.ChangeProfileNameScreenActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileCompleteAndUpdate;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.socket.SocketManager;
import com.chat.pickzon.core.model.ImageLabel;
import com.chat.pickzon.tools.AppPicker;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J10: the profile page's "Edit profile" form, with a new cover and picture shown when the profile opens again; the display name from the user profile the More menu's mall profile opens, and a new picture there stored over the chat socket. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the profile's picture and cover are decoded
public class EditProfileJobTest extends JobTest {
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void editProfileFromTheProfilePageSavesItAndGoesHome() throws IOException {
        JsonObject me = SignedIn.user(server, "tara");
        Activity form = editForm(me);
        // Edit cover: a gallery photo, cropped (blue); then the picture from the app's own picker (orange).
        Photo.pickFromGallery(form, R.id.edit_cover, PickzonAppUtils.INSTANCE.getPERMISSIONSFOR33());
        form.findViewById(R.id.selectImage_profileInfo).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        Uri face = AppPicker.pickPhoto(form, pick, "face.jpg", 0xffcc6633);
        JsonObject stored = server.store.get("users", me.get("_id").getAsString());
        Waits.until("the picture kept as the answer gave it", () -> stored.has("profilePic")
                && stored.get("profilePic").getAsString().equals(SessionManager.getInstance(form).getUserProfilePic()));
        Waits.until("the new picture on the form", () -> shows(form, R.id.selectImage_profileInfo, 0xffcc6633));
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
        assertEquals("Tara Singh", stored.get("name").getAsString());
        assertEquals("Female", stored.get("gender").getAsString());
        assertEquals("Engineer", stored.get("jobProfile").getAsString());
        assertEquals("Acme Labs", stored.get("headline").getAsString());
        // Stored on the user: their addresses serve the photos sent.
        try (InputStream photo = form.getContentResolver().openInputStream(face)) {
            assertArrayEquals(photo.readAllBytes(), fetch(stored.get("profilePic").getAsString()));
        }
        assertArrayEquals(Files.readAllBytes(new File(form.getCacheDir(), "cropped").toPath()), fetch(stored.get("coverImage").getAsString()));

        // The profile opened again shows them.
        Activity again = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProfileActivity.class).putExtra("followed_Id", me.get("_id").getAsString())).setup().get();
        Waits.until("the picture and cover on the profile", () -> shows(again, R.id.userprofile1, 0xffcc6633)
                && shows(again, R.id.cover_image, 0xff3366cc));
        // Its "Edit profile" opens the form with the stored picture, and the display-name screen offers removing it.
        Activity formAgain = editForm(again);
        Waits.until("the stored picture on the form", () -> shows(formAgain, R.id.selectImage_profileInfo, 0xffcc6633));
        assertTrue(offersRemoving(displayNameScreen()));
    }

    /** With no work profiles from the server, tapping Work leaves the form usable (an empty list's OK crashed it). */
    @Test
    public void workWithNoProfilesFromTheServerLeavesTheFormUsable() {
        JsonObject me = SignedIn.user(server, "omar");
        JsonObject none = new JsonObject();
        none.add("job", new com.google.gson.JsonArray());
        server.store.put("config", "jobs", none);
        Activity form = editForm(me);
        Waits.until("the work profiles", () -> form.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.edtWork).performClick();
        Dialog work = ShadowDialog.getLatestDialog();
        if (work != before) {
            // What is offered, the user confirms.
            ((androidx.appcompat.app.AlertDialog) work).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) form.findViewById(R.id.edtWork)).getText().toString());
        assertFalse(form.isFinishing());
    }

    /** The edit form, as the user's own profile page opens it. */
    static Activity editForm(JsonObject me) {
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProfileActivity.class).putExtra("followed_Id", me.get("_id").getAsString())).setup().get();
        TextView name = profile.findViewById(R.id.userNameTextView);
        Waits.until("the profile", () -> me.get("name").getAsString().contentEquals(name.getText()));
        return editForm(profile);
    }

    /** The edit form that the profile page's "Edit profile" opens. */
    private static Activity editForm(Activity profile) {
        profile.findViewById(R.id.txtEditProfile).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileCompleteAndUpdate.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ProfileCompleteAndUpdate.class, intent).setup().get();
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The image view shows a photo of about this colour (not a placeholder). */
    private static boolean shows(Activity screen, int view, int color) {
        return Views.shows((ImageView) screen.findViewById(view), color);
    }

    @Test
    public void displayNameFromTheMallProfileIsSaved() {
        JsonObject me = SignedIn.user(server, "omar");
        Activity screen = displayNameScreen();
        assertFalse("no picture to remove", offersRemoving(screen));
        ((EditText) screen.findViewById(R.id.editText_addStatus)).setText("Omar Farouk");
        screen.findViewById(R.id.okAddNewStatus).performClick();
        Waits.until("the screen closes", screen::isFinishing);
        assertEquals("Omar Farouk", server.store.get("users", me.get("_id").getAsString()).get("name").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** On the display-name screen a gallery photo, cropped, goes over the chat socket: stored as the user's picture, the dialog closed, shown when the screen opens again; removed there, Mall Settings shows none. */
    @Test
    public void pictureFromTheDisplayNameScreenIsStored() throws IOException {
        JsonObject me = SignedIn.user(server, "lena");
        HomeScreen.open();   // starts the message service, the chat socket
        Waits.withClock("the socket's listeners", () -> SocketManager.getInstance().isConnected()
                && SocketManager.getInstance().getSocket().hasListeners("uploadImage"));
        Activity screen = displayNameScreen();
        Photo.pickFromGallery(screen, R.id.ibProfilePic);   // blue
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog && d.isShowing()).findFirst().orElse(null);
        assertTrue("Loading...", loading != null);

        JsonObject stored = server.store.get("users", me.get("_id").getAsString());
        Waits.until("the picture stored", () -> stored.has("profilePic") && !stored.get("profilePic").getAsString().isEmpty());
        byte[] served = fetch(stored.get("profilePic").getAsString());
        assertTrue("the photo served", Views.shows(BitmapFactory.decodeByteArray(served, 0, served.length), 0xff3366cc));
        Waits.until("the dialog closes", () -> !loading.isShowing());
        assertTrue(shows(screen, R.id.userprofile1, 0xff3366cc));
        Activity again = displayNameScreen();   // Picasso delivers its loads after a delay
        Waits.withClock("the stored picture on the screen opened again", () -> shows(again, R.id.userprofile1, 0xff3366cc));

        // "Remove profile picture" there clears it: the placeholder shows, and Mall Settings no longer offers removing.
        again.findViewById(R.id.ibProfilePic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Photo.picker().getListView().performItemClick(null, 2, 2);
        Waits.until("the removal's toast", () -> ShadowToast.showedToast(again.getString(R.string.profile_image_removed_successfully)));
        assertEquals("", stored.get("profilePic").getAsString());
        assertEquals(R.drawable.ic_profile_placeholder, shadowOf(((ImageView) again.findViewById(R.id.userprofile1)).getDrawable()).getCreatedFromResId());
        Activity listing = OlderScreensJobTest.mallSettings();
        assertEquals(R.mipmap.chat_attachment_profile_default_image_frame, shadowOf(((ImageView) listing.findViewById(R.id.profile)).getDrawable()).getCreatedFromResId());
        assertFalse("nothing to remove", offersRemoving(listing));
    }

    /**
     * The display-name screen, as the More menu's mall profile opens it. A device stops each screen that another
     * covers (it leaves the event bus then); Robolectric leaves them resumed, so they are stopped here.
     */
    private static Activity displayNameScreen() {
        Activity listing = OlderScreensJobTest.mallSettings();
        listing.findViewById(R.id.editprofile).performClick();
        Activity userProfile = OlderScreensJobTest.next(listing, UserProfile.class);
        covered(listing);
        userProfile.findViewById(R.id.editStatus).performClick();
        Activity screen = OlderScreensJobTest.next(userProfile, ChangeProfileNameScreenActivity.class);
        covered(userProfile);
        return screen;
    }

    private static void covered(Activity screen) {
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        device.callActivityOnPause(screen);
        device.callActivityOnStop(screen);
    }

    /** Whether the screen's picture dialog offers "Remove profile picture"; the dialog is closed again. */
    private static boolean offersRemoving(Activity screen) {
        screen.findViewById(R.id.ibProfilePic).performClick();
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        Waits.until("the picture dialog", () -> fragments.findFragmentByTag("Profile Pic") != null);
        DialogFragment picker = (DialogFragment) fragments.findFragmentByTag("Profile Pic");
        ListAdapter options = ((androidx.appcompat.app.AlertDialog) picker.requireDialog()).getListView().getAdapter();
        picker.dismiss();
        for (int i = 0; i < options.getCount(); i++) {
            if (screen.getString(R.string.remove_profile_picture).equals(((ImageLabel) options.getItem(i)).getLabelText())) return true;
        }
        return false;
    }
}
