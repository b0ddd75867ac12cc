/*
 * Routes a PageList header click, together with the list and the clicked view, to a static handler
 * chosen by the stored kind.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class PageListHeaderClickListener implements View.OnClickListener {

    public final int kind;
    public final PageList list;

    public PageListHeaderClickListener(PageList list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PageList.onBackClick(list, v);
                return;
            // Every kind except 0 goes to the search handler.
            default:
                PageList.onSearchClick(list, v);
                return;
        }
    }
}
