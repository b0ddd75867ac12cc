/*
 * Forwards a click to one of two static handlers, fixed by which constructor built the listener:
 * the chat-document constructor sets type 0 and the feed-post constructor sets type 1. Both
 * constructors fill the same untyped fields but in different roles, and onClick casts each field
 * back according to type. The extra field is Serializable so it can hold either the document's
 * String or the post's ArrayList.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.view.View;

import app.chat.model2.FeedsUsersChatPayload;
import com.chat.pickzon.app.new_ui.model_class.FeedPost;
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter;
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder;

import java.io.Serializable;
import java.util.ArrayList;

public final class ChatItemClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object source;
    public final int position;
    public final Object item;
    public final Serializable extra;
    public final Context context;

    // Constructor for chat-related usage
    public ChatItemClickListener2(FeedsUserChatAdapter.OnChatItemClickListener listener,
                                  DocumentReceiverViewHolder holder,
                                  int position,
                                  FeedsUsersChatPayload eventTime2,
                                  String text,
                                  Context context) {
        // Type is not a parameter here, so an object built this way always takes case 0.
        this.type = 0;
        this.target = listener;
        this.source = holder;
        this.position = position;
        this.item = eventTime2;
        this.extra = text;
        this.context = context;
    }

    // Constructor for feed post usage
    public ChatItemClickListener2(WallPostAdapter.OnPostButtonClickListener listener,
                                  int position,
                                  FeedPost post1,
                                  ArrayList items2,
                                  FeedPostViewHolder holder,
                                  Context context) {
        // This path puts the holder in target, the post in source and the listener in item, so its
        // fields do not line up with the chat path's.
        this.type = 1;
        this.context = context;
        this.target = holder;
        this.source = post1;
        this.item = listener;
        this.position = position;
        this.extra = items2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Execute logic for document item click
                DocumentReceiverViewHolder.onDocumentItemClick(
                        (FeedsUserChatAdapter.OnChatItemClickListener) this.target,
                        (DocumentReceiverViewHolder) this.source,
                        this.position,
                        (FeedsUsersChatPayload) this.item,
                        (String) this.extra,
                        this.context,
                        view
                );
                break;
            // Any type but 0 lands here; only the post constructor produces that, with type 1.
            default:
                // Execute logic for post button click
                FeedPostViewHolder.showPostMenu(
                        this.context,
                        (FeedPostViewHolder) this.target,
                        (FeedPost) this.source,
                        (WallPostAdapter.OnPostButtonClickListener) this.item,
                        this.position,
                        (ArrayList) this.extra,
                        view
                );
                break;
        }
    }
}
