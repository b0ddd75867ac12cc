/*
 * LiveData observer that passes each emitted LegacyFeedResponse to a static handler on
 * GroupDetails, GroupPageFragment or PageDetail. The handler also receives a Ref.ObjectRef holder,
 * the owner screen and a hash tag string. observerId, the last constructor argument, picks the
 * handler and the cast applied to owner. The emitted value is always cast to LegacyFeedResponse,
 * so feeding this observer any other type throws in onChanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupPageFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Ref;

public final class GroupLiveDataObserver implements Observer {
    public final int observerId;
    public final Ref.ObjectRef ref;
    public final Object owner;
    public final String hashTag;

    public GroupLiveDataObserver(Ref.ObjectRef ref, Object obj, String str, int i) {
        this.observerId = i;
        this.ref = ref;
        this.owner = obj;
        this.hashTag = str;
    }

    // observerId selects which screen receives the loaded posts
    @Override
    public final void onChanged(Object obj) {
        int i = this.observerId;
        Ref.ObjectRef ref = this.ref;
        String str = this.hashTag;
        Object owner = this.owner;
        switch (i) {
            case 0:
                GroupDetails.handleHashTagPosts(ref, (GroupDetails) owner, str, (LegacyFeedResponse) obj);
                return;
            case 1:
                GroupPageFragment.onHashTagPostsLoaded(ref, (GroupPageFragment) owner, str, (LegacyFeedResponse) obj);
                return;
            // Every observerId other than 0 or 1 lands here and needs owner to be a PageDetail.
            default:
                PageDetail.onPagePostsLoaded(ref, (PageDetail) owner, str, (LegacyFeedResponse) obj);
                return;
        }
    }
}
