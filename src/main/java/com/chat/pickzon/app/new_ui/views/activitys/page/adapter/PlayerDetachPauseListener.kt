/*
 * Pauses the fragment's mMyExoPlayer after a view detaches, but only once a 50 ms delay on the
 * main looper has passed. Unlike PlayerDetachListener, it does not touch any per-item player.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.os.Handler
import android.os.Looper
import android.view.View
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment

// Summary: Pauses the fragment's MyExoPlayer shortly after the view detaches from the window.
class PlayerDetachPauseListener(
    private val adapter: WallPostAdapter
) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {
        if (adapter.fragment != null) {
            if (adapter.fragment != null && (adapter.fragment as PageListDashBoardFragment).mMyExoPlayer != null) {
                val handler = Handler(Looper.getMainLooper())
                // The null check on mMyExoPlayer runs now, but the isPlaying check runs 50 ms
                // later. Playback that starts or stops in that gap is judged by its state at the
                // later time.
                handler.postDelayed({
                    if ((adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.isPlaying) {
                        (adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.pausePlayer()
                    }
                }, 50L)
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // nothing
    }
}
