/*
 * Packages a deferred call on a PageListDashBoardFragment as a Runnable; the kind given at
 * construction picks either the bridge that stops its ExoPlayer view or its resume bridge.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

public final class DashboardRunnable implements Runnable {

    public final int kind;
    public final PageListDashBoardFragment fragment;

    public DashboardRunnable(PageListDashBoardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PageListDashBoardFragment.stopExoPlayerViewBridge(fragment);
                break;
            // Every kind other than 0 resumes.
            default:
                PageListDashBoardFragment.onResumeBridge(fragment);
                break;
        }
    }
}
