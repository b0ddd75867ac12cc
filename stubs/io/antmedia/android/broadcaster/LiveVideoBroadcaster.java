// Stand-in for the RTMP live broadcaster SDK's service (the SDK, with its camera, encoders and
// native librtmp, is not served here). It opens no camera and sends nothing: it keeps the
// broadcast state (initialised, camera id, the stream URL while "connected") so the host screen
// runs.
package io.antmedia.android.broadcaster;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.chat.pickzon.R;
import com.google.android.material.snackbar.Snackbar;

import io.antmedia.android.broadcaster.utils.Resolution;

public class LiveVideoBroadcaster extends Service implements ILiveVideoBroadcaster {
    private final IBinder binder = new LocalBinder();
    private Activity activity;
    private GLSurfaceView glView;
    private int cameraId = -1;
    private Resolution previewSize;
    private boolean adaptiveStreaming;
    private String rtmpUrl;
    private boolean connected;

    public class LocalBinder extends Binder {
        public ILiveVideoBroadcaster getService() {
            return LiveVideoBroadcaster.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void init(Activity activity, GLSurfaceView glView) {
        this.activity = activity;
        this.glView = glView;
    }

    @Override
    public void openCamera(int cameraId) {
        this.cameraId = cameraId;
    }

    /** Toggles between the back (0) and front (1) camera, as the SDK does. */
    @Override
    public void changeCamera() {
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            Snackbar.make(glView, R.string.only_one_camera_exists, Snackbar.LENGTH_LONG).show();
        } else if (cameraId < 0) {
            Snackbar.make(glView, R.string.first_call_open_camera, Snackbar.LENGTH_LONG).show();
        } else {
            cameraId = cameraId == 0 ? 1 : 0;
        }
    }

    @Override
    public void setDisplayOrientation() {
        // no camera preview to rotate
    }

    @Override
    public boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the camera and microphone under the request code the host screens answer (8954). */
    @Override
    public void requestPermission() {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 8954);
    }

    @Override
    public void setResolution(Resolution size) {
        this.previewSize = size;
    }

    /** Stops a running stream and lets the camera go, as the host screen's onPause expects. */
    @Override
    public void pause() {
        stopBroadcasting();
        cameraId = -1;
    }

    @Override
    public void setAdaptiveStreaming(boolean enable) {
        this.adaptiveStreaming = enable;
    }

    @Override
    public boolean startBroadcasting(String rtmpUrl) {
        if (activity == null || rtmpUrl == null || !rtmpUrl.startsWith("rtmp://")) {
            return false;
        }
        this.rtmpUrl = rtmpUrl;
        this.connected = true;
        return true;
    }

    @Override
    public void stopBroadcasting() {
        connected = false;
        rtmpUrl = null;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
