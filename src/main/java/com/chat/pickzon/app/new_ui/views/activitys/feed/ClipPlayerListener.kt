package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.os.Handler
import com.google.android.exoplayer2.Player

class ClipPlayerListener(private val activity: FeedasClipActivity) : Player.EventListener {
    /**
     * Every player state change cancels the pending runnable on the activity's handler. When a
     * handler exists, runnable must be non-null.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (activity.handler != null) {
            activity.handler!!.removeCallbacks(activity.runnable!!)
        }
    }

    // Posts a reload of the feed onto the given handler; not called from here.
    private fun postLoadCall(handler: Handler) {
        handler.post { activity.loadcallToAPI() }
    }
}
