/*
 * Covers owner and visitor actions on a group through GroupDetails and GroupsList, all checked
 * against the stub server's store. The open helper starts GroupDetails for an id and waits for its
 * header. groupMenu taps the more button, then an action in the dialog that appears, and idles the
 * main looper so the action's work runs. Most cases confirm through an AlertDialog positive button
 * and poll the store for the record the action writes or deletes; invites, reports and blocks are
 * keyed userId:groupId. The last case uses GroupsList's row menu and recreates the activity
 * partway through.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupsList;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J1: the group screen's owner invites a friend and deletes the group; a visitor reports and blocks it. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageJobTest extends JobTest {
    @Test
    public void ownerInvitesAFriendThenDeletesTheGroup() {
        String me = SignedIn.user(server, "farah").get("_id").getAsString();
        String friend = AccountEndpoints.createUser(server.store, "zoya", "zoya@mail.test", "x", "Zoya").get("_id").getAsString();
        // A follow from the user to Zoya is stored so she can appear in the friend picker, which
        // is then expected to show exactly one row.
        JsonObject follow = new JsonObject();
        follow.addProperty("followerId", me);
        follow.addProperty("followedId", friend);
        server.store.put("follows", me + ":" + friend, follow);
        String id = PagesEndpoints.createGroup(server.store, me, "Chess Club", 0).get("id").getAsString();
        GroupDetails group = open(id, "Chess Club");

        group.findViewById(R.id.txtInvite).performClick();
        // The invite button starts the picker for a result; the same recorded intent is used both
        // to build the picker and to deliver its answer back.
        Intent pick = shadowOf(group).getNextStartedActivityForResult().intent;
        TagFriendPostActivity friends = Robolectric.buildActivity(TagFriendPostActivity.class, pick).setup().get();
        RecyclerView rows = friends.findViewById(R.id.friendListRecyclerView);
        Waits.until("my friends", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tagCheckBox).performClick();
        friends.findViewById(R.id.doneTextView).performClick();
        // Robolectric does not route a finished activity's result to its caller, so the picker's
        // result intent is handed to the group screen by hand.
        shadowOf(group).receiveResult(pick, Activity.RESULT_OK, shadowOf(friends).getResultIntent());
        Waits.until("the invitation stored", () -> server.store.get("groupInvites", friend + ":" + id) != null);

        groupMenu(group, R.id.deleteGroup);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("the group deleted", () -> server.store.get("groups", id) == null);
        // The delete reply finishes the screen and starts GroupsList; waiting for isFinishing
        // ensures that start is recorded before it is read.
        Waits.until("my groups again", group::isFinishing);
        assertEquals(GroupsList.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void visitorReportsThenBlocksTheGroup() {
        String me = SignedIn.user(server, "gita").get("_id").getAsString();
        String owner = AccountEndpoints.createUser(server.store, "spamco", "s@spam.test", "x", "Spam Co").get("_id").getAsString();
        String id = PagesEndpoints.createGroup(server.store, owner, "Free Money", 0).get("id").getAsString();
        GroupDetails group = open(id, "Free Money");

        groupMenu(group, R.id.reportGroup);
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.description)).setText("Scam links in every post");
        report.findViewById(R.id.submit).performClick();
        Waits.until("the report stored", () -> server.store.get("groupReports", me + ":" + id) != null);
        assertEquals("Scam links in every post", server.store.get("groupReports", me + ":" + id).get("reportMessage").getAsString());

        groupMenu(group, R.id.blockGrpup);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("the group blocked", () -> server.store.get("groupBlocks", me + ":" + id) != null);
        // Blocking keeps the group in the store but leaves no membership for the visitor under
        // me:id.
        assertNotNull(server.store.get("groups", id));
        assertNull(server.store.get("groupMembers", me + ":" + id));
    }

    /** My group's menu (its row's dots) open when the screen turns: the panel comes back over my groups with the owner's actions, and Delete still deletes the group. */
    @Test
    public void theGroupMenuIsRecreatedOnARotation() {
        String me = SignedIn.user(server, "ines").get("_id").getAsString();
        String id = PagesEndpoints.createGroup(server.store, me, "Book Club", 0).get("id").getAsString();
        ActivityController<GroupsList> groups = Robolectric.buildActivity(GroupsList.class).setup();
        RecyclerView rows = groups.get().findViewById(R.id.page_list_recycle);
        Waits.until("my group", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        // The dots open PageDashBoardBottomFragment; idling the main looper lets that fragment
        // transaction commit before the activity is recreated.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.kabadots).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate runs a full destroy and create, so the panel found below must come back from
        // saved state under its tag, not from the click.
        groups.recreate();
        View panel = groups.get().getSupportFragmentManager().findFragmentByTag("PageDashBoardBottomFragment").getView();
        // editPage being visible shows the restored panel still carries the owner's actions.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.editPage).getVisibility());
        // The recreated activity has a new RecyclerView, so the list is looked up again; the old
        // one would never change.
        RecyclerView again = groups.get().findViewById(R.id.page_list_recycle);
        Waits.until("my group again", () -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1);
        // The panel's Delete opens an AlertDialog once the looper runs; its positive button then
        // sends the deletion.
        panel.findViewById(R.id.deletePage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("the group deleted", () -> server.store.get("groups", id) == null);
        // The row vanishing from the new list shows the recreated screen, not the destroyed one,
        // handled the reply.
        Waits.until("its row gone", () -> again.getAdapter().getItemCount() == 0);
    }

    private static GroupDetails open(String id, String name) {
        GroupDetails group = Robolectric.buildActivity(GroupDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetails.class).putExtra("group_id", id)).setup().get();
        Waits.until("the group's header", () -> name.contentEquals(((TextView) group.findViewById(R.id.page_name_txt)).getText()));
        return group;
    }

    /** Taps the group screen's more button, then action in its bottom sheet. */
    private static void groupMenu(GroupDetails group, int action) {
        group.findViewById(R.id.moreImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
