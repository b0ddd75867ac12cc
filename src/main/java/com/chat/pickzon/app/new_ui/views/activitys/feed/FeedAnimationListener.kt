/*
 * Animation listener whose start, end and repeat callbacks all do nothing; flyEmoji passes it to
 * EmojiFlyer.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.view.animation.Animation

class FeedAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}
