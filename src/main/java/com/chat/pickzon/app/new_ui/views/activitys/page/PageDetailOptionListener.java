/*
 * Forwards a click to a static PageDetail handler picked by id: 0 email, 1 phone, 2 location, 3
 * about, and any other value the page name. Only the selection happens here; the stored PageDetail
 * and the clicked view are passed through unchanged to the chosen handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class PageDetailOptionListener implements View.OnClickListener
{
    public final int id;
    public final PageDetail detail;
    
    public PageDetailOptionListener(final PageDetail detail, final int id) {
        this.id = id;
        this.detail = detail;
    }
    
    public final void onClick(View view) {
        // id selects the handler this listener forwards to
        switch (this.id) {
            case 0: {
                PageDetail.onEmailClick(this.detail, view);
                break;
            }
            case 1: {
                PageDetail.onPhoneClick(this.detail, view);
                break;
            }
            case 2: {
                PageDetail.onLocationClick(this.detail, view);
                break;
            }
            case 3: {
                PageDetail.onAboutClick(this.detail, view);
                break;
            }
            default: {
                PageDetail.onPageNameClick(this.detail, view);
                break;
            }
        }
    }
}
