/*
 * Drives the friend suggestions screen (FriendsSuggestions) under Robolectric against the stub
 * server that JobTest exposes as server. Each test seeds users, requests and follows straight into
 * server.store, then checks both the rendered rows and the store after clicks. Each test builds
 * its own screen from an Intent with noti_type, adding from_type "4" when the requests tab must be
 * the one shown. The suggestions helpers find the shown SuggestedFriendsFragment2 list, and row
 * picks a card by name after laying the list out. Some tests remove the users they created,
 * because stored users otherwise turn up in later tests' suggestion lists.
 */
package com.chat.pickzon.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew;
import com.chat.pickzon.app.new_ui.views.activitys.SignInUser;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.SuggestedFriendsFragment2;
import com.chat.pickzon.tools.JobTest;
import java.util.concurrent.atomic.AtomicReference;
import static org.junit.Assert.assertNull;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.FriendsSuggestions;
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.FriendRequestFragment;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Friend requests in the friend suggestions screen. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobTest extends JobTest {
    @Test
    public void aPendingRequestIsListedAndAcceptingMakesFriends() {
        // The sender exists only in the store; nobody signs in as this account in this test.
        JsonObject sam = AccountEndpoints.createUser(server.store, "sam", "sam@mail.test", "pw", "Sam");
        JsonObject me = SignedIn.user(server, "nora");
        // The request record carries a store-made id, and it is stored under that same id so it
        // can be looked up again by that id.
        JsonObject request = new JsonObject();
        String id = server.store.newId();
        request.addProperty("_id", id);
        request.addProperty("fromUserId", sam.get("_id").getAsString());
        // toUserId is the signed-in user, which makes this a received request rather than a sent
        // one.
        request.addProperty("toUserId", me.get("_id").getAsString());
        server.store.put("friendRequests", id, request);

        // As ProfileActivity's menu opens it: from_type 4 turns to the requests tab.
        FragmentActivity screen = Robolectric.buildActivity(FriendsSuggestions.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendsSuggestions.class)
                        .putExtra("noti_type", "").putExtra("from_type", "4")).setup().get();
        // Profiles.all supplies the manager's fragments; reduce((a, b) -> b) keeps the last
        // FriendRequestFragment that has a view, and get() throws if none has one yet.
        FriendRequestFragment requests = (FriendRequestFragment) Profiles.all(screen.getSupportFragmentManager()).stream()
                .filter(f -> f instanceof FriendRequestFragment && f.getView() != null).reduce((a, b) -> b).get();
        RecyclerView rows = requests.getRecyclerView();
        // The adapter can still be null before the fetch returns, so it is checked before
        // counting; one row means only this request is listed.
        Waits.until("Sam's request listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Laying out binds the rows, so getChildAt(0) has a view to read and click.
        Views.layOut(rows);
        // The row shows the sender's userName ("sam"), not the display name ("Sam") given at
        // creation.
        assertEquals("sam", ((TextView) rows.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.accept_action_txt).performClick();
        // The friends record is keyed as the accepting user's id, a colon, then the sender's id;
        // for ids A and B that gives "A:B".
        String key = me.get("_id").getAsString() + ":" + sam.get("_id").getAsString();
        Waits.until("friends on the server", () -> server.store.get("friends", key) != null);
        // Accepting must also drop the row from the adapter itself, bringing the count from 1 to
        // 0.
        Waits.until("the request gone from the list", () -> rows.getAdapter().getItemCount() == 0);
    }

    /** With no request received, the requests tab says so. */
    @Test
    public void noRequestShowsTheEmptyMessage() {
        JsonObject me = SignedIn.user(server, "olga");
        FragmentActivity screen = Robolectric.buildActivity(FriendsSuggestions.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendsSuggestions.class)
                        .putExtra("noti_type", "").putExtra("from_type", "4")).setup().get();
        FriendRequestFragment requests = (FriendRequestFragment) Profiles.all(screen.getSupportFragmentManager()).stream()
                .filter(f -> f instanceof FriendRequestFragment && f.getView() != null).reduce((a, b) -> b).get();
        // The message view sits inside the fragment's own view, so it is found through
        // requireView, not through the activity.
        TextView message = requests.requireView().findViewById(R.id.textMsg);
        // Both conditions must hold together, since the empty layout could show before its text is
        // set; contentEquals compares the CharSequence that getText returns.
        Waits.until("the no-request message", () -> requests.getNo_data_layout().getVisibility() == View.VISIBLE
                && "You haven't received any request yet.".contentEquals(message.getText()));
        // Gone again, so that the other tests' suggestion lists stay as short as they were.
        server.store.remove("users", me.get("_id").getAsString());
    }

    /** Friend suggestions (the feed's "See all") show mutual friends; Connect to a private account
     * sends a friend request, Remove drops a suggestion. */
    @Test
    public void suggestionsSendARequestAndRemoveOne() {
        JsonObject ana = AccountEndpoints.createUser(server.store, "ana", "ana@mail.test", "pw", "Ana");
        // This account has its own password because the test later signs in as it through the
        // sign-in screen.
        JsonObject bo = AccountEndpoints.createUser(server.store, "boaz", "bo@mail.test", "pass-boaz", "Bo");
        // userType 1 is set on this account before the screen loads; Connect on this card is then
        // expected to create a friend request.
        bo.addProperty("userType", 1);
        JsonObject dan = AccountEndpoints.createUser(server.store, "dan", "dan@mail.test", "pw", "Dan");
        JsonObject me = SignedIn.user(server, "nils");
        // The signed-in user and the other suggested account both follow the same third account,
        // which gives the "1 mutual friend" label checked below; that followed account itself must
        // not be suggested.
        Profiles.follow(server, me, dan);
        Profiles.follow(server, ana, dan);
        RecyclerView rows = suggestions();
        Waits.until("Ana and Bo suggested", () -> row(rows, "ana") != null && row(rows, "boaz") != null);
        assertNull(row(rows, "dan"));
        assertEquals("1 mutual friend", ((TextView) row(rows, "ana").findViewById(R.id.followerUserName)).getText().toString());

        // Connect is pressed on a card found afresh, because row lays the list out again each
        // time.
        row(rows, "boaz").findViewById(R.id.cardConnect).performClick();
        // store.find filters with a predicate; JsonElement equals compares the id values, so
        // exactly one matching request must exist and the card must leave the list.
        Waits.until("the request on the server and Bo's card gone", () -> server.store.find("friendRequests", r ->
                r.get("fromUserId").equals(me.get("_id")) && r.get("toUserId").equals(bo.get("_id"))).size() == 1 && row(rows, "boaz") == null);
        // Remove stores a removedSuggestions record keyed as the remover's id, a colon, then the
        // removed user's id.
        row(rows, "ana").findViewById(R.id.cardRemove).performClick();
        Waits.until("Ana removed on the server", () -> server.store.get("removedSuggestions", me.get("_id").getAsString() + ":" + ana.get("_id").getAsString()) != null);
        // row lays the list out again, so a card already dropped from the adapter can no longer be
        // returned.
        assertNull(row(rows, "ana"));

        // Bo signs in: the request's notification opens his friend requests.
        Activity signIn = Robolectric.buildActivity(SignInUser.class).setup().get();
        ((EditText) signIn.findViewById(R.id.usernameoremail)).setText("boaz");
        ((EditText) signIn.findViewById(R.id.edtpassword)).setText("pass-boaz");
        signIn.findViewById(R.id.okButton).performClick();
        // A started activity is the sign-in screen's signal that the login reply arrived.
        Waits.until("Bo signed in", () -> shadowOf(signIn).getNextStartedActivity() != null);
        Activity list = Robolectric.buildActivity(FeedNotificationActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedNotificationActivityNew.class)).setup().get();
        RecyclerView notes = list.findViewById(R.id.notificationRecyclerView);
        // The recipient has no other notifications here, so a count of one is the one the friend
        // request produced.
        Waits.until("the request's notification", () -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 1);
        Views.layOut(notes);
        notes.getChildAt(0).findViewById(R.id.openPostLayout).performClick();
        // getNextStartedActivity returns the recorded Intent without launching the screen, which
        // lets its target and extras be checked.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(FriendsSuggestions.class.getName(), opened.getComponent().getClassName());
        // from_type "4" is the same extra the first test uses to open straight on the requests
        // tab.
        assertEquals("4", opened.getStringExtra("from_type"));
    }

    /** A suggestion whose request is pending (status 2): Connect cancels the request. */
    @Test
    public void connectOnAPendingRequestCancelsIt() {
        JsonObject cy = AccountEndpoints.createUser(server.store, "cy", "cy@mail.test", "pw", "Cy");
        JsonObject me = SignedIn.user(server, "piana");
        JsonObject request = new JsonObject();
        String id = server.store.newId();
        request.addProperty("_id", id);
        // This request goes the other way from the first test: sent by the signed-in user, which
        // leaves it pending on the suggested account's side.
        request.addProperty("fromUserId", me.get("_id").getAsString());
        request.addProperty("toUserId", cy.get("_id").getAsString());
        server.store.put("friendRequests", id, request);
        RecyclerView rows = suggestions();
        Waits.until("Cy suggested", () -> row(rows, "cy") != null);
        // On a card with a pending request, Connect withdraws the request instead of sending a
        // second one.
        row(rows, "cy").findViewById(R.id.cardConnect).performClick();
        // Withdrawal deletes the stored request under the id it was created with.
        Waits.until("the request cancelled on the server", () -> server.store.get("friendRequests", id) == null);
    }

    /** The suggestions tab lists them again when the screen is recreated (as on a rotation). */
    @Test
    public void suggestionsListedAgainAfterRotation() {
        JsonObject ezra = AccountEndpoints.createUser(server.store, "ezra", "ezra@mail.test", "pw", "Ezra");
        JsonObject me = SignedIn.user(server, "rosa");
        // The ActivityController is kept so the same screen can be recreated below.
        ActivityController<FriendsSuggestions> screen = Robolectric.buildActivity(FriendsSuggestions.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendsSuggestions.class).putExtra("noti_type", "")).setup();
        RecyclerView rows = suggestions(screen.get());
        Waits.until("suggestions listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // recreate destroys and rebuilds the activity with new fragments and views, so rows now
        // belongs to the discarded screen.
        screen.recreate();
        // The list must be looked up again from screen.get(), which returns the rebuilt activity.
        RecyclerView again = suggestions(screen.get());
        // The rebuilt list must also be visible, not just filled, since a hidden list with rows
        // would pass a count check alone.
        Waits.until("suggestions listed again", () -> again.getVisibility() == View.VISIBLE
                && again.getAdapter() != null && again.getAdapter().getItemCount() > 0);
        // Gone again, so that the other tests' suggestion lists stay as short as they were.
        server.store.remove("users", ezra.get("_id").getAsString());
        // Both the suggested user and the signed-in user are removed so later tests see the same
        // suggestion lists as before.
        server.store.remove("users", me.get("_id").getAsString());
    }

    /** The suggestions tab of FriendsSuggestions, opened as the feed's suggestion row's "See all" opens it. */
    private static RecyclerView suggestions() {
        // With no from_type extra the screen opens on its suggestions tab; this overload waits for
        // that tab's list.
        return suggestions(Robolectric.buildActivity(FriendsSuggestions.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendsSuggestions.class).putExtra("noti_type", "")).setup().get());
    }

    private static RecyclerView suggestions(FragmentActivity screen) {
        // A lambda can only capture effectively final locals, so the list found inside the wait is
        // passed out through an AtomicReference.
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        Waits.until("the suggestions tab", () -> {
            for (Fragment f : Profiles.all(screen.getSupportFragmentManager())) {
                // Only an attached SuggestedFriendsFragment2 with a view and a true user-visible
                // hint counts, so one that exists but is not the shown page is skipped; if several
                // match, the last wins.
                if (f instanceof SuggestedFriendsFragment2 && f.getView() != null && ((SuggestedFriendsFragment2) f).getUserVisibleHint()) {
                    list.set(f.requireView().findViewById(R.id.list_suggestions));
                }
            }
            // Returning false keeps the wait going until fragments are attached and their views
            // created.
            return list.get() != null;
        });
        // The wait returns only once a list was set, so this is non-null.
        return list.get();
    }

    /** The laid-out card whose name is userName, or null. */
    private static View row(RecyclerView rows, String userName) {
        // Laying out first makes the children match the adapter's current items, so a card just
        // removed is not returned.
        Views.layOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The first child whose txt_name equals userName is returned; the name is the
            // account's userName, as in the callers.
            if (userName.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.txt_name)).getText())) return rows.getChildAt(i);
        }
        // null when no laid-out card carries that name, which the callers use to assert a card is
        // gone.
        return null;
    }
}
