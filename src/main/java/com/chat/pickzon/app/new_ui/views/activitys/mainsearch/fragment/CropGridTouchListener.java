/*
 * Forwards a touch event by an integer tag. Tag 0 casts the stored target to SearchPreviewFragment
 * and returns the result of its static onSliderTouch. Any other tag handles nothing and returns
 * false.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class CropGridTouchListener implements View.OnTouchListener {
    public final int listenerType;
    public final Object target;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.listenerType;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if tag 0 was paired with a target that is not
                // a SearchPreviewFragment.
                return SearchPreviewFragment.onSliderTouch((SearchPreviewFragment) obj, view, motionEvent);
            default:
                return false;
        }
    }

    public CropGridTouchListener(Object obj, int i) {
        this.listenerType = i;
        this.target = obj;
    }
}
