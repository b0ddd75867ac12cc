// Stand-in for io.codetail.animation.ViewAnimationUtils (CircularReveal library, not on Maven
// Central): builds the reveal on the platform ViewAnimationUtils.
package io.codetail.animation;

import android.view.View;

public final class ViewAnimationUtils {
    private ViewAnimationUtils() {
    }

    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new SupportAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
