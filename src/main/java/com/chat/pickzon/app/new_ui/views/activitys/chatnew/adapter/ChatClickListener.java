/*
 * Routes a view click to one of twelve static handlers elsewhere in the app, chosen by the integer
 * type given at construction. The three Object fields carry the handler's arguments untyped, and
 * onClick casts them back to the classes the chosen case expects, so what target, source and item
 * hold differs per type. A caller must pair each type with objects of matching classes; a mismatch
 * shows up only when the view is clicked, as a ClassCastException.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model2.FeedsUsersChatPayload;
import app.model3.FeedItem;
import com.chat.pickzon.app.new_ui.model_class.FeedPost;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.CreateGroup;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPageAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifyTrack;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.TrendingSoundAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.ProfileFeedsAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.StoryViewHolder2;
import com.chat.pickzon.app.new_ui.views.fragment.ClipPageFragment;
import com.chat.pickzon.app.new_ui.views.fragment.StoryViewFragment;
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder;
import app.pagesearch.PagesearchPayload;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChatClickListener implements View.OnClickListener {
    /**
     * Values 0 to 10 each have their own case; any other value, negatives included, falls to the
     * default like-user-list handler.
     */
    public final int type;
    /**
     * Always the handler's first argument: a chat listener for types 0 to 3, an activity for 4 and
     * 6, a view holder for 5, an adapter for 7 and 8, an EditText for 9 and 10, an ArrayList for
     * the default.
     */
    public final Object target;
    /**
     * A view holder for types 0 to 3 and 7, a Chip for 4 and 6, an adapter for 5, a post for 8, a
     * fragment for 9 and 10, a Context for the default.
     */
    public final Object source;
    public final int position;
    public final Object item;

    // Constructor for FeedsUsersChatPayload parameter
    public ChatClickListener(int position, int type, RecyclerView.ViewHolder holder, FeedsUserChatAdapter.OnChatItemClickListener listener, FeedsUsersChatPayload payload) {
        // The parameter types match cases 0 to 3, but type is stored as given, so nothing here
        // ties these objects to those cases.
        this.type = type;
        this.target = listener;
        this.source = holder;
        this.position = position;
        this.item = payload;
    }

    /**
     * Stores the same fields as the constructor below; the two differ only in parameter order, so
     * each argument must be matched by name, not by position.
     */
    public ChatClickListener(Object target, int position, Object source, Object item, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
        this.source = source;
        this.item = item;
    }

    public ChatClickListener(Object target, Object source, Object item, int position, int type) {
        this.type = type;
        this.target = target;
        this.source = source;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends in break, so exactly one handler runs per click.
        switch (this.type) {
            case 0:
                DocumentReceiverViewHolder.onDocumentClick(
                        (FeedsUserChatAdapter.OnChatItemClickListener) this.target,
                        (DocumentReceiverViewHolder) this.source,
                        this.position,
                        (FeedsUsersChatPayload) this.item,
                        view
                );
                break;
            case 1:
                SentImageViewHolder.onImageSendClick(
                        (FeedsUserChatAdapter.OnChatItemClickListener) this.target,
                        (SentImageViewHolder) this.source,
                        this.position,
                        (FeedsUsersChatPayload) this.item,
                        view
                );
                break;
            case 2:
                SentReplyViewHolder.onMessageLayoutClick(
                        (FeedsUserChatAdapter.OnChatItemClickListener) this.target,
                        (SentReplyViewHolder) this.source,
                        this.position,
                        (FeedsUsersChatPayload) this.item,
                        view
                );
                break;
            case 3:
                SenderVideoViewHolder.onVideoSendClick(
                        (FeedsUserChatAdapter.OnChatItemClickListener) this.target,
                        (SenderVideoViewHolder) this.source,
                        this.position,
                        (FeedsUsersChatPayload) this.item,
                        view
                );
                break;
            // Cases 4 and 6 share one layout: the hosting screen, the Chip to remove and a String,
            // passed to that screen's own removeFriendChip.
            case 4:
                CreateGroup.removeFriendChip(
                        (CreateGroup) this.target,
                        (Chip) this.source,
                        (String) this.item,
                        this.position,
                        view
                );
                break;
            // Unlike case 7, the view holder is the target here and the adapter the source.
            case 5:
                SearchPageAdapter.onToggleFollowClick(
                        (SearchPageAdapter.PageViewHolder) this.target,
                        (SearchPageAdapter) this.source,
                        (PagesearchPayload) this.item,
                        this.position,
                        view
                );
                break;
            case 6:
                CreatePage.removeFriendChip(
                        (CreatePage) this.target,
                        (Chip) this.source,
                        (String) this.item,
                        this.position,
                        view
                );
                break;
            case 7:
                TrendingSoundAdapter.TrendingSoundViewHolder.handlePlayClick(
                        (TrendingSoundAdapter) this.target,
                        this.position,
                        (TrendingSoundAdapter.TrendingSoundViewHolder) this.source,
                        (SpotifyTrack) this.item,
                        view
                );
                break;
            // The post travels in source and the StoryViewHolder2 in item, reversing the
            // model-in-item pattern of the chat cases.
            case 8:
                ProfileFeedsAdapter.dispatchBtnClick(
                        (ProfileFeedsAdapter) this.target,
                        this.position,
                        (FeedPost) this.source,
                        (StoryViewHolder2) this.item,
                        view
                );
                break;
            case 9:
                StoryViewFragment.submitReportText(
                        (EditText) this.target,
                        (StoryViewFragment) this.source,
                        (FeedItem) this.item,
                        this.position,
                        view
                );
                break;
            case 10:
                ClipPageFragment.onReportSubmitClick(
                        (EditText) this.target,
                        (ClipPageFragment) this.source,
                        (FeedItem) this.item,
                        this.position,
                        view
                );
                break;
            // Reached for type 11 and above and for negatives; target must then be an ArrayList
            // and source a Context.
            default:
                FeedPostViewHolder.openLikeUserList(
                        (ArrayList) this.target,
                        this.position,
                        (Context) this.source,
                        (FeedPost) this.item,
                        view
                );
                break;
        }
    }
}
