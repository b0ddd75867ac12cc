/*
 * Turns touch gestures on a ClipStoryFragment's story player into playback actions. Each handler
 * finds player_view_story through requireView and passes it to OutlinedCalls.isPlayWhenReady to
 * read the current state, while play and pause go through the simplePlayer given at construction.
 * A single tap toggles playback, a double tap only resumes, and a fling may open the owner's
 * profile and then reports the playback state to the fragment's listener. requireView throws when
 * the fragment has no view, so gestures must arrive only while it exists.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.activity.result.OutlinedCalls
import com.chat.pickzon.R
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import kotlin.math.abs

class StoryGestureListener (
    private val fragment: ClipStoryFragment,
    private val simplePlayer: SimpleExoPlayer?,
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * A double tap never pauses; it only resumes when isPlayWhenReady reports false, and it
     * returns the superclass result.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (!OutlinedCalls.isPlayWhenReady(
                fragment.requireView().findViewById<PlayerView>(R.id.player_view_story)
            )
        ) {
            simplePlayer?.setPlayWhenReady(true)
        }
        return super.onDoubleTap(e)
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        vx: Float,
        vy: Float,
    ): Boolean {
        super.onFling(e1, e2, vx, vy)
        // distanceX is positive when the finger moved left. Example: a fling from x 600 to x 300
        // gives 300, which is inside the 100 to 1000 band; 600 to 0 followed by a longer swipe of
        // 1200 would not qualify, and storiesDataModel must be set.
        val distanceX = e1.x - e2.x
        val absValueX = abs(distanceX)
        // A left swipe opens the story owner's profile
        if (absValueX > 100 && absValueX < 1000 && distanceX > 0) {
            fragment.OpenProfile(fragment.storiesDataModel!!, true)
        }
        // Every fling reaches the listener, with true or false chosen by OutlinedCalls.isPlayWhenReady on the player view.
        // simplePlayer must be non-null whenever a listener is set.
        if (OutlinedCalls.isPlayWhenReady(
                fragment.requireView().findViewById<PlayerView>(R.id.player_view_story)
            )
        ) {
            if (fragment.listener != null) {
                fragment.listener!!.onClick(
                    true,
                    simplePlayer!!,
                    fragment.playingPosition,
                )
            }
        } else {
            if (!OutlinedCalls.isPlayWhenReady(
                    fragment.requireView().findViewById<PlayerView>(R.id.player_view_story)
                )
            ) {
                if (fragment.listener != null) {
                    fragment.listener!!.onClick(
                        false,
                        simplePlayer!!,
                        fragment.playingPosition,
                    )
                }
            }
        }
        // Returning true marks the fling as consumed whatever branch ran.
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        // A long press keeps the default behaviour and triggers nothing here.
        super.onLongPress(e)
    }

    /**
     * Both branches show the controller for 1000 ms. The OutlinedCalls.isPlayWhenReady result chooses between resuming
     * with the screen kept on, or pausing and letting it sleep.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        super.onSingleTapUp(e)
        if (!OutlinedCalls.isPlayWhenReady(
                fragment.requireView().findViewById<PlayerView>(
                    R.id.player_view_story,
                )
            )
        ) {
            fragment.requireView().findViewById<PlayerView>(R.id.player_view_story)
                .setUseController(true)
            fragment.requireView().findViewById<PlayerView>(R.id.player_view_story)
                .setControllerShowTimeoutMs(1000)

            simplePlayer?.setPlayWhenReady(true)
            fragment.requireView().findViewById<PlayerView>(R.id.player_view_story)
                ?.setKeepScreenOn(true)
        } else {
            fragment.requireView().findViewById<PlayerView>(R.id.player_view_story)
                .setUseController(true)
            fragment.requireView().findViewById<PlayerView>(R.id.player_view_story)
                .setControllerShowTimeoutMs(1000)

            simplePlayer?.setPlayWhenReady(false)
            fragment.requireView().findViewById<PlayerView>(R.id.player_view_story)
                ?.setKeepScreenOn(false)
        }
        // The bottom sheet is closed after every single tap, in either playback branch, and the
        // tap is reported as consumed.
        fragment.closeBottonSheet()
        return true
    }
}
