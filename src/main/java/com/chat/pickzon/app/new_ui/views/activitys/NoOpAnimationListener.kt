/*
 * Animation listener whose three callbacks do nothing, for APIs that require a listener instance.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.view.animation.Animation

class NoOpAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}
