/*
 * Turns gestures on a video slide's PlayerView into playback changes and listener calls for
 * PostMediaSliderAdapter. The adapter builds one instance per bound video slide, passing the
 * holder, itself and the ExoPlayer it just created, and a GestureDetector feeds it the view's
 * touch events. A single tap toggles playWhenReady, a double tap only resumes, and a fling reports
 * the current state to the adapter's listener without changing it. The play state is read from the
 * player attached to the holder's PlayerView, while changes go to the stored exoPlayer, so the
 * toggle only stays consistent while both are the same instance.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * These are fixed for one bind. exoPlayer is the player that the bind prepared and attached,
     * and it is the one that taps start and stop.
     */
    final PostMediaSliderAdapter.PostMediaViewHolder viewHolder;
    final PostMediaSliderAdapter adapter;
    final SimpleExoPlayer exoPlayer;

    public PlayerGestureListener(PostMediaSliderAdapter.PostMediaViewHolder viewHolder, PostMediaSliderAdapter adapter, SimpleExoPlayer exoPlayer) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.exoPlayer = exoPlayer;
    }

    /**
     * This only resumes: a double tap on a playing video leaves it running. The holder's
     * PlayerView must already have a player, because its state is read directly.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        PlayerView playerView = viewHolder.getExoplayerView();

        Player player = playerView.getPlayer();
        if (!player.getPlayWhenReady()) {
            exoPlayer.setPlayWhenReady(true);
        }
        return super.onDoubleTap(e);
    }

    /**
     * This reports the current play state to the adapter's listener and always consumes the fling
     * by returning true. For a playing video it passes true. Otherwise it re-reads the same view's
     * player and passes false. With no listener set, nothing happens.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        super.onFling(e1, e2, velocityX, velocityY);

        // The distance comparison is computed but does not affect the result.
        float distance = Math.abs(e1.getX() - e2.getX());
        int comparison = distance > 100.0F ? 1 : distance == 100.0F ? 0 : -1;

        PlayerView playerView = viewHolder.getExoplayerView();

        Player player = playerView.getPlayer();
        if (player.getPlayWhenReady()) {
            if (adapter.getListener() != null) {
                adapter.getListener().onClick(true, exoPlayer);
            }
        } else {
            PlayerView currentPlayerView = viewHolder.getExoplayerView();

            player = currentPlayerView.getPlayer();
            if (!player.getPlayWhenReady() &&
                    adapter.getListener() != null) {
                adapter.getListener().onClick(false, exoPlayer);
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    /**
     * This toggles playback. Both branches enable the controller with a 500 ms show timeout, flip
     * playWhenReady on the stored player and set keep-screen-on to match. Example: tapping a
     * paused video shows the controls, starts play and keeps the screen awake; a second tap pauses
     * and lets the screen sleep. Unlike a fling, a tap does not notify the adapter's listener.
     * Returning true consumes the tap.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        super.onSingleTapUp(e);

        PlayerView playerView = viewHolder.getExoplayerView();

        Player player = playerView.getPlayer();
        if (!player.getPlayWhenReady()) {

            PlayerView controllerView = viewHolder.getExoplayerView();
            controllerView.setUseController(true);

            PlayerView timeoutView = viewHolder.getExoplayerView();
            timeoutView.setControllerShowTimeoutMs(500);

            SimpleExoPlayer tappedPlayer = this.exoPlayer;
            if (tappedPlayer != null) {
                tappedPlayer.setPlayWhenReady(true);
            }

            if (viewHolder.getExoplayerView() != null) {
                timeoutView = viewHolder.getExoplayerView();
                timeoutView.setKeepScreenOn(true);
            }

        } else {

            PlayerView controllerView = viewHolder.getExoplayerView();
            controllerView.setUseController(true);

            PlayerView timeoutView = viewHolder.getExoplayerView();
            timeoutView.setControllerShowTimeoutMs(500);

            SimpleExoPlayer tappedPlayer = this.exoPlayer;
            if (tappedPlayer != null) {
                tappedPlayer.setPlayWhenReady(false);
            }

            if (viewHolder.getExoplayerView() != null) {
                timeoutView = viewHolder.getExoplayerView();
                timeoutView.setKeepScreenOn(false);
            }
        }
        return true;
    }
}
