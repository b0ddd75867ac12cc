/*
 * Player listener that starts or cancels the activity's view-count polling on each playback state
 * change, according to the playing clip's isViewLocal flag.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ProfileClipsLoader(private val activity: ProfileClipsNewActivity) : Player.EventListener {

    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // Runs on every state change whatever the arguments. The executor only posts back to the
        // main looper, so loadcallToAPI and the Handler it creates run on the main thread.
        if (!activity.resultListAll[activity.playingPostion].isViewLocal) {

            val executor: ExecutorService = Executors.newSingleThreadExecutor()
            val handler = Handler(Looper.getMainLooper())
            executor.execute { postPlayerStateUpdate(handler, activity) }
            // shutdown lets the single queued task finish, then the thread ends.
            executor.shutdown()
        } else {
            if (activity.handler != null) {
                activity.handler!!.removeCallbacks(activity.runnable!!)
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
    }

    companion object {
        fun postPlayerStateUpdate(handler: Handler, activity: ProfileClipsNewActivity) {
            handler.post { invokeLoadCallToApi(activity) }
        }

        fun invokeLoadCallToApi(activity: ProfileClipsNewActivity) {
            activity.loadcallToAPI()
        }
    }
}
