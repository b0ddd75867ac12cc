/*
 * Observer tied to one GroupSuggestions screen and one list position, forwarding each LiveData
 * emission to a static handler on that screen. resultType picks both the handler and the type the
 * emitted value is cast to: 0 expects an ErrorResponse, 1 a GroupSuggestionModel, and any other
 * value a GroupRequestListModel. A value of a different type throws ClassCastException in
 * onChanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import androidx.lifecycle.Observer;

import app.group.model.GroupRequestListModel;
import app.group.model.GroupSuggestionModel;

public final class GroupSuggestionObserver implements Observer {
    public final int resultType;
    public final GroupSuggestions groupSuggestions;
    public final int position;

    /**
     * Unlike the other dispatchers here, the constructor takes screen, position and then
     * resultType, with the selector last.
     */
    public GroupSuggestionObserver(GroupSuggestions groupSuggestions, int position, int resultType) {
        this.resultType = resultType;
        this.groupSuggestions = groupSuggestions;
        this.position = position;
    }

    // resultType selects which result handler of the screen is called
    @Override
    public final void onChanged(Object obj) {
        int resultType = this.resultType;
        GroupSuggestions groupSuggestions = this.groupSuggestions;
        int position = this.position;
        switch (resultType) {
            case 0:
                GroupSuggestions.handleInviteActionResult(groupSuggestions, position, (ErrorResponse) obj);
                return;
            case 1:
                GroupSuggestions.handleSuggestionResult(groupSuggestions, position, (GroupSuggestionModel) obj);
                return;
            default:
                GroupSuggestions.handleRequestResult(groupSuggestions, position, (GroupRequestListModel) obj);
                return;
        }
    }
}
