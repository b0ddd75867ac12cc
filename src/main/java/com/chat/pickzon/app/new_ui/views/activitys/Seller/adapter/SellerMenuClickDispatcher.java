/*
 * Acts as a second shared click listener of the same design as SellerClickDispatcher, covering
 * twenty-three handlers for other adapters and data rows. Each instance is built per bound view
 * with a kind code, a target and a row position. onClick switches on the code and passes the
 * target, the position and the view to one static handler. All three fields are final, so the
 * values fixed when the row is bound are the ones seen when it is clicked.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.adapter;

import android.view.View;

import com.chat.pickzon.app.new_ui.model_class.TagDataClass;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FriendListAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.feed.CommentAdapter2;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedCollageAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.AgencyPkAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.AngelListAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.CommentAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.GiftAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.TopLiveUsersAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.HashtagAdapter2;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter.FeaturedSongAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.fragment.SpotifyTopAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PageListAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PostCommentAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PostSliderAdapter2;
import com.chat.pickzon.app.new_ui.views.adapter.SearchResultAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.StoriesAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.SuggestionAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.TagFriendAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.TagListAdapter;

import chat.ChatMessage;
import app.group.model.BannerItem;
import app.pages.BannerAdapter;
import pages.FollowedPagesAdapter;
import app.pages.PageSearchAdapter;

/**
 * Click listener shared by several adapters; {@code kind} selects the handler
 * that receives {@code target} and the bound {@code position}.
 */
public final class SellerMenuClickDispatcher implements View.OnClickListener {

    /**
     * Named codes for the switch cases. Each constant equals its own number, so a caller passing
     * the plain integer gets the same case.
     */
    private static final int ID_0 = 0;

    private static final int ID_1 = 1;

    private static final int ID_2 = 2;

    private static final int ID_3 = 3;

    private static final int ID_4 = 4;

    private static final int ID_5 = 5;

    private static final int ID_6 = 6;

    private static final int ID_7 = 7;

    private static final int ID_8 = 8;

    private static final int ID_9 = 9;

    private static final int ID_10 = 10;

    private static final int ID_11 = 11;

    private static final int ID_12 = 12;

    private static final int ID_13 = 13;

    private static final int ID_14 = 14;

    private static final int ID_15 = 15;

    private static final int ID_16 = 16;

    private static final int ID_17 = 17;

    private static final int ID_18 = 18;

    private static final int ID_19 = 19;

    private static final int ID_20 = 20;

    private static final int ID_21 = 21;

    /**
     * Values 0 to 21 have their own case; all others reach the default branch.
     */
    public final int kind;
    /**
     * Must be of the type the chosen case casts to, or the click throws ClassCastException.
     */
    public final Object target;
    /**
     * Position bound when the listener was made. It is not looked up again on click.
     */
    public final int position;

    /**
     * The two constructors differ only in parameter order: position then target here, target then
     * position below. Both fill the same three fields.
     */
    public SellerMenuClickDispatcher(int position, Object target, int kind)
    {
        this.kind = kind;
        this.position = position;
        this.target = target;
    }

    public SellerMenuClickDispatcher(Object target, int position, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Every case returns, so exactly one handler runs per click. Example: kind 18 with
        // position 0 calls StoriesAdapter.onAddStoryClick with 0 and the adapter.
        switch (kind) {
            case ID_0: {
                SellerOfferAdapter.onListingClick((SellerOfferAdapter) target, position, view);
                return;
            }
            case ID_1: {
                FriendListAdapter.openChatDetail((FriendListAdapter) target, position, view);
                return;
            }
            case ID_2: {
                FeedCollageAdapter.CommentViewHolder.onCommentClick((FeedCollageAdapter) target, position, view);
                return;
            }
            case ID_3: {
                CommentAdapter2.openUserName((CommentAdapter2) target, position, view);
                return;
            }
            case ID_4: {
                TopLiveUsersAdapter.onTopGifter2Click((TopLiveUsersAdapter) target, position, view);
                return;
            }
            case ID_5: {
                AgencyPkAdapter.PkViewHolder.openUser1ThirdGifter((AgencyPkAdapter) target, position, view);
                return;
            }
            case ID_6: {
                AngelListAdapter.onAngelItemClick((AngelListAdapter) target, position, view);
                return;
            }
            case ID_7: {
                CommentAdapter.onCommentAvatarClick((CommentAdapter) target, position, view);
                return;
            }
            case ID_8: {
                GiftAdapter.onGiftItemClick((GiftAdapter) target, position, view);
                return;
            }
            case ID_9: {
                HashtagAdapter2.handleTitleClick((HashtagAdapter2) target, position, view);
                return;
            }
            case ID_10: {
                FeaturedSongAdapter.FeaturedSongViewHolder.onSongClick((FeaturedSongAdapter) target, position, view);
                return;
            }
            case ID_11: {
                SpotifyTopAdapter.handleItemClick((SpotifyTopAdapter) target, position, view);
                return;
            }
            case ID_12: {
                PostCommentAdapter.onUsernameClick((PostCommentAdapter) target, position, view);
                return;
            }
            case ID_13: {
                PostSliderAdapter2.openVideoInZoom((PostSliderAdapter2) target, position, view);
                return;
            }
            case ID_14: {
                // Cases 14, 16, 18 and 21 pass the position first. Cases 14, 16 and 21 take a data
                // object as target (TagDataClass, ChatMessage, BannerItem) instead of an adapter.
                TagListAdapter.dispatchBtnClick(position, (TagDataClass) target, view);
                return;
            }
            case ID_15: {
                SuggestionAdapter.bindRemoveClick((SuggestionAdapter) target, position, view);
                return;
            }
            case ID_16: {
                PageListAdapter.forwardClickFirst(position, (ChatMessage) target, view);
                return;
            }
            case ID_17: {
                SearchResultAdapter.onResultClick((SearchResultAdapter) target, position, view);
                return;
            }
            case ID_18: {
                StoriesAdapter.onAddStoryClick(position, (StoriesAdapter) target, view);
                return;
            }
            case ID_19: {
                TagFriendAdapter.handleItemClick((TagFriendAdapter) target, position, view);
                return;
            }
            case ID_20: {
                FollowedPagesAdapter.openGroupDetails((FollowedPagesAdapter) target, position, view);
                return;
            }
            case ID_21: {
                BannerAdapter.notifyBtnClick3(position, (BannerItem) target, view);
                return;
            }
            default: {
                // Any kind outside 0 to 21 ends here, so the target must then be a
                // PageSearchAdapter.
                PageSearchAdapter.openGroupDetails((PageSearchAdapter) target, position, view);
                return;
            }
        }
    }
}
