/*
 * Forwards a click to one of four static PageListDashBoardFragment handlers by id: 0 calls
 * lambda$openStatusChooseClicked$38, 1 lambda$createView$15, 2 lambda$createView$4, and any other
 * value lambda$createView$12. Each handler gets the stored fragment and the clicked view, so one
 * class can serve several menu views.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class PageListDashboardMenuListener implements View.OnClickListener
{
    public final int id;
    public final PageListDashBoardFragment fragment;
    
    public PageListDashboardMenuListener(final PageListDashBoardFragment fragment, final int id) {
        this.id = id;
        this.fragment = fragment;
    }
    
    public final void onClick(View view) {
        // id selects the handler this listener forwards to
        switch (this.id) {
            case 0: {
                PageListDashBoardFragment.lambda$openStatusChooseClicked$38(this.fragment, view);
                break;
            }
            case 1: {
                PageListDashBoardFragment.lambda$createView$15(this.fragment, view);
                break;
            }
            case 2: {
                PageListDashBoardFragment.lambda$createView$4(this.fragment, view);
                break;
            }
            default: {
                PageListDashBoardFragment.lambda$createView$12(this.fragment, view);
                break;
            }
        }
    }
}
