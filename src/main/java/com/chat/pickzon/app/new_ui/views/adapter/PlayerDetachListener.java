/*
 * Pauses whatever player is set on a slider page's player view when that view leaves the window;
 * attaching does nothing.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerDetachListener implements View.OnAttachStateChangeListener {
    final ImageSliderAdapter.ImageSliderViewHolder viewHolder;

    public PlayerDetachListener(ImageSliderAdapter.ImageSliderViewHolder viewHolder2) {
        this.viewHolder = viewHolder2;
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        Player player;
        Intrinsics.checkNotNullParameter(view, "v");
        PlayerView exoplayerView = this.viewHolder.getExoplayerView();
        if (!(exoplayerView == null || (player = exoplayerView.getPlayer()) == null)) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
    }
}
