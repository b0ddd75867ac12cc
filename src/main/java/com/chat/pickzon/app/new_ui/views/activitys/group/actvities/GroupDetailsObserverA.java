package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import androidx.lifecycle.Observer;

import app.group.model.GroupDetailsState;
import okhttp3.ResponseBody;
/**
 * Casts each observed value before handing it on. The LiveData it observes must emit the type that
 * matches the selector.
 */
public final class GroupDetailsObserverA implements Observer {
    public final GroupDetails owner;
    public final int selector;

    public GroupDetailsObserverA(GroupDetails groupDetails, int selector) {
        this.selector = selector;
        owner = groupDetails;
    }

    @Override
    public final void onChanged(Object obj) {
        // Selector 0 expects ResponseBody values and every other selector expects GroupDetailsState. A
        // mismatched source throws ClassCastException on the first change.
        switch (this.selector) {
            case 0:
                this.owner.onJoinGroupResponse((ResponseBody) obj);
                break;
            default:
                this.owner.onGroupDetailLoaded((GroupDetailsState) obj);
                break;
        }
    }
}
