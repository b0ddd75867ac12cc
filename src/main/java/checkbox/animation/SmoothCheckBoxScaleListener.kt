/*
 * Routes animator frames by kind like the other listeners. For a SmoothCheckBox it also passes the
 * view's x, SmoothCheckBox.K and the frame value to SmoothCheckBox.a_2.a and stores that result in
 * a second field.
 */
package checkbox.animation

import android.animation.ValueAnimator
import android.view.View
import droidninja.filepicker.views.SmoothCheckBox

class SmoothCheckBoxScaleListener : ValueAnimator.AnimatorUpdateListener {

    // 0: AnimatedView, anything else: SmoothCheckBox
    private val kind: Int
    private val view: View

    constructor(view: View, kind: Int) {
        this.kind = kind
        this.view = view
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {

        when (kind) {
            0 -> {
                val view = this.view as AnimatedView
                view.x = animation.animatedValue as Float
                view.invalidate()
            }

            else -> {

                val view = this.view as SmoothCheckBox
                val scale = animation.animatedValue as Float
                // The value is stored before being passed on, so both fields come from the same
                // frame when postInvalidate queues the redraw.
                view.o = scale
                view.E = SmoothCheckBox.a_2.a(view.x, SmoothCheckBox.K, scale)
                view.postInvalidate()
            }
        }
    }
}
