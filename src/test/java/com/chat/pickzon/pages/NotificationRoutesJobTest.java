/*
 * Checks where three kinds of notification row lead. A second user follows the signed-in user's
 * page, joins their group and invites them to one of his own pages. The test then opens
 * FeedNotificationActivity and, through open, taps each row. For each row it inspects the intent
 * that the tap starts: the class name, plus the extra that carries the id or the origin.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage;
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

/** J8: notification rows about my page, my group and a page invitation open the page, the group and the invitations. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRoutesJobTest extends JobTest {
    @Test
    public void pageGroupAndPageInviteRows() {
        String me = SignedIn.user(server, "nadia").get("_id").getAsString();
        JsonObject fan = AccountEndpoints.createUser(server.store, "pablo", "pablo@mail.test", "x", "Pablo");
        String fanId = fan.get("_id").getAsString();
        String page = PagesEndpoints.createPage(server.store, me, "Nadia Bakes", "Food").get("id").getAsString();
        String group = PagesEndpoints.createGroup(server.store, me, "Bakers", 0).get("id").getAsString();
        PagesEndpoints.followPage(server.store, fanId, page);
        PagesEndpoints.joinGroup(server.store, fanId, group);
        PagesEndpoints.inviteToPage(server.store, fan, me, PagesEndpoints.createPage(server.store, fanId, "Pablo Pottery", "Business"));
        FeedNotificationActivity notifications = Robolectric.buildActivity(FeedNotificationActivity.class).setup().get();
        RecyclerView rows = notifications.findViewById(R.id.notificationRecyclerView);
        // There is one row per seeded event; the asserts below expect the invite at position 0 and
        // the follow at 2, the reverse of the seeding order.
        Waits.until("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        Intent invite = open(notifications, rows, 0);
        assertEquals(SuggestionPage.class.getName(), invite.getComponent().getClassName());
        assertEquals("invite", invite.getStringExtra("from"));
        Intent joined = open(notifications, rows, 1);
        assertEquals(GroupDetails.class.getName(), joined.getComponent().getClassName());
        assertEquals(group, joined.getStringExtra("group_id"));
        Intent followed = open(notifications, rows, 2);
        assertEquals(PageDetail.class.getName(), followed.getComponent().getClassName());
        assertEquals(page, followed.getStringExtra("pageid"));
    }

    /** Taps row i and returns the screen it starts. */
    private static Intent open(FeedNotificationActivity notifications, RecyclerView rows, int i) {
        // The lambda is polled, so each attempt scrolls, measures and lays out again until
        // position i has a bound holder; the label carries the item count for the failure message.
        Waits.until("row " + i + " of " + rows.getAdapter().getItemCount(), () -> {
            rows.scrollToPosition(i); // each row is as tall as the list
            rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1000, 20000);
            return rows.findViewHolderForAdapterPosition(i) != null;
        });
        // The row's openPostLayout is the view whose tap routes to the next screen.
        rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.openPostLayout).performClick();
        // The shadow hands back the intent the tap started and consumes it, so each call to open
        // sees only its own.
        return shadowOf(notifications).getNextStartedActivity();
    }
}
