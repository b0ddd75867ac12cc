/*
 * Forwards each frame of a ValueAnimator to one of three view types, chosen by the kind fixed at
 * construction. The animated Float is written into a property of that view. The view is then asked
 * to redraw, except in kind 1, which makes no invalidate call.
 */
package checkbox.animation

import android.animation.ValueAnimator
import android.view.View
import droidninja.filepicker.views.SmoothCheckBox
import widget.AnimatedWidget

class MultiViewAnimationListener : ValueAnimator.AnimatorUpdateListener {

    // 0: AnimatedView, 1: AnimatedWidget, anything else: SmoothCheckBox
    private val kind: Int
    private val view: View

    constructor(view: View, kind: Int) {
        this.kind = kind
        this.view = view
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {

        // The view passed in must be the type this kind selects, and the animator must produce
        // Float values; otherwise the casts throw ClassCastException.
        when (kind) {
            0 -> {
                val view = this.view as AnimatedView
                view.v = animation.animatedValue as Float
                view.invalidate()
            }

            1 -> {
                val view = this.view as AnimatedWidget
                view.y = animation.animatedValue as Float
            }

            else -> {
                val view = this.view as SmoothCheckBox
                view.p = animation.animatedValue as Float
                view.postInvalidate()
            }
        }

    }
}
