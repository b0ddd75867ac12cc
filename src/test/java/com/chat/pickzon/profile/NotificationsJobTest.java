/*
 * Tests the two notification lists, the one opened by the home feed's bell and the older
 * FeedNotificationActivity. Each test seeds "started following you" records into server.store with
 * notification(), opens a list, and checks rows, dialogs and toasts, then what remains in the
 * store after deleting. Rows are laid out with Views.layOut before getChildAt so the child views
 * exist and can be clicked. closeApp runs after every test to close whatever HomeScreen.open
 * started.
 */
package com.chat.pickzon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivity;
import com.chat.pickzon.tools.JobTest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.time.Instant;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The notifications list, opened from the home feed's bell. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest extends JobTest {
    /**
     * Runs after every test, including those that never open the home screen.
     */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void bellListsNotificationsAndDeletesOne() {
        JsonObject omar = AccountEndpoints.createUser(server.store, "omar", "omar@mail.test", "pw", "Omar");
        JsonObject me = SignedIn.user(server, "tara");
        // The notification is created before any screen opens, so the list's first fetch already
        // includes it.
        JsonObject note = notification(me, omar);
        AppHomeScreenActivty home = HomeScreen.open().get();
        FeedsFragment feeds = null;
        // The last FeedsFragment attached wins; if none is attached, feeds stays null and the next
        // line throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof FeedsFragment) feeds = (FeedsFragment) f;
        feeds.requireView().findViewById(R.id.notificationLayout).performClick();
        // The bell's tap is recorded, not performed, so the activity is built by hand from the
        // same Intent to keep any extras the home screen set.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedNotificationActivityNew.class.getName(), intent.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(FeedNotificationActivityNew.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.notificationRecyclerView);
        // The adapter can be null until the fetch returns; exactly one row means only the seeded
        // notification is listed.
        Waits.until("Omar's notification", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Views.layOut(rows);
        // The record's created time is Instant.now(), so the row's relative time reads "Just now".
        assertEquals("Just now", ((TextView) rows.getChildAt(0).findViewById(R.id.timeViewTextView)).getText().toString());
        // The row's three-dot view opens a menu whose entries are then found through the activity,
        // not the row.
        rows.getChildAt(0).findViewById(R.id.kabadots).performClick();
        list.findViewById(R.id.txtdelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row must leave the adapter after the confirm, and the store record must be gone as
        // well.
        Waits.until("the row gone", () -> rows.getAdapter().getItemCount() == 0);
        assertNull(server.store.get("notifications", note.get("id").getAsString()));
    }

    /** A row's menu "Delete all" turns on selection; two ticked rows and the bin delete those two. */
    @Test
    public void selectingSeveralNotificationsDeletesThem() {
        JsonObject omar = AccountEndpoints.createUser(server.store, "omar2", "omar2@mail.test", "pw", "Omar");
        JsonObject me = SignedIn.user(server, "tess");
        // Created oldest first; the list shows them newest first, so rows 0 and 1 are expected to
        // be the newest and middle records.
        JsonObject oldest = notification(me, omar);
        JsonObject middle = notification(me, omar);
        JsonObject newest = notification(me, omar);
        Activity list = Robolectric.buildActivity(FeedNotificationActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedNotificationActivityNew.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.notificationRecyclerView);
        Waits.until("three notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        Views.layOut(rows);
        rows.getChildAt(0).findViewById(R.id.kabadots).performClick();
        // On this screen the menu's "Delete all" does not delete; it switches the rows into
        // selection mode.
        list.findViewById(R.id.txtDeleteAll).performClick();
        // The bin with nothing ticked only shows a toast and deletes nothing.
        list.findViewById(R.id.deleteImageView).performClick();
        assertEquals("Please select atleast one to delete", ShadowToast.getTextOfLatestToast());
        // Rows are laid out again because selection mode rebinds them to show their checkboxes.
        Views.layOut(rows);
        rows.getChildAt(0).findViewById(R.id.checkbox).performClick();
        rows.getChildAt(1).findViewById(R.id.checkbox).performClick();
        // The counter counts ticked rows, so two ticks read "2 Selected".
        assertEquals("2 Selected", ((TextView) list.findViewById(R.id.txtTotalCounts)).getText().toString());
        list.findViewById(R.id.deleteImageView).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With rows 0 and 1 deleted, one row is left, the oldest record, which stays in the store.
        Waits.until("one row left", () -> rows.getAdapter().getItemCount() == 1);
        assertNull(server.store.get("notifications", newest.get("id").getAsString()));
        assertNull(server.store.get("notifications", middle.get("id").getAsString()));
        assertNotNull(server.store.get("notifications", oldest.get("id").getAsString()));
    }

    /** The More menu's Notifications screen: a row's menu "Delete all" clears every notification. */
    @Test
    public void moreMenuNotificationsClearAll() {
        JsonObject omar = AccountEndpoints.createUser(server.store, "omar3", "omar3@mail.test", "pw", "Omar");
        JsonObject me = SignedIn.user(server, "lise");
        notification(me, omar);
        notification(me, omar);
        // The older list screen is opened with an empty noti_type extra.
        Activity list = Robolectric.buildActivity(FeedNotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedNotificationActivity.class).putExtra("noti_type", "")).setup().get();
        RecyclerView rows = list.findViewById(R.id.notificationRecyclerView);
        Waits.until("two notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        Views.layOut(rows);
        rows.getChildAt(0).findViewById(R.id.kabadots).performClick();
        // Here "Delete all" clears at once, with no selection step or dialog.
        list.findViewById(R.id.txtDeleteAll).performClick();
        Waits.until("the list cleared", () -> rows.getAdapter().getItemCount() == 0);
        // No stored notification may still be addressed to the signed-in user; JsonElement equals
        // compares the id values.
        assertTrue(server.store.find("notifications", n -> me.get("_id").equals(n.get("toUserId"))).isEmpty());
    }

    /** A "started following you" notification as the stub's user/follow-user stores it. */
    private static JsonObject notification(JsonObject to, JsonObject from) {
        // The record's key field is "id", not "_id", and the delete tests read it back under that
        // name.
        JsonObject n = new JsonObject();
        String id = server.store.newId();
        n.addProperty("id", id);
        n.addProperty("toUserId", to.get("_id").getAsString());
        n.addProperty("fromUserId", from.get("_id").getAsString());
        n.addProperty("notificationType", "4");
        n.addProperty("type", "following_you");
        n.addProperty("message", "started following you");
        n.addProperty("feedId", "");
        // Instant.toString gives an ISO-8601 UTC time, which the list turns into the relative time
        // shown.
        n.addProperty("created", Instant.now().toString());
        // put's return value is handed back so callers can read the record's id.
        return server.store.put("notifications", id, n);
    }
}
