/*
 * Runnable that stores a Handler, a boolean flag and a target object, and on run passes all three
 * to a static method on GroupDetails, GroupPageFragment or PageDetailFragment. The int given last
 * to the constructor picks the method and also decides how target is cast, so it must match the
 * target's class or run throws ClassCastException.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.os.Handler;

import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupPageFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetailFragment;

public final class ActionRunnable implements Runnable {
    public final int actionId;
    public final Handler handler;
    public final boolean flag;
    public final Object target;

    /**
     * The constructor takes handler, flag, target and then actionId, so the selector comes last.
     */
    public ActionRunnable(Handler handler, boolean z, Object obj, int i) {
        this.actionId = i;
        this.handler = handler;
        this.flag = z;
        this.target = obj;
    }

    // actionId selects which screen the posted call belongs to
    @Override
    public final void run() {
        int i = this.actionId;
        boolean z = this.flag;
        Object obj = this.target;
        Handler handler = this.handler;
        switch (i) {
            case 0:
                GroupDetails.handleCallApiOnMainThread(handler, z, (GroupDetails) obj);
                return;
            case 1:
                GroupPageFragment.onCallApiPosted(handler, z, (GroupPageFragment) obj);
                return;
            // Any actionId other than 0 or 1, negatives included, ends up here, so target must
            // then be a PageDetailFragment.
            default:
                PageDetailFragment.postRefresh(handler, z, (PageDetailFragment) obj);
                return;
        }
    }
}
