/*
 * Dispatches a view tap to one of several static click handlers, chosen by the integer kind fixed
 * at construction. The four object slots carry that handler's arguments untyped and are cast back
 * in onClick. They must match the chosen kind, or the click throws ClassCastException.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.PostSliderAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter;

import app.chat.model2.FeedsUsersChatPayload;

public final class ThumbnailClickListener implements View.OnClickListener {

    // Selects which handler onClick dispatches to
    public final int kind;
    /**
     * What each slot holds depends on kind. For kind 3, the payload slot holds the slider view
     * holder rather than a chat payload.
     */
    public final Object target, holder, payload, context;
    public final int position;

    public ThumbnailClickListener(final Object target, final Object holder, final int position, final Object payload, final Object context, final int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.position = position;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Shortcut for kind 4. The view holder goes in target, the adapter in holder, the text in
     * payload and the last argument in context, matching the casts in the default branch.
     */
    public ThumbnailClickListener(final WallPostAdapter.PostViewHolder postViewHolder, final WallPostAdapter wallPostAdapter, final String text, final int position, final mg.j_2 actionData) {
        this.kind = 4;
        this.target = postViewHolder;
        this.holder = wallPostAdapter;
        this.payload = text;
        this.position = position;
        this.context = actionData;
    }

    @Override
    public void onClick(final View view) {
        switch (kind) {
            case 0: {
                ReceivedImageViewHolder.invokeImageClick((FeedsUserChatAdapter.OnChatItemClickListener) target, (ReceivedImageViewHolder) holder, position, (FeedsUsersChatPayload) payload, (Context) context, view);
                break;
            }
            case 1: {
                ImageSenderViewHolder.onBindLocationClick((FeedsUserChatAdapter.OnChatItemClickListener) target, (ImageSenderViewHolder) holder, position, (FeedsUsersChatPayload) payload, (Context) context, view);
                break;
            }
            case 2: {
                ReceivedMediaViewHolder.onBindMediaClick((FeedsUserChatAdapter.OnChatItemClickListener) target, (ReceivedMediaViewHolder) holder, position, (FeedsUsersChatPayload) payload, (Context) context, view);
                break;
            }
            case 3: {
                PostSliderAdapter.onMediaItemClick((mg.l_2) target, (PostSliderAdapter) holder, position, (PostSliderAdapter.SliderViewHolder) payload, (mg.j_2) context, view);
                break;
            }
            // Every kind outside 0 to 3 lands here, not only 4, so an unknown kind is handled as a
            // wall post click.
            default: {
                WallPostAdapter.PostViewHolder.invokePostClick((WallPostAdapter.PostViewHolder) this.target, (WallPostAdapter) this.holder, (String) this.payload, this.position, (mg.j_2) this.context, view);
                break;
            }
        }
    }
}
