/*
 * Routes a click on a CreatePage image control to one of three static CreatePage handlers, chosen
 * by the kind fixed at construction, and passes along the page and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class CreatePageClickListener implements View.OnClickListener {

    public final int kind;
    public final CreatePage page;

    public CreatePageClickListener(CreatePage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                CreatePage.onImageClick(page, v);
                return;
            case 1:
                CreatePage.onCoverImageClick(page, v);
                return;
            // Any kind other than 0 or 1 removes the image.
            default:
                CreatePage.onRemoveImageClick(page, v);
                return;
        }
    }
}
