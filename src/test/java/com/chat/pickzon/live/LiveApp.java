package com.chat.pickzon.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import com.chat.pickzon.core.socket.SocketManager;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.Waits;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The device of the live jobs (the permissions a user grants the camera, mic and gallery screens), and the next screen a screen opens. */
final class LiveApp {
    private LiveApp() {
    }

    static void prepareDevice() {
        Application app = RuntimeEnvironment.getApplication();
        Device.prepare(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The next screen of that class the activity starts (permission requests and other screens skipped). */
    static Intent next(Activity from, Class<?> screen) {
        AtomicReference<Intent> found = new AtomicReference<>();
        Waits.withClock(screen.getSimpleName(), () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found.set(i);
            return found.get() != null;
        });
        return found.get();
    }

    /** The newest showing dialog that holds the view (the home screen may show dialogs of its own meanwhile). */
    static Dialog dialogWith(int viewId) {
        AtomicReference<Dialog> found = new AtomicReference<>();
        Waits.withClock("a dialog with " + viewId, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) found.set(d);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** The home screen's socket is up and the server knows it as the user's (their device is registered). */
    static void socketOf(StubServer server, String userId) {
        Waits.withClock("the socket of " + userId, () -> SocketManager.getInstance().isConnected()
                && !server.store.find("devices", d -> userId.equals(d.get("userId").getAsString())).isEmpty()
                && SocketManager.getInstance().getSocket().hasListeners("sio_get_user_info"));
    }
}
