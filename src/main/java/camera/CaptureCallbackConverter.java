/*
 * Converts a CameraCallback into a camera2 capture callback appended to a list. A
 * PlatformCaptureCallback is unwrapped to its stored callback, a ComboCallback raises a
 * NullPointerException, and anything else is wrapped in CaptureCallbackAdapter.
 */
package camera;

import capture.CameraCallback;
import capture.ComboCallback;

import java.util.ArrayList;

public final class CaptureCallbackConverter {
    public static void addPlatformCallback(CameraCallback callback, ArrayList callbacks) {
        // Combined callbacks are not expected here.
        if (callback instanceof ComboCallback) {
            ((ComboCallback) callback).getClass();
            throw null;
        }
        if (callback instanceof PlatformCaptureCallback) {
            callbacks.add(((PlatformCaptureCallback) callback).captureCallback);
        } else {
            callbacks.add(new CaptureCallbackAdapter(callback));
        }
    }
}
