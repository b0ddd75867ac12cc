/*
 * Callbacks for playback events: a video change, the start of playback, an error, completion and
 * raw player state changes.
 */
package com.chat.pickzon.app.utils;

/** Events of a MyExoPlayer. */
public interface PlayerEventListener {
    void onVideoChanged(boolean playWhenReady, boolean isPlaying);

    void onStartPlaying();

    void onError();

    void onCompleted();

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
}
