/*
 * Keeps video playback in a post's media slider in step with paging. During scrolling it shows an
 * "n/total" counter and pauses the player on the page at the scroll position, storing its position
 * and window index on the adapter. It also pauses the feed fragment's own player. When the user
 * moves back to a lower page, it pauses the page being left and attaches a stop-on-detach
 * listener. The two maps record which player views already have each listener, and lastPage
 * carries the previous selection between calls.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref

class PostSliderPageListener(
    private val urlList: Ref.ObjectRef<ArrayList<String>>,
    private val listingActions: WallPostAdapter.PostViewHolder,
    private val adapterActions: WallPostAdapter
) : ViewPager.OnPageChangeListener {

    /**
     * Weak keys let entries drop once a recycled player view is no longer referenced.
     */
    private val pauseListeners = WeakHashMap<View, View.OnAttachStateChangeListener>()
    private val stopListeners = WeakHashMap<View, View.OnAttachStateChangeListener>()
    private var lastPage = 0

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        // With three URLs and position 0 the counter reads "1/3". The element is read on each
        // call, so a list swapped into the Ref is picked up.
        if (urlList.element.size > 1) {
            listingActions.txtCountPost.visibility = View.VISIBLE
            listingActions.txtCountPost.text = "${Integer.valueOf(position + 1)}/${Integer.valueOf(urlList.element.size)}"
        } else {
            listingActions.txtCountPost.visibility = View.GONE
        }


        try {
            // Pages are found by the tag "view" plus their index. A missing tag makes the cast
            // throw, and the catch below absorbs it.
            val mView: View = listingActions.image_PostSlider.findViewWithTag<View>("view$position") as View

            if (mView !is ImageView) {
                val mVideoView = mView.findViewById<View>(R.id.exoplayerView) as PlayerView
                if (mVideoView.getPlayer() != null) {
                    val mp = mVideoView.getPlayer() as SimpleExoPlayer
                    adapterActions.playbackPosition = mp.currentPosition
                    adapterActions.currentWindow = mp.currentWindowIndex
                    mp.setPlayWhenReady(false)
                    // The cast assumes a FeedsFragment; any other type throws and ends in the
                    // catch.
                    if (adapterActions.fragment != null) {
                        if (adapterActions.fragment != null) {
                            // Check if exoPlayer is exist or not, If it is playing then take action
                            if ((adapterActions.fragment as FeedsFragment).mMyExoPlayer != null) {
                                if ((adapterActions.fragment as FeedsFragment).mMyExoPlayer!!.isPlaying) {
                                    (adapterActions.fragment as FeedsFragment).mMyExoPlayer!!.pausePlayer()
                                }
                            }
                        }
                    }

                    // This runs on every scroll callback, so the listener is added only once per
                    // view.
                    if (!pauseListeners.containsKey(mVideoView)) {
                        val pauseListener = WallPostAdapter.PlayerPauseOnDetachListener(adapterActions)
                        pauseListeners[mVideoView] = pauseListener
                        mVideoView.addOnAttachStateChangeListener(pauseListener)
                    }
                }
            }

        } catch (e: Exception) {
            // Failures are only printed, so the counter set above the try still takes effect.
            e.printStackTrace()
        }


    }


    override fun onPageSelected(position: Int) {

        // Only a move back to a lower index pauses the page being left. Moving forward leaves it
        // to onPageScrolled.
        if (lastPage > position) {
            try {
                val mView: View = listingActions.image_PostSlider.findViewWithTag<View>("view${lastPage}") as View
                if (mView !is ImageView) {
                    val mVideoView = mView.findViewById<View>(R.id.exoplayerView) as PlayerView
                    if (mVideoView.getPlayer() != null) {
                        val mp = mVideoView.getPlayer() as SimpleExoPlayer
                        adapterActions.playbackPosition = mp.currentPosition
                        adapterActions.currentWindow = mp.currentWindowIndex
                        mp.setPlayWhenReady(false)

                        if (adapterActions.fragment != null) {
                            if (adapterActions.fragment != null) {
                                // Check if exoPlayer is exist or not, If it is playing then take action
                                if ((adapterActions.fragment as FeedsFragment).mMyExoPlayer != null) {
                                    if ((adapterActions.fragment as FeedsFragment).mMyExoPlayer!!.isPlaying) {
                                        (adapterActions.fragment as FeedsFragment).mMyExoPlayer!!.pausePlayer()
                                    }
                                }
                            }
                        }

                        // Removing the earlier listener first keeps a single stop listener per
                        // view, even when the user returns to this page repeatedly.
                        stopListeners.remove(mVideoView)?.let { mVideoView.removeOnAttachStateChangeListener(it) }
                        val stopListener = WallPostAdapter.PlayerStopOnDetachListener(mp,adapterActions)
                        stopListeners[mVideoView] = stopListener
                        mVideoView.addOnAttachStateChangeListener(stopListener)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (lastPage > position) {

        }
        // This runs on every selection, including forward moves and failed lookups.
        lastPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {}


}
