package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ChangePickZonId;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: change the user id (ChangePickZonId, as the edit-profile screen opens it). */
@RunWith(RobolectricTestRunner.class)
public class ChangeIdJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aFreeIdBecomesTheUsers() {
        JsonObject user = SignedIn.user(server, "arjun");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePickZonId.class);
        intent.putExtra("name", "arjun");
        intent.putExtra("type", "normal");
        intent.putExtra("userType", "0");
        intent.putExtra("urlImage", "");
        intent.putExtra("userTickTokName", "arjun");
        intent.putExtra("userNumber", "");
        Activity screen = Robolectric.buildActivity(ChangePickZonId.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.pickzonId)).setText("arjun_k");
        Waits.until("the id check", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return screen.findViewById(R.id.okAddNewStatus).isEnabled();
        });
        screen.findViewById(R.id.okAddNewStatus).performClick();
        Waits.until("the change", screen::isFinishing);
        assertEquals("arjun_k", user.get("userName").getAsString());
        assertEquals("arjun_k", SessionManager.getInstance(screen).getTiktokname());
    }
}
