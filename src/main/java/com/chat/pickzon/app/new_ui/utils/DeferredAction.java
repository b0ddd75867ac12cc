/*
 * A Runnable that holds a target, an int argument and a kind code. When run, it passes the
 * argument to one of three handlers chosen by kind: 0 goes to ApiRequestUtils.onViewTypeCheck, 1
 * to PageDetailActivity.runFollowUpdate, and any other value to
 * GoLivePreviewActivity.relayBottomPadding.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.app.new_ui.views.activitys.PageDetailActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final int argument;
    public final KeyEvent.Callback target;

    public DeferredAction(KeyEvent.Callback callback, int argument, int kind) {
        this.kind = kind;
        this.target = callback;
        this.argument = argument;
    }

    /**
     * This fixes kind at 2, which falls to the default branch and so reaches relayBottomPadding.
     */
    public DeferredAction(int argument, GoLivePreviewActivity goLivePreviewActivity) {
        this.kind = 2;
        this.argument = argument;
        this.target = goLivePreviewActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int argument = this.argument;
        KeyEvent.Callback target = this.target;
        // The target is cast to match the kind, so it must be a RecyclerView for kind 0, a
        // PageDetailActivity for 1 and a GoLivePreviewActivity otherwise, or run throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ApiRequestUtils.onViewTypeCheck(argument, (RecyclerView) target);
                return;
            case 1:
                PageDetailActivity.runFollowUpdate((PageDetailActivity) target, argument);
                return;
            default:
                GoLivePreviewActivity.relayBottomPadding(argument, (GoLivePreviewActivity) target);
                return;

        }

    }
}
