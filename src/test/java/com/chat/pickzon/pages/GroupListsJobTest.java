/*
 * Exercises GroupSuggestions, opened with a from extra, against the stub server. It covers the
 * suggested list, joining from a row, the SearchGroup screen the list opens, and how server
 * refusals are reported as toasts. The join case follows a row from the list to the membership
 * record and then types into SearchGroup. The two failure cases break the request, either by
 * deleting the user's sessions or by overriding one route. Each then waits for the server's
 * message in a toast.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.SearchGroup;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J3: GroupSuggestions (from=suggestion, as GroupsList opens it) lists groups to join; joining one, then its search. */
@RunWith(RobolectricTestRunner.class)
public class GroupListsJobTest extends JobTest {
    @Test
    public void joinASuggestedGroup() {
        String me = SignedIn.user(server, "tomas").get("_id").getAsString();
        String owner = AccountEndpoints.createUser(server.store, "kai", "kai@mail.test", "x", "Kai").get("_id").getAsString();
        String groupId = PagesEndpoints.createGroup(server.store, owner, "Chess club", 0).get("id").getAsString();
        GroupSuggestions list = Robolectric.buildActivity(GroupSuggestions.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSuggestions.class).putExtra("from", "suggestion")).setup().get();
        RecyclerView rows = list.findViewById(R.id.suggest_recycle);
        // The only group in the store is Chess club, so the list must settle at one row.
        Waits.until("the suggestions", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // RecyclerView binds no rows until it is measured and laid out; without these two calls
        // findViewHolderForAdapterPosition returns null. measure(0, 0) passes unspecified specs,
        // and layout gives a 1000 by 2000 area.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertEquals("Chess club", ((TextView) row.itemView.findViewById(R.id.page_name)).getText().toString());

        row.itemView.findViewById(R.id.follow_btn).performClick();
        // Joining removes the row, so the count falling to zero marks the server's answer before
        // the membership record is checked.
        Waits.until("the row gone", () -> rows.getAdapter().getItemCount() == 0);
        assertNotNull(server.store.get("groupMembers", me + ":" + groupId));

        list.findViewById(R.id.searchpage_edt).performClick();
        // The search field only starts SearchGroup; the activity is built from that recorded
        // intent so it gets exactly what the list put in it.
        SearchGroup search = Robolectric.buildActivity(SearchGroup.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.search)).setText("chess");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView found = search.findViewById(R.id.search_recycle);
        Waits.until("the group found", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anEndedSessionShowsTheServersMessage() {
        String me = SignedIn.user(server, "ulla").get("_id").getAsString();
        // the session ended on the server: the suggestions answer 401 with a message
        for (com.google.gson.JsonObject session : server.store.find("sessions", s -> s.get("userId").getAsString().equals(me))) {
            server.store.remove("sessions", session.get("token").getAsString());
        }
        Robolectric.buildActivity(GroupSuggestions.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSuggestions.class).putExtra("from", "suggestion")).setup();
        Waits.until("the server's message", () -> ShadowToast.showedToast("Please login again"));
    }

    /** The joined list (from=folowing) refused with 403: the server's message is shown. */
    @Test
    public void aRefusedJoinedListShowsTheServersMessage() {
        SignedIn.user(server, "vera");
        // This handler replaces the joined-list route only; the thrown HttpError becomes a 403
        // reply whose body carries status 0 and the message the toast must show.
        server.route("GET", "/group/get-group-join-list", request -> {
            throw new StubServer.HttpError(403, Map.of("status", 0, "message", "Your account can't see groups now"));
        });
        Robolectric.buildActivity(GroupSuggestions.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSuggestions.class).putExtra("from", "folowing")).setup();
        Waits.until("the server's message", () -> ShadowToast.showedToast("Your account can't see groups now"));
    }
}
