/*
 * Tracks page changes in a post's media slider, keeping the holder's "n/total" counter current and
 * pausing video players on pages being left. For each paused PlayerView it records the player's
 * position and window index in the adapter, pauses the fragment's own player if it is playing, and
 * attaches a detach listener. The two weak maps keep at most one listener of each kind per view.
 * onPageSelected compares against adapter.lastPosition, which it updates on every call.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

import java.util.WeakHashMap
import kotlin.jvm.internal.Ref

/**
 * urlList is read through its element on every scroll, so a list later placed in the same Ref is
 * picked up.
 */
class PostSliderPageChangeListener (
    private val urlList: Ref.ObjectRef<ArrayList<String>>,
    private val holder: WallPostAdapter.PostViewHolder,
    private val adapter: WallPostAdapter,
) :
    ViewPager.OnPageChangeListener {

    /**
     * Weak keys let discarded views be collected, while a later call can still find and remove the
     * listener registered earlier.
     */
    private val detachListeners = WeakHashMap<View, View.OnAttachStateChangeListener>()
    private val detachPauseListeners = WeakHashMap<View, View.OnAttachStateChangeListener>()

    /**
     * Removes any listener this map holds for the view before adding the new one, so repeated
     * calls never stack listeners on one view.
     */
    private fun replaceListener(
        map: WeakHashMap<View, View.OnAttachStateChangeListener>,
        view: View,
        listener: View.OnAttachStateChangeListener
    ) {
        map.remove(view)?.let { view.removeOnAttachStateChangeListener(it) }
        view.addOnAttachStateChangeListener(listener)
        map[view] = listener
    }

    override fun onPageSelected(position: Int) {
        // Only a move back to a lower index pauses the previously selected page; for example,
        // going from page 2 to page 1 looks up the view tagged "view2".
        if (adapter.lastPosition > position) {
            try {
                val viewTag: View =
                    holder.image_PostSlider.findViewWithTag("view" + adapter.lastPosition)
                // Image pages have nothing to pause. Any other page must hold a PlayerView under
                // R.id.exoplayerView, and a missing tag or a wrong type throws into the catch
                // below, which skips the rest.
                if (viewTag !is ImageView) {
                    val attachmentContainer: View =
                        viewTag.findViewById(R.id.exoplayerView)

                    val mPlayView = attachmentContainer as PlayerView

                    if (mPlayView.player != null) {
                        val player = mPlayView.player as SimpleExoPlayer
                        adapter.playbackPosition = player.getCurrentPosition()
                        adapter.currentWindow = player.getCurrentWindowIndex()
                        player.setPlayWhenReady(false)
                        // adapter.fragment must be a PageListDashBoardFragment here; any other
                        // type makes the cast throw, and the detach listener is then not
                        // registered.
                        if(adapter.fragment!=null && adapter.fragment!=null){
                            var fragment=adapter.fragment as PageListDashBoardFragment

                            if((fragment as PageListDashBoardFragment).mMyExoPlayer!=null && (adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.isPlaying()) {
                                (adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.pausePlayer()
                            }
                        }
                        replaceListener(
                            detachListeners,
                            mPlayView,
                            PlayerDetachListener(
                                player,
                                adapter
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            val initialValue = adapter.lastPosition
        }
        // This is stored after the comparison above, so the next call compares against this page.
        adapter.lastPosition = position
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // With three media items and position 1 the counter reads "2/3"; a single item hides the
        // counter.
        if (urlList.element!!.size > 1) {
            holder.txtCountPost.visibility = View.VISIBLE
            val urlListLen: String = urlList.element!!.size.toString() + ""
            holder.txtCountPost.text = "${position + 1}/$urlListLen"
        } else {
            holder.txtCountPost.visibility = View.GONE
        }

        try {
            // onPageScrolled fires many times during a drag, so this pause runs and the detach
            // listener is replaced on each call.
            val viewTag: View =
                holder.image_PostSlider.findViewWithTag("view$position")

            if (viewTag !is ImageView) {
                val attachmentContainer: View =
                    viewTag.findViewById(R.id.exoplayerView)

                val mPlayView = attachmentContainer as PlayerView
                if (mPlayView.player != null) {
                    val player =
                        mPlayView.player as SimpleExoPlayer
                    adapter.playbackPosition = player.getCurrentPosition()
                    adapter.currentWindow = player.getCurrentWindowIndex()
                    player.setPlayWhenReady(/* playWhenReady = */ false)
                    if(adapter.fragment!=null && adapter.fragment!=null){
                        var fragment=adapter.fragment as PageListDashBoardFragment

                        if((fragment as PageListDashBoardFragment).mMyExoPlayer!=null && (adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.isPlaying()) {
                            (adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.pausePlayer()
                        }
                    }

                    replaceListener(
                        detachPauseListeners,
                        mPlayView,
                        PlayerDetachPauseListener(
                            adapter
                        )
                    )

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

}
