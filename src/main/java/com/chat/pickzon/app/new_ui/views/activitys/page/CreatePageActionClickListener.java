/*
 * Lets one listener class serve five CreatePage buttons: each instance keeps the page and a
 * selector, and onClick forwards the clicked view to the CreatePage handler that the selector
 * picks.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class CreatePageActionClickListener implements View.OnClickListener
{
    public final int kind;
    public final CreatePage page;

    public CreatePageActionClickListener(CreatePage page, int kind)
    {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void onClick(View v)
    {
        switch (kind)
        {
            case 0:
                CreatePage.onSaveClick(page, v);
                return;
            case 1:
                CreatePage.onCancelClick(page, v);
                return;
            case 2:
                CreatePage.onCategoryClick(page, v);
                return;
            case 3:
                CreatePage.onLocationClick(page, v);
                return;
            // Every kind outside 0 to 3, negatives included, falls through to the privacy handler.
            default:
                CreatePage.onPrivacyClick(page, v);
                return;
        }
    }
}
