/*
 * Runnable that calls one of two ClipStoryFragment hooks, chosen by kind, so one class can back
 * separate posted tasks.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final ClipStoryFragment target;

    public RunnableDispatcher(ClipStoryFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 0 calls onDescriptionLaidOut; every other value calls onCloseSheet.
        switch (this.kind) {
            case 0: {
                ClipStoryFragment.onDescriptionLaidOut(this.target);
                break;
            }
            default: {
                ClipStoryFragment.onCloseSheet(this.target);
            }
        }
    }
}
