/*
 * Covers group invitations and join requests shown in GroupSuggestions, against the stub server.
 * One test reaches the invitations through a notification row and accepts one. The others start
 * GroupSuggestions with from=request after writing requests straight into groupRequests, keyed
 * "<userId>:<groupId>". Accepting adds a groupMembers record under the same key, declining removes
 * the request, and each answered row leaves the adapter. Two tests check edge cases: an answer
 * refused because the user's sessions were deleted, and a second answer given before the first
 * reply was handled.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** J8: a group-invitation row of the notification list (NotificationItemClickListener) opens the invitations; one is accepted. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRowJobTest extends JobTest {
    @Test
    public void aGroupInvitationOpensTheInvitations() {
        String me = SignedIn.user(server, "leonard").get("_id").getAsString();
        JsonObject owner = AccountEndpoints.createUser(server.store, "rita", "rita@mail.test", "x", "Rita");
        JsonObject group = PagesEndpoints.createGroup(server.store, owner.get("_id").getAsString(), "Book club", 0);
        // This single invitation should also produce the one notification that the wait below
        // expects.
        PagesEndpoints.inviteToGroup(server.store, owner, me, group);
        FeedNotificationActivity notifications = Robolectric.buildActivity(FeedNotificationActivity.class).setup().get();
        RecyclerView rows = notifications.findViewById(R.id.notificationRecyclerView);
        Waits.until("the notification", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // An exact measure and layout bind the row so that position 0 has a holder to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 20000);

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.openPostLayout).performClick();
        // The intent must name GroupSuggestions and carry from=invite; the later tests start the
        // same screen with from=request to list requests instead.
        Intent next = shadowOf(notifications).getNextStartedActivity();
        assertEquals(GroupSuggestions.class.getName(), next.getComponent().getClassName());
        assertEquals("invite", next.getStringExtra("from"));

        // The screen is built from that same intent, so the extra it receives is the one just
        // checked.
        GroupSuggestions invites = Robolectric.buildActivity(GroupSuggestions.class, next).setup().get();
        RecyclerView list = invites.findViewById(R.id.suggest_recycle);
        Waits.until("the invitation", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View invite = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Rita invited you to follow Book club", ((TextView) invite.findViewById(R.id.page_name)).getText().toString());
        // follow_btn accepts the invitation; success shows only in the store, as a groupMembers
        // record keyed "<me>:<groupId>".
        invite.findViewById(R.id.follow_btn).performClick();
        Waits.until("the group joined", () -> server.store.get("groupMembers", me + ":" + group.get("id").getAsString()) != null);
    }

    /** J8: the join requests to my private group (GroupSuggestions from=request, as a groupRequest row opens it): one accepted, one declined. */
    @Test
    public void joinRequestsToMyGroupAreListed() {
        String me = SignedIn.user(server, "ines").get("_id").getAsString();
        String asker = AccountEndpoints.createUser(server.store, "olaf", "olaf@mail.test", "x", "Olaf").get("_id").getAsString();
        String other = AccountEndpoints.createUser(server.store, "pia", "pia@mail.test", "x", "Pia").get("_id").getAsString();
        String groupId = PagesEndpoints.createGroup(server.store, me, "Quiet readers", 1).get("id").getAsString();
        // Both requests are written straight to the store with no notification, so the screen must
        // load them by itself.
        for (String user : new String[] {asker, other}) {
            JsonObject ask = new JsonObject();
            ask.addProperty("groupId", groupId);
            ask.addProperty("userId", user);
            server.store.put("groupRequests", user + ":" + groupId, ask);
        }
        GroupSuggestions list = Robolectric.buildActivity(GroupSuggestions.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSuggestions.class).putExtra("from", "request")).setup().get();
        RecyclerView rows = list.findViewById(R.id.suggest_recycle);
        Waits.until("the requests", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // With rows present, the empty-state layout must be hidden.
        assertEquals(View.GONE, list.findViewById(R.id.nodata_layout).getVisibility());
        // measure(0, 0) passes UNSPECIFIED specs; the explicit layout to 1000 by 2000 then binds
        // both rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Olaf requested to join Quiet readers", ((TextView) first.findViewById(R.id.page_name)).getText().toString());

        first.findViewById(R.id.follow_btn).performClick();
        // Accepting removes the row from the adapter, so the count falling to 1 marks the reply as
        // handled; the member record is checked after that.
        Waits.until("the request accepted", () -> rows.getAdapter().getItemCount() == 1);
        assertNotNull(server.store.get("groupMembers", asker + ":" + groupId));
        // After the removal, the remaining request sits at position 0, so the list is laid out
        // again to bind it there.
        rows.layout(0, 0, 1000, 2000);
        View second = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Pia requested to join Quiet readers", ((TextView) second.findViewById(R.id.page_name)).getText().toString());
        // remove declines: afterwards Pia has neither a membership nor a stored request.
        second.findViewById(R.id.remove).performClick();
        Waits.until("the request declined", () -> rows.getAdapter().getItemCount() == 0);
        assertNull(server.store.get("groupMembers", other + ":" + groupId));
        assertNull(server.store.get("groupRequests", other + ":" + groupId));
    }

    /** A join request accepted after my session ended on the server (a log-out elsewhere): the 401's error text is no JSON; the row stays. */
    @Test
    public void aRequestAnsweredAfterTheSessionEndedStaysListed() {
        // The whole record is kept because its _id element is compared as a JsonElement in the
        // session filter below.
        JsonObject me = SignedIn.user(server, "wanda");
        String groupId = PagesEndpoints.createGroup(server.store, me.get("_id").getAsString(), "Early birds", 1).get("id").getAsString();
        String asker = AccountEndpoints.createUser(server.store, "xavi", "xavi@mail.test", "x", "Xavi").get("_id").getAsString();
        JsonObject ask = new JsonObject();
        ask.addProperty("groupId", groupId);
        ask.addProperty("userId", asker);
        server.store.put("groupRequests", asker + ":" + groupId, ask);
        GroupSuggestions list = Robolectric.buildActivity(GroupSuggestions.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSuggestions.class).putExtra("from", "request")).setup().get();
        RecyclerView rows = list.findViewById(R.id.suggest_recycle);
        Waits.until("the request", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Every session of this user is deleted, so the accept request that follows is refused.
        for (JsonObject session : server.store.find("sessions", s -> s.get("userId").equals(me.get("_id")))) {
            server.store.remove("sessions", session.get("token").getAsString());
        }

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_btn).performClick();
        // The failure shows only as a log line under the tag ApiClient, and the wait matches its
        // text.
        Waits.until("the refusal handled", () -> ShadowLog.getLogsForTag("ApiClient").stream().anyMatch(l -> l.msg.contains("groupRequestAcceptReject failed")));
        // The refused answer leaves both the row and the stored request in place.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNotNull(server.store.get("groupRequests", asker + ":" + groupId));
    }

    /** Two join requests answered one after the other, the second before the first's reply came: each reply drops its own row. */
    @Test
    public void twoRequestsAnsweredInQuickSuccession() throws InterruptedException {
        String me = SignedIn.user(server, "vera").get("_id").getAsString();
        String groupId = PagesEndpoints.createGroup(server.store, me, "Night owls", 1).get("id").getAsString();
        String quinn = AccountEndpoints.createUser(server.store, "quinn", "quinn@mail.test", "x", "Quinn").get("_id").getAsString();
        String remy = AccountEndpoints.createUser(server.store, "remy", "remy@mail.test", "x", "Remy").get("_id").getAsString();
        for (String user : new String[] {quinn, remy}) {
            JsonObject ask = new JsonObject();
            ask.addProperty("groupId", groupId);
            ask.addProperty("userId", user);
            server.store.put("groupRequests", user + ":" + groupId, ask);
        }
        GroupSuggestions list = Robolectric.buildActivity(GroupSuggestions.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSuggestions.class).putExtra("from", "request")).setup().get();
        RecyclerView rows = list.findViewById(R.id.suggest_recycle);
        Waits.until("the requests", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Row 0 is Quinn's request, and it is accepted first.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_btn).performClick();
        // the server has taken the first answer (its reply not yet handled on the main thread) when the second is tapped
        for (int i = 0; i < 500 && server.store.get("groupMembers", quinn + ":" + groupId) == null; i++) Thread.sleep(10);
        // The loop above sleeps the test thread rather than idling the main looper, so the server
        // can record the acceptance while its reply stays unhandled. It stops after 500 tries of
        // 10 ms, about five seconds, and the tap goes ahead either way. Position 1 is still bound
        // to Remy's row because the list has not changed on the main thread.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.remove).performClick();
        // An always-true filter lists every request, so an empty result means both answers reached
        // the server; then both replies must have removed their rows.
        Waits.until("both requests answered", () -> server.store.find("groupRequests", r -> true).isEmpty());
        Waits.until("both rows gone", () -> rows.getAdapter().getItemCount() == 0);
    }
}
