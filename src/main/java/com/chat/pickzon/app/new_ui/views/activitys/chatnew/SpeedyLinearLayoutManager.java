/*
 * A LinearLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller tuned to scroll
 * much faster than the default. The three constructors only pass their arguments to the matching
 * LinearLayoutManager constructors, so the whole change in behavior sits in the scroller built on
 * each smooth-scroll call.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds to scroll one inch of screen; LinearSmoothScroller's default is 25, so this
     * scrolls about five times faster.
     */
    private static final float MILLISECONDS_PER_INCH = 5f;

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SpeedyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        // A new scroller is built on every call, so the speed rule applies only to smooth scrolls
        // started through this method.
        LinearSmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    //This controls the direction in which smoothScroll looks
                    //for your view
                    @Override
                    public PointF computeScrollVectorForPosition
                    (int targetPosition) {
                        // Defers to the layout manager's own direction vector, which follows its
                        // orientation and reverseLayout setting.
                        return super.computeScrollVectorForPosition(targetPosition);
                    }

                    //This returns the milliseconds it takes to
                    //scroll one pixel.
                    @Override
                    public float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {
                        // Time per pixel is 5 divided by the screen's dpi: at 480 dpi that is
                        // about 0.0104 ms per pixel, so 2000 pixels take about 21 ms.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }
                };

        // Starting this scroller stops any smooth scroll already running on this layout manager.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
