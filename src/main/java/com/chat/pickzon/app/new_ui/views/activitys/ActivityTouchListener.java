/*
 * Forwards touch events to one of two screens' static handlers, chosen by the stored id, and
 * returns that handler's result, which Android reads as whether the touch was consumed.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.MotionEvent;
import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.core.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
    public final int classId;
    public final BaseActivity activity;

    public ActivityTouchListener(BaseActivity baseActivity, int i) {
        this.classId = i;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only 0 selects MoreDetailActivityNew; any other id casts to FeedsUserChatListDetail, so
        // a mismatched activity throws ClassCastException on the first touch.
        switch (this.classId) {
            case 0:
                return MoreDetailActivityNew.onViewTouch((MoreDetailActivityNew) this.activity, view, motionEvent);
            default:
                return FeedsUserChatListDetail.onViewTouch((FeedsUserChatListDetail) this.activity, view, motionEvent);
        }
    }
}
