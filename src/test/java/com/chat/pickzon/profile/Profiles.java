package com.chat.pickzon.profile;

import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import java.util.List;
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

    /** Taps a tab of the home screen's bottom bar (its tabLayout). */
    static void homeTab(FragmentActivity home, int position) {
        try {
            java.lang.reflect.Field field = AppHomeScreenActivty.class.getDeclaredField("tabLayout");
            field.setAccessible(true);
            ((TabLayout) field.get(home)).getTabAt(position).select();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Every fragment under a manager, nested ones included. */
    static List<Fragment> all(FragmentManager manager) {
        List<Fragment> found = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            found.add(f);
            if (f.isAdded()) found.addAll(all(f.getChildFragmentManager()));
        }
        return found;
    }

    /** A post as the stub's api/wallPost stores it (with the thumbnail the upload sends); a video post when url is a video file
     * (http: the JDK's TLS can't start next to Robolectric's Conscrypt in ExoPlayer's loader thread). */
    static JsonObject post(StubServer server, JsonObject author, String text, String url) {
        JsonObject post = new JsonObject();
        String id = server.store.newId();
        post.addProperty("_id", id);
        post.addProperty("userId", author.get("_id").getAsString());
        post.addProperty("payload", text);
        JsonArray urls = new JsonArray();
        if (!url.isEmpty()) urls.add(url);
        post.add("url", urls);
        JsonArray thumbs = new JsonArray();
        if (!url.isEmpty()) thumbs.add(url.replaceAll("\\.[a-z0-9]+$", ".jpg"));
        post.add("thumbUrl", thumbs);
        post.add("tag", new JsonArray());
        for (String field : new String[]{"postType", "place", "latitude", "longitude", "feeling", "activities", "hashTag", "pageId", "groupId"}) {
            post.addProperty(field, "");
        }
        post.addProperty("createdAt", Instant.now().toString());
        return server.store.put("posts", id, post);
    }
}
