/*
 * Covers two camera screens used by the listing form. The selection screen is opened with the
 * paths chosen so far: on done it saves them to SessionManager's image list and finishes, and when
 * opened without the permission it asks for the camera. The older picker screen must release each
 * preview player once a newer take, or its own destruction, replaces it.
 */
package com.chat.pickzon.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.CamerapickerActivity;
import com.chat.pickzon.app.activity.CameraselectionActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * J10: the listing's photo screen, opened as the listing form's "add photo" slot opens it (with the photos
 * chosen so far). It has no camera preview to show (no frames here); "done" hands the photos back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingCameraJobTest extends ChatJob {

    @Test
    public void doneHandsTheChosenPhotosBackToTheListing() {
        SignedIn.user(server, "camera_a");
        // One path already chosen; the permission test opens the screen with an empty list
        // instead.
        ArrayList<String> chosen = new ArrayList<>(List.of("/sdcard/DCIM/bike.jpg"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CameraselectionActivity.class).putStringArrayListExtra("data", chosen);
        Activity camera = Robolectric.buildActivity(CameraselectionActivity.class, open).setup().get();

        camera.findViewById(R.id.done).performClick();
        // The chosen paths come back as list text, so one entry reads as
        // "[/sdcard/DCIM/bike.jpg]".
        assertEquals("[/sdcard/DCIM/bike.jpg]", SessionManager.getInstance(camera).getimagelist());
        assertTrue(camera.isFinishing());
    }

    /** The older listing camera previews each recorded take in a new player, letting the last one go, and the last when it closes. */
    @Test
    public void eachTakesPreviewLetsGoOfTheLastPlayer() {
        SignedIn.user(server, "camera_c");
        ActivityController<CamerapickerActivity> camera = Robolectric.buildActivity(CamerapickerActivity.class).setup();
        PlayerView preview = camera.get().findViewById(R.id.status_video_player_view);
        List<Thread> players = new ArrayList<>();
        for (int take = 1; take <= 2; take++) {
            // Two clicks per take, one to start recording and one to stop, so the loop records two
            // takes.
            camera.get().findViewById(R.id.record_video).performClick();
            camera.get().findViewById(R.id.record_video).performClick();
            // Each take's player is remembered by its playback looper thread, because an
            // ExoPlayer's playback thread ends once the player is released.
            players.add(((ExoPlayer) preview.getPlayer()).getPlaybackLooper().getThread());
        }
        // After the second take, only the first player must be gone; the second is still
        // previewing.
        Waits.until("the first take's player released", () -> !players.get(0).isAlive());
        // Driving the activity through pause, stop and destroy is what must let the last player
        // go.
        camera.pause().stop().destroy();
        Waits.until("the second take's player released", () -> !players.get(1).isAlive());
    }

    @Test
    public void openedWithoutTheCameraPermissionItAsksForIt() {
        SignedIn.user(server, "camera_b");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CameraselectionActivity.class).putStringArrayListExtra("data", new ArrayList<>());
        Activity camera = Robolectric.buildActivity(CameraselectionActivity.class, open).setup().get();

        // Robolectric grants no permissions by default, so the screen has to ask; null here would
        // mean no request was made.
        ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
        assertNotNull("the camera permission asked", asked);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
    }
}
