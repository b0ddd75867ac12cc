/*
 * Observes the result of a feed notification delete and passes it, with a stored flag and list
 * position, to a handler on one of two screens chosen by a code.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import androidx.lifecycle.Observer;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.views.fragment.FeedNotificationDashFragment;

public final class FeedObserverDispatcher implements Observer {
    public final int type;
    public final Object target;
    public final boolean flag;
    public final int position;

    /**
     * The position is the third argument and the code the fourth; the flag and position are
     * captured when the request is made and read back when the result arrives.
     */
    public FeedObserverDispatcher(Object obj, boolean z, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.flag = z;
        this.position = i;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Code 0 targets the activity, and any other value targets the dashboard fragment. Both
        // cast the emitted value to ErrorResponse, so this observer must watch LiveData of that
        // type.
        switch (this.type) {
            case 0:
                FeedNotificationActivityNew.onDeleteFeedPostResult((FeedNotificationActivityNew) this.target, this.flag, this.position, (ErrorResponse) obj);
                break;
            default:
                FeedNotificationDashFragment.deleteSingleNotificationResult((FeedNotificationDashFragment) this.target, this.flag, this.position, (ErrorResponse) obj);
                break;
        }
    }
}
