/*
 * Turns a single tap on a feed post slider into opening the clip viewer. The tap handler builds an
 * Intent for FeedasClipActivity with the adapter's current item, the slider's current page and the
 * host player's playback position, then starts it for a result from whichever host owns the
 * adapter. Double tap and long press defer to the base listener, and fling always reports the
 * gesture as consumed. All data comes from the PostSliderAdapter2 given at construction, read at
 * tap time.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Intent
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment

/**
 * Reads adapter.context, item, holder and listener only when a tap arrives, not when constructed.
 */
class FeedGestureListener(private val adapter: PostSliderAdapter2) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return super.onDoubleTap(e)
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        super.onFling(e1, e2, velocityX, velocityY)
        Math.abs(e1.x - e2.x)
        // Returning true claims the fling whatever the base class decided.
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        super.onSingleTapUp(e)
        try {

            // A failure anywhere in building or launching the Intent is caught below, so the tap
            // is still reported as handled.
            val inhits = Intent(adapter.context, FeedasClipActivity::class.java)

            val list = ArrayList<Any>()
            // The single item is wrapped in an ArrayList so the "arraylist" extra carries list
            // form, with "position" indexing the slider page inside that post.
            list.add(adapter.item)

            inhits.putExtra("from", "feedslideadapter")
            inhits.putExtra("arraylist", list)
            inhits.putExtra("position", adapter.holder.image_PostSlider.currentItem)
            // Paging values are fixed here rather than taken from the feed.
            inhits.putExtra("pageNumber", 1)
            inhits.putExtra("isCallBack", 1)
            inhits.putExtra("totalPageCount", 10)
            inhits.putExtra("followedId", "")

            // The host's type decides which player gives the position and which component
            // launches, with request code 18 in every branch; an unmatched host launches nothing.
            if (adapter.listener is FeedsFragment) {
                // The cast to AppHomeScreenActivty makes the result come back to the home activity
                // rather than to the fragment.
                inhits.putExtra("currentPosition", (adapter.listener as FeedsFragment).mMyExoPlayer!!.exoPlayer.currentPosition.toString())
                (adapter.listener as FeedsFragment).requireActivity().let { activity -> (activity as AppHomeScreenActivty).startActivityForResult(inhits, 18) }
            } else if (adapter.listener is SavePostActivity) {
                inhits.putExtra("currentPosition", (adapter.listener as SavePostActivity).mMyExoPlayer!!.exoPlayer.currentPosition.toString())

                (adapter.listener as SavePostActivity).startActivityForResult(
                    inhits,
                    18
                )
            } else if (adapter.listener is PageDetail) {
                inhits.putExtra("currentPosition", (adapter.listener as PageDetail).mMyExoPlayer!!.exoPlayer.currentPosition.toString())

                (adapter.listener as PageDetail).startActivityForResult(
                    inhits,
                    18
                )
            } else if (adapter.listener is GroupDetails) {
                inhits.putExtra("currentPosition", (adapter.listener as GroupDetails).mMyExoPlayer!!.exoPlayer.currentPosition.toString())

                (adapter.listener as GroupDetails).startActivityForResult(
                    inhits,
                    18
                )
            }
        } catch (e: Exception) {
            // A null player hit by !! or a failed cast ends up here and is only logged.
            e.printStackTrace()
            Log.i("exeption", "" + e)
        }
        return true
    }
}
