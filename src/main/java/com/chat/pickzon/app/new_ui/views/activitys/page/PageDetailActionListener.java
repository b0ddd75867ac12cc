/*
 * Forwards a view click to one of five static PageDetail handlers, chosen by the id given at
 * construction: 0 cover image, 1 profile image, 2 followers, 3 share, and any other value website.
 * The PageDetail instance and the clicked view are passed through unchanged, so one class can back
 * several buttons.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class PageDetailActionListener implements View.OnClickListener
{
    public final int id;
    public final PageDetail detail;
    
    public PageDetailActionListener(final PageDetail detail, final int id) {
        this.id = id;
        this.detail = detail;
    }
    
    public final void onClick(View view) {
        // id selects the handler this listener forwards to
        switch (this.id) {
            case 0: {
                PageDetail.onCoverImageClick(this.detail, view);
                break;
            }
            case 1: {
                PageDetail.onProfileImageClick(this.detail, view);
                break;
            }
            case 2: {
                PageDetail.onFollowersClick(this.detail, view);
                break;
            }
            case 3: {
                PageDetail.onShareClick(this.detail, view);
                break;
            }
            default: {
                PageDetail.onWebsiteClick(this.detail, view);
                break;
            }
        }
    }
}
