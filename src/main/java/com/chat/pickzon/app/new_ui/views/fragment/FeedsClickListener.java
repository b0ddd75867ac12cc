/*
 * Forwards a click and its View to one of four static FeedsFragment handlers, chosen by the kind
 * fixed at construction.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class FeedsClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedsFragment fragment;

    public FeedsClickListener(FeedsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onCreateViewClick14, 1 calls onCreateViewClick2 and 2 calls
        // onCreateViewClick10. Any other value, including negatives, calls openStatusChooseVideo.
        switch (this.kind) {
            case 0: {
                FeedsFragment.onCreateViewClick14(this.fragment, view);
                break;
            }
            case 1: {
                FeedsFragment.onCreateViewClick2(this.fragment, view);
                break;
            }
            case 2: {
                FeedsFragment.onCreateViewClick10(this.fragment, view);
                break;
            }
            default: {
                FeedsFragment.openStatusChooseVideo(this.fragment, view);
            }
        }
    }
}
