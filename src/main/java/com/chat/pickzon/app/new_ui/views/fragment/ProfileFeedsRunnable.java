/*
 * Runnable that calls one of three ProfileFeedsFragmentNew hooks, chosen by kind, so one class can
 * be posted for several different tasks.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

public final class ProfileFeedsRunnable implements Runnable {
    public final int kind;
    public final ProfileFeedsFragmentNew fragment;

    public ProfileFeedsRunnable(ProfileFeedsFragmentNew fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kind 0 calls callOnCreateViewInit and 1 calls playDelayed. Every other value, not only
        // 2, calls stopExoPlayerView3.
        switch (this.kind) {
            case 0: {
                ProfileFeedsFragmentNew.callOnCreateViewInit(this.fragment);
                break;
            }
            case 1: {
                ProfileFeedsFragmentNew.playDelayed(this.fragment);
                break;
            }
            default: {
                ProfileFeedsFragmentNew.stopExoPlayerView3(this.fragment);
            }
        }
    }
}
