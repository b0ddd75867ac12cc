// Stand-in for the WebRTC client library's listener (the library and its native WebRTC engine
// are not served here): the stream events a live screen reacts to.
package io.antmedia.webrtcandroidframework;

public interface IWebRTCListener {
    void onPublishStarted(String streamId);

    void onPublishFinished(String streamId);

    void onPlayStarted(String streamId);

    void onPlayFinished(String streamId);

    void onDisconnected(String streamId);

    void onError(String description, String streamId);
}
