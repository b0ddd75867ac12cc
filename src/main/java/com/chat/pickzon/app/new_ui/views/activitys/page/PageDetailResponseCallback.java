/*
 * Passes a server response string to one of two static PageDetail handlers chosen by id: 0 handles
 * a page-delete reply, and any other id handles an image-download reply. The string goes through
 * unparsed, together with the PageDetail it belongs to.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;

public final class PageDetailResponseCallback implements ResponseCallback
{
    public final int id;
    public final PageDetail detail;
    
    public PageDetailResponseCallback(final PageDetail detail, final int id) {
        this.id = id;
        this.detail = detail;
    }
    
    @Override
    public final void Responce(final String s) {
        // id selects the handler this callback forwards to
        switch (this.id) {
            case 0: {
                PageDetail.onDeletePageResponse(this.detail, s);
                break;
            }
            default: {
                PageDetail.onDownloadImageResponse(this.detail, s);
                break;
            }
        }
    }
}
