/*
 * Routes a click on a list row to one of twenty-six static handlers spread over many adapters, so
 * one listener class serves many kinds of rows. An adapter builds one instance per bound view,
 * giving the row position, the object the handler needs and a kind code. onClick switches on that
 * code and passes the target, the position and the clicked view on. The fields are final and there
 * is no other state, so the values fixed when the row is bound are the ones used when it is
 * clicked.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.app.new_ui.views.activitys.adsboost.adapters.GoalAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FriendListAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.feed.CommentAdapter2;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.GiftCountAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.LeaderboardAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.LiveMonthsHistoryAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.TopLiveUsersAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.MainSearchAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.PagePostAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifyCategoryAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.TrendingSoundAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter.SpotifySongAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.BannerLeaderboardAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.ChatListAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.InviteAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PageFollowingAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PageListAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PostCommentAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.SuggestionAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter;

import chat.ChatMessage;
import app.group.model.BannerItem;
import app.pages.BannerAdapter;
import pages.PageInviteAdapter;
import app.pages.PageRequestAdapter;
import app.pages.PageSuggestionAdapter;

/**
 * Click listener shared by several adapters; {@code kind} selects the handler
 * that receives {@code target} and the bound {@code position}.
 */
public final class SellerClickDispatcher implements View.OnClickListener {
    /**
     * Selects the handler. Values 0 through 24 each have their own case, and every other value,
     * negative ones included, goes to the default branch.
     */
    public final int kind;
    /**
     * Row position captured when the listener was created. It is not read again at click time, so
     * it refers to the row as it was when bound.
     */
    public final int position;
    /**
     * Object handed to the handler. Its runtime type must match the cast in the chosen case, or
     * onClick throws ClassCastException.
     */
    public final Object target;

    /**
     * General constructor for any target type. Kinds 20 and 23 expect a ChatMessage and a
     * BannerItem as target rather than an adapter, so they are built through this form.
     */
    public SellerClickDispatcher(int position, Object target, int kind) {
        this.kind = kind;
        this.position = position;
        this.target = target;
    }

    /**
     * Form for kinds whose target is the adapter itself. It sets the same three fields; only the
     * parameter order and the static type of the target differ.
     */
    public SellerClickDispatcher(RecyclerView.Adapter<?> adapter, int position, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Each case calls one static handler and returns at once, so exactly one handler runs per
        // click. Example: kind 0 with position 3 calls SellerPostAdapter.openListingDetail with
        // the adapter, 3 and the view, which opens the listing bound at row 3.
        switch (this.kind) {
            case 0:
                SellerPostAdapter.openListingDetail((SellerPostAdapter) this.target, this.position, view);
                return;
            case 1:
                SellerPostAdapter2.onPostClick((SellerPostAdapter2) this.target, this.position, view);
                return;
            case 2:
                GoalAdapter.onGoalItemClicked((GoalAdapter) this.target, this.position, view);
                return;
            case 3:
                FriendListAdapter.selectForForwarding((FriendListAdapter) this.target, this.position, view);
                return;
            case 4:
                CommentAdapter2.openLikeList((CommentAdapter2) this.target, this.position, view);
                return;
            case 5:
                LeaderboardAdapter.dispatchRowClickOne((LeaderboardAdapter) this.target, this.position, view);
                return;
            case 6:
                GiftCountAdapter.onCountItemClick((GiftCountAdapter) this.target, this.position, view);
                return;
            case 7:
                TopLiveUsersAdapter.onLivePkClick((TopLiveUsersAdapter) this.target, this.position, view);
                return;
            case 8:
                // This handler and those of cases 16, 20 and 23 take the position first and the
                // target second. All other handlers here take the target first.
                LiveMonthsHistoryAdapter.dispatchButtonClick(this.position, (LiveMonthsHistoryAdapter) this.target, view);
                return;
            case 9:
                MainSearchAdapter.handleItemClick((MainSearchAdapter) this.target, this.position, view);
                return;
            case 10:
                PagePostAdapter.PagePostViewHolder.bindMenuAction((PagePostAdapter) this.target, this.position, view);
                return;
            case 11:
                SpotifyCategoryAdapter.onItemClicked((SpotifyCategoryAdapter) this.target, this.position, view);
                return;
            case 12:
                TrendingSoundAdapter.TrendingSoundViewHolder.handleUseTrendingSongClick((TrendingSoundAdapter) this.target, this.position, view);
                return;
            case 13:
                SpotifySongAdapter.songItemClicked((SpotifySongAdapter) this.target, this.position, view);
                return;
            case 14:
                PostCommentAdapter.onLikeCountClick((PostCommentAdapter) this.target, this.position, view);
                return;
            case 15:
                ChatListAdapter.openChatDetails((ChatListAdapter) this.target, this.position, view);
                return;
            case 16:
                BannerLeaderboardAdapter.openBannerPage(this.position, (BannerLeaderboardAdapter) this.target, view);
                return;
            case 17:
                SuggestionAdapter.bindOpenClick((SuggestionAdapter) this.target, this.position, view);
                return;
            case 18:
                PageFollowingAdapter.handleRemoveClick((PageFollowingAdapter) this.target, this.position, view);
                return;
            case 19:
                InviteAdapter.onAcceptClick((InviteAdapter) this.target, this.position, view);
                return;
            case 20:
                PageListAdapter.forwardClickThird(this.position, (ChatMessage) this.target, view);
                return;
            case 21:
                WallPostAdapter.PostViewHolder.dispatchPositionClick6((WallPostAdapter) this.target, this.position, view);
                return;
            case 22:
                PageInviteAdapter.onAcceptClick((PageInviteAdapter) this.target, this.position, view);
                return;
            case 23:
                BannerAdapter.notifyBtnClick1(this.position, (BannerItem) this.target, view);
                return;
            case 24:
                PageRequestAdapter.acceptRequest((PageRequestAdapter) this.target, this.position, view);
                return;
            default:
                // Reached by any kind not matched above, so an unknown code ends here and fails on
                // the cast unless target is a PageSuggestionAdapter.
                PageSuggestionAdapter.acceptSuggestion((PageSuggestionAdapter) this.target, this.position, view);
                return;
        }
    }
}
