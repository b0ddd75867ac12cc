/*
 * Routes each ValueAnimator frame by kind into either an AnimatedView or a SmoothCheckBox
 * property, then requests a redraw of that view.
 */
package checkbox.animation

import android.animation.ValueAnimator
import android.view.View
import droidninja.filepicker.views.SmoothCheckBox

class SmoothCheckBoxListener : ValueAnimator.AnimatorUpdateListener {

    // 0: AnimatedView, anything else: SmoothCheckBox
    private val kind: Int
    private val view: View

    constructor(view: View, kind: Int) {
        this.kind = kind
        this.view = view
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {

        // Every kind other than 0 falls to the SmoothCheckBox branch, so a mismatched view or
        // non-Float animator value throws ClassCastException.
        when (kind) {
            0 -> {
                val view = this.view as AnimatedView
                view.x = animation.animatedValue as Float
                view.invalidate()
            }

            else -> {
                val view = this.view as SmoothCheckBox
                view.p = animation.animatedValue as Float
                view.postInvalidate()
            }
        }
    }
}
