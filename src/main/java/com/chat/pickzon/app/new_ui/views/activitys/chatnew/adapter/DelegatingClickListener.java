/*
 * Forwards a click to one of six static handlers, chosen by the integer action. Each handler gets
 * the stored fields cast to its own parameter types, plus the clicked view. Both constructors fill
 * the same final fields once, so one instance always dispatches the same way. The casts run only
 * at click time. An instance built with objects that do not fit its action fails then with a
 * ClassCastException, not when it is created.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.PageWallPostAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PostSliderAdapter2;
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter;

import app.chat.model2.FeedsUsersChatPayload;

public final class DelegatingClickListener implements View.OnClickListener {
    /**
     * Action 0 goes to SentImageViewHolder, 1 to ReceiverReplyViewHolder, 2 to
     * SenderVideoViewHolder, 3 to PagePostViewHolder and 4 to PostSliderAdapter2. Any other value
     * goes to the WallPostAdapter view-more handler.
     */
    public final int action;
    public final Object listener;
    public final Object host;
    public final int position;
    public final Object payload;
    public final Object extra;

    /**
     * These typed parameters match the default branch and action 3, which both expect a String
     * payload and an mg.j_2 extra.
     */
    public DelegatingClickListener(RecyclerView.ViewHolder listener, RecyclerView.Adapter host, String payload, int position, mg.j_2 extra, int n) {
        this.action = n;
        this.listener = listener;
        this.host = host;
        this.payload = payload;
        this.position = position;
        this.extra = extra;
    }

    /**
     * Callers must pass objects whose runtime types match the casts in the branch for n.
     */
    public DelegatingClickListener(Object listener, Object host, int position, Object payload, Object extra, int n) {
        this.action = n;
        this.listener = listener;
        this.host = host;
        this.position = position;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object extra = this.extra;
        Object payload = this.payload;
        int position = this.position;
        Object host = this.host;
        Object listener = this.listener;
        // Every numbered case except 0 returns from its own branch.
        switch (action) {
            default: {
                com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter.PostViewHolder2.onViewMoreClick((WallPostAdapter.PostViewHolder2) listener, (WallPostAdapter) host, (String) payload, position, (mg.j_2) extra, view);
                return;
            }
            case 4: {
                // In this branch the payload slot carries the slider view holder and the listener
                // slot carries an mg.l_2.
                com.chat.pickzon.app.new_ui.views.adapter.PostSliderAdapter2.onMediaClick((mg.l_2) listener, (PostSliderAdapter2) host, position, (PostSliderAdapter2.PostSliderViewHolder) payload, (mg.j_2) extra, view);
                return;
            }
            case 3: {
                com.chat.pickzon.app.new_ui.views.activitys.page.adapter.PageWallPostAdapter.PagePostViewHolder.onPayloadClick((PageWallPostAdapter.PagePostViewHolder) listener, (PageWallPostAdapter) host, (String) payload, position, (mg.j_2) extra, view);
                return;
            }
            case 2: {
                // For the chat actions 0 to 2, the listener slot holds the chat item listener,
                // host holds the view holder and extra holds a Context.
                SenderVideoViewHolder.onVideoClick((FeedsUserChatAdapter.OnChatItemClickListener) listener, (SenderVideoViewHolder) host, position, (FeedsUsersChatPayload) payload, (Context) extra, view);
                return;
            }
            case 1: {
                ReceiverReplyViewHolder.onReplyMainClick((FeedsUserChatAdapter.OnChatItemClickListener) listener, (ReceiverReplyViewHolder) host, position, (FeedsUsersChatPayload) payload, (Context) extra, view);
                return;
            }
            // Action 0 has no body, so it leaves the switch and reaches the call after it.
            case 0:
        }
        // Only action 0 gets here, because every other branch returns first.
        SentImageViewHolder.onTopImageClick((FeedsUserChatAdapter.OnChatItemClickListener) listener, (SentImageViewHolder) host, position, (FeedsUsersChatPayload) payload, (Context) extra, view);
    }
}
