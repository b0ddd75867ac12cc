/*
 * Sends a PageList navigation click, with the list and the clicked view, to the static handler
 * that the stored kind selects.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class PageListNavClickListener implements View.OnClickListener {

    public final int kind;
    public final PageList list;

    public PageListNavClickListener(PageList list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PageList.onSuggestionClick(list, v);
                return;
            // Any kind other than 0 is treated as see-all.
            default:
                PageList.onSeeAllClick(list, v);
                return;
        }
    }
}
