/*
 * Turns touches on a post slider item into navigation. A single tap puts the adapter's current
 * item into a one-element list and opens FeedasClipActivity for result with request code 19,
 * passing the feed player's state as "currentPosition". Which screen launches it depends on the
 * adapter's context: in GroupDashboard it is the adapter's listener, cast to GroupDashboard;
 * otherwise it is AppHomeScreenActivty through its feed fragment. The other gestures defer to the
 * base listener.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import android.content.Intent
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard
import kotlin.math.abs

class FeedGestureListener(val adapter: PostSliderAdapter) :
    GestureDetector.SimpleOnGestureListener() {

    // Opens the tapped post in the clip feed screen
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        super.onSingleTapUp(e)
        try {
            // The clip screen gets a list holding only the tapped item, which is why position is
            // 0.
            val postListtemp = ArrayList<Any?>()
            postListtemp.add(adapter.item)
            val intent = Intent(adapter.context, FeedasClipActivity::class.java)
            intent.putExtra("from", "playerviewholder")
            intent.putExtra("arraylist", postListtemp)
            intent.putExtra("isCallBack", 1)
            intent.putExtra("position", 0)
            intent.putExtra("pageNumber", 1)
            intent.putExtra("totalPageCount", 10)
            intent.putExtra("followedId", "")
            // This branch picks the screen that receives the result for request 19. If the context
            // is neither type, the cast in the else branch throws, the catch below handles it, and
            // nothing opens.
            if (adapter.context is GroupDashboard) {
                val context = adapter.listener as GroupDashboard

                intent.putExtra(
                    "currentPosition",
                    context.getPlayerStateonFeeds().toString()
                )
                context.startActivityForResult(
                    intent,
                    19
                )
            } else {
                intent.putExtra(
                    "currentPosition",
                    (adapter.context as AppHomeScreenActivty).pageFeedsFragmentInstance.getPlayerStateonFeeds().toString()
                )
                (adapter.context as AppHomeScreenActivty).startActivityForResult(
                    intent,
                    19
                )
            }



        } catch (e: Exception) {
            // A failed cast or launch is only logged, and the tap is still reported as handled.
            e.printStackTrace()
            Log.i("exeption", "" + e)
        }
        return true
    }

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
        abs(e1.x - e2.x)
        // Returning true reports each fling as consumed.
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)

    }
}
