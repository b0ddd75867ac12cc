/*
 * Robolectric tests of the launcher's routing. Each test sets flags on the SessionManager
 * singleton, then nextScreen builds IntialLoaderActivityScimbo, waits through Waits.nextStarted
 * for the intent it starts, and returns that intent's target class. An untouched session leads to
 * the terms screen, a login alone leads to profile completion, and a login with the profile
 * updated and complete plus a token leads home. launch is package-visible so that SignUpJobTest
 * can check the route after a sign-up.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.chat.pickzon.app.activity.IntialLoaderActivityScimbo;
import com.chat.pickzon.app.activity.PolicyActivity;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.LoginProfileCompleteNew;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.Waits;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the manifest's launcher routes by the session (IntialLoaderActivityScimbo.loadActivity). */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest extends JobTest {
    @Test
    public void newInstallOpensTheTermsScreen() {
        // Nothing is set on the session here, which is the state of a new install.
        assertEquals(PolicyActivity.class.getName(), nextScreen());
    }

    @Test
    public void signedInUserWithoutProfileUpdateCompletesTheProfile() {
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        // Only the login flag is set, with the profile flags left unset, and that picks the
        // profile completion screen.
        session.Islogedin(true);
        assertEquals(LoginProfileCompleteNew.class.getName(), nextScreen());
    }

    @Test
    public void signedInUserWithCompleteProfileOpensHome() {
        // The home route is set up with all four values: login, profile updated, profile complete
        // and a security token.
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.Islogedin(true);
        session.IsprofileUpdate(true);
        session.setProfileComplete(true);
        // Any non-empty token string serves; its value is not checked here.
        session.setUserSecurityToken("token-of-this-session");
        assertEquals(AppHomeScreenActivty.class.getName(), nextScreen());
    }

    /** Starts the launcher and runs its posted navigation; the class of the screen it starts. */
    private static String nextScreen() {
        // The component's class name is what the tests compare, so routing is checked by target
        // screen, not by extras.
        return launch().getComponent().getClassName();
    }

    /** The manifest's launcher run until it starts the next screen: the Intent it starts it with. */
    static Intent launch() {
        // No intent extras are given, as when the system starts the launcher.
        Activity launcher = Robolectric.buildActivity(IntialLoaderActivityScimbo.class).setup().get();
        // Navigation is posted, not started inside onCreate, so the test waits for it instead of
        // reading the started intent at once.
        Intent next = Waits.nextStarted("the next screen", launcher, true);
        return next;
    }
}
