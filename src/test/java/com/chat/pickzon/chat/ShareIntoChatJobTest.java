/*
 * Simulates another app sharing a JPEG with an ACTION_SEND intent that carries a file URI as
 * EXTRA_STREAM. The share activity must start the post composer with type "image" and record the
 * file's path in the session's feed image list. It must then finish itself.
 */
package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.chat.pickzon.app.activity.ShareFromThirdPartyAppActivity;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.tools.SignedIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J9: another app shares a photo (ACTION_SEND, the manifest's filter); the share screen hands it to the post composer. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntoChatJobTest extends ChatJob {
    /**
     * Runs before each test, so the share screen finds a storage volume named sdcard when it
     * starts.
     */
    @Before
    public void sharedStorage() {
        // As on a phone, there is a shared storage volume (Environment.isExternalStorageManager reads the first).
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
    }

    @Test
    public void aSharedPhotoOpensThePostComposerWithIt() {
        SignedIn.user(server, "sharer");
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/DCIM/beach.jpg"));
        Activity share = Robolectric.buildActivity(ShareFromThirdPartyAppActivity.class, send).setup().get();

        Intent next = shadowOf(share).getNextStartedActivity();
        assertEquals(UploadPostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("image", next.getStringExtra("type"));
        assertTrue(SessionManager.getInstance(share).getFeedImagelist().contains("/sdcard/DCIM/beach.jpg"));
        // The share screen only hands the photo on and does not stay open.
        assertTrue(share.isFinishing());
    }
}
