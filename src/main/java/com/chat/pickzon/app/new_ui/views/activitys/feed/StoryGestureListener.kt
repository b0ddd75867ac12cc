/*
 * Turns touch gestures on a story video into like, playback and controller actions for a
 * FeedVideoFragment. Each handler reads its state directly from the fragment: storiesDataModel,
 * likeTextView, likeImageView, listener and playingPosition. It looks up the
 * R.id.player_view_story PlayerView again on every call. The fragment's view must therefore exist
 * whenever the detector delivers a gesture, or the view!! calls throw. The player passed in may be
 * null, in which case its playWhenReady writes are skipped.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.activity.result.OutlinedCalls
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

 class StoryGestureListener(
    private val fragment: FeedVideoFragment,
    private val simplePlayer: SimpleExoPlayer?
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // A double tap resumes playback only when OutlinedCalls.isPlayWhenReady is false for the story player view.
        if (!OutlinedCalls.isPlayWhenReady(fragment.view!!.findViewById<PlayerView>(R.id.player_view_story))) {
            simplePlayer?.playWhenReady = true
        }

        // A double tap only likes a story that isn't already liked, so repeated double taps send
        // one request and add one to the total.
        if (fragment.storiesDataModel!!.isLike != 1) {
            fragment.updateLike(fragment.storiesDataModel!!, "1")
            fragment.storiesDataModel!!.isLike = 1
            fragment.storiesDataModel!!.setTotalLike(fragment.storiesDataModel!!.getTotalLike()!! + 1)

            // Totals above 1000 show the model's likeCount text instead of the number. For
            // example, going from 999 to 1000 shows "1000", while going from 1000 to 1001 shows
            // likeCount. Totals below 1 show "0".
            if (fragment.storiesDataModel!!.getTotalLike()!! > 1000) {
                fragment.likeTextView!!.text =
                    fragment.storiesDataModel!!.likeCount.toString()
            } else {
                if (fragment.storiesDataModel!!.getTotalLike()!! < 1) {
                    fragment.likeTextView!!.text = "0"
                } else {
                    fragment.likeTextView!!.text =
                        fragment.storiesDataModel!!.getTotalLike().toString()
                }
            }
            (fragment.requireActivity() as FeedasClipActivity).flyEmoji(
                R.drawable.ic_heart_icon_new,
                fragment.view!!.findViewById<CoordinatorLayout>(R.id.containerFeeds)
            )
            // The heart is marked selected before its animation runs.
            fragment.likeImageView!!.isSelected = true
            PickzonAppUtils.likeButtonAnimation(fragment.likeImageView!!)
        }

        // The base class returns false, so the double tap is reported as not consumed.
        return super.onDoubleTap(e)
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        super.onFling(e1, e2, velocityX, velocityY)

        val distance = Math.abs(e1.x - e2.x)
        // Fling direction and velocity don't matter, and the listener gets OutlinedCalls.isPlayWhenReady's result as its
        // flag. If a listener is set, simplePlayer must be non-null.
        if (OutlinedCalls.isPlayWhenReady(fragment.view!!.findViewById<PlayerView>(R.id.player_view_story))) {
            // With no listener set, a fling does nothing beyond the base call.
            if (fragment.listener != null) {
                fragment.listener!!.onClick(true, simplePlayer!!, fragment.playingPosition)

            }
        } else {
            if (!OutlinedCalls.isPlayWhenReady(fragment.view!!.findViewById<PlayerView>(R.id.player_view_story))) {
                if (fragment.listener != null) {
                    fragment.listener!!.onClick(false, simplePlayer!!, fragment.playingPosition)

                }

            }

        }
        // Always returns true, so every fling counts as consumed.
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)

        // A long press shows the controller with no auto-hide timeout. Playback continues when
        // OutlinedCalls.isPlayWhenReady is false and pauses otherwise.
        if (!OutlinedCalls.isPlayWhenReady(fragment.view!!.findViewById<PlayerView>(R.id.player_view_story))) {
            fragment.view!!.findViewById<PlayerView>(R.id.player_view_story)
                .useController = true
            fragment.view!!.findViewById<PlayerView>(R.id.player_view_story)
                .controllerShowTimeoutMs = 0

            simplePlayer?.playWhenReady = true
            fragment.view!!.findViewById<PlayerView>(R.id.player_view_story)
                .controllerHideOnTouch = false
            fragment.view!!.findViewById<PlayerView>(R.id.player_view_story)
                .isControllerVisible
        } else {
            // Here the controller is shown with no timeout and playback is paused, but
            // hide-on-touch keeps its previous setting.
            fragment.view!!.findViewById<PlayerView>(R.id.player_view_story)
                .useController = true
            fragment.view!!.findViewById<PlayerView>(R.id.player_view_story)
                .controllerShowTimeoutMs = 0

            simplePlayer?.playWhenReady = false
        }

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        super.onSingleTapUp(e)

        // Both branches enable the controller with no auto-hide timeout. Hide-on-touch is turned
        // off only when OutlinedCalls.isPlayWhenReady is false. A single tap never changes
        // playback.
        if (!OutlinedCalls.isPlayWhenReady(fragment.view!!.findViewById<PlayerView>(R.id.player_view_story))) {
            fragment.view!!.findViewById<PlayerView>(R.id.player_view_story)
                .useController = true
            fragment.view!!.findViewById<PlayerView>(R.id.player_view_story)
                .controllerShowTimeoutMs = 0
            fragment.view!!.findViewById<PlayerView>(R.id.player_view_story)
                .controllerHideOnTouch = false
            fragment.view!!.findViewById<PlayerView>(R.id.player_view_story)
                .isControllerVisible
        } else {
            fragment.view!!.findViewById<PlayerView>(R.id.player_view_story)
                .useController = true
            fragment.view!!.findViewById<PlayerView>(R.id.player_view_story)
                .controllerShowTimeoutMs = 0
        }
        // Every single tap closes the fragment's bottom sheet, whichever branch ran.
        fragment.closeBottonSheet()

        // Returning true marks the tap as consumed.
        return true
    }

}
