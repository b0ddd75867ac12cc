/*
 * Forwards each animation frame to one of two helpers, chosen by animationType, together with the
 * stored target view. Type 0 goes to BottomNavigationBehavior.setTranslationFromAnimator, and any
 * other value goes to AnimationHelpers.applyAnimationUpdate.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int animationType;
    public final View targetView;
    public ViewAnimatorListener(View targetView, int animationType) {
        this.animationType = animationType;
        this.targetView = targetView;

    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Both fields are final and set in the constructor, so a given listener takes the same
        // branch on every frame.
        switch (animationType) {
            case 0:
                BottomNavigationBehavior.setTranslationFromAnimator(targetView, animation);
                break;
            default:
                com.chat.pickzon.app.utils.AnimationHelpers.applyAnimationUpdate(targetView,animation);
                break;
        }
    }
}
