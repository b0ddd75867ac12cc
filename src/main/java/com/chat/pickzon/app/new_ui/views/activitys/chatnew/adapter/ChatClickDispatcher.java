/*
 * Routes one click to one of sixteen static handlers, chosen by an integer kind fixed at
 * construction. The listener stores the handler's target, holder, data and position, and onClick
 * casts them to the types that kind's handler takes. It then passes them on together with the
 * clicked view. The values given to a constructor must therefore match what the chosen case casts
 * them to. A mismatch surfaces as a ClassCastException only when the view is clicked, not when the
 * listener is built.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model2.FeedsUsersChatPayload;
import app.model3.FeedItem;
import app.page.suggested.GroupSuggested;

import com.chat.pickzon.app.new_ui.model_class.Contact;
import com.chat.pickzon.app.new_ui.model_class.FeedComment;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.model_class.FriendProfile;
import com.chat.pickzon.app.new_ui.views.activitys.feed.CommentAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.GroupSuggestionAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.PagePostAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifyTrack;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.TrendingSoundAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter2;
import com.chat.pickzon.app.new_ui.views.adapter.SharedFeedsAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter;
import com.chat.pickzon.app.new_ui.views.fragment.ClipStoryFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileClipsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ChatClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 14 each have their own case, and any other value,
     * negative ones included, falls to the report-submit handler in the default branch.
     */
    public final int kind;
    /**
     * Target, data and holder are typed only as Object because the real type of each depends on
     * kind. The case for that kind casts them, so each constructor argument must already have that
     * type or be null.
     */
    public final Object target;
    public final Object data;
    public final Object holder;
    /**
     * Passed through unchanged to the handler and never checked against a list size here, so the
     * handler gets the position fixed when this listener was made.
     */
    public final int position;

    /**
     * Typed constructor for the chat cases 0 to 5, whose handlers all take the chat item listener,
     * a view holder and a chat payload. The static types catch a wrong listener or payload at
     * compile time, but kind must still name a case whose holder cast fits the given holder.
     */
    public ChatClickDispatcher(
            int position,
            int kind,
            RecyclerView.ViewHolder holder,
            FeedsUserChatAdapter.OnChatItemClickListener target,
            FeedsUsersChatPayload data
    ) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.holder = holder;
        this.position = position;
    }

    /**
     * The parameter order here differs from the other constructors. Since position and kind are
     * both int, swapping them compiles silently and picks the wrong case.
     */
    public ChatClickDispatcher(
            RecyclerView.Adapter target,
            int position,
            Object holder,
            Object data,
            int kind
    ) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.holder = holder;
        this.data = data;
    }

    /**
     * This and the next constructor take the same types except that position sits third here and
     * fourth there. Overload resolution picks by where the int argument appears, so a call with an
     * int in the third slot lands here.
     */
    public ChatClickDispatcher(
            Object target,
            Object holder,
            int position,
            Object data,
            int kind

    ) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.position = position;
        this.data = data;
    }

    /**
     * Position comes fourth here, and passing an int third would select the previous constructor
     * instead, so keep the argument order matching the intended one.
     */
    public ChatClickDispatcher(
            Object target,
            Object holder,
            Object data,
            int position,
            int kind

    ) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    /**
     * Does no null checks: a null field passes its cast and reaches the handler unchanged, while a
     * non-null field of the wrong type throws ClassCastException here.
     */
    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        int position = this.position;
        Object data = this.data;
        Object holder = this.holder;
        Object target = this.target;

        // Dispatches to the click handler selected by kind.
        switch (kind) {
            // Cases 0 to 3 call handleClick with listener, holder, position, payload and view in
            // that order; cases 4 and 5 call handleStoryClick, which takes the payload before the
            // holder.
            case 0:
                ReceivedContactViewHolder.handleClick(
                        (FeedsUserChatAdapter.OnChatItemClickListener) target,
                        (ReceivedContactViewHolder) holder,
                        position,
                        (FeedsUsersChatPayload) data,
                        v
                );
                return;

            case 1:
                FeedsContactViewHolder.handleClick(
                        (FeedsUserChatAdapter.OnChatItemClickListener) target,
                        (FeedsContactViewHolder) holder,
                        position,
                        (FeedsUsersChatPayload) data,
                        v
                );
                return;

            case 2:
                SentImageViewHolder.handleClick(
                        (FeedsUserChatAdapter.OnChatItemClickListener) target,
                        (SentImageViewHolder) holder,
                        position,
                        (FeedsUsersChatPayload) data,
                        v
                );
                return;

            case 3:
                ReceivedLocationViewHolder.handleClick(
                        (FeedsUserChatAdapter.OnChatItemClickListener) target,
                        (ReceivedLocationViewHolder) holder,
                        position,
                        (FeedsUsersChatPayload) data,
                        v
                );
                return;

            case 4:
                ReceivedStoryReplyViewHolder.handleStoryClick(
                        (FeedsUserChatAdapter.OnChatItemClickListener) target,
                        (FeedsUsersChatPayload) data,
                        (ReceivedStoryReplyViewHolder) holder,
                        position,
                        v
                );
                return;

            case 5:
                // Goes to the same SentStoryReplyViewHolder.handleStoryClick that the view
                // holder's own onBind attaches to its story frame, so the listener is told only
                // when the payload has a non-empty story id.
                SentStoryReplyViewHolder.handleStoryClick(
                        (FeedsUserChatAdapter.OnChatItemClickListener) target,
                        (FeedsUsersChatPayload) data,
                        (SentStoryReplyViewHolder) holder,
                        position,
                        v
                );
                return;

            case 6:
                // From here on the cases leave the chat list: target, holder and data are
                // adapters, view holders, models, fragments or dialogs from other screens, and
                // each case's casts fix which slot holds which.
                CommentAdapter.onRepliesExpandClick(
                        (CommentAdapter) target,
                        position,
                        (CommentAdapter.CommentViewHolder) holder,
                        (FeedComment) data,
                        v
                );
                return;

            case 7:
                // Here the target slot holds the view holder and the holder slot holds the
                // adapter, the reverse of the pairing used by cases 6, 8 and 9.
                GroupSuggestionAdapter.handleFollowClick(
                        (GroupSuggestionAdapter.GroupSuggestionViewHolder) target,
                        (GroupSuggestionAdapter) holder,
                        position,
                        (GroupSuggested) data,
                        v
                );
                return;

            case 8:
                PagePostAdapter.PostViewHolder.onItemFollowClick(
                        (PagePostAdapter) target,
                        (PagePostAdapter.PostViewHolder) holder,
                        (FeedPost2) data,
                        position,
                        v
                );
                return;

            case 9:
                TrendingSoundAdapter.TrendingSoundViewHolder.handlePauseClick(
                        (TrendingSoundAdapter) target,
                        position,
                        (TrendingSoundAdapter.TrendingSoundViewHolder) holder,
                        (SpotifyTrack) data,
                        v
                );
                return;

            case 10:
                // Cases 10, 11 and 13 read the model from the holder field and the view holder
                // from the data field, so callers building these kinds must store them that way
                // round.
                FriendSuggestionAdapter.onConnectClicked(
                        (FriendSuggestionAdapter) target,
                        position,
                        (Contact) holder,
                        (FriendSuggestionAdapter.FriendViewHolder) data,
                        v
                );
                return;

            case 11:
                FriendSuggestionAdapter2.onCardConnectClick(
                        (FriendSuggestionAdapter2) target,
                        position,
                        (FriendProfile) holder,
                        (FriendSuggestionAdapter2.FriendViewHolder) data,
                        v
                );
                return;

            case 12:
                WallPostAdapter.PostViewHolder2.onProfileClick(
                        (WallPostAdapter) target,
                        (WallPostAdapter.PostViewHolder2) holder,
                        (FeedPost2) data,
                        position,
                        v
                );
                return;

            case 13:
                SharedFeedsAdapter.bindItemClick(
                        (SharedFeedsAdapter) target,
                        position,
                        (FeedPost2) holder,
                        (SharedFeedsAdapter.ViewHolder) data,
                        v
                );
                return;

            case 14:
                // Here target is a bottom sheet dialog and holder is the fragment that owns the
                // clip, with a feed item as data.
                ProfileClipsFragment.onBottomDeleteClicked(
                        (BottomSheetDialog) target,
                        (ProfileClipsFragment) holder,
                        position,
                        (FeedItem) data,
                        v
                );
                return;

            // Catches every kind not matched above, so an unknown kind reaches this handler. It
            // throws ClassCastException unless target is an EditText or null and holder a
            // ClipStoryFragment or null.
            default:
                ClipStoryFragment.onSubmitReportClick(
                        (EditText) target,
                        (ClipStoryFragment) holder,
                        (FeedItem) data,
                        position,
                        v
                );
        }
    }
}
