/*
 * Forwards a follow reply to one of three static handlers, on CollageExpandActivity,
 * GroupPageFragment or PageListDashBoardFragment, together with the post, follow flag, name and
 * position captured at request time. The host is stored as Object and cast back in processResponse
 * according to type, so the type and the host class must match.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import androidx.fragment.app.Fragment;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupPageFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;

import app.network.task.ResponseCallback;

public final class FeedResponseHandler implements ResponseCallback {
    // Selects the receiver: 0 collage activity, 1 group fragment, else page fragment
    public final int type;
    public final Object host;
    public final FeedPost2 item;
    public final boolean follow;
    public final String name;
    public final int position;

    /**
     * Callers pass 1 for a GroupPageFragment host and another value for a
     * PageListDashBoardFragment; a host of the wrong class throws ClassCastException at the cast
     * when the reply arrives.
     */
    public FeedResponseHandler(Fragment fragment, FeedPost2 item, boolean follow, String name, int position, int type) {
        this.type = type;
        this.host = fragment;
        this.item = item;
        this.follow = follow;
        this.name = name;
        this.position = position;
    }

    /**
     * Sets type 0 itself, so the cast to CollageExpandActivity matches the host.
     */
    public FeedResponseHandler(CollageExpandActivity expandActivity, boolean follow, FeedPost2 item, String name, int position) {
        this.type = 0;
        this.host = expandActivity;
        this.follow = follow;
        this.item = item;
        this.name = name;
        this.position = position;
    }

    @Override
    public final void processResponse(Object responseContent) {
        switch (type) {
            case 0:
                CollageExpandActivity.onFollowUserResponse((CollageExpandActivity) this.host, this.follow, this.item, this.name, this.position, responseContent);
                return;
            case 1:
                GroupPageFragment.onFollowGroupResponse((GroupPageFragment) this.host, this.item, this.follow, this.name, this.position, responseContent);
                return;
            default:
                PageListDashBoardFragment.onFollowPageResponse((PageListDashBoardFragment) this.host, this.item, this.follow, this.name, this.position, responseContent);
                return;
        }
    }
}
