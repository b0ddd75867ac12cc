/*
 * Drives one background post upload end to end. It signs a user in on the stub server, fills a
 * PostCreateData as a text-only post, and starts UploadService with it through Robolectric's
 * service controller. It then checks three effects in order: a foreground notification right after
 * startCommand, a broadcast whose "data" extra is "true", and exactly one stored post carrying the
 * text. The store is read only after the broadcast wait succeeds, so the post is looked for once
 * the service has announced it.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.chat.pickzon.app.new_ui.model_class.PostCreateData;
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.UploadService;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A post handed to the upload service (as FeedsFragment.startServiceUploadData does) reaches the feed. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobTest extends JobTest {
    @Test
    public void textPostIsUploadedInTheBackgroundAndAnnounced() {
        JsonObject me = SignedIn.user(server, "poster");
        // What UploadPostActivity.onUploadClick fills in for a post with text only.
        PostCreateData post = new PostCreateData();
        // An empty path list and empty strings, not nulls, stand for the missing media, location,
        // tagged friends and hashtags of a text-only post.
        post.setPostPathList(new ArrayList<>());
        post.setPathStringData("");
        post.setPayloadText("Sunny day at the market");
        post.setPayLoadLocation("");
        post.setPostPermission("1");
        post.setTagFriendName("");
        post.setHashTag("");
        post.setIntentType("image");

        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, UploadService.class).putExtra("fromwhere", "Feeds").putExtra("passData", post);
        // create() runs before startCommand as in a real service lifecycle; startCommand(0, 1)
        // passes no flags and start id 1.
        UploadService service = Robolectric.buildService(UploadService.class, start).create().startCommand(0, 1).get();
        assertNotNull("upload notification", shadowOf(service).getLastForegroundNotification());

        // Polls all broadcasts the application has sent until one has this action and a "data"
        // extra equal to "true".
        Waits.until("the upload announced", () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.chat.pickzonfeedsupload".equals(i.getAction()) && "true".equals(i.getStringExtra("data"))));
        // Matches posts by the signed-in user's id, so a count of exactly one also shows the
        // service did not store the post twice.
        List<JsonObject> posts = server.store.find("posts", p -> p.get("userId").getAsString().equals(me.get("_id").getAsString()));
        assertEquals(1, posts.size());
        assertEquals("Sunny day at the market", posts.get(0).get("payload").getAsString());
        // Reads the last broadcast in the list, so the success text must be on the final one sent,
        // not just on any of them.
        assertEquals("Post uploaded successfully", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getStringExtra("type"));
    }
}
