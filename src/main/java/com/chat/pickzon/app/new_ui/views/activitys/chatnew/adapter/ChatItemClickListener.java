/*
 * Routes clicks from many list rows through one View.OnClickListener. A constructor stores an int
 * type, three untyped values and a position, and onClick casts those values and passes them, with
 * the clicked view, to one static handler picked by type. Types 0 to 10 each map to one handler,
 * and any other value goes to the filter chip handler. Each handler expects owner, source and item
 * in its own order, so the caller must store objects matching the casts for its type, or the click
 * throws ClassCastException.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.app.new_ui.model_class.FeedComment;
import com.chat.pickzon.app.new_ui.model_class.FeedPost;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PlanAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.feed.StoryViewFragment;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.PageSearchAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.page.viewholder.FeedPostViewHolder;
import com.chat.pickzon.app.new_ui.views.adapter.CommentAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.FilterChipAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PostSliderAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.ProfileFeedAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter;
import com.google.android.material.chip.Chip;

import app.billing.AgencyPlanOffer;
import app.chat.model2.FeedsUsersChatPayload;
import story.StoryItem;
import app.page.suggested.PageSuggested;

import java.util.ArrayList;

/**
 * Shared click listener; {@code type} selects which handler receives the stored arguments.
 */
public final class ChatItemClickListener implements View.OnClickListener {
    /**
     * Chooses the handler in onClick, and with it the classes that owner, source and item must
     * have.
     */
    public final int type;
    public final Object owner;
    public final Object source;
    public final int position;
    public final Object item;

    /**
     * Typed form for the chat rows, types 0 to 2: the listener goes to owner, the holder to source
     * and the payload to item. The holder must be the class that the type's case casts to.
     */
    public ChatItemClickListener(int position, int type, RecyclerView.ViewHolder holder,
            FeedsUserChatAdapter.OnChatItemClickListener listener, FeedsUsersChatPayload payload) {
        this.type = type;
        this.owner = listener;
        this.source = holder;
        this.position = position;
        this.item = payload;
    }

    /**
     * Same fields as the next constructor, differing only in argument order; overloads resolve on
     * static types, so a call whose second argument is an int lands here.
     */
    public ChatItemClickListener(Object owner, int position, Object source, Object item, int type) {
        this.type = type;
        this.owner = owner;
        this.position = position;
        this.source = source;
        this.item = item;
    }

    /**
     * Chosen when the fourth argument is the int position.
     */
    public ChatItemClickListener(Object owner, Object source, Object item, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.source = source;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                SenderMessageViewHolder.handleItemClick((FeedsUserChatAdapter.OnChatItemClickListener) owner,
                        (SenderMessageViewHolder) source, position, (FeedsUsersChatPayload) item, view);
                return;
            case 1:
                ReceiverMessageViewHolder.handleItemClick((FeedsUserChatAdapter.OnChatItemClickListener) owner,
                        (ReceiverMessageViewHolder) source, position, (FeedsUsersChatPayload) item, view);
                return;
            case 2:
                MediaMessageViewHolder.handleItemClick((FeedsUserChatAdapter.OnChatItemClickListener) owner,
                        (MediaMessageViewHolder) source, position, (FeedsUsersChatPayload) item, view);
                return;
            case 3:
                // Here source is the offer and item the holder, the reverse of the chat cases.
                PlanAdapter.handlePlanClick((PlanAdapter) owner, position, (AgencyPlanOffer) source,
                        (PlanAdapter.PlanViewHolder) item, view);
                return;
            case 4:
                StoryViewFragment.handleReplyClick((EditText) owner, (StoryViewFragment) source, (StoryItem) item,
                        position, view);
                return;
            case 5:
                PageSearchAdapter.handlePageClick((PageSearchAdapter.PageViewHolder) owner,
                        (PageSearchAdapter) source, (PageSuggested) item, position, view);
                return;
            case 6:
                // owner is a raw ArrayList whose element type is not checked here, and source is a
                // Context.
                FeedPostViewHolder.handleMediaClick((ArrayList) owner, position, (Context) source,
                        (FeedPost) item, view);
                return;
            case 7:
                CommentAdapter.handleCommentClick((CommentAdapter) owner, position,
                        (CommentAdapter.CommentViewHolder) source, (FeedComment) item, view);
                return;
            case 8:
                // As in case 3, the post sits in source and the holder in item.
                PostSliderAdapter.handleSlideClick((PostSliderAdapter) owner, position, (FeedPost) source,
                        (PostSliderAdapter.SliderViewHolder) item, view);
                return;
            case 9:
                ProfileFeedAdapter.FeedViewHolder.handlePostClick((ProfileFeedAdapter) owner,
                        (ProfileFeedAdapter.FeedViewHolder) source, (FeedPost) item, position, view);
                return;
            case 10:
                WallPostAdapter.handlePostClick((WallPostAdapter) owner, position, (FeedPost) source,
                        (WallPostAdapter.PostViewHolder) item, view);
                return;
            // Any type outside 0 to 10, negative values included, reaches the chip handler, so an
            // unmapped type is never silently dropped.
            default:
                FilterChipAdapter.handleChipClick((FilterChipAdapter.ChipViewHolder) owner, (Chip) source,
                        (FilterChipAdapter) item, position, view);
                return;
        }
    }
}
