package com.chat.pickzon.chat;

import static com.chat.pickzon.chat.ChatInboxJobTest.startHome;
import static com.chat.pickzon.chat.ChatInboxJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ChatFeedsMallNewDesign;
import com.chat.pickzon.app.new_ui.views.activitys.MyAdsActvity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.ForwardedChatFriendsList;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** J4: the inbox's new-chat button lists the users I follow; picking one opens the chat with them. */
@RunWith(RobolectricTestRunner.class)
public class NewChatJobTest {
    private static StubServer server;
    private ServiceController<MessageService> service;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        ChatInboxJobTest.closeApp(service);
    }

    @Test
    public void pickingAFollowedUserOpensTheirChat() throws Exception {
        String me = SignedIn.user(server, "new_a").get("_id").getAsString();
        try (ChatPeer friend = new ChatPeer(server, "new_b").followedBy(server, me)) {
            service = startHome();
            Activity myAds = Robolectric.buildActivity(MyAdsActvity.class).setup().get();
            myAds.findViewById(R.id.chatlist).performClick();
            Activity inbox = Robolectric.buildActivity(ChatFeedsMallNewDesign.class, shadowOf(myAds).getNextStartedActivity()).setup().get();
            inbox.findViewById(R.id.openUserListFloatingButton).performClick();
            Intent pick = shadowOf(inbox).getNextStartedActivity();
            assertEquals(ForwardedChatFriendsList.class.getName(), pick.getComponent().getClassName());

            Activity friends = Robolectric.buildActivity(ForwardedChatFriendsList.class, pick).setup().get();
            RecyclerView list = friends.findViewById(R.id.friendListRecyclerView);
            waitFor("the followed user", () -> list.findViewHolderForAdapterPosition(0) != null);
            TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameTextView);
            assertEquals("new_b", name.getText().toString());
            name.performClick();
            Intent open = shadowOf(friends).getNextStartedActivity();
            assertEquals(FeedsUserChatListDetail.class.getName(), open.getComponent().getClassName());
            assertEquals(friend.id, open.getStringExtra("to"));
        }
    }
}
