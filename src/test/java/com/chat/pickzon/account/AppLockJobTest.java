/*
 * Robolectric tests of the app lock. The first clicks the chat-lock switch and reads
 * SessionManager to see that the setting stays on only when KeyguardManager reports a secure
 * keyguard. The second signs a user in with the lock on, opens LoginAuthenticationActivity, and
 * checks that it starts nothing until the PIN unlock returns RESULT_OK, and then starts
 * IntialLoaderActivityScimbo exactly once.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ChatSettingsActivity;
import com.chat.pickzon.app.activity.IntialLoaderActivityScimbo;
import com.chat.pickzon.app.activity.LoginAuthenticationActivity;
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

/** J14: the chat-lock switch (ActivityLauncher.launchChatSettings) turns the app lock on when the device has a lock; the lock screen (LoginAuthenticationActivity) then asks for the unlock. */
@RunWith(RobolectricTestRunner.class)
public class AppLockJobTest {
    @BeforeClass
    public static void startServer() {
        // The stub server is started once for the whole class, before any test runs.
        StubServer.start();
    }

    @Before
    public void device() {
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    @Test
    public void switchTurnsTheLockOnOnlyWhenTheDeviceHasALock() {
        Context app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so the switch's listeners are in place before the
        // click.
        Activity screen = Robolectric.buildActivity(ChatSettingsActivity.class,
                new Intent(app, ChatSettingsActivity.class)).setup().get();
        CompoundButton lock = screen.findViewById(R.id.switch_chat_lock);

        lock.performClick();                       // no screen lock on the device: forced back off
        assertFalse(lock.isChecked());
        assertFalse(SessionManager.getInstance(app).isDeviceLockEnabled());

        // From here the shadow keyguard reports a secure lock, so the same click now leaves the
        // setting on.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        lock.performClick();
        assertTrue(SessionManager.getInstance(app).isDeviceLockEnabled());
    }

    /** With the app lock on, LoginAuthenticationActivity waits for the unlock (here the PIN) before the app's start. */
    @Test
    public void theLockScreenOpensTheAppOnlyAfterTheUnlock() {
        Context app = RuntimeEnvironment.getApplication();
        lockOn(app);
        Activity lock = Robolectric.buildActivity(LoginAuthenticationActivity.class,
                new Intent(app, LoginAuthenticationActivity.class)).setup().get();
        assertNull(shadowOf(lock).getNextStartedActivity());

        // The PIN button starts an activity; answering it with RESULT_OK is the unlock the lock
        // screen waits for.
        lock.findViewById(R.id.btn_unlock_with_pin).performClick();
        shadowOf(lock).receiveResult(shadowOf(lock).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(IntialLoaderActivityScimbo.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        // Only one activity is started after the unlock.
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    /**
     * Marks the user signed in with the lock setting on, and makes the shadow keyguard report both
     * a secure keyguard and a secure device.
     */
    private static void lockOn(Context app) {
        SessionManager.getInstance(app).Islogedin(true);
        SessionManager.getInstance(app).setDeviceLock(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
    }
}
