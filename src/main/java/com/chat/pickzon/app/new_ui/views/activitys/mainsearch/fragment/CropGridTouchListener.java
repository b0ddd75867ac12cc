package com.chat.pickzon.app.new_ui.views.activitys.mainsearch.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.luck.picture.lib.instagram.d_2;

/**
 * Type 0 forwards to SearchPreviewFragment.onSliderTouch. Any other type casts target to d_2, so a
 * target of the wrong class throws ClassCastException on the first touch.
 */
public final class CropGridTouchListener implements View.OnTouchListener {
    public final int listenerType;
    public final Object target;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.listenerType;
        Object obj = this.target;
        switch (i) {
            case 0:
                return SearchPreviewFragment.onSliderTouch((SearchPreviewFragment) obj, view, motionEvent);
            default:
                d_2 container = (d_2) obj;
                int ignored = d_2.M;
                container.getClass();
                // 0 = ACTION_DOWN; 1 = ACTION_UP, 3 = ACTION_CANCEL
                if (motionEvent.getAction() == 0) {
                    if (!container.j) {
                        container.g.setShowCropGrid(true);
                        container.g.invalidate();
                        container.j = true;
                    } else {
                        // A down while j is set removes the runnable that an earlier up or cancel
                        // posted, so touching again within 800 ms stops it from running.
                        d_2.e_2 pendingRunnable = container.I;
                        if (pendingRunnable != null) {
                            container.m.removeCallbacks(pendingRunnable);
                        }
                    }
                } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                    if (container.I == null) {
                        container.I = new d_2.e_2(container);
                    }
                    container.m.postDelayed(container.I, 800L);
                }
                // Returning false leaves the event unconsumed.
                return false;
        }
    }

    public CropGridTouchListener(Object obj, int i) {
        this.listenerType = i;
        this.target = obj;
    }
}
