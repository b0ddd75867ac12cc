/*
 * Forwards a link-row click, with the stored page and the clicked view, to a CreatePage handler
 * chosen by kind.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class CreatePageLinkClickListener implements View.OnClickListener
{
    public final int kind;
    public final CreatePage link;

    public CreatePageLinkClickListener(CreatePage link, int kind)
    {
        this.kind = kind;
        this.link = link;
    }

    @Override
    public final void onClick(View v)
    {
        switch (kind)
        {
            case 0:
                CreatePage.onAddLinkClick(link, v);
                return;
            // Every kind except 0 removes a link, so an unexpected value never adds one.
            default:
                CreatePage.onRemoveLinkClick(link, v);
                return;
        }
    }
}
