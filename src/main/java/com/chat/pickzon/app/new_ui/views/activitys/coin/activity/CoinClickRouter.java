/*
 * Sends each click to one of 30 static handlers in other classes, chosen by an integer code fixed
 * when the listener is built. One class can therefore serve many unrelated views. The creator
 * pairs a target object with a type, and onClick casts the target to the class that case expects
 * and passes it, with the clicked view, to that class's static method. No state is shared or
 * changed after construction. The only requirement is that every type is paired with a target of
 * the matching class.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.CoinHistoryListAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.CoinPlanAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.CoinLeaderFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.EarningCoinFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.LeaderBoardFragment;
import com.chat.pickzon.app.new_ui.views.activitys.feed.StoryViewFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardForm;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PKGameActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PlayLiveBroadcastActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragment.LiveUsersFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LiveLastMonthFragment;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.CreateGroup;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.SearchPreview;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageSearchActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage;
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.page.viewholder.PagePostViewHolder;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SearchSpotifySongsActvity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifySoundListActvity;
import com.chat.pickzon.app.new_ui.views.adapter.AdapterActions;
import com.chat.pickzon.app.new_ui.views.adapter.BannerLeaderboardAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PostSliderAdapter2;

//type router: dispatches by type
public final class CoinClickRouter implements View.OnClickListener {
    /**
     * Receiver handed to the chosen handler, typed as Object so one router can hold any of the
     * classes the cases expect. It must be an instance of the class cast in the case that type
     * selects, or the click throws ClassCastException.
     */
    public final Object target;
    /**
     * Picks the handler. Values 0 through 28 each have their own case, and every other value,
     * negatives included, reaches the default branch.
     */
    public final int type;

    /**
     * Neither value is checked here, so a mismatched type and target pair only fails later, when
     * the view is clicked.
     */
    public CoinClickRouter(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * Each branch makes exactly one delegation and returns at once, so a click runs one handler
     * and never falls through to the next case.
     */
    @Override public void onClick(android.view.View view) {
        int t = type;
        Object tgt = target;
        switch (t) {
            case 0:
                // Every case follows this shape. For example, type 0 with an AngelList target
                // calls AngelList.onBackClicked(target, view).
                AngelList.onBackClicked((AngelList) tgt, view);
                return;
            case 1:
                ChooseAgency.onBackIconClick((ChooseAgency) tgt, view);
                return;
            case 2:
                RetailerDashboard.onBackClicked((RetailerDashboard) tgt, view);
                return;
            case 3:
                WithdrawCoinRequestForm.handleBackClick((WithdrawCoinRequestForm) tgt, view);
                return;
            case 4:
                // Cases 4 and 5 expect a view holder instance as target, not the adapter that
                // declares the static method.
                CoinPlanAdapter.onMainClicked((CoinPlanAdapter.CoinPlanViewHolder) tgt, view);
                return;
            case 5:
                CoinHistoryListAdapter.handleUserPicClick((CoinHistoryListAdapter.CoinHistoryListViewHolder) tgt, view);
                return;
            case 6:
                EarningCoinFragment.onWithdrawClick((EarningCoinFragment) tgt, view);
                return;
            case 7:
                LeaderBoardFragment.onThirdLeaderProfileClick((LeaderBoardFragment) tgt, view);
                return;
            case 8:
                CoinLeaderFragment.onFirstProfileClick((CoinLeaderFragment) tgt, view);
                return;
            case 9:
                StoryViewFragment.followOnClick((StoryViewFragment) tgt, view);
                return;
            case 10:
                GoLiveLeaderboardForm.onBackClick((GoLiveLeaderboardForm) tgt, view);
                return;
            case 11:
                GoLivePreviewActivity.invokeBottomSheetUserDetail((GoLivePreviewActivity) tgt, view);
                return;
            case 12:
                PKGameActivity.onCloseClick((PKGameActivity) tgt, view);
                return;
            case 13:
                PlayLiveBroadcastActivity.openCoinWalletFromSheet((PlayLiveBroadcastActivity) tgt, view);
                return;
            case 14:
                // For this case the target is the BottomSheetDialog itself, not a
                // PlayLiveBroadcastActivity, although that activity's static method handles it.
                PlayLiveBroadcastActivity.dismissCheerSheet((com.google.android.material.bottomsheet.BottomSheetDialog) tgt, view);
                return;
            case 15:
                LiveUsersFragment.invokeTopGifter1Click((LiveUsersFragment) tgt, view);
                return;
            case 16:
                LiveLastMonthFragment.openSecondLeaderProfile((LiveLastMonthFragment) tgt, view);
                return;
            case 17:
                CreateGroup.closePage((CreateGroup) tgt, view);
                return;
            case 18:
                GroupSuggestions.onSearchClick((GroupSuggestions) tgt, view);
                return;
            case 19:
                SearchPreview.goBack((SearchPreview) tgt, view);
                return;
            case 20:
                // Type 20 expects an android.widget.PopupWindow as target rather than the fragment
                // whose static method is called.
                PageListDashBoardFragment.createViewReportClick10((android.widget.PopupWindow) tgt, view);
                return;
            case 21:
                PageSearchActivity.onSearchTvClick((PageSearchActivity) tgt, view);
                return;
            case 22:
                SuggestionPage.openSearch((SuggestionPage) tgt, view);
                return;
            case 23:
                // Here the handler is declared on the nested PostViewHolder2 class, and the target
                // must be that holder.
                WallPostAdapter.PostViewHolder2.onViewClick((WallPostAdapter.PostViewHolder2) tgt, view);
                return;
            case 24:
                PagePostViewHolder.clickShareIcon((PagePostViewHolder) tgt, view);
                return;
            case 25:
                SearchSpotifySongsActvity.onBackClick((SearchSpotifySongsActvity) tgt, view);
                return;
            case 26:
                SpotifySoundListActvity.onBackButtonClick((SpotifySoundListActvity) tgt, view);
                return;
            case 27:
                PostSliderAdapter2.openFeedClip((PostSliderAdapter2) tgt, view);
                return;
            case 28:
                BannerLeaderboardAdapter.handleLeaderBoardClickFourth((BannerLeaderboardAdapter) tgt, view);
                return;
            default:
                // Catch-all for any type outside 0 to 28, so a stray code still casts the target
                // to AdapterActions.CommentViewHolder and throws if it is anything else.
                AdapterActions.CommentViewHolder.onCloseClick((AdapterActions.CommentViewHolder) tgt, view);
                return;
        }
    }
}
