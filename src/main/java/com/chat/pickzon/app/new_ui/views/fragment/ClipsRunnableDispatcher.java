/*
 * Posts one of three ClipsNewFragment hooks for a given fragment, so one class serves several
 * delayed or repeated tasks told apart by kind.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

public final class ClipsRunnableDispatcher implements Runnable {
    public final int kind;
    public final ClipsNewFragment fragment;

    public ClipsRunnableDispatcher(ClipsNewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kind 0 calls onStartPlayingClip and 1 calls onLoadCallTick; every other value, not only
        // 2, runs ClipsNewFragment$PlayerStateListener.onPlaybackTick.
        switch (this.kind) {
            case 0: {
                ClipsNewFragment.onStartPlayingClip(this.fragment);
                break;
            }
            case 1: {
                ClipsNewFragment.onLoadCallTick(this.fragment);
                break;
            }
            default: {
                ClipsNewFragment$PlayerStateListener.onPlaybackTick(this.fragment);
            }
        }
    }
}
