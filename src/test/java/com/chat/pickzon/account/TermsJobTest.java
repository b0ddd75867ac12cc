/*
 * A Robolectric test of the terms screen. It does not extend JobTest, so it starts the stub server
 * once for the class and prepares the device before each test itself. It taps the terms link and
 * checks for a WebViewActivity intent carrying the terms url extra. It then taps OK, advances the
 * main looper, and expects sign-in to be started and the terms screen to be finishing.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.PolicyActivity;
import com.chat.pickzon.app.activity.WebViewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SignInUser;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import java.time.Duration;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: the terms screen the launcher opens for a new install; OK goes on to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class TermsJobTest {
    @BeforeClass
    public static void startServer() {
        // Runs once before all tests in the class, since the server serves every test.
        StubServer.start();
    }

    @Before
    public void device() {
        // Runs before each test, on the application Robolectric creates for that test.
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    @Test
    public void acceptingTheTermsOpensSignIn() {
        // The screen is built with an explicit intent, as the launcher would start it for a new
        // install.
        Activity policy = Robolectric.buildActivity(PolicyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PolicyActivity.class)).setup().get();
        policy.findViewById(R.id.tvTermsAndConditions).performClick();
        // getNextStartedActivity takes this intent off the queue, so the later call returns the
        // one OK starts, not this one.
        Intent terms = shadowOf(policy).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        // The page is passed as the "url" string extra, which WebViewActivity is expected to load.
        assertEquals("https://www.socialapp.example/app-terms", terms.getStringExtra("url"));

        policy.findViewById(R.id.okButton).performClick();
        // Advancing the main looper by 700 ms lets the delayed move to sign-in run; without it no
        // activity would be queued yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(SignInUser.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        // The terms screen has to finish, so Back from sign-in does not return to it.
        assertEquals(true, policy.isFinishing());
    }
}
