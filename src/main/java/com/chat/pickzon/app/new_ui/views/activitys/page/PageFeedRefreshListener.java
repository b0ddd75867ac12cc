/*
 * Serves as both the swipe-to-refresh listener and a server response callback for one
 * PageDetailFragment. A pull gesture calls lambda$refreshFeeds$16, and a response string goes to
 * lambda$updaetNewPage$17, each with the stored fragment.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;

public final class PageFeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener ,ResponseCallback
{

    public final PageDetailFragment fragment;

    public PageFeedRefreshListener(PageDetailFragment frag) {
        this.fragment=frag;
    }

    @Override
    public void onRefresh() {
        PageDetailFragment.lambda$refreshFeeds$16(fragment);
    }

    @Override
    public void Responce(String resp) {
        PageDetailFragment.lambda$updaetNewPage$17(fragment,resp);
    }
}
