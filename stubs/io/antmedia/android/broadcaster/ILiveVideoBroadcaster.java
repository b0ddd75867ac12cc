// Stand-in for the RTMP live broadcaster SDK's interface (the SDK, with its camera, encoders and
// native librtmp, is not served here).
package io.antmedia.android.broadcaster;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import io.antmedia.android.broadcaster.utils.Resolution;

public interface ILiveVideoBroadcaster {
    void init(Activity activity, GLSurfaceView glView);

    void openCamera(int cameraId);

    void changeCamera();

    void setDisplayOrientation();

    boolean isPermissionGranted();

    void requestPermission();

    void setResolution(Resolution size);

    void setAdaptiveStreaming(boolean enable);

    boolean startBroadcasting(String rtmpUrl);

    void stopBroadcasting();

    void pause();

    boolean isConnected();
}
