package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

/**
 * Sends a ClipStoryFragment click to one of four static handlers picked by the kind set at
 * construction, passing the fragment and the clicked view.
 */
public final class ProfileEditClickListener implements View.OnClickListener {
    public final int kind;
    public final ClipStoryFragment owner;

    public ProfileEditClickListener(ClipStoryFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ClipStoryFragment.onDialogCloseClick(owner, v);
                return;
            case 1:
                ClipStoryFragment.onMenuButtonClick(owner, v);
                return;
            case 2:
                ClipStoryFragment.onSoundClick(owner, v);
                return;
            // Any kind outside 0 to 2 closes the sheet through onSheetCloseClick.
            default:
                ClipStoryFragment.onSheetCloseClick(owner, v);
                return;
        }
    }
}
