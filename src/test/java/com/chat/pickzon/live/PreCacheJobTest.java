/*
 * Checks that the clips tab of the home screen pre-caches a clip's video into the ExoPlayer
 * SimpleCache held by CacheApplication. The test reads a bundled clip.mp4 and seeds two video
 * posts whose file the stub serves at the post's address. It opens the home screen on its clips
 * tab and waits until the cache holds every byte of the next clip. It then reads those bytes back
 * through a CacheDataSource whose upstream is DummyDataSource, so the comparison can only pass on
 * bytes taken from the cache. JobTest supplies server.
 */
package com.chat.pickzon.live;

import static org.junit.Assert.assertArrayEquals;

import app.cache.CacheApplication;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DummyDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.time.Instant;
import java.util.Base64;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The background pre-cache of clip videos (PreCachingService, enqueued through WorkManager). */
@RunWith(RobolectricTestRunner.class)
public class PreCacheJobTest extends JobTest {
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    /** The home screen's clips tab shows the first clip and pre-caches the next clip's video in the background. */
    @Test
    public void homeClipsTabPreCachesTheNextClipsVideo() throws Exception {
        byte[] mp4;
        // getResourceAsStream resolves relative to this class's package, so clip.mp4 must sit
        // beside the test; if it is absent, in is null and readAllBytes throws.
        try (InputStream in = getClass().getResourceAsStream("clip.mp4")) {
            mp4 = in.readAllBytes();
        }
        JsonObject ravi = AccountEndpoints.createUser(server.store, "ravi30", "ravi30@mail.test", "pw", "Ravi");
        // The address of the first post created is the one expected in the cache; the second post
        // is created after it.
        String next = clipPost(ravi, mp4);
        clipPost(ravi, mp4);
        SignedIn.user(server, "piara");
        AppHomeScreenActivty home = HomeScreen.open().get();
        // Tab index 3 is the clips tab.
        HomeScreen.tab(home, 3);

        // The cache key is the clip's address, and the wait ends only when the cached byte count
        // for that key, from offset 0, reaches the file's full length.
        Waits.until("the next clip cached", () -> CacheApplication.simpleCache.getCachedBytes(next, 0, mp4.length) == mp4.length);
        DataSpec whole = new DataSpec.Builder().setUri(next).setLength(mp4.length).build();
        // DummyDataSource cannot supply data, so any byte missing from the cache makes this read
        // fail rather than fetch it.
        try (InputStream cached = new DataSourceInputStream(new CacheDataSource(CacheApplication.simpleCache, DummyDataSource.INSTANCE), whole)) {
            assertArrayEquals(mp4, cached.readAllBytes());
        }
    }

    /** A video post by author whose file the stub serves at its address, as an uploaded clip's; returns the address. */
    private static String clipPost(JsonObject author, byte[] mp4) {
        // One id names both the stored file and the post, and it is built into the clip's address.
        String id = server.store.newId();
        JsonObject file = new JsonObject();
        file.addProperty("size", mp4.length);
        // The bytes are stored as Base64 text so they fit in a JSON object, next to their size.
        file.addProperty("data", Base64.getEncoder().encodeToString(mp4));
        server.store.put("clipFiles", id, file);
        String url = "https://media.example/clips/" + id + ".mp4";
        JsonObject post = new JsonObject();
        post.addProperty("_id", id);
        post.addProperty("userId", author.get("_id").getAsString());
        post.addProperty("payload", "clip " + id);
        JsonArray urls = new JsonArray();
        urls.add(url);
        post.add("url", urls);
        post.add("thumbUrl", new JsonArray());
        post.add("tag", new JsonArray());
        // Each of these fields is present but left as an empty string.
        for (String field : new String[]{"postType", "place", "latitude", "longitude", "feeling", "activities", "hashTag", "pageId", "groupId"}) {
            post.addProperty(field, "");
        }
        post.addProperty("createdAt", Instant.now().toString());
        server.store.put("posts", id, post);
        return url;
    }
}
