/*
 * Runnable that calls one of two FeedsFragment hooks, chosen by kind, so one class can back more
 * than one posted task.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

public final class FeedsRunnable implements Runnable {
    public final int kind;
    public final FeedsFragment fragment;

    public FeedsRunnable(FeedsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only kind 0 reaches onCreateViewClick0; every other value runs callApiFinished.
        switch (this.kind) {
            case 0: {
                FeedsFragment.onCreateViewClick0(this.fragment);
                break;
            }
            default: {
                FeedsFragment.callApiFinished(this.fragment);
            }
        }
    }
}
