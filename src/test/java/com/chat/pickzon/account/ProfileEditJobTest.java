package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ChangePickZonId;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: the user id screen (opened by ProfileCompleteAndUpdate.editUserName) checks a new id and saves it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobTest extends JobTest {
    @Test
    public void freeIdIsCheckedAndSaved() {
        JsonObject me = SignedIn.user(server, "nora");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePickZonId.class)
                .putExtra("name", "nora").putExtra("type", "normal").putExtra("userType", "")
                .putExtra("urlImage", "").putExtra("userTickTokName", "nora").putExtra("userNumber", "");
        Activity screen = Robolectric.buildActivity(ChangePickZonId.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.pickzonId)).setText("nora_writes");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Waits.until("the id reported free", () -> screen.findViewById(R.id.checkImageAvailable).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.okAddNewStatus).performClick();
        Waits.until("the screen closed", screen::isFinishing);
        assertEquals("nora_writes", server.store.get("users", me.get("_id").getAsString()).get("userName").getAsString());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("nora_writes", result.getStringExtra("pickzonid"));
        assertTrue(result.getBooleanExtra("name", false));
    }
}
