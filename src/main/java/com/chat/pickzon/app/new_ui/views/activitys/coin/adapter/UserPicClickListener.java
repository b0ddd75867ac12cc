/*
 * Routes a click on a list item to one of twenty-one handlers, chosen by an integer code, passing
 * along the item's position and an untyped target. The two constructors differ only in parameter
 * order and store the same three fields. The switch casts the target to the type its case expects.
 * Most handlers take target, position and view in that order, but code 0 and code 18 take the
 * position first, and code 18 expects a BannerItem instead of an adapter.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.adapter;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.feed.CommentAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.feed.CommentReplyAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.BannerAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.LeaderBoardAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.TimeAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.TopGiftersAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.TopLiveUsersAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifyCategoryAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.TrendingSoundAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter.PlaylistCategoryAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.CommentAdapter2;
import com.chat.pickzon.app.new_ui.views.adapter.PageFollowingAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PageInviteAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PostSliderAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.SuggestionAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.UserListAdapter;

import app.group.model.BannerItem;

import pages.PageBannerAdapter;
import pages.PageInvitationAdapter;
import app.pages.PageRequestAdapter;
import app.pages.PageSuggestionAdapter;

public final class UserPicClickListener implements View.OnClickListener
{
    /**
     * Its runtime type must match the case; for example, code 0 needs a CoinHistoryListAdapter.
     */
    public final Object target;
    /**
     * Fixed when the listener is built, so the handler receives the position from bind time, not
     * one read from the view at click time.
     */
    public final int position;
    public final int onClick;

    /**
     * Position-first form: new UserPicClickListener(3, adapter, 12) stores position 3 and later
     * calls UserListAdapter.dispatchOpenProfile(adapter, 3, view).
     */
    public UserPicClickListener( int position, Object target, int onClick )
    {
        this.onClick = onClick;
        this.position = position;
        this.target = target;
    }

    /**
     * In this form the position and the code are adjacent ints, so swapping them still compiles
     * but runs the wrong case.
     */
    public UserPicClickListener( Object target, int position, int onClick )
    {
        this.onClick = onClick;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick( android.view.View view )
    {
        int itemPosition = this.position;
        Object target = this.target;

        // Cases 10–19 appear before cases 1–9; a switch matches by value, so this order has no
        // effect.
        switch ( onClick )
        {
        case 0:
            // The position comes before the target here, unlike in most other cases.
            CoinHistoryListAdapter.handleButtonClick( itemPosition, (CoinHistoryListAdapter) target, view );
            return;

        case 10:
            PlaylistCategoryAdapter.categoryClicked( (PlaylistCategoryAdapter) target, itemPosition, view );
            return;

        case 11:
            CommentAdapter2.onUserPicClick( (CommentAdapter2) target, itemPosition, view );
            return;

        case 12:
            UserListAdapter.dispatchOpenProfile( (UserListAdapter) target, itemPosition, view );
            return;

        case 13:
            SuggestionAdapter.bindFollowClick( (SuggestionAdapter) target, itemPosition, view );
            return;

        case 14:
            PageFollowingAdapter.handleFollowClick( (PageFollowingAdapter) target, itemPosition, view );
            return;

        case 15:
            PageInviteAdapter.onDeclineClick( (PageInviteAdapter) target, itemPosition, view );
            return;

        case 16:
            PostSliderAdapter.handlePreviewClick( (PostSliderAdapter) target, itemPosition, view );
            return;

        case 17:
            PageInvitationAdapter.onDeclineClick( (PageInvitationAdapter) target, itemPosition, view );
            return;

        case 18:
            // The target is a BannerItem rather than an adapter, and the position comes first.
            PageBannerAdapter.notifyBtnClick( itemPosition, (BannerItem) target, view );
            return;

        case 19:
            PageRequestAdapter.rejectRequest( (PageRequestAdapter) target, itemPosition, view );
            return;

        case 1:
            CommentAdapter.openProfileOrPageFromName( (CommentAdapter) target, itemPosition, view );
            return;

        case 2:
            CommentReplyAdapter.openUserProfile( (CommentReplyAdapter) target, itemPosition, view );
            return;

        case 3:
            TopLiveUsersAdapter.onTopGifter1Click( (TopLiveUsersAdapter) target, itemPosition, view );
            return;

        case 4:
            TopGiftersAdapter.onGifterClick( (TopGiftersAdapter) target, itemPosition, view );
            return;

        case 5:
            TimeAdapter.onTimeItemClick( (TimeAdapter) target, itemPosition, view );
            return;

        case 6:
            BannerAdapter.handleItemClick( (BannerAdapter) target, itemPosition, view );
            return;

        case 7:
            LeaderBoardAdapter.leaderBoardClick( (LeaderBoardAdapter) target, itemPosition, view );
            return;

        case 8:
            SpotifyCategoryAdapter.onSeeMoreClicked( (SpotifyCategoryAdapter) target, itemPosition, view );
            return;

        case 9:
            TrendingSoundAdapter.HeaderViewHolder.handleSeeMoreClick( (TrendingSoundAdapter) target, itemPosition, view );
            return;

        // Any code outside 0–19, including a negative one, reaches this branch and needs a
        // PageSuggestionAdapter target.
        default:
            PageSuggestionAdapter.rejectSuggestion( (PageSuggestionAdapter) target, itemPosition, view );
        }
    }
}
