/*
 * Robolectric tests of signing in, each run against the stub server and store that JobTest
 * provides. One test signs in through the SignedIn helper and then checks the session singleton
 * and the server's records. One stores an uploaded picture on a new user before signing in and
 * waits for the home feed header to render it. One submits a wrong password and checks for the
 * server's toast and that no screen started. The @After hook closes the home screen after every
 * test.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.SignInUser;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.FeedEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J3: sign in through SignInUser's form (auth/hash-code, v1/auth/login) to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest extends JobTest {
    /**
     * Runs after each test, including the one that never reaches home, so a home screen opened by
     * one test does not stay behind for the next.
     */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void signInWithUserNameAndPasswordOpensHomeAsThatUser() {
        JsonObject user = SignedIn.user(server, "asha");   // types into the form, clicks OK, waits for home

        // The session is read back from the application's SessionManager, so these checks see what
        // the app itself saved, not what the helper returned.
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(user.get("_id").getAsString(), session.getCurrentUserID());
        assertTrue(session.getlogin());
        // The client's security token has to be a key in the server's "sessions" collection, which
        // ties the saved token to a login the server recorded.
        assertTrue(server.store.get("sessions", session.getSecurityToken()) != null);
        // The account is new, so this one sign-in should leave the count at exactly 1.
        assertEquals(1, user.get("loginCount").getAsInt());
    }

    /** A user whose profile has a picture (as the edit form leaves it) sees it in the home feed's header after signing in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded
    public void storedPictureShowsInTheHomeHeaderAfterSigningIn() {
        // The user is created straight in the store with a known password, which SignedIn.as then
        // types into the form.
        JsonObject user = AccountEndpoints.createUser(server.store, "kiran", "kiran@mail.test", "pw-kiran", "Kiran");
        // The upload's return value becomes profilePic, so the header loads a stored file whose
        // colour is known (0xff3366cc).
        user.addProperty("profilePic", FeedEndpoints.upload(server.store, "kiran.jpg", Views.jpeg(0xff3366cc)));
        SignedIn.as(user, "pw-kiran");

        ImageView header = HomeScreen.open().get().getFeedsFragmentInstance().getImgProfile();
        // The wait polls because the header fills in after sign-in, and the colour it checks is
        // the same one the JPEG was made with.
        Waits.until("the stored picture in the header", () -> Views.shows(header, 0xff3366cc));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        // The account exists with "right-pass", so the only difference in the submitted form is
        // the password.
        AccountEndpoints.createUser(server.store, "ravi", "ravi@mail.test", "right-pass", "Ravi");
        Activity signIn = Robolectric.buildActivity(SignInUser.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInUser.class)).setup().get();
        ((EditText) signIn.findViewById(R.id.usernameoremail)).setText("ravi");
        ((EditText) signIn.findViewById(R.id.edtpassword)).setText("wrong-pass");
        signIn.findViewById(R.id.okButton).performClick();

        // The wait only needs some toast to appear; the exact text is asserted after it, so a
        // different message fails with a clear mismatch instead of a timeout.
        Waits.until("error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        // No next activity means the sign-in screen stayed where it was.
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }
}
