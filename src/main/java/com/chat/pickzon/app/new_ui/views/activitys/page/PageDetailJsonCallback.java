/*
 * Hands a raw server response string, with its owning PageDetail, to one of two static handlers:
 * id 0 treats it as a follow response, and any other id shows the response message. Nothing is
 * parsed here.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;

public final class PageDetailJsonCallback implements ResponseCallback
{
    public final int id;
    public final PageDetail detail;
    
    public PageDetailJsonCallback(final PageDetail detail, final int id) {
        this.id = id;
        this.detail = detail;
    }
    
    @Override
    public final void Responce(final String s) {
        // id selects the handler this callback forwards to
        switch (this.id) {
            case 0: {
                PageDetail.onFollowResponse(this.detail, s);
                break;
            }
            default: {
                PageDetail.showResponseMessage(this.detail, s);
                break;
            }
        }
    }
}
