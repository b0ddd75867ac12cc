/*
 * One Robolectric test of PageDetail as another user sees it: it opens with a pageid extra, shows
 * the stored name and category, and offers follow, report and block. Each action is checked in the
 * stub store under the key me + ":" + pageId. Menu rows are tapped through PageFormJobTest.menu.
 * Blocking ends with the follow made earlier removed from the store.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J4: the page screen (PageDetail, opened with pageid as search and notifications open it). */
@RunWith(RobolectricTestRunner.class)
public class PageJobTest extends JobTest {
    @Test
    public void pageShowsItsDetailsAndCanBeFollowed() {
        String me = SignedIn.user(server, "priya").get("_id").getAsString();
        // A second user owns the page, so the signed-in user sees it as a visitor.
        String owner = AccountEndpoints.createUser(server.store, "bakery", "b@mail.test", "x", "Bakery").get("_id").getAsString();
        String pageId = PagesEndpoints.createPage(server.store, owner, "Corner Bakery", "Food").get("id").getAsString();
        // Opened with only the pageid extra, the way search and notifications open it.
        PageDetail page = Robolectric.buildActivity(PageDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), PageDetail.class).putExtra("pageid", pageId)).setup().get();
        TextView name = page.findViewById(R.id.pageNameTxt);
        // The header fills in after the page loads from the server.
        Waits.until("the page's header", () -> "Corner Bakery".contentEquals(name.getText()));
        assertEquals("Food", ((TextView) page.findViewById(R.id.pageCategoryTxt)).getText().toString());

        // The follow button, reached through the activity's getter.
        TextView follow = page.getLike_btn();
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        // The label flips to "Unfollow" only after the server has recorded the follow.
        Waits.until("the button offering to unfollow", () -> "Unfollow".contentEquals(follow.getText()));
        assertNotNull(server.store.get("pageFollows", me + ":" + pageId));

        // The dots open the popup menu that menu then reads.
        page.findViewById(R.id.kabadots).performClick();
        PageFormJobTest.menu("Report");
        // The report dialog is the latest dialog right after the menu tap.
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.description)).setText("Sells stale bread");
        report.findViewById(R.id.submit).performClick();
        // A report is stored in pageReports under the same user and page key.
        Waits.until("the page reported", () -> server.store.get("pageReports", me + ":" + pageId) != null);
        page.findViewById(R.id.kabadots).performClick();
        PageFormJobTest.menu("Block");
        // Waits until a dialog other than the report dialog is showing. Until then,
        // getLatestDialog still returns the report dialog.
        Waits.until("the block question", () -> ShadowDialog.getLatestDialog() != report && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("the page blocked", () -> server.store.get("blockedPages", me + ":" + pageId) != null);
        // Blocking the page also removes the earlier follow.
        assertNull(server.store.get("pageFollows", me + ":" + pageId));
    }
}
