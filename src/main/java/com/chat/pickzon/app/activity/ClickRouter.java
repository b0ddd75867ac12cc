/*
 * Routes a view click to one of thirty handlers, picked by an integer fixed at construction, so
 * one listener class serves many screens. The caller builds a router with the object that owns the
 * handler and the selector for it, then registers the router as a click listener. On each click,
 * onClick casts the stored object to the class that selector expects. It then passes that object
 * and the clicked view to the class's static handler. The only state is the two final fields, so a
 * router behaves the same on every click.
 */
package com.chat.pickzon.app.activity;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.AllFeedFrienduserActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ContactUsActivity;
import com.chat.pickzon.app.new_ui.views.activitys.DiscoverClipActivity;
import com.chat.pickzon.app.new_ui.views.activitys.FeedChatActivity;
import com.chat.pickzon.app.new_ui.views.activitys.FeedChatDetailsActivity;
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew;
import com.chat.pickzon.app.new_ui.views.activitys.FriendsSuggestions;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJob;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJobSecondPage;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobApplicants;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobHomeScreen;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.MyJobs;
import com.chat.pickzon.app.new_ui.views.activitys.Job.adapter.PostedJobAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.PostActivitesFeelingActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileClipsNewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.CreateSellerOfferActivity;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.EditSellerProfileActvity;
import com.chat.pickzon.app.new_ui.views.activitys.TagVideosActivity;
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsBottomDialog;
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsUpBottomDialog;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.FeedsFriendsChatList;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.MallAllUsersChatDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.UnknowChatListFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AgencyCoinPlan;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AgencyOrderDetail;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AngelList;

import ui.ClickHandler;

/**
 * An instance cannot change once built, and the selector and target together decide what it does,
 * so the code that creates the listener must choose them as a pair.
 */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Each value from 0 to 28 picks its own handler; every other value, negative ones included,
     * falls to the default branch.
     */
    public final int selector;
    /**
     * Must be an instance of the class the selector names, or the cast in onClick throws
     * ClassCastException on the first click rather than at construction.
     */
    public final Object target;

    /**
     * Takes the target first and the selector second; nothing here checks that they match, so a
     * wrong pair only shows up when the view is clicked.
     */
    public ClickRouter(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    /**
     * Keeps no state between calls, so the same instance can be attached to several views and
     * gives the same result for each.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch returns right after its handler, so exactly one handler runs per click and
        // none falls through; for example, selector 13 casts the target to JobHomeScreen and calls
        // onFabClick with it and the view.
        switch (this.selector) {
            case 0:
                CheckUserPlaneDetailsActivity.onBackButtonClick((CheckUserPlaneDetailsActivity) this.target, view);
                return;
            case 1:
                UpdatePostVideoActivity.onBackClick((UpdatePostVideoActivity) this.target, view);
                return;
            case 2:
                ClickHandler.onViewClicked((ClickHandler) this.target, view);
                return;
            case 3:
                AllFeedFrienduserActivity.onBackButtonClick((AllFeedFrienduserActivity) this.target, view);
                return;
            case 4:
                ContactUsActivity.handleChooseFileClick((ContactUsActivity) this.target, view);
                return;
            case 5:
                DiscoverClipActivity.openSearchFromCard((DiscoverClipActivity) this.target, view);
                return;
            case 6:
                FeedChatActivity.goBack((FeedChatActivity) this.target, view);
                return;
            case 7:
                FeedChatDetailsActivity.onBackClick((FeedChatDetailsActivity) this.target, view);
                return;
            case 8:
                FeedNotificationActivityNew.onUnselectAllClick((FeedNotificationActivityNew) this.target, view);
                return;
            case 9:
                FriendsSuggestions.onViewClicked((FriendsSuggestions) this.target, view);
                return;
            case 10:
                CreateJob.onWorkPlaceClick((CreateJob) this.target, view);
                return;
            case 11:
                CreateJobSecondPage.onBackClick((CreateJobSecondPage) this.target, view);
                return;
            case 12:
                JobApplicants.onBackClick((JobApplicants) this.target, view);
                return;
            case 13:
                JobHomeScreen.onFabClick((JobHomeScreen) this.target, view);
                return;
            case 14:
                MyJobs.onBackClick((MyJobs) this.target, view);
                return;
            case 15:
                PostedJobAdapter.applicantsClick((PostedJobAdapter) this.target, view);
                return;
            case 16:
                PostActivitesFeelingActivity.onActivitiesTabClick((PostActivitesFeelingActivity) this.target, view);
                return;
            case 17:
                ProfileClipsNewActivity.closeActivity((ProfileClipsNewActivity) this.target, view);
                return;
            case 18:
                CreateSellerOfferActivity.onSubmitClick((CreateSellerOfferActivity) this.target, view);
                return;
            case 19:
                EditSellerProfileActvity.onViewClicked((EditSellerProfileActvity) this.target, view);
                return;
            case 20:
                TagVideosActivity.onBackClicked((TagVideosActivity) this.target, view);
                return;
            case 21:
                CoinsBottomDialog.onCloseClicked((CoinsBottomDialog) this.target, view);
                return;
            case 22:
                CoinsUpBottomDialog.onGoBackClick((CoinsUpBottomDialog) this.target, view);
                return;
            case 23:
                FeedsFriendsChatList.openUserChatList((FeedsFriendsChatList) this.target, view);
                return;
            case 24:
                MallAllUsersChatDetail.onUserCardClick((MallAllUsersChatDetail) this.target, view);
                return;
            case 25:
                FeedsUserChatListDetail.handleCreateClickFour((FeedsUserChatListDetail) this.target, view);
                return;
            case 26:
                UnknowChatListFragment.forwardedChatClickAction((UnknowChatListFragment) this.target, view);
                return;
            case 27:
                AgencyCoinPlan.handleBackClick((AgencyCoinPlan) this.target, view);
                return;
            case 28:
                AgencyOrderDetail.onViewClicked((AgencyOrderDetail) this.target, view);
                return;
            // Reached by selector 29 and by any value outside 0 to 28, so an out-of-range selector
            // still casts the target to AngelList instead of being ignored.
            default:
                AngelList.onSearchIconClicked((AngelList) this.target, view);
                return;
        }
    }
}
