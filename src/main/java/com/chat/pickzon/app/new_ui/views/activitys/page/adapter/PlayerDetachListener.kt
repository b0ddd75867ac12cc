/*
 * Stops playback when a post's view leaves the window. The item's own SimpleExoPlayer is set not
 * to play when ready. The fragment's mMyExoPlayer is paused if the fragment exists, has a player,
 * and that player is playing. Attaching does nothing.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.view.View
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment
import com.google.android.exoplayer2.SimpleExoPlayer

// Summary: Stops the item's player and pauses the fragment's MyExoPlayer when the view detaches from the window.
class PlayerDetachListener(
    private val player: SimpleExoPlayer,
    private val adapter: WallPostAdapter
) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {
        player.playWhenReady = false
        if (adapter.fragment != null) {
            // The fragment is cast to PageListDashBoardFragment, so a fragment of any other type
            // throws here.
            if (adapter.fragment != null && (adapter.fragment as PageListDashBoardFragment).mMyExoPlayer != null) {
                if ((adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.isPlaying) {
                    (adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.pausePlayer()
                }
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // nothing
    }
}
