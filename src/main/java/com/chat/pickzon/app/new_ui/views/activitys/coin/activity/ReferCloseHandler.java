/*
 * Sends a click on a CoinRefer screen to onCloseClick when the code is 0, and to onShareAppClick
 * for any other code, passing the CoinRefer and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.view.View;

public final class ReferCloseHandler implements View.OnClickListener {

    public final CoinRefer refer;
    public final int onClick;

    /**
     * The CoinRefer comes first and the code second.
     */
    public ReferCloseHandler(CoinRefer coinRefer, int i) {
        this.onClick = i;
        this.refer = coinRefer;
    }

    @Override
    public final void onClick( View view) {
        int i = this.onClick;
        CoinRefer coinRefer = this.refer;
        switch (i) {
            case 0:
                CoinRefer.onCloseClick(coinRefer, view);
                break;
            default:
                CoinRefer.onShareAppClick(coinRefer, view);
                break;
        }
    }
}
