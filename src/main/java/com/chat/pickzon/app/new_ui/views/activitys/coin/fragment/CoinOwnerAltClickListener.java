/*
 * Forwards a click to one of two static handlers on CoinLeaderFragment, passing the stored
 * fragment and the clicked view: index 0 goes to the history handler, and any other value,
 * negative ones included, goes to the third-profile handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.view.View;

public final class CoinOwnerAltClickListener implements View.OnClickListener {
    public final int index;
    public final CoinLeaderFragment owner;

    public CoinOwnerAltClickListener(CoinLeaderFragment coinLeaderFragment, int i) {
        this.index = i;

        this.owner = coinLeaderFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CoinLeaderFragment.onHistoryClick(this.owner, view);
                return;
            default:
                CoinLeaderFragment.onThirdProfileClick(this.owner, view);
                return;
        }
    }
}
