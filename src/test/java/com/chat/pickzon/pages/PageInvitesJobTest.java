/*
 * Robolectric tests for PageList's suggestion, following, search and invitation lists, and for the
 * owner's page menu surviving a rotation. Pages and users are put straight into the stub store,
 * and results are read back from it under keys of the form "userId:pageId". Each list tap on
 * PageList starts a SuggestionPage activity, which firstRow builds from the started intent and
 * checks for exactly one row. The rotation tests open the bottom panel tagged
 * "PageDashBoardBottomFragment" and call ActivityController.recreate. They then look the panel up
 * again in the new activity and check that it still shows the owner's edit action.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageList;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageManageActivityNew;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageSearchActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage;
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J4: from my pages, follow a suggested page, then accept an invitation to another one. */
@RunWith(RobolectricTestRunner.class)
public class PageInvitesJobTest extends JobTest {
    @Test
    public void followASuggestionAndAcceptAnInvitation() {
        // The signed-in user, whose follows and invitations are read back under me + ":" + pageId.
        String me = SignedIn.user(server, "meera").get("_id").getAsString();
        // Another user owns both pages, so they reach me through the suggestion and invitation
        // lists rather than my own pages.
        JsonObject owner = AccountEndpoints.createUser(server.store, "ravi", "ravi@mail.test", "x", "Ravi");
        String suggested = PagesEndpoints.createPage(server.store, owner.get("_id").getAsString(), "Ravi Photography", "Business").get("id").getAsString();
        PageList pages = Robolectric.buildActivity(PageList.class).setup().get();

        // Starts the suggestion list, which firstRow opens and checks.
        pages.findViewById(R.id.suggestion_txt).performClick();
        View row = firstRow(pages, "Ravi Photography");
        row.findViewById(R.id.follow_btn).performClick();
        // A follow is stored in pageFollows under the follower's id and the page id joined by a
        // colon.
        Waits.until("the page followed", () -> server.store.get("pageFollows", me + ":" + suggested) != null);
        pages.findViewById(R.id.folowing).performClick();
        // The check in firstRow is endsWith, so "Ravi photography" must match the row's
        // sentence-case text exactly at its end.
        firstRow(pages, "Ravi photography"); // the following list shows the name in sentence case
        pages.findViewById(R.id.searchpage_edt).performClick();
        // The search screen is built from the intent the search field started.
        PageSearchActivity search = Robolectric.buildActivity(PageSearchActivity.class, shadowOf(pages).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.search)).setText("photo");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView found = search.findViewById(R.id.search_recycle);
        // Only "Ravi Photography" exists when the search runs, because "Ravi Travels" is created
        // after it. So "photo" finds exactly 1 page.
        Waits.until("the page found", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);

        // Created after the search, so it does not change the count checked there.
        JsonObject invited = PagesEndpoints.createPage(server.store, owner.get("_id").getAsString(), "Ravi Travels", "Business");
        PagesEndpoints.inviteToPage(server.store, owner, me, invited);
        pages.findViewById(R.id.invitation).performClick();
        // In the invitation list, the row's follow button accepts the invitation.
        firstRow(pages, "Ravi Travels").findViewById(R.id.follow_btn).performClick();
        Waits.until("the invitation accepted", () -> server.store.get("pageFollows", me + ":" + invited.get("id").getAsString()) != null);
        // Accepting removes the invitation as well as adding the follow.
        assertNull(server.store.get("pageInvites", me + ":" + invited.get("id").getAsString()));
    }

    /** My page's menu (its row's dots) open when the screen turns: the panel comes back over my pages with the owner's actions, and Delete still deletes the page. */
    @Test
    public void thePageMenuIsRecreatedOnARotation() {
        String me = SignedIn.user(server, "amara").get("_id").getAsString();
        String page = PagesEndpoints.createPage(server.store, me, "Amara Bakes", "Business").get("id").getAsString();
        // The controller is kept, so the activity can be recreated as on a rotation.
        ActivityController<PageList> pages = Robolectric.buildActivity(PageList.class).setup();
        RecyclerView rows = pages.get().findViewById(R.id.page_list_recycle);
        Waits.until("my page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Exact measure specs give the list a real size, so its first row gets a view holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        // The row's dots open the owner's panel for this page.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.kabadots).performClick();
        // Lets the fragment transaction commit, so the panel exists before the activity is torn
        // down.
        shadowOf(Looper.getMainLooper()).idle();
        // Destroys the activity and builds a new one, and the fragment manager restores the panel
        // into it.
        pages.recreate();
        // Read from the new activity, since the old one and its fragment manager are gone.
        View panel = pages.get().getSupportFragmentManager().findFragmentByTag("PageDashBoardBottomFragment").getView();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.editPage).getVisibility());
        // The new activity has its own list. The old rows view belongs to the destroyed one.
        RecyclerView again = pages.get().findViewById(R.id.page_list_recycle);
        // Waits for the list to load in the new activity before the delete, so its count can drop
        // to 0 afterwards.
        Waits.until("my page again", () -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1);
        // The restored panel's delete asks for confirmation in an AlertDialog.
        panel.findViewById(R.id.deletePage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list of the recreated activity empties once the server has deleted the page.
        Waits.until("the page deleted", () -> again.getAdapter().getItemCount() == 0);
        assertNull(server.store.get("pages", page));
    }

    /** One of my pages' menu on the pages dashboard (opened as its row in my pages opens it) open when the screen turns: the panel comes back with the owner's actions. */
    @Test
    public void theDashboardPageMenuIsRecreatedOnARotation() {
        String me = SignedIn.user(server, "bruno").get("_id").getAsString();
        String page = PagesEndpoints.createPage(server.store, me, "Bruno Bikes", "Business").get("id").getAsString();
        // The activity is kept through its controller, so it can be recreated below.
        ActivityController<PageManageActivityNew> screen = Robolectric.buildActivity(PageManageActivityNew.class).setup();
        // The dashboard fragment sits in the activity's frameLayout container.
        PageListDashBoardFragment dashboard = (PageListDashBoardFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Opens the panel directly through the fragment. The adapter is empty and its listener
        // does nothing, since only the restored panel is checked.
        dashboard.openBottomDialog(0, page, true, new UserPagesAdapter(screen.get(), new ArrayList<>(), (position, item, view) -> { }), "", "Bruno Bikes", me);
        // Commits the panel's fragment transaction before the recreate.
        shadowOf(Looper.getMainLooper()).idle();
        // Recreates the activity as on a rotation, and the fragment manager restores the panel.
        screen.recreate();
        // The panel is looked up by tag in the recreated activity.
        View panel = screen.get().getSupportFragmentManager().findFragmentByTag("PageDashBoardBottomFragment").getView();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.editPage).getVisibility());
    }

    /** Opens the list PageList just started and returns its one row, which names the page name. */
    private static View firstRow(PageList pages, String name) {
        // All three of PageList's lists open as SuggestionPage, built here from the intent
        // PageList started last.
        SuggestionPage list = Robolectric.buildActivity(SuggestionPage.class, shadowOf(pages).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.suggest_recycle);
        // Waits for exactly one row. A list with more or fewer rows fails the wait.
        Waits.until("the list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The list is measured and laid out at a fixed size, so row 0 has a view holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // endsWith lets the row show text before the name and still pass.
        assertTrue(((TextView) row.findViewById(R.id.page_name)).getText().toString().endsWith(name));
        return row;
    }
}
