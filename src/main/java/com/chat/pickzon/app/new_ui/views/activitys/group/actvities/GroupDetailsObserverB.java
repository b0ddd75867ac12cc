/*
 * LiveData-style observer that passes each changed value to one of two response methods on
 * GroupDetails, picked by a selector set at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import androidx.lifecycle.Observer;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import okhttp3.ResponseBody;
/**
 * Implements the raw Observer type, so onChanged receives plain Objects and the casts below are
 * the only type checks.
 */
public final class GroupDetailsObserverB implements Observer {
    public final GroupDetails owner;
    public final int selector;

    /**
     * The selector has to match the value type of the source this observer is attached to.
     */
    public GroupDetailsObserverB(GroupDetails groupDetails, int selector) {
        this.selector = selector;
        owner = groupDetails;
    }

    @Override
    public final void onChanged(Object obj) {
        // Selector 0 expects ErrorResponse and every other selector expects ResponseBody. A mismatched
        // source throws ClassCastException on change.
        switch (this.selector) {
            case 0:
                this.owner.onMakeAdminResponse((ErrorResponse) obj);
                break;
            default:
                this.owner.onLeaveGroupResponse((ResponseBody) obj);
                break;
        }
    }
}
