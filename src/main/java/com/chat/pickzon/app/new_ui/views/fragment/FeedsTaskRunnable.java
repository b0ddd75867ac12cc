/*
 * Runs one of two deferred FeedsFragment tasks chosen by kind: 0 runs playRunnable, and any other
 * value runs stopExoPlayerView2, each on the owning fragment.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

public final class FeedsTaskRunnable implements Runnable {
    public final int kind;
    public final FeedsFragment owner;

    public FeedsTaskRunnable(FeedsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FeedsFragment.playRunnable(this.owner);
                return;
            default:
                FeedsFragment.stopExoPlayerView2(this.owner);
                return;
        }
    }
}
