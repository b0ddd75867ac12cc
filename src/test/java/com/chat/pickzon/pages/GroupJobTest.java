/*
 * Drives the group screen against the stub server in two cases. Each case opens GroupDetails with
 * a group_id extra and waits for the header name before tapping anything. The first case joins,
 * checks the membership record keyed userId:groupId, then taps the same button again and confirms
 * the leave dialog until that record disappears. The second case asks to join a group created with
 * 1 rather than 0 as its last argument, which leaves the button at Requested. It then checks that
 * the message button starts no activity.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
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
import org.robolectric.shadows.ShadowDialog;

/** J1: the group screen (GroupDetails, opened with group_id as search and notifications open it). */
@RunWith(RobolectricTestRunner.class)
public class GroupJobTest extends JobTest {
    @Test
    public void joinThenLeaveAGroup() {
        String me = SignedIn.user(server, "omar").get("_id").getAsString();
        JsonObject owner = AccountEndpoints.createUser(server.store, "lena", "lena@mail.test", "x", "Lena");
        String groupId = PagesEndpoints.createGroup(server.store, owner.get("_id").getAsString(), "Hikers", 0).get("id").getAsString();
        GroupDetails group = Robolectric.buildActivity(GroupDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetails.class).putExtra("group_id", groupId)).setup().get();
        TextView name = group.findViewById(R.id.page_name_txt);
        // Waiting for the header text makes sure the group's data has arrived before the join
        // button is used.
        Waits.until("the group's header", () -> "Hikers".contentEquals(name.getText()));

        TextView join = group.findViewById(R.id.joinGroupTxt);
        join.performClick();
        Waits.until("joined", () -> "Joined".contentEquals(join.getText()));
        assertEquals(me, server.store.get("groupMembers", me + ":" + groupId).get("userId").getAsString());

        // A second tap on the button, now reading Joined, does not leave at once; it shows an
        // AlertDialog, and its positive button confirms leaving.
        join.performClick();
        Waits.until("the leave question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Leaving happens through the server's reply, so the store is polled until the record is
        // gone before the final assert.
        Waits.until("left", () -> server.store.get("groupMembers", me + ":" + groupId) == null);
        assertNull(server.store.get("groupMembers", me + ":" + groupId));
    }

    @Test
    public void aJoinRequestToAPrivateGroupOpensNoChat() {
        SignedIn.user(server, "nadia");
        JsonObject owner = AccountEndpoints.createUser(server.store, "rhea", "rhea@mail.test", "x", "Rhea");
        String groupId = PagesEndpoints.createGroup(server.store, owner.get("_id").getAsString(), "Quiet Readers", 1).get("id").getAsString();
        GroupDetails group = Robolectric.buildActivity(GroupDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetails.class).putExtra("group_id", groupId)).setup().get();
        Waits.until("the group's header", () -> "Quiet Readers".contentEquals(((TextView) group.findViewById(R.id.page_name_txt)).getText()));

        TextView join = group.findViewById(R.id.joinGroupTxt);
        join.performClick();
        Waits.until("requested", () -> "Requested".contentEquals(join.getText()));
        // Clearing the recorded starts first means a null below can only come from the message
        // button, not from anything the screen opened while loading.
        shadowOf(group).clearNextStartedActivities();
        group.findViewById(R.id.message_btn).performClick();
        assertNull(shadowOf(group).getNextStartedActivity());
    }
}
