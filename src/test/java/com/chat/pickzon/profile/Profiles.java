package com.chat.pickzon.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import java.util.List;
import com.chat.pickzon.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;

/** What the part's tests share: stored posts, clips and follows, and finding views. */
final class Profiles {
    private Profiles() {
    }

    /** A clip of the older clip screens, in the stub's "clips" table, filed under a hashtag (section). */
    static JsonObject clip(StubServer server, JsonObject author, String description, String section) {
        JsonObject clip = new JsonObject();
        String id = server.store.newId();
        clip.addProperty("_id", id);
        clip.addProperty("userId", author.get("_id").getAsString());
        clip.addProperty("video", "http://media.example/clips/" + id + ".mp4");
        clip.addProperty("thum", "http://media.example/clips/" + id + ".jpg");
        clip.addProperty("description", description);
        clip.addProperty("section", section);
        clip.addProperty("createdAt", Instant.now().toString());
        return server.store.put("clips", id, clip);
    }

    /** follower follows followed, as the stub's user/follow-user stores it. */
    static void follow(StubServer server, JsonObject follower, JsonObject followed) {
        JsonObject row = new JsonObject();
        row.addProperty("followerId", follower.get("_id").getAsString());
        row.addProperty("followedId", followed.get("_id").getAsString());
        server.store.put("follows", follower.get("_id").getAsString() + ":" + followed.get("_id").getAsString(), row);
    }

    /** The first RecyclerView of a screen. */
    static RecyclerView recycler(Activity activity) {
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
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

    /** Taps the item titled title in the popup menu on screen (the app's androidx PopupMenus: the newest window with a menu list). */
    @SuppressWarnings("unchecked")
    static void choosePopupItem(String title) {
        List<View> roots;
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            android.widget.ListView list = find(roots.get(i), android.widget.ListView.class);
            for (int p = 0; list != null && p < list.getAdapter().getCount(); p++) {
                Object item = list.getAdapter().getItem(p);
                if (item instanceof android.view.MenuItem && title.contentEquals(((android.view.MenuItem) item).getTitle())) {
                    list.performItemClick(null, p, p);
                    return;
                }
            }
        }
        throw new AssertionError("no popup menu item " + title);
    }

    /** The next screen of the given class started from a screen (other intents started before it are passed over). */
    static android.content.Intent started(Activity from, Class<?> screen) {
        for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }
}
