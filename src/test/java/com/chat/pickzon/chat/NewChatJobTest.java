/*
 * Drives the inbox's new-chat flow under Robolectric. A signed-in user follows a peer and taps the
 * floating button, and the test builds each next activity from the intent the previous one
 * started. The friend list must show the followed user in its first row. Tapping that name must
 * start the chat screen addressed to the user's id. The peer is held in a try-with-resources
 * block, so it is closed even when an assertion fails.
 */
package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.ForwardedChatFriendsList;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J4: the inbox's new-chat button lists the users I follow; picking one opens the chat with them. */
@RunWith(RobolectricTestRunner.class)
public class NewChatJobTest extends ChatJob {
    @Test
    public void pickingAFollowedUserOpensTheirChat() throws Exception {
        String me = SignedIn.user(server, "new_a").get("_id").getAsString();
        // followedBy(server, me) makes the signed-in user follow the peer, which is what should
        // put the peer in the friend list.
        try (ChatPeer friend = new ChatPeer(server, "new_b").followedBy(server, me)) {
            openHome();
            Activity inbox = openInbox();
            inbox.findViewById(R.id.openUserListFloatingButton).performClick();
            Intent pick = shadowOf(inbox).getNextStartedActivity();
            assertEquals(ForwardedChatFriendsList.class.getName(), pick.getComponent().getClassName());

            // Building from the captured intent passes on whatever extras the inbox put into it.
            Activity friends = Robolectric.buildActivity(ForwardedChatFriendsList.class, pick).setup().get();
            RecyclerView list = friends.findViewById(R.id.friendListRecyclerView);
            // Row 0 has no view holder until the list has loaded and bound its first item, so the
            // wait polls for that holder.
            Waits.withClock("the followed user", () -> list.findViewHolderForAdapterPosition(0) != null);
            TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameTextView);
            assertEquals("new_b", name.getText().toString());
            name.performClick();
            Intent open = shadowOf(friends).getNextStartedActivity();
            assertEquals(FeedsUserChatListDetail.class.getName(), open.getComponent().getClassName());
            assertEquals(friend.id, open.getStringExtra("to"));
        }
    }
}
