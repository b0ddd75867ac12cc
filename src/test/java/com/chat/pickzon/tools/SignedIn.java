package com.chat.pickzon.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.SignInUser;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.google.gson.JsonObject;
import org.robolectric.Robolectric;

/** A user signed in the way the app signs one in: through SignInUser's form, up to the home screen. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Creates the user on the stub server, signs in as them; the stored user. */
    public static JsonObject user(StubServer server, String userName) {
        return as(AccountEndpoints.createUser(server.store, userName, userName + "@mail.test", "pass-" + userName, userName), "pass-" + userName);
    }

    /** Signs in as a user already in the stub server's store, with their password; the user. */
    public static JsonObject as(JsonObject user, String password) {
        Activity signIn = Robolectric.buildActivity(SignInUser.class).setup().get();
        ((EditText) signIn.findViewById(R.id.usernameoremail)).setText(user.get("userName").getAsString());
        ((EditText) signIn.findViewById(R.id.edtpassword)).setText(password);
        signIn.findViewById(R.id.okButton).performClick();
        Intent next = Waits.nextStarted("the home screen after signing in", signIn, false);
        if (!AppHomeScreenActivty.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("signing in opened " + next.getComponent());
        }
        return user;
    }
}
