/*
 * Serves as an androidx Observer for paged list results on five screens. The constructor captures
 * the owner and a page number. When onChanged fires, mode selects a static handler, which receives
 * the owner, that captured page, and the emitted value cast to the model the handler expects.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import com.chat.pickzon.app.new_ui.model_class.ProfileTaggedUserModel;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupsList;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageList;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileTaggedUserFragment;

import androidx.lifecycle.Observer;
import clips.ClipsApiModel;
import app.group.model.GroupListResponse;
import app.group.model.GroupSuggestionModel;

public final class ListChangeRouter implements Observer {

    public final int mode;
    public final Object owner;
    /**
     * Named state, but it holds the page passed to the constructor and never changes, so every
     * emission reports the same page; an observer built with page 2 passes 2 on each change.
     */
    public final int state;

    public ListChangeRouter(Object owner, int page, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.state = page;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        int page = this.state;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                SavePostActivity.TaggedPostsFetcher.handleTaggedResult((SavePostActivity) owner, page, (ProfileTaggedUserModel) obj);
                return;
            case 1:
                GroupSuggestions.onSuggestionListResult((GroupSuggestions) owner, page, (GroupSuggestionModel) obj);
                return;
            case 2:
                GroupsList.onGroupsLoaded((GroupsList) owner, page, (GroupListResponse) obj);
                return;
            case 3:
                PageList.onPageListResult((PageList) owner, page, (ClipsApiModel) obj);
                return;
            // Mode 4 and any unmatched value reach here. Both tagged-user branches, 0 and this
            // default, expect a ProfileTaggedUserModel.
            default:
                ProfileTaggedUserFragment.TaggedPageLoader.handleTaggedPageResult((ProfileTaggedUserFragment) owner, page, (ProfileTaggedUserModel) obj);
                return;
        }
    }
}
