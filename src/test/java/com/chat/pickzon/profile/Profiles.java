package com.chat.pickzon.profile;

import androidx.fragment.app.FragmentActivity;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import org.robolectric.Robolectric;

/** What the part's tests share: the home screen as a signed-in user reaches it, and stored posts. */
final class Profiles {
    private Profiles() {
    }

    /** The home screen, with the chat service it starts running (Robolectric only records startService). */
    static FragmentActivity home() {
        Robolectric.buildService(MessageService.class).create();
        return Robolectric.buildActivity(AppHomeScreenActivty.class).setup().get();
    }

    /** A post as the stub's api/wallPost stores it; a video post when url is a video file. */
    static JsonObject post(StubServer server, JsonObject author, String text, String url) {
        JsonObject post = new JsonObject();
        String id = server.store.newId();
        post.addProperty("_id", id);
        post.addProperty("userId", author.get("_id").getAsString());
        post.addProperty("payload", text);
        JsonArray urls = new JsonArray();
        if (!url.isEmpty()) urls.add(url);
        post.add("url", urls);
        post.add("thumbUrl", new JsonArray());
        post.add("tag", new JsonArray());
        for (String field : new String[]{"postType", "place", "latitude", "longitude", "feeling", "activities", "hashTag", "pageId", "groupId"}) {
            post.addProperty(field, "");
        }
        post.addProperty("createdAt", Instant.now().toString());
        return server.store.put("posts", id, post);
    }
}
