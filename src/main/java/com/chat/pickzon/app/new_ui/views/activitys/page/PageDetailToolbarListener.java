/*
 * Routes a click to a static PageDetail handler by id: 0 retry, 1 toolbar title, 2 closing the
 * no-internet view, 3 category, and any other value the toolbar itself. Because every id outside 0
 * to 3 falls to the default branch, an unexpected id still calls onToolbarClick rather than
 * failing.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class PageDetailToolbarListener implements View.OnClickListener
{
    public final int id;
    public final PageDetail detail;
    
    public PageDetailToolbarListener(final PageDetail detail, final int id) {
        this.id = id;
        this.detail = detail;
    }
    
    public final void onClick(View view) {
        // id selects the handler this listener forwards to
        switch (this.id) {
            case 0: {
                PageDetail.onRetryClick(this.detail, view);
                break;
            }
            case 1: {
                PageDetail.onToolbarTitleClick(this.detail, view);
                break;
            }
            case 2: {
                PageDetail.onCloseNoInternetClick(this.detail, view);
                break;
            }
            case 3: {
                PageDetail.onCategoryClick(this.detail, view);
                break;
            }
            default: {
                PageDetail.onToolbarClick(this.detail, view);
                break;
            }
        }
    }
}
