package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

import com.chat.pickzon.app.new_ui.model_class.UserProfile2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a row tap to the listener of the adapter that bound the row, with the position captured
 * at bind time. It does nothing when no listener is set.
 */
public final class LikeItemClickListener implements View.OnClickListener {
    final int position;
    final UserProfile2 postLike;
    // Built during bind, right after the adapter stores its own listener in the shared field.
    final PostLikeAdapter2.ClickListener listener = PostLikeAdapter2.Companion.getMClickListener();

    public LikeItemClickListener(final int position, final UserProfile2 postLike) {
        this.position = position;
        this.postLike = postLike;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            Intrinsics.checkNotNull(view);
            this.listener.onBtnClick(this.position, this.postLike, view);
        }
    }
}
