/*
 * Sends a click to one of three static ClipPageFragment handlers, letting one listener class serve
 * several controls.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class ProfileClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final ClipPageFragment host;

    public ProfileClickDispatcher(ClipPageFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onDialogCloseClick and 1 calls onMenuClick. Any other value, not only 2,
        // calls onSoundClick.
        switch (this.kind) {
            case 0: {
                ClipPageFragment.onDialogCloseClick(this.host, view);
                break;
            }
            case 1: {
                ClipPageFragment.onMenuClick(this.host, view);
                break;
            }
            default: {
                ClipPageFragment.onSoundClick(this.host, view);
            }
        }
    }
}
