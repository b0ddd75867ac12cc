/*
 * Defers one of two calls until run() is invoked, and the constructor used decides which one. The
 * CoinWallet constructor sets code 0 and the SurfaceTextureHelper constructor sets code 1, so the
 * cast in run always matches the stored target.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import org.webrtc.SurfaceTextureHelper;

public final class DeferredActionRunnable implements Runnable {

    public final int onClick;
    public final int value;
    public final Object target;

    public DeferredActionRunnable(int i, CoinWallet coinWallet) {
        this.onClick = 0;
        this.value = i;
        this.target = coinWallet;
    }

    public DeferredActionRunnable(SurfaceTextureHelper surfaceTextureHelper, int i) {
        this.onClick = 1;
        this.target = surfaceTextureHelper;
        this.value = i;
    }

    @Override
    public final void run() {
        int i = this.onClick;
        Object obj = this.target;
        // Only code 0 goes to CoinWallet; any other code takes the default branch.
        switch (i) {
            case 0:
                CoinWallet.showLoadingDialog(this.value, (CoinWallet) obj);
                return;
            default:
                SurfaceTextureHelper.e((SurfaceTextureHelper) obj, this.value);
                return;
        }
    }
}
