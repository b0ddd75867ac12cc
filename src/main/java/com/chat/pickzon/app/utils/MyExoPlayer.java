/*
 * Wraps one SimpleExoPlayer. loadPlayer builds it, releasing any earlier one, attaches it to the
 * optional PlayerView and turns ExoPlayer events into PlayerEventListener callbacks. Callers then
 * build a MediaSource from a URL or a local path, pass it to setMediaSource, which prepares it,
 * and start with play or resumePlayerNew. pausePlayer keeps the loaded media, while
 * pauseStopPlayer sends the player to idle, and play prepares it again. The control methods check
 * for a null player, so calls before loadPlayer or after releasePlayer do nothing.
 */
package com.chat.pickzon.app.utils;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

import app.cache.CacheApplication;

/**
 * One SimpleExoPlayer bound to a PlayerView: loads a URL (through the app's video cache) or a local
 * file, and reports start, end, errors and state changes to a PlayerEventListener.
 */
public class MyExoPlayer {
    private SimpleExoPlayer exoPlayer;
    /**
     * The last source passed to setMediaSource. It is kept after releasePlayer and can still be
     * read back through getMediaSource.
     */
    private MediaSource mediaSource;
    private PlayerEventListener listener;

    /** resizeMode is one of AspectRatioFrameLayout's RESIZE_MODE_* values. */
    public void loadPlayer(Context context, int resizeMode, PlayerView playerView, PlayerEventListener listener) {
        // Releasing first means a second loadPlayer never leaves an old player running. The new
        // player starts with no media.
        releasePlayer();
        this.listener = listener;
        exoPlayer = new SimpleExoPlayer.Builder(context).build();
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Each callback reads the listener field when the event fires and does nothing
                // while it is null.
                if (MyExoPlayer.this.listener == null) {
                    return;
                }
                MyExoPlayer.this.listener.onPlayerStateChanged(playWhenReady, playbackState);
                // onPlayerStateChanged is always forwarded first. onStartPlaying follows only when
                // the player is ready and set to play, so it fires again after every buffering
                // stall or resume, and onCompleted follows STATE_ENDED.
                if (playbackState == Player.STATE_READY && playWhenReady) {
                    MyExoPlayer.this.listener.onStartPlaying();
                } else if (playbackState == Player.STATE_ENDED) {
                    MyExoPlayer.this.listener.onCompleted();
                }
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                if (MyExoPlayer.this.listener != null) {
                    MyExoPlayer.this.listener.onVideoChanged(exoPlayer.getPlayWhenReady(), isPlaying());
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                if (MyExoPlayer.this.listener != null) {
                    MyExoPlayer.this.listener.onError();
                }
            }
        });
        if (playerView != null) {
            playerView.setResizeMode(resizeMode);
            playerView.setPlayer(exoPlayer);
        }
    }

    public void loadPlayerNew(Context context, int resizeMode, PlayerView playerView, PlayerEventListener listener) {
        loadPlayer(context, resizeMode, playerView, listener);
    }

    /** A progressive source for url, read through CacheApplication.simpleCache when it is set up. */
    public MediaSource getMediaSourceFromUrl(Context context, String url) {
        DataSource.Factory upstream = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exo"));
        DataSource.Factory factory = upstream;
        // With the shared cache, reads go through simpleCache, and FLAG_IGNORE_CACHE_ON_ERROR
        // falls back to the network source when the cache fails instead of failing playback.
        // Without the cache, reads go straight upstream.
        if (CacheApplication.simpleCache != null) {
            factory = new CacheDataSource.Factory()
                    .setCache(CacheApplication.simpleCache)
                    .setUpstreamDataSourceFactory(upstream)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
    }

    public MediaSource getMediaSourceFromLocalFile(Context context, String path) {
        DataSource.Factory factory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exo"));
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(Uri.fromFile(new File(path))));
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    /** Prepares the player with source; play() or resumePlayer() starts it. */
    public void setMediaSource(MediaSource source) {
        mediaSource = source;
        // A source passed before loadPlayer is only stored; a player created later does not pick
        // it up.
        if (exoPlayer != null && source != null) {
            exoPlayer.setMediaSource(source);
            exoPlayer.prepare();
        }
    }

    public SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public void play() {
        if (exoPlayer != null) {
            prepareIfStopped();
            exoPlayer.setPlayWhenReady(true);
        }
    }

    private void prepareIfStopped() {
        // Prepares only when the player is idle but still holds media, as after pauseStopPlayer or
        // a playback error. An idle player with no media is left alone.
        if (exoPlayer.getPlaybackState() == Player.STATE_IDLE && exoPlayer.getMediaItemCount() > 0) {
            exoPlayer.prepare();
        }
    }

    public void playPlayer() {
        play();
    }

    public void pausePlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /** Pauses and stops loading; play() or resumePlayerNew() prepares the source again. */
    public void pauseStopPlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            // stop() drops loaded data and returns the player to STATE_IDLE but keeps its media
            // items, which lets prepareIfStopped reload the same source.
            exoPlayer.stop();
        }
    }

    public void resumePlayer() {
        play();
    }

    public void resumePlayerNew(long positionMs) {
        if (exoPlayer != null) {
            prepareIfStopped();
            // Seeks before setting playWhenReady, so playback starts at positionMs.
            exoPlayer.seekTo(positionMs);
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void mutePlayer() {
        if (exoPlayer != null) {
            exoPlayer.setVolume(0f);
        }
    }

    public void unMutePlayer() {
        if (exoPlayer != null) {
            exoPlayer.setVolume(1f);
        }
    }

    public boolean isPlaying() {
        // True while playWhenReady is set and the player is buffering or ready, so a buffering
        // player counts as playing. An ended or idle one does not.
        return exoPlayer != null && exoPlayer.getPlayWhenReady()
                && exoPlayer.getPlaybackState() != Player.STATE_ENDED
                && exoPlayer.getPlaybackState() != Player.STATE_IDLE;
    }

    public void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
