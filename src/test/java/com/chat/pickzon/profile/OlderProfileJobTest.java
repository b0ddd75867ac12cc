/*
 * Covers the older UserProfile screen and the clip editor (UpdatePostVideoActivity) it starts,
 * using a clip Profiles.clip stores for the signed-in user. Both tests take the same path: open
 * UserProfile, wait for the one clip row, open its popup menu and fire the menu's listener through
 * the Robolectric shadow, then build the editor from the Intent the profile recorded. The first
 * test checks the saved description and tag in server.store. The second deletes the clip from the
 * store before Update and checks that the editor survives the refusal.
 */
package com.chat.pickzon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.UpdatePostVideoActivity;
import com.chat.pickzon.app.activity.UserProfile;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** The older profile screen (UserProfile) with the user's clips, and editing a clip there. */
@RunWith(RobolectricTestRunner.class)
public class OlderProfileJobTest extends JobTest {
    /** UserProfile as the marketplace profile's "edit profile" opens it lists the clips; a clip's menu
     * "edit" opens the clip editor, whose Update stores the new description and tag. */
    @Test
    public void olderProfileListsOwnClipsAndEditsOne() {
        JsonObject me = SignedIn.user(server, "rosa");
        // The clip starts with description "first try" and section "dance", the values the editor
        // is expected to show and replace.
        JsonObject clip = Profiles.clip(server, me, "first try", "dance");
        Activity profile = Robolectric.buildActivity(UserProfile.class, new Intent(RuntimeEnvironment.getApplication(), UserProfile.class)).setup().get();
        RecyclerView clips = profile.findViewById(R.id.recylerview);
        Waits.until("the clip listed", () -> clips.getAdapter() != null && clips.getAdapter().getItemCount() == 1);
        // The header counts the listed clips, so one clip reads "1 VIDEOS".
        assertEquals("1 VIDEOS", ((TextView) profile.findViewById(R.id.totaltextview)).getText().toString());
        Views.layOut(clips);
        clips.getChildAt(0).findViewById(R.id.menuImageView).performClick();
        // The popup is taken from ShadowPopupMenu, since clicking the menu view only records the
        // last popup shown.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The click listener is called with the menu's own item, the same path a tap on that entry
        // takes.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.video_type_menu));
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(UpdatePostVideoActivity.class.getName(), next.getComponent().getClassName());

        // Built from the recorded Intent so the clip's extras reach the editor, which is why its
        // description is already filled in.
        Activity editor = Robolectric.buildActivity(UpdatePostVideoActivity.class, next).setup().get();
        EditText description = editor.findViewById(R.id.description_edit);
        assertEquals("first try", description.getText().toString());
        description.setText("second try");
        ((EditText) editor.findViewById(R.id.tag_autoCompleteTextView)).setText("#salsa,");
        editor.findViewById(R.id.post_btn).performClick();
        // The wait needs both the stored description and the editor closing, so it cannot pass on
        // the store change alone.
        Waits.until("the clip updated", () -> "second try".equals(server.store.get("clips", clip.get("_id").getAsString()).get("description").getAsString())
                && editor.isFinishing());
        // The tag field's "#salsa," is stored in section as "salsa", without the leading # and the
        // trailing comma.
        assertEquals("salsa", server.store.get("clips", clip.get("_id").getAsString()).get("section").getAsString());
    }

    /** A clip deleted elsewhere while its editor is open: Update is refused, and the editor's progress
     * dialog (not cancelable) goes away, leaving the editor open. */
    @Test
    public void clipEditRefusedLeavesTheEditorUsable() {
        JsonObject me = SignedIn.user(server, "nora");
        JsonObject clip = Profiles.clip(server, me, "first try", "dance");
        Activity profile = Robolectric.buildActivity(UserProfile.class, new Intent(RuntimeEnvironment.getApplication(), UserProfile.class)).setup().get();
        RecyclerView clips = profile.findViewById(R.id.recylerview);
        Waits.until("the clip listed", () -> clips.getAdapter() != null && clips.getAdapter().getItemCount() == 1);
        Views.layOut(clips);
        clips.getChildAt(0).findViewById(R.id.menuImageView).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.video_type_menu));
        // The editor is built from the profile's recorded Intent, the same one the menu item
        // produced.
        UpdatePostVideoActivity editor = Robolectric.buildActivity(UpdatePostVideoActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();

        // Deleting the clip after the editor has loaded it makes the server refuse the Update that
        // follows.
        server.store.remove("clips", clip.get("_id").getAsString());
        ((EditText) editor.findViewById(R.id.tag_autoCompleteTextView)).setText("#salsa,");
        editor.findViewById(R.id.post_btn).performClick();
        // Checked at once after the click, before the refusal arrives, so the dialog is known to
        // have been shown.
        assertTrue(editor.getProgressDialog().isShowing());
        Waits.until("the refused update's dialog gone", () -> !editor.getProgressDialog().isShowing());
        // A refused update must leave the editor open for another try.
        assertFalse(editor.isFinishing());
    }
}
