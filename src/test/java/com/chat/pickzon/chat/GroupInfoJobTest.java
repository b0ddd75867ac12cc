package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ChangeGroupName;
import com.chat.pickzon.app.activity.GroupInfo;
import com.chat.pickzon.app.activity.NewgroupListActivity;
import com.chat.pickzon.core.ActivityLauncher;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J7: an accepted group invitation makes the group one of the user's; its info screen (opened with the
 * extras it reads: nothing in the app starts it) lists the members the server has, and renames it.
 * At a phone's size the name shows over the group's picture and each member has a row on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoJobTest extends ChatJob {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the title is drawn
    public void anAcceptedInviteShowsTheMembersAndTheGroupIsRenamed() {
        String me = SignedIn.user(server, "grp_a").get("_id").getAsString();
        String owner = AccountEndpoints.createUser(server.store, "grp_b", "grp_b@mail.test", "pass-grp_b", "grp_b").get("_id").getAsString();
        JsonObject group = new JsonObject();
        group.addProperty("_id", "hikers-1");
        group.addProperty("name", "Hikers");
        JsonArray members = new JsonArray();
        members.add(owner);
        members.add(me);
        group.add("members", members);
        JsonArray admins = new JsonArray();
        admins.add(owner);
        group.add("admins", admins);
        server.store.put("groups", "hikers-1", group);
        ContentValues invite = new ContentValues();
        invite.put("groupId", "hikers-1");
        invite.put("groupName", "Hikers");
        invite.put("profilePic", "");
        invite.put("timestamp", String.valueOf(System.currentTimeMillis()));
        Activity home = openHome();
        // The invitation as it arrived (nothing in the app stores one yet).
        CoreController.getmNewGroup_db(home).getWritableDatabase().insert("table_group", null, invite);

        ActivityLauncher.launchGroupInvitationPage(home);
        Activity invites = Robolectric.buildActivity(NewgroupListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = invites.findViewById(R.id.new_group_lists);
        Waits.withClock("the invitation", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnAccept).performClick();
        assertTrue(invites.isFinishing());

        Intent open = new Intent(invites, GroupInfo.class).putExtra("GroupId", "hikers-1").putExtra("GroupName", "Hikers");
        GroupInfo info = Robolectric.buildActivity(GroupInfo.class, open).setup().get();
        shadowOf(info).clickMenuItem(R.id.editGroupName);
        Intent rename = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ChangeGroupName.class.getName(), rename.getComponent().getClassName());
        Activity change = Robolectric.buildActivity(ChangeGroupName.class, rename).setup().get();
        ((EditText) change.findViewById(R.id.etGroupName)).setText("Hill walkers");
        change.findViewById(R.id.btnSaveGroupName).performClick();
        shadowOf(info).receiveResult(rename, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());

        // The screen asks for the members in onCreate but listens from onStart, so the stub's instant
        // answer can come first; the rename's result asks again while it listens.
        RecyclerView rows = info.findViewById(R.id.rvGroupMembers);
        // 4 fixed rows, the 2 members, the footer.
        Waits.withClock("the members", () -> rows.getAdapter().getItemCount() == 7);
        CollapsingToolbarLayout title = info.findViewById(R.id.collapsing_toolbar);
        Waits.withClock("the new name shown", () -> "Hill walkers".contentEquals(title.getTitle()));
        assertEquals("Hill walkers", server.store.get("groups", "hikers-1").get("name").getAsString());

        Views.layOut(info.getWindow().getDecorView());
        // The title is drawn white (expandedappbar) by the collapsing toolbar; nothing else over the picture is.
        Bitmap bar = Bitmap.createBitmap(title.getWidth(), title.getHeight(), Bitmap.Config.ARGB_8888);
        title.draw(new Canvas(bar));
        View photo = info.findViewById(R.id.ivGroupDp);
        int white = 0;
        for (int y = photo.getTop(); y < photo.getBottom(); y++) {
            for (int x = photo.getLeft(); x < photo.getRight(); x++) white += bar.getPixel(x, y) == Color.WHITE ? 1 : 0;
        }
        assertTrue("the title over the group's picture", title.isShown() && white > 0);
        // The members' rows follow the 4 fixed rows, the user's own ("You") last.
        String[] names = {"grp_b", "You"};
        for (int i = 0; i < names.length; i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(4 + i);
            assertTrue(names[i] + "'s row on screen", row != null && row.itemView.getHeight() > 0 && row.itemView.getBottom() <= rows.getHeight());
            TextView name = row.itemView.findViewById(R.id.tvName);
            assertTrue(name.isShown() && name.getHeight() > 0);
            assertEquals(names[i], name.getText().toString());
        }
        assertFalse("no \"No participants yet\" above the members", info.findViewById(R.id.groupempty).isShown());
    }
}
