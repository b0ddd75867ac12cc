/*
 * Exercises blocking and unblocking followers of the signed-in user's page. Follows and blocks are
 * both stored under the key "<followerId>:<pageId>", so a block can also be checked by the follow
 * disappearing. Tapping the follower count opens LikelistActivity. In that list, each row's more
 * icon opens a dialog whose blockuser or unblockuser view does the work. The first test blocks
 * from the followers list and unblocks from the block list reached through the page menu. The
 * second test narrows the list with a search first.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.activities.LikelistActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.PagesEndpoints;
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
import org.robolectric.shadows.ShadowDialog;

/** J4: my page's followers (its follower count) and block list (its menu): block a follower, then unblock. */
@RunWith(RobolectricTestRunner.class)
public class PageFollowersJobTest extends JobTest {
    @Test
    public void blockAFollowerThenUnblockThem() {
        String me = SignedIn.user(server, "arjun").get("_id").getAsString();
        String id = PagesEndpoints.createPage(server.store, me, "Arjun Cycles", "Sports").get("id").getAsString();
        JsonObject fan = AccountEndpoints.createUser(server.store, "spammy", "s@mail.test", "x", "Spammy Sam");
        // One key serves both pageFollows and pageBlocks.
        String key = fan.get("_id").getAsString() + ":" + id;
        PagesEndpoints.followPage(server.store, fan.get("_id").getAsString(), id);
        PageDetail page = Robolectric.buildActivity(PageDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), PageDetail.class).putExtra("pageid", id)).setup().get();
        TextView followers = page.findViewById(R.id.likecount_txt);
        // The count text loads with the page, so the click waits until it reads "1 followers".
        Waits.until("the follower count", () -> "1 followers".contentEquals(followers.getText()));
        followers.performClick();
        // The follower count's click recorded a LikelistActivity intent; tapRowAction builds that
        // screen and blocks the one follower.
        tapRowAction(shadowOf(page).getNextStartedActivity(), R.id.blockuser);
        Waits.until("the follower blocked", () -> server.store.get("pageBlocks", key) != null);
        // Blocking also ends the follow.
        assertNull(server.store.get("pageFollows", key));

        page.findViewById(R.id.kabadots).performClick();
        PageFormJobTest.menu("Block List");
        // The Block List entry starts the same list activity, now holding the blocked user, whose
        // row offers unblock.
        tapRowAction(shadowOf(page).getNextStartedActivity(), R.id.unblockuser);
        Waits.until("the user unblocked", () -> server.store.get("pageBlocks", key) == null);
        // Unblocking removes only the block; the user's account record stays.
        assertNotNull(server.store.get("users", fan.get("_id").getAsString()));
    }

    /** A follower blocked from a search's rows leaves the list; the other follower stays when the search is cleared. */
    @Test
    public void blockAFollowerFoundBySearch() {
        String me = SignedIn.user(server, "meera").get("_id").getAsString();
        String id = PagesEndpoints.createPage(server.store, me, "Meera Crafts", "Business").get("id").getAsString();
        for (String[] fan : new String[][]{{"asha", "Asha Rao"}, {"bina", "Bina Das"}}) {
            String fanId = AccountEndpoints.createUser(server.store, fan[0], fan[0] + "@mail.test", "x", fan[1]).get("_id").getAsString();
            PagesEndpoints.followPage(server.store, fanId, id);
        }
        PageDetail page = Robolectric.buildActivity(PageDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), PageDetail.class).putExtra("pageid", id)).setup().get();
        TextView followers = page.findViewById(R.id.likecount_txt);
        Waits.until("the follower count", () -> "2 followers".contentEquals(followers.getText()));
        followers.performClick();
        LikelistActivity users = Robolectric.buildActivity(LikelistActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView rows = users.findViewById(R.id.Likelist_recycle);
        Waits.until("the followers", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        EditText search = users.findViewById(R.id.search);
        // The search text filters the rows down to Bina Das, so position 0 after layout is her
        // row.
        search.setText("Bina");
        Views.layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moreImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.blockuser).performClick();
        // Under the active search, the blocked row leaves and no rows remain.
        Waits.until("the follower blocked", () -> rows.getAdapter().getItemCount() == 0);

        // Clearing the search shows only the other follower, so Bina is gone from the whole list
        // and not just from the filtered view.
        search.setText("");
        Views.layOut(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Asha Rao", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id._nameTextView)).getText().toString());
    }

    /** Opens the list, waits for its one row ("Spammy Sam") and taps action in the row's manage sheet. */
    private static void tapRowAction(Intent list, int action) {
        // The wait needs exactly one row, so the list must hold only the follower being acted on;
        // the layout 4000 pixels tall binds that row.
        LikelistActivity users = Robolectric.buildActivity(LikelistActivity.class, list).setup().get();
        RecyclerView rows = users.findViewById(R.id.Likelist_recycle);
        Waits.until("the row", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The name check makes sure the action lands on the seeded follower.
        org.junit.Assert.assertEquals("Spammy Sam", ((TextView) row.findViewById(R.id._nameTextView)).getText().toString());
        row.findViewById(R.id.moreImageView).performClick();
        // The manage sheet is the latest dialog, and action is the id of the view tapped inside
        // it.
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
    }
}
