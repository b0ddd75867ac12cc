/*
 * Dispatches a PageList action click, with the list and the clicked view, to a static handler
 * selected by kind.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class PageListClickListener implements View.OnClickListener {

    public final int kind;
    public final PageList list;

    public PageListClickListener(PageList list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PageList.onCreatePageClick(list, v);
                return;
            // Any kind other than 0 goes to the manage-pages handler.
            default:
                PageList.onManagePagesClick(list, v);
                return;
        }
    }
}
