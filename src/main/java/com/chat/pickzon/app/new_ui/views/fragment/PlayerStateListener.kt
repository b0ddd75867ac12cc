/*
 * Runs the fragment's view-count check again each time the attached player changes state. If the
 * current clip is not yet marked viewed, it hands off to a single-use background thread that posts
 * back to the main looper and calls loadcallToAPI there. Otherwise it cancels the fragment's
 * pending poll. Exceptions, such as indexing an empty clip list, are ignored.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import java.util.concurrent.Executors

internal class PlayerStateListener(private val fragment: ClipsNewFragment) :
    Player.EventListener {
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
    }

    override fun onPlayerStateChanged(play: Boolean, playbackState: Int) {
        try {
            if (!fragment.resultListAll[fragment.playingPostion].isViewLocal) {
                val handler = Handler(Looper.getMainLooper())
                val executor = Executors.newSingleThreadExecutor()
                executor.execute {
                    postStateCheck(handler, fragment)
                }
                // Lets the single thread end once its one task has posted.
                executor.shutdown()
            } else {
                if(fragment.handler!=null) {
                    fragment.handler!!.removeCallbacks(fragment.runnable!!)
                }
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        fun onPlaybackTick(
            fragment: ClipsNewFragment
        ) {
            fragment.loadcallToAPI()
        }

        fun postStateCheck(handler: Handler, fragment: ClipsNewFragment) {
            handler.post {
                onPlaybackTick(fragment)
            }
        }
    }
}
