// Stand-in for the RTMP live broadcaster SDK's service (the SDK, with its camera, encoders and
// native librtmp, is not served here). It opens no camera and sends nothing: it keeps the
// broadcast state (initialised, camera id, the stream URL while "connected") so the host screen
// runs.
package io.meltedor.android.broadcaster;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Binder;
import android.os.IBinder;

public class LiveVideoBroadcaster extends Service implements ILiveVideoBroadcaster {
    private final IBinder binder = new LocalBinder();
    private Activity activity;
    private GLSurfaceView glView;
    private int cameraId = -1;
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
