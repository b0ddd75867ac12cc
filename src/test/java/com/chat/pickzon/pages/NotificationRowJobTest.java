package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8: a group-invitation row of the notification list (NotificationItemClickListener) opens the invitations. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRowJobTest {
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
    public void aGroupInvitationOpensTheInvitations() {
        String me = SignedIn.user(server, "leonard").get("_id").getAsString();
        JsonObject owner = AccountEndpoints.createUser(server.store, "rita", "rita@mail.test", "x", "Rita");
        PagesEndpoints.inviteToGroup(server.store, owner, me,
                PagesEndpoints.createGroup(server.store, owner.get("_id").getAsString(), "Book club", 0));
        FeedNotificationActivity notifications = Robolectric.buildActivity(FeedNotificationActivity.class).setup().get();
        RecyclerView rows = notifications.findViewById(R.id.notificationRecyclerView);
        Waits.until("the notification", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 20000);

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.openPostLayout).performClick();
        Intent next = shadowOf(notifications).getNextStartedActivity();
        assertEquals(GroupSuggestions.class.getName(), next.getComponent().getClassName());
        assertEquals("invite", next.getStringExtra("from"));
    }
}
