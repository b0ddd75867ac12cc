/*
 * Hides and shows a bottom-anchored view by sliding it down and up with the nested scrolls of the
 * content it shares a CoordinatorLayout with. A vertical nested scroll is accepted in
 * onStartNestedScroll, which also records the scroll type and stops any snap animation still
 * running. While scrolling, onNestedPreScroll moves the view by each scroll delta within its own
 * height. When the scroll stops and snapping is on, onStopNestedScroll animates the view fully in
 * or fully out, using one ValueAnimator that is created once and reused.
 */
package com.chat.pickzon.app.new_ui.utils

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

class BottomNavigationBehavior<V : View>(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<V>(context, attrs) {
    /**
     * Created lazily on the first snap and kept for later snaps.
     */
    private var offsetAnimator: ValueAnimator? = null
    var isSnappingEnabled = false
    /**
     * Type of the most recent accepted nested scroll, either touch or non-touch (fling), used by
     * onStopNestedScroll to decide whether to snap.
     */
    private var lastStartedType = 0

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        if (axes != ViewCompat.SCROLL_AXIS_VERTICAL) {
            return false
        }
        lastStartedType = type
        // Stops a running snap so it does not fight the new scroll over translationY.
        offsetAnimator?.cancel()
        return true
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        // Nothing is written to consumed, so the content still scrolls by the full dy. For
        // example, with height 120, translation 100 and dy 40, the sum 140 is clamped to 120
        // (fully hidden); a negative dy brings the view back toward 0 (fully shown).
        child.translationY = (child.translationY + dy).coerceIn(0f, child.height.toFloat())
    }


    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        type: Int
    ) {
        if (!isSnappingEnabled) {
            return
        }
        // Snaps when a touch-started scroll ends or when a fling finishes.
        if (lastStartedType == ViewCompat.TYPE_TOUCH || type == ViewCompat.TYPE_NON_TOUCH) {


            // Snap the bar to a hidden or shown position
            val currentTranslation = child.translationY
            // A view at least half hidden finishes hiding, otherwise it returns; with height 100,
            // a translation of 50 hides it and 49 shows it.
            if (currentTranslation >= child.height * 0.5f) {
                animateBarVisibility(child, false)
            } else {
                animateBarVisibility(child, true)
            }
        }
    }

    private fun animateBarVisibility(child: V, isVisible: Boolean) {
        // The update listener is bound to the child passed on the first call, so later snaps move
        // that same view.
        if (offsetAnimator == null) {
            offsetAnimator = ValueAnimator()
            offsetAnimator?.let { animator ->
                animator.interpolator = DecelerateInterpolator()
                animator.duration = 150L
                animator.addUpdateListener { animation: ValueAnimator ->
                    setTranslationFromAnimator(
                        child, animation
                    )
                }
            }
        } else {
            offsetAnimator?.cancel()
        }
        val targetTranslation = if (isVisible) 0f else child.height.toFloat()
        // Starts from the current translation, so an interrupted position continues smoothly to 0
        // or the full height.
        offsetAnimator?.setFloatValues(
            child.translationY,
            targetTranslation
        )
        offsetAnimator?.start()
    }

    companion object {
        private fun setTranslationFromAnimator(child: View, animation: ValueAnimator) {
            child.translationY = animation.animatedValue as Float
        }
    }
}
