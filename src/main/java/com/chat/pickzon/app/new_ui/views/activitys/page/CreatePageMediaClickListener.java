/*
 * Sends a media button click, with the stored page and the clicked view, to a CreatePage handler
 * picked by the kind set at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class CreatePageMediaClickListener implements View.OnClickListener {

    public final int kind;
    public final CreatePage page;

    public CreatePageMediaClickListener(CreatePage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                CreatePage.onPickMediaClick(page, v);
                return;
            // Any kind other than 0 starts capture.
            default:
                CreatePage.onCaptureMediaClick(page, v);
                return;
        }
    }
}
