/*
 * Implements every animation callback as a no-op, for callers that need a listener but ignore its
 * events.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.view.animation.Animation

class EmptyAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
}
