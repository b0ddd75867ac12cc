/*
 * Forwards a click to one of four static PageDetail handlers, chosen by the id fixed at
 * construction: 0 back, 1 follow, 2 invite, and any other value shows the page menu. The stored
 * PageDetail and the clicked view go through unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class PageDetailClickListener implements View.OnClickListener
{
    public final int id;
    public final PageDetail detail;
    
    public PageDetailClickListener(final PageDetail detail, final int id) {
        this.id = id;
        this.detail = detail;
    }
    
    public final void onClick(View view) {
        // id selects the handler this listener forwards to
        switch (this.id) {
            case 0: {
                PageDetail.onBackClick(this.detail, view);
                break;
            }
            case 1: {
                PageDetail.onFollowClick(this.detail, view);
                break;
            }
            case 2: {
                PageDetail.onInviteClick(this.detail, view);
                break;
            }
            default: {
                PageDetail.showPageMenu(this.detail, view);
                break;
            }
        }
    }
}
