package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import app.network.task.ResponseCallback;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;

/**
 * ResponseCallback that carries the context of a follow request, which is the post, its position,
 * a tag string and a flag, back to the screen that started it. Which constructor is called sets
 * the selector, so the later cast in processResponse matches the target type.
 */
public final class GroupDashboardResponseCallback implements ResponseCallback {
    public final int selector;
    /**
     * Typed as Object because it may hold either a GroupDashboard or a FeedsFragment.
     */
    public final Object target;
    public final FeedPost2 item;
    public final boolean flag;
    public final String tag;
    public final int position;

    public GroupDashboardResponseCallback(GroupDashboard target, int position,
            FeedPost2 item, String tag, boolean flag) {
        // The GroupDashboard overload fixes selector 0, so the cast in case 0 cannot see a
        // FeedsFragment.
        this.selector = 0;
        this.target = target;
        this.item = item;
        this.flag = flag;
        this.tag = tag;
        this.position = position;
    }

    public GroupDashboardResponseCallback(FeedsFragment target, int position,
            FeedPost2 item, String tag, boolean flag) {
        // The FeedsFragment overload fixes selector 1, so the default branch receives a
        // FeedsFragment.
        this.selector = 1;
        this.target = target;
        this.flag = flag;
        this.item = item;
        this.tag = tag;
        this.position = position;
    }

    @Override
    public final void processResponse(Object response) {
        // The two handlers take the same values in a different order: GroupDashboard gets item
        // then flag, while FeedsFragment gets flag then item.
        switch (this.selector) {
            case 0:
                GroupDashboard.followUserResponse((GroupDashboard) target,
                        this.item, this.flag, this.tag, this.position, response);
                return;
            default:
                FeedsFragment.followUser(
                        (FeedsFragment) target, this.flag, this.item, this.tag, this.position, response);
                return;
        }
    }
}
