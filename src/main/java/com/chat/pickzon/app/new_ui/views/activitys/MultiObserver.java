/*
 * Receives each value pushed to a lifecycle Observer and hands it, cast to the type the chosen
 * handler expects, to one of twenty-one static handlers picked by kind. The target is passed first
 * to that handler. Because the Observer is raw, nothing checks at compile time that the observed
 * value's type matches the branch, so a wrong pairing of kind, target and value appears only as a
 * ClassCastException when a value arrives.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import androidx.lifecycle.Observer;

public final class MultiObserver
        implements Observer {
    /**
     * Kinds 0 to 19 each name a handler; any other value goes to the CashReferalFragment handler
     * in the default branch.
     */
    public final int kind;
    /**
     * Referenced for as long as this observer lives; its class must match the cast in the branch
     * for kind.
     */
    public final Object target;

    public MultiObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Each branch casts both target and value before calling, so both must fit; for
            // example, kind 0 needs a ChangeProfilePassword target and a PolicyModelResponse
            // value.
            case 0:
                com.chat.pickzon.app.new_ui.views.activitys.ChangeProfilePassword.lambda$setNotificationObserver$8((com.chat.pickzon.app.new_ui.views.activitys.ChangeProfilePassword) target, (com.chat.pickzon.app.new_ui.model_class.PolicyModelResponse) obj);
                return;
            case 1:
                com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivity.getNotificationDataResult((com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivity) target, (com.chat.pickzon.app.new_ui.model_class.NotificationListResponse) obj);
                return;
            case 2:
                com.chat.pickzon.app.new_ui.views.activitys.FriendRequestActivity.setObserver$0((com.chat.pickzon.app.new_ui.views.activitys.FriendRequestActivity) target, (report.ReportModel) obj);
                return;
            case 3:
                jobs.SavedJobsFragment.lambda$setupViewModel$1((jobs.SavedJobsFragment) target, (app.jobs.model.JobsResponse) obj);
                return;
            case 4:
                com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJob.lambda$fetchFormData$17((com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJob) target, (app.jobs.model.CreateJobFormData) obj);
                return;
            case 5:
                com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobHomeScreen.lambda$switchTabs$6((com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobHomeScreen) target, (com.chat.pickzon.app.new_ui.views.activitys.Job.SuggestedJobModel) obj);
                return;
            case 6:
                // Kinds 6, 12, 14 and 15 take a Boolean value and keep it boxed, so a null value
                // arrives as null rather than failing an unboxing here.
                com.chat.pickzon.app.new_ui.views.activitys.MoreDetailActivityNew.lambda$setUI$2((com.chat.pickzon.app.new_ui.views.activitys.MoreDetailActivityNew) target, (Boolean) obj);
                return;
            case 7:
                com.chat.pickzon.app.new_ui.views.activitys.Seller.EditSellerProfileActvity.lambda$clickListener$3((com.chat.pickzon.app.new_ui.views.activitys.Seller.EditSellerProfileActvity) target, (com.chat.pickzon.app.new_ui.model_class.CoverProfileResponse) obj);
                return;
            case 8:
                com.chat.pickzon.app.new_ui.views.activitys.SellerProfileActivity.lambda$setObserver$5((com.chat.pickzon.app.new_ui.views.activitys.SellerProfileActivity) target, (com.chat.pickzon.app.model.SellerProfileModel) obj);
                return;
            case 9:
                com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail.lambda$setUpUser$4((com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail) target, (com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User) obj);
                return;
            case 10:
                com.chat.pickzon.app.new_ui.views.activitys.coin.activity.RetailerDashboard.lambda$forwardCoin$6((com.chat.pickzon.app.new_ui.views.activitys.coin.activity.RetailerDashboard) target, (app.billing.SendOtpCoinResponse) obj);
                return;
            case 11:
                com.chat.pickzon.app.new_ui.views.activitys.coin.activity.VerificationCodeActivity.lambda$init$4((com.chat.pickzon.app.new_ui.views.activitys.coin.activity.VerificationCodeActivity) target, (com.chat.pickzon.app.new_ui.model_class.StatusResponse) obj);
                return;
            case 12:
                com.chat.pickzon.app.new_ui.views.activitys.golive.activities.AgencyPK.lambda$observeSocketConnect$10((com.chat.pickzon.app.new_ui.views.activitys.golive.activities.AgencyPK) target, (Boolean) obj);
                return;
            case 13:
                com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardForm.lambda$init$2((com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardForm) target, (app.live.model.EventDataResponse) obj);
                return;
            case 14:
                com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity.lambda$init$4((com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity) target, (Boolean) obj);
                return;
            case 15:
                com.chat.pickzon.app.new_ui.views.activitys.golive.fragment.LiveUsersFragment.lambda$init$3((com.chat.pickzon.app.new_ui.views.activitys.golive.fragment.LiveUsersFragment) target, (Boolean) obj);
                return;
            case 16:
                com.chat.pickzon.app.new_ui.views.activitys.notifications.MuteNotifications.lambda$callUnFollowAPi$9((com.chat.pickzon.app.new_ui.views.activitys.notifications.MuteNotifications) target, (com.chat.pickzon.app.new_ui.model_class.ErrorResponse) obj);
                return;
            case 17:
                com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage.lambda$init$2((com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage) target, (com.chat.pickzon.app.new_ui.model_class.CountriesModel) obj);
                return;
            case 18:
                com.chat.pickzon.app.new_ui.views.activitys.page.PageDetailFragment.lambda$init$1((com.chat.pickzon.app.new_ui.views.activitys.page.PageDetailFragment) target, (app.model2.PageDetailsResponse) obj);
                return;
            case 19:
                // The handler is declared on PageFeedFragment$PageFeedLoader but receives the
                // PageFeedFragment itself as its first argument.
                com.chat.pickzon.app.new_ui.views.activitys.page.PageFeedFragment$PageFeedLoader.lambda$loadPageFeeds$13((com.chat.pickzon.app.new_ui.views.activitys.page.PageFeedFragment) target, (com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse) obj);
                return;
            default:
                // Also runs for negative kinds and any kind above 19.
                com.chat.pickzon.app.new_ui.views.fragment.CashReferalFragment.lambda$init$2((com.chat.pickzon.app.new_ui.views.fragment.CashReferalFragment) target, (com.chat.pickzon.app.new_ui.model_class.WalletResponse) obj);
                return;
        }
    }
}
