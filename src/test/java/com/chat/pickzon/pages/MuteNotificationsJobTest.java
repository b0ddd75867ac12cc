/*
 * Exercises the mute-notifications screen against the stub server held in server. Each test signs
 * a user in and reads the notification settings through SocialFeedRepository. It then starts
 * MuteNotifications with that payload as its "arraylist" extra. The list is measured and laid out
 * by hand so its row holders exist, and the switch in the third row is tapped. One test checks
 * that the store records the comment type with value 0. The other deletes the user's sessions
 * first and waits for the toast that the refused update brings.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.mitebex.MiteBexNewPayload;
import app.mitebex.MuteNotificationNewModel;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.notifications.MuteNotifications;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J7: the settings list the More menu fetches, handed to MuteNotifications as "arraylist"; muting one type. */
@RunWith(RobolectricTestRunner.class)
public class MuteNotificationsJobTest extends JobTest {
    @Test
    public void muteCommentNotifications() {
        // The _id of the signed-in user keys the stored setting as "<id>:comment" below.
        String me = SignedIn.user(server, "yuki").get("_id").getAsString();
        AtomicReference<MuteNotificationNewModel> settings = new AtomicReference<>();
        // observeForever needs no lifecycle owner, and the reference takes each value the LiveData
        // emits, so the wait below ends at the first one.
        new SocialFeedRepository().getNotificationSetting().observeForever(settings::set);
        Waits.until("the settings", () -> settings.get() != null);
        // putParcelableArrayListExtra takes an ArrayList, so the payload is copied into one before
        // the screen is built and set up.
        MuteNotifications screen = Robolectric.buildActivity(MuteNotifications.class,
                new Intent(RuntimeEnvironment.getApplication(), MuteNotifications.class)
                        .putParcelableArrayListExtra("arraylist", new ArrayList<MiteBexNewPayload>(settings.get().getPayload()))).setup().get();
        RecyclerView rows = screen.findViewById(R.id.notiflist_recycle);
        // Without an exact measure and layout no row is bound, and
        // findViewHolderForAdapterPosition would return null; a viewport 20000 pixels tall leaves
        // room for the rows up to position 2.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 20000);
        // Position 2 is expected to hold the Comments type.
        RecyclerView.ViewHolder comments = rows.findViewHolderForAdapterPosition(2);
        assertEquals("Comments", ((TextView) comments.itemView.findViewById(R.id.title)).getText().toString());
        Switch toggle = comments.itemView.findViewById(R.id.NotifSwitch);
        // The switch must start checked so that the single tap below turns it off.
        assertEquals(true, toggle.isChecked());

        toggle.performClick();
        // The stored record may land after the click returns, so the test polls the store until it
        // appears and then checks that it holds 0.
        Waits.until("comments muted", () -> server.store.get("notifSettings", me + ":comment") != null);
        assertEquals(0, server.store.get("notifSettings", me + ":comment").get("value").getAsInt());
    }

    @Test
    public void anEndedSessionShowsTheServersMessage() {
        String me = SignedIn.user(server, "yoko").get("_id").getAsString();
        AtomicReference<MuteNotificationNewModel> settings = new AtomicReference<>();
        new SocialFeedRepository().getNotificationSetting().observeForever(settings::set);
        Waits.until("the settings", () -> settings.get() != null);
        MuteNotifications screen = Robolectric.buildActivity(MuteNotifications.class,
                new Intent(RuntimeEnvironment.getApplication(), MuteNotifications.class)
                        .putParcelableArrayListExtra("arraylist", new ArrayList<MiteBexNewPayload>(settings.get().getPayload()))).setup().get();
        RecyclerView rows = screen.findViewById(R.id.notiflist_recycle);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 20000);
        // the session ended on the server (as a log-out from another device leaves it): the update answers 401
        for (com.google.gson.JsonObject session : server.store.find("sessions", s -> s.get("userId").getAsString().equals(me))) {
            // The loop removes every stored session of this user, each by its token key, not just
            // one.
            server.store.remove("sessions", session.get("token").getAsString());
        }

        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.NotifSwitch).performClick();
        Waits.until("the server's message", () -> ShadowToast.showedToast("Please login again"));
    }
}
