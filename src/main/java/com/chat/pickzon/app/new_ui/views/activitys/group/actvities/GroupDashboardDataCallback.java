package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.app.ProgressDialog;

import app.network.task.ResponseCallback;
import com.chat.pickzon.app.new_ui.model_class.FriendProfile;
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3;
import com.chat.pickzon.app.new_ui.views.fragment.ClipStoryFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;

/**
 * Adapts a network ResponseCallback to one of three static response handlers on different screens,
 * with a selector choosing both the handler and how the three stored objects are cast. The owner
 * and both extra values are kept as Object, so a type mismatch only shows up when the response
 * arrives.
 */
public final class GroupDashboardDataCallback implements ResponseCallback {
    public final int selector;
    public final Object owner;
    /**
     * Holds a FriendProfile for selectors 0 and 1, or an mg.h_2 value for any other selector.
     */
    public final Object first;
    /**
     * Holds a FriendSuggestionAdapter3 for selectors 0 and 1, or a ProgressDialog for any other
     * selector.
     */
    public final Object second;

    public GroupDashboardDataCallback(Object owner, int selector, Object first, Object second) {
        this.selector = selector;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void processResponse(Object obj) {
        // A non-null stored value of the wrong type throws ClassCastException here, not at
        // construction. Selectors 0 and 1 share the same argument shape but send it to different
        // owner classes.
        switch (this.selector) {
            case 0:
                GroupDashboard.followUnFollowUserCallback37((GroupDashboard) owner, (FriendProfile) first, (FriendSuggestionAdapter3) second, obj);
                return;
            case 1:
                ProfileFeedsFragmentNew.followUnFollowUserCallback((ProfileFeedsFragmentNew) owner, (FriendProfile) first, (FriendSuggestionAdapter3) second, obj);
                return;
            default:
                ClipStoryFragment.onDownloadResponse((ClipStoryFragment) owner, (mg.h_2) first, (ProgressDialog) second, obj);
                return;
        }
    }
}
