/*
 * Wraps a camera2 CameraCaptureSession.CaptureCallback as a CameraCallback, and the constructor
 * rejects null with a NullPointerException.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;

import capture.CameraCallback;

public final class PlatformCaptureCallback extends CameraCallback {
    public final CameraCaptureSession.CaptureCallback captureCallback;

    public PlatformCaptureCallback(CameraCaptureSession.CaptureCallback callback) {
        if (callback != null) {
            this.captureCallback = callback;
            return;
        }
        throw new NullPointerException("captureCallback is null");
    }
}
