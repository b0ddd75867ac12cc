/*
 * Hides a BottomNavigationView by sliding it down by its own height while content scrolls down,
 * and slides it back up on upward scrolls. The height recorded in onLayoutChild is what slideDown
 * moves by, so layout must run before scrolling for the bar to hide fully.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {


    private int height;


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, BottomNavigationView child, int layoutDirection) {
        height = child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }



    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int axes, int type) {
        // Accepts only vertical nested scrolls, so horizontal scrolls never move the bar.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL; // Ensure vertical scroll
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Only consumed distance counts. A zero dyConsumed leaves the bar where it is.
        if (dyConsumed > 0) { // Scrolling down
            slideDown(child);
        } else if (dyConsumed < 0) { // Scrolling up
            slideUp(child);
        }
    }


    private void slideUp(BottomNavigationView child) {
        child.clearAnimation();
        // Animates to an absolute translation, so repeated calls in the same direction keep the
        // same target. For example, a 56px bar always ends at 56 when hidden and 0 when shown.
        child.animate().translationY(0).setDuration(200);
    }

    private void slideDown(BottomNavigationView child) {
        child.clearAnimation();
        child.animate().translationY(height).setDuration(200);
    }
}
