// Stand-in for io.codetail.animation.SupportAnimator (CircularReveal library, not on Maven Central):
// wraps the platform circular-reveal Animator.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.lang.ref.WeakReference;

/**
 * Builds a platform circular reveal as soon as it is constructed and holds it only through a weak
 * reference, so start and addListener do nothing once that reference is cleared. reverse builds a
 * separate reveal with the two radii swapped, so listeners added to this animator are not carried
 * over to the reversed one.
 */
public class SupportAnimator {
    public final WeakReference<Animator> animatorRef;
    private final android.view.View target;
    private final int centerX;
    private final int centerY;
    private final float startRadius;
    private final float endRadius;

    SupportAnimator(android.view.View target, int centerX, int centerY, float startRadius, float endRadius) {
        this.target = target;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.animatorRef = new WeakReference<>(android.view.ViewAnimationUtils.createCircularReveal(target, centerX, centerY, startRadius, endRadius));
    }

    public void start() {
        Animator animator = animatorRef.get();
        if (animator != null) {
            animator.start();
        }
    }

    /** A new animator running from the end radius back to the start radius. */
    public SupportAnimator reverse() {
        return new SupportAnimator(target, centerX, centerY, endRadius, startRadius);
    }

    public void addListener(final AnimatorListener listener) {
        Animator animator = animatorRef.get();
        if (animator == null) {
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }

    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
