package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import androidx.lifecycle.Observer;

import okhttp3.ResponseBody;
import app.group.model.GroupSuggestionModel;

/**
 * A second observer for GroupSuggestions. Only id 0 has its own case; every other resultType goes
 * to the joined-group handler and expects a GroupSuggestionModel.
 */
public final class GroupSuggestionResultObserver implements Observer {
    public final int resultType;
    public final GroupSuggestions groupSuggestions;
    public final int position;

    public GroupSuggestionResultObserver(GroupSuggestions groupSuggestions, int position, int resultType) {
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
                GroupSuggestions.handleSuggestionActionResult(groupSuggestions, position, (ResponseBody) obj);
                return;
            default:
                GroupSuggestions.handleJoinedGroupResult(groupSuggestions, position, (GroupSuggestionModel) obj);
                return;
        }
    }
}
