/*
 * Two Robolectric tests of the checks the group and page jobs depend on. The first opens
 * GroupDetails for another user's group, taps join, and checks the store holds a request but no
 * membership. The second submits the page form with a too-short name and then a too-short
 * description. It checks the error text on each field, and that no page reached the store and the
 * form stayed open.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Rules the page and group jobs rest on: a private group's join is a request; the page form's length checks. */
@RunWith(RobolectricTestRunner.class)
public class PageRulesJobTest extends JobTest {
    /**
     * Closes, after each test, the home screen opened through PageFormJobTest.openSearchTab.
     */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void joiningAPrivateGroupOnlyAsks() {
        String me = SignedIn.user(server, "pari").get("_id").getAsString();
        String owner = AccountEndpoints.createUser(server.store, "quin", "quin@mail.test", "x", "Quin").get("_id").getAsString();
        // A group owned by another user, made with the last argument 1. The test expects joining
        // it to produce a request.
        String id = PagesEndpoints.createGroup(server.store, owner, "Inner Circle", 1).get("id").getAsString();
        GroupDetails group = Robolectric.buildActivity(GroupDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetails.class).putExtra("group_id", id)).setup().get();
        TextView join = group.findViewById(R.id.joinGroupTxt);
        // The join button is tapped only once the group has loaded, shown by its name in the
        // header.
        Waits.until("the group's header", () -> "Inner Circle".contentEquals(((TextView) group.findViewById(R.id.page_name_txt)).getText()));
        join.performClick();
        // The label changes to "Requested" after the server replies.
        Waits.until("asked to join", () -> "Requested".contentEquals(join.getText()));
        // The request is stored in groupRequests, while groupMembers stays without an entry for
        // this user and group.
        assertNotNull(server.store.get("groupRequests", me + ":" + id));
        assertNull(server.store.get("groupMembers", me + ":" + id));
    }

    @Test
    public void thePageFormChecksLengthsBeforeSending() {
        SignedIn.user(server, "rafi");
        // The form needs the Places key loaded by the search tab.
        PageFormJobTest.openSearchTab();
        // Opened with from=detail rather than edit, so it starts as an empty form.
        CreatePage form = Robolectric.buildActivity(CreatePage.class,
                new Intent(RuntimeEnvironment.getApplication(), CreatePage.class).putExtra("from", "detail")).setup().get();
        EditText name = form.findViewById(R.id.page_name);
        EditText about = form.findViewById(R.id.about_page);
        // With its spaces it is 4 characters, but trimmed it is 2. The error that follows shows
        // the minimum of 3 is counted on the trimmed text.
        name.setText(" ab ");
        form.findViewById(R.id.submit).performClick();
        assertEquals("*Minimum 3 character is required", String.valueOf(name.getError()));
        name.setText("Rafi Repairs");
        ((EditText) form.findViewById(R.id.tagLine)).setText("Phones fixed while you wait");
        // "Too short" is 9 characters, well under the 50 the error asks for.
        about.setText("Too short");
        form.findViewById(R.id.submit).performClick();
        assertEquals("*Required minimum 50 character ", String.valueOf(about.getError()));
        // Runs anything the taps posted, so a request that had been sent would be in the store
        // before it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(server.store.find("pages", p -> p.get("pageName").getAsString().equals("Rafi Repairs")).isEmpty());
        // A refused submit leaves the form open.
        assertFalse(form.isFinishing());
    }
}
