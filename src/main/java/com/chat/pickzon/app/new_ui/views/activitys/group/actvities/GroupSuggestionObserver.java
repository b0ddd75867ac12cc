package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import androidx.lifecycle.Observer;

import app.group.model.GroupRequestListModel;
import app.group.model.GroupSuggestionModel;

/**
 * Observer for GroupSuggestions results. The position given at construction is passed unchanged to
 * every handler, whatever value the LiveData emits.
 */
public final class GroupSuggestionObserver implements Observer {
    public final int resultType;
    public final GroupSuggestions groupSuggestions;
    public final int position;

    public GroupSuggestionObserver(GroupSuggestions groupSuggestions, int i, int i2) {
        this.resultType = i2;
        this.groupSuggestions = groupSuggestions;
        this.position = i;
    }

    // resultType selects which result handler of the screen is called
    @Override
    public final void onChanged(Object obj) {
        int i = this.resultType;
        GroupSuggestions groupSuggestions = this.groupSuggestions;
        int i2 = this.position;
        switch (i) {
            case 0:
                GroupSuggestions.handleInviteActionResult(groupSuggestions, i2, (ErrorResponse) obj);
                return;
            case 1:
                GroupSuggestions.handleSuggestionResult(groupSuggestions, i2, (GroupSuggestionModel) obj);
                return;
            // Every resultType other than 0 and 1 ends here. The emitted value must match the
            // model type of the chosen case, or the cast throws.
            default:
                GroupSuggestions.handleRequestResult(groupSuggestions, i2, (GroupRequestListModel) obj);
                return;
        }
    }
}
