/*
 * Dispatches a view click to one of 30 static handlers, selected by an integer type stored with a
 * target object at construction. On click, the target is cast to the class the selected case
 * names, and that class's static method receives the target and the clicked view. Instances are
 * immutable and share nothing. Correct behaviour depends only on the creator pairing each type
 * with a target of the class its case casts to.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.CoinHistoryAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.CheerCoinFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.EarningCoinFragment;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedFragment;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardForm;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PlayLiveBroadcastActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.AgencyPkAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragment.LiveUsersFragment;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.CreateGroup;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.SearchGroup;
import com.chat.pickzon.app.new_ui.views.activitys.notifications.MuteNotifications;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageList;
import com.chat.pickzon.app.new_ui.views.activitys.page.activities.LikelistActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.PostSliderAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.page.viewholder.PagePostViewHolder;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SearchSpotifySongsActvity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifySoundSubCategory;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter.SpotifySongAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.AdapterActions;
import com.chat.pickzon.app.new_ui.views.adapter.BannerLeaderboardAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter;

import app.pages.UserPagesAdapter;

//type router: dispatches by type
public final class CoinHistoryClickRouter implements View.OnClickListener {
    /**
     * Object passed to the selected handler. Its runtime class must match the cast in the case
     * chosen by type, or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Values 0 to 28 each name a case, and any other int, negative or larger, runs the default
     * UserPagesAdapter branch.
     */
    public final int type;

    /**
     * Stores the pair without validation. A wrong pairing is only detected by the cast inside
     * onClick.
     */
    public CoinHistoryClickRouter(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * The fields are read once into locals, and each branch returns straight after its one call,
     * so only one handler runs per click.
     */
    @Override public void onClick(android.view.View view) {
        int t = type;
        Object tgt = target;
        switch (t) {
            case 0:
                AngelList.onResetSearchClicked((AngelList) tgt, view);
                return;
            case 1:
                // Typical case: type 1 with a CoinHistory target calls
                // CoinHistory.onItemClick(target, view).
                CoinHistory.onItemClick((CoinHistory) tgt, view);
                return;
            case 2:
                CoinLeaderBoard.onBackIconClick((CoinLeaderBoard) tgt, view);
                return;
            case 3:
                CoinRefer.onCopyCodeClick((CoinRefer) tgt, view);
                return;
            case 4:
                RetailerDashboard.onTransferClicked((RetailerDashboard) tgt, view);
                return;
            case 5:
                // The target for type 5 is the nested CoinHistoryViewHolder, not the
                // CoinHistoryAdapter that declares the method.
                CoinHistoryAdapter.handleUserPicClick((CoinHistoryAdapter.CoinHistoryViewHolder) tgt, view);
                return;
            case 6:
                CheerCoinFragment.onCheerClick((CheerCoinFragment) tgt, view);
                return;
            case 7:
                EarningCoinFragment.onExchangeClick((EarningCoinFragment) tgt, view);
                return;
            case 8:
                FeedasClipActivity.openDiscoverOnClick((FeedasClipActivity) tgt, view);
                return;
            case 9:
                FeedFragment.onDiscoverClick((FeedFragment) tgt, view);
                return;
            case 10:
                GoLiveLeaderboardActivity.onTopGifter2Click((GoLiveLeaderboardActivity) tgt, view);
                return;
            case 11:
                GoLiveLeaderboardForm.onSelectAllClick((GoLiveLeaderboardForm) tgt, view);
                return;
            case 12:
                PlayLiveBroadcastActivity.reportFromBlockSheet((PlayLiveBroadcastActivity) tgt, view);
                return;
            case 13:
                // Type 13 takes the BottomSheetDialog itself as target, while the static method
                // lives on PlayLiveBroadcastActivity.
                PlayLiveBroadcastActivity.dismissReferSheet((com.google.android.material.bottomsheet.BottomSheetDialog) tgt, view);
                return;
            case 14:
                // The handler here is a static method of the nested PkViewHolder class, called
                // with that holder as target.
                AgencyPkAdapter.PkViewHolder.performUser1Click((AgencyPkAdapter.PkViewHolder) tgt, view);
                return;
            case 15:
                LiveUsersFragment.invokeTopGifter3Click((LiveUsersFragment) tgt, view);
                return;
            case 16:
                CreateGroup.openProfilePicPicker((CreateGroup) tgt, view);
                return;
            case 17:
                SearchGroup.handleSearchBarClick((SearchGroup) tgt, view);
                return;
            case 18:
                MuteNotifications.onBackClicked((MuteNotifications) tgt, view);
                return;
            case 19:
                PageList.onInvitationClick((PageList) tgt, view);
                return;
            case 20:
                LikelistActivity.onBackClick((LikelistActivity) tgt, view);
                return;
            case 21:
                PostSliderAdapter.openFeedClip((PostSliderAdapter) tgt, view);
                return;
            case 22:
                PagePostViewHolder.clickLikeText((PagePostViewHolder) tgt, view);
                return;
            case 23:
                SearchSpotifySongsActvity.onActionClick((SearchSpotifySongsActvity) tgt, view);
                return;
            case 24:
                SpotifySoundSubCategory.onBackClicked((SpotifySoundSubCategory) tgt, view);
                return;
            case 25:
                // The cast is to the nested SongViewHolder, but the static method is declared on
                // SpotifySongAdapter.
                SpotifySongAdapter.clickPlayButton((SpotifySongAdapter.SongViewHolder) tgt, view);
                return;
            case 26:
                BannerLeaderboardAdapter.handleLeaderBoardClickSecond((BannerLeaderboardAdapter) tgt, view);
                return;
            case 27:
                // Type 27 expects an AdapterActions.ListingActions target, the nested class that
                // also declares the handler.
                AdapterActions.ListingActions.dispatchHolderClick2((AdapterActions.ListingActions) tgt, view);
                return;
            case 28:
                WatchVideoAdapter.toggleDescriptionText((WatchVideoAdapter.WatchViewHolder) tgt, view);
                return;
            default:
                // Default branch for every type outside 0 to 28. The target must then be a
                // UserPagesAdapter.
                UserPagesAdapter.openGroupsList((UserPagesAdapter) tgt, view);
                return;
        }
    }
}
