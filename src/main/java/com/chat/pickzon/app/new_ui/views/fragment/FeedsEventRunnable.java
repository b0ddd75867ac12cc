/*
 * Defers one of two int-carrying calls: a position task on a FeedsFragment, or a static helper on
 * an audio renderer event dispatcher. The constructor chosen sets both kind and the target's type,
 * which keeps the cast in run matching the stored object.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class FeedsEventRunnable implements Runnable {
    public final int kind;
    public final int value;
    public final Object target;

    public FeedsEventRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, int value) {
        this.kind = 1;
        this.target = eventDispatcher;
        this.value = value;
    }

    public FeedsEventRunnable(int value, FeedsFragment feedsFragment) {
        this.kind = 0;
        this.value = value;
        this.target = feedsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only the two constructors assign kind, to 0 or 1, so the default branch is reached only
        // by dispatcher-built instances.
        switch (this.kind) {
            case 0:
                FeedsFragment.runPositionTask(this.value, (FeedsFragment) this.target);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.target, this.value);
                return;
        }
    }
}
