/*
 * Delivers each observed value to one of five static handlers chosen by kind, passing the target
 * and a position fixed at construction ahead of the value. Kind 0 and the default both take a
 * NotificationListResponse but go to different classes; kinds 1 to 3 take shared-post, page-list
 * and ErrorResponse values.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import androidx.lifecycle.Observer;

public final class SwitchingObserver
        implements Observer {
    public final int kind;
    public final Object target;
    /**
     * Stored once and passed as is; a row index that shifts later is not tracked here.
     */
    public final int position;

    public SwitchingObserver(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        int position = this.position;
        Object target = this.target;
        // Kinds 0 to 3 are matched; every other value, negatives included, reaches the
        // FeedNotificationDashFragment handler.
        switch (kind) {
            case 0:
                com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew.getNotificationDataResult((com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew) target, position, (com.chat.pickzon.app.new_ui.model_class.NotificationListResponse) obj);
                return;
            case 1:
                com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity$SharedPostsObserver.lambda$trySharedPostsFetch$14((com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity) target, position, (com.chat.pickzon.app.new_ui.model_class.ProfileGetSharedPostModelClass) obj);
                return;
            case 2:
                com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage.lambda$callFollowInvitations$7((com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage) target, position, (app.model2.PageSummaryListResponse) obj);
                return;
            case 3:
                com.chat.pickzon.app.new_ui.views.activitys.page.activities.LikelistActivity.lambda$blockUserV2$15((com.chat.pickzon.app.new_ui.views.activitys.page.activities.LikelistActivity) target, position, (com.chat.pickzon.app.new_ui.model_class.ErrorResponse) obj);
                return;
            default:
                com.chat.pickzon.app.new_ui.views.fragment.FeedNotificationDashFragment.lambda$getNotificationData$4((com.chat.pickzon.app.new_ui.views.fragment.FeedNotificationDashFragment) target, position, (com.chat.pickzon.app.new_ui.model_class.NotificationListResponse) obj);
                return;
        }
    }
}
