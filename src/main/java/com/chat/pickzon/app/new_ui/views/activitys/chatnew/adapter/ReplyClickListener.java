/*
 * One click listener class serves three places, and the kind field picks which static handler
 * runs. Its fields are stored as plain Object, and onClick casts each one to the types that kind's
 * handler expects. The first constructor always gives kind 0, for a sent reply row. The second
 * takes the kind explicitly for the wall post caption and watch video comment handlers.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model2.FeedsUsersChatPayload;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter.OnChatItemClickListener;
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter;

public final class ReplyClickListener implements View.OnClickListener {
    public final Object target;
    public final Object owner;
    public final Object payload;
    public final int position;
    public final Object context;
    /**
     * Kind 0 calls the sent reply handler and kind 1 the wall post caption handler. Any other
     * value, including negatives, falls through to the watch video comment handler.
     */
    public final int kind;

    public ReplyClickListener(OnChatItemClickListener listener, SentReplyViewHolder holder, int position, FeedsUsersChatPayload payload, Context context) {
        this.kind = 0;
        this.target = listener;
        this.owner = holder;
        this.position = position;
        this.payload = payload;
        this.context = context;
    }

    /**
     * The argument types must match the kind: onClick's casts throw ClassCastException at click
     * time, not at construction, if they do not.
     */
    public ReplyClickListener(Object target, RecyclerView.Adapter owner, Object payload, int position, Object context, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
        this.payload = payload;
        this.position = position;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {

            case 0:
                SentReplyViewHolder.onReplyClick((OnChatItemClickListener) this.target, (SentReplyViewHolder) this.owner, this.position, (FeedsUsersChatPayload) this.payload, (Context) this.context, view);
                break;

            case 1:
                // For this kind the payload is cast to String and the context slot is cast to the
                // j_2 type, not to a Context.
                WallPostAdapter.PostViewHolder.bindCaptionToggleAction((WallPostAdapter.PostViewHolder) this.target, (WallPostAdapter) this.owner, (String) this.payload, this.position, (mg.j_2) this.context, view);
                break;

            default:
                // Here the slots are reused differently: target holds the video item, payload the
                // adapter's listener, and context the view holder.
                WatchVideoAdapter.WatchViewHolder.forwardCommentClick((VideoItem) this.target, (WatchVideoAdapter) this.owner, (WatchVideoAdapter.OnItemClickListener) this.payload, this.position, (WatchVideoAdapter.WatchViewHolder) this.context, view);
                break;
        }
    }
}
