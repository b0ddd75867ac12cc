/*
 * Routes touches on a view to a static handler chosen by kind, and hands that handler the stored
 * target cast to the matching screen type. The handler's result is returned from onTouch, which
 * decides whether the event counts as consumed.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch;

import android.view.MotionEvent;
import android.view.View;

import com.chat.pickzon.app.new_ui.views.fragment.MoreFragment;

// Touch listener shared by SearchPreview (kind 0) and MoreFragment (any other kind).
public final class DispatchingTouchListener implements View.OnTouchListener {
    public final int kind;
    /**
     * Must be a SearchPreview when kind is 0 and a MoreFragment for any other kind. Otherwise the
     * cast in onTouch throws ClassCastException.
     */
    public final Object target;

    public DispatchingTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: return SearchPreview.pauseSliderOnTouch((SearchPreview) target, view, event);
            default: return MoreFragment.onSliderTouch((MoreFragment) target, view, event);
        }
    }
}
