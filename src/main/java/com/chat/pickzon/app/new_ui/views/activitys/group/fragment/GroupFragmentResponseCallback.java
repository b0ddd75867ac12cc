/*
 * ResponseCallback that sends the response string it gets in Responce to one of two static
 * handlers on a GroupPageFragment. callbackId 0 goes to onUpdatePageResponse, and any other value,
 * negatives included, goes to onDeletePageResponse. A third kind of callback would need its own
 * case placed before default.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.fragment;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;

public final class GroupFragmentResponseCallback implements ResponseCallback {
    public final int callbackId;
    public final GroupPageFragment fragment;

    public GroupFragmentResponseCallback(GroupPageFragment groupPageFragment, int i) {
        this.callbackId = i;
        this.fragment = groupPageFragment;
    }

    // callbackId selects which response handler of the fragment is called
    @Override
    public final void Responce(String str) {
        int i = this.callbackId;
        GroupPageFragment groupPageFragment = this.fragment;
        switch (i) {
            case 0:
                GroupPageFragment.onUpdatePageResponse(groupPageFragment, str);
                return;
            default:
                GroupPageFragment.onDeletePageResponse(groupPageFragment, str);
                return;
        }
    }
}
