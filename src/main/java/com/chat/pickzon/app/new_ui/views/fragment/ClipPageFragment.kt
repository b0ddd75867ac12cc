package com.chat.pickzon.app.new_ui.views.fragment

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

class ClipPageFragment
{

    inner class PagerFeedObserver : Observer<ErrorResponse> {
        override fun onChanged(errorResponse: ErrorResponse?) {

        }
    }

    // Same gesture rules as the story listener, except that single taps also set keepScreenOn to
    // match playback.
    inner class PagerGestureListener(val simplePlayer: SimpleExoPlayer?) : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {


            // With the player view shown, a double tap does nothing.
            if (requireView().findViewById<View>(R.id.player_view_story).isVisible) {

            } else {
                if (simplePlayer != null) {
                    simplePlayer.setPlayWhenReady(true)
                }
            }

            return super.onDoubleTap(e)
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            super.onFling(e1, e2, velocityX, velocityY)
            // Start x minus end x. A 100–1000 px leftward swipe, such as 500 to 200, opens the
            // profile.
            val Y = e1.x - e2.x
            val F = Math.abs(Y)
            // A leftward fling within this distance range opens the profile
            if (F > 100 && F < 1000) {
                if (Y > 0) {
                    OpenProfile(storiesDataModel!!, true)
                }
            }
            // simplePlayer!! here means a listener must not be set while the player is null.
            if (requireView().findViewById<View>(R.id.player_view_story).isVisible) {
                if (listener != null) {
                    listener!!.onClick(true, simplePlayer!!, playingPosition)
                }
            } else {
                if (!requireView().findViewById<View>(R.id.player_view_story).isVisible) {
                    if (listener != null) {
                        listener!!.onClick(false, simplePlayer!!, playingPosition)
                    }
                }
            }


            return true
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            super.onSingleTapUp(e)

            // Pausing lets the screen turn off; resuming keeps it on while the clip plays.
            if (requireView().findViewById<View>(R.id.player_view_story).isVisible) {
                val playerView = requireView().findViewById<PlayerView>(R.id.player_view_story)
                playerView.setUseController(true)
                playerView.setControllerShowTimeoutMs(1000)

                if (simplePlayer != null) {
                    simplePlayer.setPlayWhenReady(false)
                }
                if (requireView().findViewById<PlayerView>(R.id.player_view_story) != null) {
                    requireView().findViewById<PlayerView>(R.id.player_view_story).keepScreenOn = false
                }

            } else {
                val playerView = requireView().findViewById<PlayerView>(R.id.player_view_story)
                playerView.setUseController(true)
                playerView.setControllerShowTimeoutMs(1000)

                if (simplePlayer != null) {
                    simplePlayer.setPlayWhenReady(true)
                }
                if (requireView().findViewById<PlayerView>(R.id.player_view_story) != null) {
                    requireView().findViewById<PlayerView>(R.id.player_view_story).keepScreenOn = true
                }


            }
            // The bottom sheet closes on every single tap, after the play state has changed.
            closeBottonSheet()
            return true
        }
    }
}
