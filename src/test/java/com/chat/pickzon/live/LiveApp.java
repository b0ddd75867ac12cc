package com.chat.pickzon.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.core.socket.SocketManager;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.Waits;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** What the live jobs need of the running app: the device, and the message service's socket as the launcher starts it. */
final class LiveApp {
    private ServiceController<MessageService> service;

    static void prepareDevice() {
        Application app = RuntimeEnvironment.getApplication();
        Device.prepare(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The launcher's startService(MessageService): its socket connects and names the signed-in user. */
    void startMessageService(StubServer server) {
        service = Robolectric.buildService(MessageService.class).create();
        String me = SessionManager.getInstance(RuntimeEnvironment.getApplication()).getCurrentUserID();
        SocketManager.getInstance().callinitSocket();
        waitFor("the socket of " + me, () -> SocketManager.getInstance().isConnected()
                && !server.store.find("devices", d -> me.equals(d.get("userId").getAsString())).isEmpty()
                && SocketManager.getInstance().getSocket().hasListeners("sio_get_user_info"));
    }

    void stop() {
        if (service != null) service.destroy();
        SocketManager.getInstance().disconnect();
        // As in a new process: the next test's service builds its socket for its own application.
        SocketManager.getInstance().mSocket = null;
    }

    /** Waits.until, letting the main looper's clock run so delayed posts fire. */
    static void waitFor(String what, BooleanSupplier condition) {
        Waits.until(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
