package com.chat.pickzon.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.chat.pickzon.core.socket.MessageService;
import org.robolectric.android.controller.ActivityController;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment;
import org.robolectric.shadows.ShadowToast;
import com.chat.pickzon.app.activity.IntialLoaderActivityScimbo;
import java.time.Duration;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the home screen's feed tab lists the stored posts; like and save change the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    /** The app's start (the launcher fetches the API key), then sign-in as a new user. */
    static JsonObject signIn(String name) {
        Activity launcher = Robolectric.buildActivity(IntialLoaderActivityScimbo.class).setup().get();
        Waits.until("the launcher's next screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return shadowOf(launcher).getNextStartedActivity() != null;
        });
        return SignedIn.user(server, name);
    }

    /** A text post by a user, stored as api/wallPost stores it. */
    static String post(JsonObject author, String text) {
        JsonObject p = new JsonObject();
        String id = server.store.newId();
        p.addProperty("_id", id);
        p.addProperty("userId", author.get("_id").getAsString());
        p.addProperty("payload", text);
        p.add("url", new JsonArray());
        p.add("thumbUrl", new JsonArray());
        p.add("tag", new JsonArray());
        for (String f : new String[]{"postType", "place", "latitude", "longitude", "feeling", "activities", "hashTag", "pageId", "groupId"}) {
            p.addProperty(f, "");
        }
        p.addProperty("createdAt", "2026-12-01T10:00:00Z");
        server.store.put("posts", id, p);
        return id;
    }

    static FeedsFragment openFeed() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AppHomeScreenActivty> screen = Robolectric.buildActivity(AppHomeScreenActivty.class,
                new Intent(app, AppHomeScreenActivty.class)).create();
        // The home screen starts MessageService (the chat socket); a device runs it, Robolectric doesn't.
        Robolectric.buildService(MessageService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        AppHomeScreenActivty home = screen.start().postCreate(null).resume().visible().get();
        FeedsFragment feed = home.getFeedsFragmentInstance();
        Waits.until("the feed's posts", () -> feed.postItemAdapter != null && feed.postItemAdapter.getItemCount() > 0);
        return feed;
    }

    /** The feed's first row, laid out as on a phone screen. */
    static View firstRow(FeedsFragment feed) {
        RecyclerView list = feed.getPostRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void feedListsStoredPostsAndLikeAndSaveReachTheServer() {
        JsonObject me = signIn("miaflo");
        JsonObject other = AccountEndpoints.createUser(server.store, "omarzi", "omar@mail.test", "pw-omar", "Omar");
        String id = post(other, "Hello from Omar");
        FeedsFragment feed = openFeed();
        assertEquals(id, feed.getAllWallPost().get(0).getId());
        View row = firstRow(feed);

        row.findViewById(R.id.likeImageView).performClick();
        Waits.until("the like stored", () -> server.store.get("likes", id + ":" + me.get("_id").getAsString()) != null);
        row.findViewById(R.id.savePostImageView).performClick();
        Waits.until("the save stored and told", () -> server.store.get("saves", me.get("_id").getAsString() + ":" + id) != null
                && ShadowToast.showedToast("Post saved successfully"));
    }

    /** Job 2: the post's comment button opens the comments sheet; a typed comment is stored and listed. */
    @Test
    public void commentOnAPostIsStoredAndListed() {
        signIn("lenaro");
        JsonObject other = AccountEndpoints.createUser(server.store, "kaitoz", "kai@mail.test", "pw-kai", "Kai");
        String id = post(other, "Comment on me");
        FeedsFragment feed = openFeed();
        firstRow(feed).findViewById(R.id.commentImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentBottomSheetFragment sheet = (CommentBottomSheetFragment) feed.getChildFragmentManager().findFragmentByTag("dialog");
        View view = sheet.getView();
        ((EditText) view.findViewById(R.id.message_edit)).setText("Nice one");
        view.findViewById(R.id.send_btn_layout).performClick();
        Waits.until("the comment stored", () -> !server.store.find("comments", c -> c.get("feedId").getAsString().equals(id)).isEmpty());
        RecyclerView comments = view.findViewById(R.id.comment_recycler_view);
        Waits.until("the comment listed", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
    }
}
