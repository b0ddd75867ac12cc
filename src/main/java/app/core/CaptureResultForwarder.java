/*
 * Adapts camera2 capture-session callbacks to a ResultListener. Completed captures are wrapped
 * together with the request's tag and the total result. Failures are reported as a new
 * CaptureFailed that carries none of the CaptureFailure details.
 */
package app.core;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import app.camera.ResultListener;
import unnamed.CaptureFailed;

public final class CaptureResultForwarder extends CameraCaptureSession.CaptureCallback {
    public final ResultListener callback;

    /**
     * Fails fast on null, so later capture callbacks never reach a missing listener.
     */
    public CaptureResultForwarder(ResultListener cameraCaptureCallback) {
        if (cameraCaptureCallback == null) {
            throw new NullPointerException("cameraCaptureCallback is null");
        }
        callback = cameraCaptureCallback;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
        // The tag is read from the request, so whatever object was attached when the request was
        // built travels with its result; a request without a tag yields null here.
        TaggedCaptureResult tagBundle = new TaggedCaptureResult(captureRequest.getTag(),
                totalCaptureResult);

        callback.onCaptureCompleted(tagBundle);

    }

    @Override
    public final void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureFailure captureFailure) {
        super.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
        CaptureFailed captureFailed = new CaptureFailed();
        callback.onCaptureFailed(captureFailed);

    }
}
