/*
 * Runnable that calls back into the CheerCoinFragment it holds: action 0 runs
 * CheerCoinFragment.runDelayedAction, and any other value runs runPendingAction.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

public final class DelayedAction implements Runnable {
    public final int action;
    public final CheerCoinFragment fragment;

    public DelayedAction(CheerCoinFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = this.action;
        CheerCoinFragment cheerCoinFragment = this.fragment;
        switch (i) {
            case 0:
                CheerCoinFragment.runDelayedAction(cheerCoinFragment);
                return;
            // Every non-zero action, negative ones included, ends up here.
            default:
                CheerCoinFragment.runPendingAction(cheerCoinFragment);
                return;
        }
    }
}
