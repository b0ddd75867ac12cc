// Stand-in for the WebRTC client library (the library and its native WebRTC engine are not
// served here). It publishes or plays no media: it keeps the stream state and reports the start
// and end of a stream to the listener on the main thread, as the library does once a media
// server answers.
package io.antmedia.webrtcandroidframework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.SurfaceViewRenderer;

public class WebRTCClient {
    public static final String MODE_PUBLISH = "publish";
    public static final String MODE_PLAY = "play";

    private final IWebRTCListener listener;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SurfaceViewRenderer pipRenderer;
    private SurfaceViewRenderer fullscreenRenderer;
    private String url;
    private String streamId;
    private String mode;
    private boolean streaming;
    private boolean frontCamera = true;
    private boolean audioEnabled = true;

    public WebRTCClient(IWebRTCListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setVideoRenderers(SurfaceViewRenderer pipRenderer, SurfaceViewRenderer fullscreenRenderer) {
        this.pipRenderer = pipRenderer;
        this.fullscreenRenderer = fullscreenRenderer;
    }

    public void init(String url, String streamId, String mode, String token) {
        this.url = url;
        this.streamId = streamId;
        this.mode = mode;
    }

    public void startStream() {
        if (streaming) {
            return;
        }
        streaming = true;
        final String id = streamId;
        mainHandler.post(() -> {
            if (MODE_PUBLISH.equals(mode)) {
                listener.onPublishStarted(id);
            } else {
                listener.onPlayStarted(id);
            }
        });
    }

    public void stopStream() {
        if (!streaming) {
            return;
        }
        streaming = false;
        final String id = streamId;
        mainHandler.post(() -> {
            if (MODE_PUBLISH.equals(mode)) {
                listener.onPublishFinished(id);
            } else {
                listener.onPlayFinished(id);
            }
        });
    }

    public boolean isStreaming() {
        return streaming;
    }

    public String getStreamId() {
        return streamId;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }
}
