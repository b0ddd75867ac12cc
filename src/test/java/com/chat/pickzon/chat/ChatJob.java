package com.chat.pickzon.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.ChatFeedsMallNewDesign;
import com.chat.pickzon.app.new_ui.views.activitys.MyAdsActvity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.core.socket.SocketManager;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.Waits;
import com.example.kotlinroomdatabase.data.UserDatabase;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What every chat job test shares: the stub server, the device, the app's start (home + service) and its end. */
abstract class ChatJob extends JobTest {
    /** The app's run ends; the Room chat store (a singleton) is wiped so the next test starts as a fresh install. */
    @After
    public void closeApp() throws InterruptedException {
        HomeScreen.close();
        Thread wipe = new Thread(() -> UserDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables());
        wipe.start();
        wipe.join();
    }

    /** The home screen, with the message service it starts, once the socket listens. */
    static AppHomeScreenActivty openHome() {
        AppHomeScreenActivty home = HomeScreen.open().get();
        Waits.withClock("the socket's listeners", () -> SocketManager.getInstance().isConnected()
                && SocketManager.getInstance().getSocket().hasListeners("sio-feed-fetch-chat-list"));
        return home;
    }

    /** The chat inbox as the app opens it: the listing tab's "my ads" screen, its chat button. */
    static Activity openInbox() {
        Activity myAds = Robolectric.buildActivity(MyAdsActvity.class).setup().get();
        myAds.findViewById(R.id.chatlist).performClick();
        android.content.Intent open = shadowOf(myAds).getNextStartedActivity();
        org.junit.Assert.assertEquals(ChatFeedsMallNewDesign.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ChatFeedsMallNewDesign.class, open).setup().get();
    }

    /** The one-to-one chat, opened from the inbox's first conversation. */
    static FeedsUserChatListDetail openChat() {
        Activity inbox = openInbox();
        RecyclerView list = inbox.findViewById(R.id.chatUserRecyclerView);
        Waits.withClock("the conversation row", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.content.Intent open = shadowOf(inbox).getNextStartedActivity();
        org.junit.Assert.assertEquals(FeedsUserChatListDetail.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(FeedsUserChatListDetail.class, open).setup().get();
    }

    /** The chat with a followed peer who wrote first: the app's start, the inbox, its conversation. */
    static FeedsUserChatListDetail chatWith(ChatPeer peer, String me, String firstWords) throws Exception {
        peer.followedBy(server, me).say(me, firstWords);
        Waits.until("the stored chat", () -> !server.store.find("feedChats", c -> c.toString().contains(me)).isEmpty());
        openHome();
        return openChat();
    }

    /** The first message row's view with this id. */
    static android.view.View row(RecyclerView messages, int id) {
        for (int i = 0; messages.getAdapter() != null && i < messages.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = messages.findViewHolderForAdapterPosition(i);
            android.view.View found = holder == null ? null : holder.itemView.findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
}
