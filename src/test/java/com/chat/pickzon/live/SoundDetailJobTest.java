/*
 * Opens the sound screen with the extras a clip's sound link sends and checks two things against a
 * StubServer shared by the class. The screen lists only the clips stored with the chosen sound id,
 * and tapping save writes a saved-sound record to the server and switches the screen to its remove
 * icon. The helper clip writes clip records straight into server.store, each under a new id, with
 * the given sound id.
 */
package com.chat.pickzon.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.SoundList.VideoSound_A;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A sound's screen lists the clips made with it, and favourites the sound on the server. */
@RunWith(RobolectricTestRunner.class)
public class SoundDetailJobTest {
    /**
     * Set once in startServer and used by the test and by the clip helper.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        LiveApp.prepareDevice();
    }

    @Test
    public void soundScreenListsItsClipsAndSavesTheSound() {
        JsonObject maker = AccountEndpoints.createUser(server.store, "dana_d", "dana@mail.test", "pw", "Dana");
        // Two clips use s1 and one uses s2, so the grid for s1 should hold 2 items.
        clip(maker, "s1");
        clip(maker, "s1");
        clip(maker, "s2");
        JsonObject me = SignedIn.user(server, "listener");

        // As WatchVideoActivity opens it from a clip's sound.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoSound_A.class)
                .putExtra("sound_name", "Beat").putExtra("sound_id", "s1").putExtra("description", "")
                .putExtra("name", "Dana").putExtra("sound_mp", "");
        // sound_mp and description are empty strings.
        VideoSound_A sound = Robolectric.buildActivity(VideoSound_A.class, open).setup().get();
        RecyclerView grid = sound.findViewById(R.id.recylerview);
        Waits.withClock("the sound's clips", () -> grid.getAdapter().getItemCount() == 2);

        sound.findViewById(R.id.imgSaveAudio).performClick();
        // The saved-sound key joins the sound id and the user id with a colon, for example "s1:"
        // followed by the listener's id.
        String key = "s1:" + me.get("_id").getAsString();
        Waits.withClock("the saved sound", () -> server.store.get("savedSounds", key) != null);
        // isShown needs the icon and every ancestor visible, so this waits for the screen to swap
        // the save icon for the remove icon.
        Waits.withClock("the remove icon", () -> sound.findViewById(R.id.imgRemoveAudio).isShown());
    }

    private static void clip(JsonObject user, String soundId) {
        JsonObject c = new JsonObject();
        String id = server.store.newId();
        c.addProperty("_id", id);
        // The clip is tied to its maker through userId, copied from the created user's "_id".
        c.addProperty("userId", user.get("_id").getAsString());
        c.addProperty("video", "https://cdn.test/" + id + ".mp4");
        c.addProperty("thum", "");
        c.addProperty("description", "");
        c.addProperty("section", "");
        c.addProperty("createdAt", "2026-12-01T00:00:00Z");
        c.addProperty("soundId", soundId);
        server.store.put("clips", id, c);
    }
}
