/*
 * Forwards a click to one of five static PageListDashBoardFragment handlers, chosen by the id set
 * at construction. 0 calls lambda$openStatusChooseClicked$37, 1 lambda$createView$14, 2
 * lambda$createView$18, 3 lambda$createView$3, and any other value lambda$createView$11. Each
 * receives the stored fragment and the clicked view; the id is final, so a listener keeps the same
 * target for its whole life.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class PageListDashboardClickListener implements View.OnClickListener
{
    public final int id;
    public final PageListDashBoardFragment fragment;
    
    public PageListDashboardClickListener(final PageListDashBoardFragment fragment, final int id) {
        this.id = id;
        this.fragment = fragment;
    }
    
    public final void onClick(View view) {
        // id selects the handler this listener forwards to
        switch (this.id) {
            case 0: {
                PageListDashBoardFragment.lambda$openStatusChooseClicked$37(this.fragment, view);
                break;
            }
            case 1: {
                PageListDashBoardFragment.lambda$createView$14(this.fragment, view);
                break;
            }
            case 2: {
                PageListDashBoardFragment.lambda$createView$18(this.fragment, view);
                break;
            }
            case 3: {
                PageListDashBoardFragment.lambda$createView$3(this.fragment, view);
                break;
            }
            default: {
                PageListDashBoardFragment.lambda$createView$11(this.fragment, view);
                break;
            }
        }
    }
}
