package com.chat.pickzon.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.UserInfo;
import com.chat.pickzon.tools.SignedIn;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J11: a call from a contact's info screen (opened as GroupInfo's member menu opens it) goes through CallLauncher,
 * which first asks for the microphone; there is no call screen in the app to go on to.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobTest extends ChatJob {

    @Test
    public void aCallAsksForTheMicrophoneFirst() {
        SignedIn.user(server, "call_a");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserInfo.class).putExtra("UserId", "someone-1")
                .putExtra("UserName", "Someone").putExtra("UserAvatar", "").putExtra("UserNumber", "555")
                .putExtra("FromSecretChat", false);
        Activity info = Robolectric.buildActivity(UserInfo.class, open).setup().get();
        info.findViewById(R.id.iv_audio_call).performClick();
        assertTrue(Arrays.asList(shadowOf(info).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));
    }
}
