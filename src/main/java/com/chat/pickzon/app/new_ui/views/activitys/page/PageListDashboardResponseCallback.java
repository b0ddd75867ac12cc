/*
 * Saves the flag, key and list position of one PageListDashBoardFragment request. When the
 * response string arrives, it passes the string, those saved values and the fragment to
 * lambda$followGroupAPi$15, so the handler knows which row the reply belongs to.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;

public final class PageListDashboardResponseCallback implements ResponseCallback
{
    public final PageListDashBoardFragment fragment;
    public final boolean flag;
    public final String key;
    public final int position;
    
    public PageListDashboardResponseCallback(final boolean flag, final PageListDashBoardFragment fragment, final String key, final int position) {
        this.fragment = fragment;
        this.flag = flag;
        this.key = key;
        this.position = position;
    }
    
    @Override
    public final void Responce(final String s) {
        PageListDashBoardFragment.lambda$followGroupAPi$15(this.fragment, this.flag, this.key, this.position, s);
    }
}
