package com.chat.pickzon.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ChatSettingsActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14: the chat-lock switch (ActivityLauncher.launchChatSettings) turns the app lock on when the device has a lock. */
@RunWith(RobolectricTestRunner.class)
public class AppLockJobTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void device() {
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    @Test
    public void switchTurnsTheLockOnOnlyWhenTheDeviceHasALock() {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(ChatSettingsActivity.class,
                new Intent(app, ChatSettingsActivity.class)).setup().get();
        CompoundButton lock = screen.findViewById(R.id.switch_chat_lock);

        lock.performClick();                       // no screen lock on the device: forced back off
        assertFalse(lock.isChecked());
        assertFalse(SessionManager.getInstance(app).isDeviceLockEnabled());

        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        lock.performClick();
        assertTrue(SessionManager.getInstance(app).isDeviceLockEnabled());
    }
}
