package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.WallStatus;
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel;
import com.chat.pickzon.app.new_ui.views.activitys.DemoStatusPlayActivity;
import com.chat.pickzon.app.new_ui.views.activitys.StatusPreviewActivity;
import com.chat.pickzon.app.new_ui.views.fragment.StatusMessageDialogFragment;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** A picture story with its text, posted from the preview, read back and played. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the preview decodes the picture file
public class StatusJobTest extends JobTest {
    @Test
    public void postedStoryIsListedAndPlaysWithItsText() throws Exception {
        JsonObject me = SignedIn.user(server, "storyteller");
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<WallStatus> stories = postAStory(app, "Out at the lake");
        WallStatus mine = stories.stream().filter(s -> me.get("_id").getAsString().equals(s.getId())).findFirst().get();
        Intent open = new Intent(app, DemoStatusPlayActivity.class).putExtra("Wallstatus", mine)
                .putExtra("alldata", stories).putExtra("playedposition", String.valueOf(stories.indexOf(mine)));
        DemoStatusPlayActivity player = Robolectric.buildActivity(DemoStatusPlayActivity.class, open).setup().get();
        TextView text = player.findViewById(R.id.statusMessage);
        Waits.until("the story's text", () -> "Out at the lake".equals(text.getText().toString()));
        assertEquals("Me", ((TextView) player.findViewById(R.id.tv_profile_name)).getText().toString());
    }

    /** A story open with the reply box up when the screen turns: the box comes back, still addressed to the story's owner. */
    @Test
    public void theReplyBoxIsRecreatedOnARotation() throws Exception {
        JsonObject me = SignedIn.user(server, "replier");
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<WallStatus> stories = postAStory(app, "Hello");
        WallStatus story = stories.stream().filter(s -> me.get("_id").getAsString().equals(s.getId())).findFirst().get();
        story.getUserInfo().setFollowBack(1); // the reply box opens between users who follow each other
        Intent open = new Intent(app, DemoStatusPlayActivity.class).putExtra("Wallstatus", story)
                .putExtra("alldata", stories).putExtra("playedposition", String.valueOf(stories.indexOf(story)));
        ActivityController<DemoStatusPlayActivity> player = Robolectric.buildActivity(DemoStatusPlayActivity.class, open).setup();
        player.get().findViewById(R.id.relComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        player.recreate();
        StatusMessageDialogFragment box = (StatusMessageDialogFragment) player.get().getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(box.getView());
        assertEquals(story.getUserInfo().getId(), box.getToId());
    }

    /** Posts a picture story with its text from the preview and reads the story row back as FeedsFragment does. */
    private static ArrayList<WallStatus> postAStory(Application app, String text) throws Exception {
        File picture = new File(app.getCacheDir(), "story.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // SelectPostMediaTypeActivity hands the chosen pictures over this way.
        SessionManager.getInstance(app).setFeedImagelist("[" + picture.getPath() + "]");
        StatusPreviewActivity preview = Robolectric.buildActivity(StatusPreviewActivity.class,
                new Intent(app, StatusPreviewActivity.class).putExtra("by_cammera", "no")).setup().get();
        ((EditText) preview.findViewById(R.id.statusPreviewCaption)).setText(text);
        preview.findViewById(R.id.statusPreviewSend).performClick();
        Waits.until("the preview to close", preview::isFinishing);

        // The story row's list, read as FeedsFragment reads it, opened as StoriesAdapter opens a story.
        AtomicReference<ResponseBody> all = new AtomicReference<>();
        new StatusViewModel().getAllStatus(preview, SessionManager.getInstance(app).getPhoneNumberOfCurrentUser()).observeForever(all::set);
        Waits.until("the stories", () -> all.get() != null);
        JSONArray payload = new JSONObject(all.get().string()).getJSONArray("payload");
        ArrayList<WallStatus> stories = new ArrayList<>();
        for (int i = 0; i < payload.length(); i++) stories.add(new Gson().fromJson(payload.get(i).toString(), WallStatus.class));
        return stories;
    }
}
