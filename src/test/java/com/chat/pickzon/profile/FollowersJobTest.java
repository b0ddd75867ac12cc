/*
 * Covers the lists of followers, followings and common friends that open from a profile's counters
 * and its common-friends line. Each test seeds follow links with Profiles.follow and opens
 * ProfileActivity for a given followed_Id. It waits for a counter or text to show the expected
 * value, then follows the started intent into FollowingAndFollowerActivity and checks its rows or
 * the server store. Here Profiles.follow(server, a, b) makes a follow b: after the first argument
 * follows the signed-in user, that user's follower count reads 1.
 */
package com.chat.pickzon.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.FollowingAndFollowerActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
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

/** Followers, followings and mutual friends. */
@RunWith(RobolectricTestRunner.class)
public class FollowersJobTest extends JobTest {
    @Test
    public void followersCountOpensTheListAndFollowsBack() {
        JsonObject sam = AccountEndpoints.createUser(server.store, "sam", "sam@mail.test", "pw", "Sam");
        JsonObject me = SignedIn.user(server, "nora");
        // The other account follows the signed-in user, and the signed-in user does not follow
        // back yet.
        Profiles.follow(server, sam, me);
        // The profile shown is the signed-in user's own profile, whose follower count should be 1.
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("followed_Id", me.get("_id").getAsString())).setup().get();
        TextView fans = profile.findViewById(R.id.follower_count_txt);
        Waits.until("the follower count", () -> "1".contentEquals(fans.getText()));
        profile.findViewById(R.id.fans_layout).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(FollowingAndFollowerActivity.class.getName(), intent.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(FollowingAndFollowerActivity.class, intent).setup().get();
        RecyclerView rows = Profiles.recycler(list);
        Waits.until("Sam in the followers", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Views.layOut(rows);
        // The row shows the first argument given to createUser, in lowercase, not the display name
        // passed last.
        assertEquals("sam", ((TextView) rows.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        // The row's action view follows the listed user back.
        rows.getChildAt(0).findViewById(R.id.action_txt).performClick();
        // The follow-back record is expected under follower id, a colon, then followed id, here
        // the signed-in user followed by the other account.
        String key = me.get("_id").getAsString() + ":" + sam.get("_id").getAsString();
        Waits.until("the follow back on the server", () -> server.store.get("follows", key) != null);
    }

    /** The common friends line of another user's profile opens the users both follow. */
    @Test
    public void commonFriendsOfAProfileListTheUsersBothFollow() {
        JsonObject lea = AccountEndpoints.createUser(server.store, "lea", "lea@mail.test", "pw", "Lea");
        JsonObject dan = AccountEndpoints.createUser(server.store, "dan", "dan@mail.test", "pw", "Dan");
        JsonObject me = SignedIn.user(server, "ivona");
        // Both the signed-in user and the profile's owner follow the same third account, which
        // makes that account their one common friend.
        Profiles.follow(server, me, dan);
        Profiles.follow(server, lea, dan);
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("followed_Id", lea.get("_id").getAsString())).setup().get();
        TextView common = profile.findViewById(R.id.txtCommonFriends);
        // The common-friends line shows the display name, the last createUser argument, while the
        // list row below shows the lowercase first argument.
        Waits.until("the common friend", () -> "Dan".contentEquals(common.getText()));
        profile.findViewById(R.id.linearCommonFriends).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(FollowingAndFollowerActivity.class.getName(), intent.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(FollowingAndFollowerActivity.class, intent).setup().get();
        RecyclerView rows = Profiles.recycler(list);
        Waits.until("Dan in the common friends", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Views.layOut(rows);
        assertEquals("dan", ((TextView) rows.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
    }

    /** A search in my followings that matches no one leaves none of the earlier rows in the list. */
    @Test
    public void followingSearchWithNoMatchListsNoOne() {
        JsonObject tom = AccountEndpoints.createUser(server.store, "tomek", "tomek@mail.test", "pw", "Tomek");
        JsonObject me = SignedIn.user(server, "greta");
        // One following is seeded, so the list starts with a single row that the search must then
        // clear.
        Profiles.follow(server, me, tom);
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("followed_Id", me.get("_id").getAsString())).setup().get();
        TextView following = profile.findViewById(R.id.following_count_txt);
        Waits.until("the following count", () -> "1".contentEquals(following.getText()));
        profile.findViewById(R.id.following_layout).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(FollowingAndFollowerActivity.class.getName(), intent.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(FollowingAndFollowerActivity.class, intent).setup().get();
        RecyclerView rows = Profiles.recycler(list);
        Waits.until("Tomek in the followings", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        TextView search = list.findViewById(R.id.search_edit);
        search.setText("nobody");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the search field's editor action, as
        // pressing search on the keyboard would.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The no-data layout turning visible signals that the search result arrived.
        Waits.until("the empty result", () -> list.findViewById(R.id.no_data_layout).getVisibility() == android.view.View.VISIBLE);
        // Zero items confirms that the earlier matching row was removed and not kept beside the
        // empty result.
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
