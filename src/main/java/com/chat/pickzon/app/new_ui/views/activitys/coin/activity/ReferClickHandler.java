/*
 * Sends a click on a CoinRefer screen to onQrClick when the code is 0, and to onWhatsAppShareClick
 * for any other code, passing the CoinRefer and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.view.View;

public final class ReferClickHandler implements View.OnClickListener {

    public final CoinRefer refer;
    public final int onClick;

    /**
     * The CoinRefer comes first and the code second.
     */
    public ReferClickHandler(CoinRefer coinRefer, int i) {
        this.onClick = i;
        this.refer = coinRefer;
    }

    @Override
    public final void onClick( View view) {
        int i = this.onClick;
        CoinRefer coinRefer = this.refer;
        switch (i) {
            case 0:
                CoinRefer.onQrClick(coinRefer, view);
                break;
            default:
                CoinRefer.onWhatsAppShareClick(coinRefer, view);
                break;
        }
    }
}
