package com.chat.pickzon.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import com.chat.pickzon.tools.Device;
import org.robolectric.RuntimeEnvironment;

/** The device of the live jobs: the permissions a user grants the camera, mic and gallery screens. */
final class LiveApp {
    private LiveApp() {
    }

    static void prepareDevice() {
        Application app = RuntimeEnvironment.getApplication();
        Device.prepare(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
