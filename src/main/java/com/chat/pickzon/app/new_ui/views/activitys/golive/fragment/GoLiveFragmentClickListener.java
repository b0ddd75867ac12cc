/*
 * Sends a view click to one of two static handlers on LiveUsersFragment, picking the handler by an
 * int selector that is fixed when the listener is built.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.fragment;

import android.view.View;

public final class GoLiveFragmentClickListener implements View.OnClickListener {
    public final int selector;
    public final LiveUsersFragment owner;

    public GoLiveFragmentClickListener(LiveUsersFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 goes to the top-gifter handler, and any other value, including a negative
        // one, goes to the banner handler.
        switch (this.selector) {
            case 0:
                LiveUsersFragment.invokeTopGifter2Click(this.owner, view);
                return;
            default:
                LiveUsersFragment.invokeBannerClick(this.owner, view);
                return;
        }
    }
}
