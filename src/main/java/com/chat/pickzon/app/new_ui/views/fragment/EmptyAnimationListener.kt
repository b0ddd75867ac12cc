/*
 * A no-op animation listener, passed to EmojiFlyer by flyEmoji when no animation callbacks are
 * needed.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.view.animation.Animation

class EmptyAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
