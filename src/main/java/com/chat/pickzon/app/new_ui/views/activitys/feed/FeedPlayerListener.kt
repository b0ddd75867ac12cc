/*
 * Cancels the fragment's pending position poll on every player state change, whatever the new
 * state; player errors get only the default interface handling.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player

class FeedPlayerListener(
    private val fragment: FeedFragment
) : Player.EventListener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (fragment.handler != null) {
            fragment.handler!!.removeCallbacks(fragment.runnable!!)
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
    }
}
